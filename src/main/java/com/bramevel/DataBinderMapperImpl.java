/*
 * Data binding mapper with no layout mappings of its own; collectDependencies returns a
 * one-element list holding the data binding library's base adapters mapper.
 */
package com.bramevel;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
static {

  new SparseIntArray(0);

}

@Override
public List<DataBinderMapper> collectDependencies() {
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
  result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
  return result;
}
}

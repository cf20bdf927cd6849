/*
 * Binds the six views of an AdapterShareList row to the holder's fields by resource id, and clears
 * them again. inject looks up each id in the given source, casts it to the field's declared type
 * and assigns it. reset nulls the same six fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterShareList$ViewHolder$$ViewInjector<T extends AdapterShareList.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field name
    // only describes that failure. The root is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tvCreatetime'");
    target.tvCreatetime = finder.castView(view, R.id.tv_createtime, "field 'tvCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_set_name, "field 'tvSetName'");
    target.tvSetName = finder.castView(view, R.id.tv_set_name, "field 'tvSetName'");
    view = finder.findRequiredView(source, R.id.tv_topic_num, "field 'tvTopicNum'");
    target.tvTopicNum = finder.castView(view, R.id.tv_topic_num, "field 'tvTopicNum'");
    view = finder.findRequiredView(source, R.id.tv_layout_num, "field 'tvLayoutNum'");
    target.tvLayoutNum = finder.castView(view, R.id.tv_layout_num, "field 'tvLayoutNum'");
    view = finder.findRequiredView(source, R.id.item_tea_arrange_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.item_tea_arrange_check, "field 'checkBox'");
  }

  @Override public void reset(T target) {
    target.root = null;
    target.tvCreatetime = null;
    target.tvSetName = null;
    target.tvTopicNum = null;
    target.tvLayoutNum = null;
    target.checkBox = null;
  }
}

/*
 * Binds the four widgets of an AdapterOfflineWork.ViewHolder to the views of an inflated photo
 * cell, and clears them again. inject looks up each id with findRequiredView, which fails with the
 * quoted field name if the layout lacks that id, then casts the view to the field's type. reset
 * nulls the same fields so the holder drops its view references.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterOfflineWork$ViewHolder$$ViewInjector<T extends AdapterOfflineWork.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'lyParent'");
    target.lyParent = finder.castView(view, R.id.ly_parent, "field 'lyParent'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void reset(T target) {
    target.ivPhoto = null;
    target.llAdd = null;
    target.lyParent = null;
    target.ivDelete = null;
  }
}

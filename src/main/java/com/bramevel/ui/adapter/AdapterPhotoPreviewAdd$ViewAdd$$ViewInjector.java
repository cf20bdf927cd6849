/*
 * Binds the add-picture view of an AdapterPhotoPreviewAdd.ViewAdd. inject looks up the required
 * view with id ll_continue_photograph in the source, casts it and stores it in llAddPic. reset
 * clears that field back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterPhotoPreviewAdd$ViewAdd$$ViewInjector<T extends AdapterPhotoPreviewAdd.ViewAdd> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_continue_photograph, "field 'llAddPic'");
    target.llAddPic = finder.castView(view, R.id.ll_continue_photograph, "field 'llAddPic'");
  }

  @Override public void reset(T target) {
    target.llAddPic = null;
  }
}

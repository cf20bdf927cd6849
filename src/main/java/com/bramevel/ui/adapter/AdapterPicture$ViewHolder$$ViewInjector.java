/*
 * Binds the three views of an AdapterPicture.ViewHolder. inject looks up image_view, iv_delete and
 * ll_item_view in the source, casts each one and stores it in the matching field. reset sets all
 * three fields back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterPicture$ViewHolder$$ViewInjector<T extends AdapterPicture.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // ll_item_view is cast to the field's RelativeLayout type.
    view = finder.findRequiredView(source, R.id.ll_item_view, "field 'llItemView'");
    target.llItemView = finder.castView(view, R.id.ll_item_view, "field 'llItemView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.ivDelete = null;
    target.llItemView = null;
  }
}

/*
 * Binds the three views of an AdapterPhotoPreviewAdd.ViewHolder. inject looks up the frame, image
 * and delete views by id in the source and stores each in its field. reset nulls all three.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterPhotoPreviewAdd$ViewHolder$$ViewInjector<T extends AdapterPhotoPreviewAdd.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_photo, "field 'flPhoto'");
    target.flPhoto = finder.castView(view, R.id.fl_photo, "field 'flPhoto'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.v_delete, "field 'vDelete'");
    // vDelete is declared as a plain View, so the found view is stored without a cast.
    target.vDelete = view;
  }

  @Override public void reset(T target) {
    target.flPhoto = null;
    target.ivPhoto = null;
    target.vDelete = null;
  }
}

/*
 * Connects the frame, photo and delete fields of AdapterPhotoPreview.ViewHolder to the ids
 * fl_photo, iv_photo and v_delete, throwing if any is missing, and clears them in reset. The
 * holder's constructor triggers this through ButterKnife.inject.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterPhotoPreview$ViewHolder$$ViewInjector<T extends AdapterPhotoPreview.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_photo, "field 'flPhoto'");
        target.flPhoto = finder.castView(view, R.id.fl_photo, "field 'flPhoto'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.v_delete, "field 'vDelete'");
        target.vDelete = view;
    }

    @Override
    public void reset(T target) {
        target.flPhoto = null;
        target.ivPhoto = null;
        target.vDelete = null;
    }
}

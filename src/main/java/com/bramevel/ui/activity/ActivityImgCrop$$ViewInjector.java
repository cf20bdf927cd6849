/*
 * Binds ActivityImgCrop's views. inject finds the crop view and stores it in civCrop, then routes
 * taps on the cancel and done views to cancel and crop. reset clears civCrop again.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.CropImageView;

public class ActivityImgCrop$$ViewInjector<T extends ActivityImgCrop> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // Both calls are required lookups, so inject fails unless the layout holds civ_crop, and
        // castView also fails unless that view is a CropImageView.
        target.civCrop = (CropImageView) finder.castView(finder.findRequiredView(source, R.id.civ_crop, "field 'civCrop'"), R.id.civ_crop, "field 'civCrop'");
        ((View) finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.cancel();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_done, "method 'crop'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.crop();
            }
        });
    }

    public void reset(T target) {
        target.civCrop = null;
    }
}

/*
 * Binds ActivityImgCropRotate's views. inject stores the CropWindow view in civCrop and wires the
 * cancel, done and roate views to cancel, crop and rotate. reset clears civCrop.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.croprotate.CropImageView;

public class ActivityImgCropRotate$$ViewInjector<T extends ActivityImgCropRotate> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // This is the croprotate CropImageView, a different class from the one ActivityImgCrop
        // binds, so the layout must hold that type under the CropWindow id or castView fails.
        target.civCrop = (CropImageView) finder.castView(finder.findRequiredView(source, R.id.CropWindow, "field 'civCrop'"), R.id.CropWindow, "field 'civCrop'");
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
        ((View) finder.findRequiredView(source, R.id.roate, "method 'rotate'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.rotate();
            }
        });
    }

    public void reset(T target) {
        target.civCrop = null;
    }
}

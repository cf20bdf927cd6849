/*
 * Binds the TouchImageView with id img to ActivityBigPhoto.image and makes a tap on it call
 * breakWindow; reset clears the field.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.ortiz.touchview.TouchImageView;

public class ActivityBigPhoto$$ViewInjector<T extends ActivityBigPhoto> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'image' and method 'breakWindow'");
        target.image = finder.castView(view, R.id.img, "field 'image'");
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a double tap does not go back twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.breakWindow();        }
                });
    }

    @Override public void reset(T target) {
        target.image = null;
    }
}

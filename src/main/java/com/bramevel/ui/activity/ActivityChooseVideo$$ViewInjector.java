/*
 * Binds the RecyclerView with id rv_video into the activity's rvVideo field. Taps on rl_left call
 * back() through ButterKnife's debouncing click listener, and reset clears the field again.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityChooseVideo$$ViewInjector<T extends ActivityChooseVideo> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the inflated layout has no rv_video view, so the layout set in
        // onCreate must contain it.
        target.rvVideo = finder.castView(finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'"), R.id.rv_video, "field 'rvVideo'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.back();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.rvVideo = null;
    }
}

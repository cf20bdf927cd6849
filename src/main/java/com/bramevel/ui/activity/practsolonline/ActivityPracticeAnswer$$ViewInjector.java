/*
 * Binds the btn_close view of an ActivityPracticeAnswer to its close() method. The
 * DebouncingOnClickListener drops rapid repeat clicks, and reset has nothing to undo.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityPracticeAnswer$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityPracticeAnswer> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}

/*
 * Wires the back button in the play-record screen's layout to the activity's back method through a
 * debounced click listener, which drops repeat clicks that arrive in quick succession. No fields
 * are bound, so reset does nothing.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityTeacherPlayRecord$$ViewInjector<T extends ActivityTeacherPlayRecord>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}

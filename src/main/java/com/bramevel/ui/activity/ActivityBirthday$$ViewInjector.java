/*
 * Binds the age label, the constellation label and the date wheel of ActivityBirthday, and makes a
 * tap on rl_left call back(), which returns the chosen date. reset clears the three fields but
 * leaves the listener on rl_left in place.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.wheelview.DatePickerWheel;

public class ActivityBirthday$$ViewInjector<T extends ActivityBirthday> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation'");
        target.tvConstellation = finder.castView(view, R.id.tv_constellation, "field 'tvConstellation'");
        view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate'");
        target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'");
        // rl_left has no field, so it is only looked up as required, not cast. The debouncing
        // listener drops a second click that arrives before the first is handled.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.back();        }
                });
    }

    @Override public void reset(T target) {
        target.tvAge = null;
        target.tvConstellation = null;
        target.rlDate = null;
    }
}

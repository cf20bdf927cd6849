/*
 * Wires ActivityStudySection's views in Butter Knife's injector form. inject stores the lv_choose
 * list in lvChoose and makes rl_left call back with a debounced click listener. reset clears only
 * lvChoose; the rl_left listener stays on its view.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityStudySection$$ViewInjector<T extends ActivityStudySection> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_choose, "field 'lvChoose'");
        target.lvChoose = finder.castView(view, R.id.lv_choose, "field 'lvChoose'");
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View v
              ) {
                target.back();
              }
            });
    }

    @Override public void reset(T target) {
        target.lvChoose = null;
    }
}

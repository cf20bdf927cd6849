/*
 * Wires ActivitySelectSchool's views and click handlers in Butter Knife's injector form. inject
 * looks up each required view in the source, stores rl_studySection, tv_schoolname and btn_sure in
 * the target's fields, and attaches debounced listeners that call studySelect, sure and clickBack.
 * The view with id tv_studySection is stored in the field tv_schoolname. rl_left only gets a
 * listener and no field. reset nulls the three stored fields, so inject must run again before they
 * are used.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySelectSchool$$ViewInjector<T extends ActivitySelectSchool> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_studySection, "field 'rl_studySection' and method 'studySelect'");
        target.rl_studySection = finder.castView(view, R.id.rl_studySection, "field 'rl_studySection'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View v
              ) {
                target.studySelect();
              }
            });
        // The id is tv_studySection while the message and field say tv_schoolname; the lookup goes
        // by the id.
        view = finder.findRequiredView(source, R.id.tv_studySection, "field 'tv_schoolname'");
        target.tv_schoolname = finder.castView(view, R.id.tv_studySection, "field 'tv_schoolname'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'sure'");
        target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View v
              ) {
                target.sure();
              }
            });
        // This view is only needed for its click handler, so nothing is stored on the target.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'clickBack'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View v
              ) {
                target.clickBack();
              }
            });
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.rl_studySection = null;
        target.tv_schoolname = null;
        target.btn_sure = null;
    }
}

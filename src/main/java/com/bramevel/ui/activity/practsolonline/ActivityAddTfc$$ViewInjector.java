/*
 * Generated ButterKnife binder for ActivityAddTfc: inject finds the tab indicator and pager by id,
 * casts them and assigns them to the activity's fields, and reset clears both.
 */
package com.bramevel.ui.activity.practsolonline;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityAddTfc$$ViewInjector<T extends ActivityAddTfc> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if either id is missing from the layout.
        target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.vpWorkExam = finder.castView(finder.findRequiredView(source, R.id.vp_work_exam, "field 'vpWorkExam'"), R.id.vp_work_exam, "field 'vpWorkExam'");
    }

    @Override
    public void reset(T target) {
        target.indicator = null;
        target.vpWorkExam = null;
    }
}

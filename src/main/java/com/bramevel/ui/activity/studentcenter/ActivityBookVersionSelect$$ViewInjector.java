/*
 * Binds the list view lv_course_list into ActivityBookVersionSelect's field of the same name
 * through ButterKnife, failing if the layout lacks it, and reset nulls that field again.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityBookVersionSelect$$ViewInjector<T extends ActivityBookVersionSelect> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_course_list, "field 'lv_course_list'");
        target.lv_course_list = finder.castView(view, R.id.lv_course_list, "field 'lv_course_list'");
    }

    @Override public void reset(T target) {
        target.lv_course_list = null;
    }
}

/*
 * Binds ActivityPracticeRecord's three view fields to views looked up in source, and clears them
 * again in reset. findRequiredView fails with the quoted field description when an id is missing,
 * and two of the results are cast to their declared widget types.
 */
package com.bramevel.ui.activity.practsolonline;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityPracticeRecord$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityPracticeRecord>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        target.flContainer = (FrameLayout) finder.castView(
                finder.findRequiredView(source, R.id.fl_course, "field 'flContainer'"),
                R.id.fl_course, "field 'flContainer'");
        target.secondLayout = (LinearLayout) finder.castView(
                finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout'"),
                R.id.second_layout, "field 'secondLayout'");
        // courseContainer is declared as a plain View, so no cast is needed.
        target.courseContainer = finder.findRequiredView(source, R.id.course_layout,
                "field 'courseContainer'");
    }

    @Override
    public void reset(T target) {

        target.flContainer = null;
        target.secondLayout = null;
        target.courseContainer = null;
    }
}

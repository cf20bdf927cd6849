/*
 * Binds the courseName field of CourseAdapter's row holder to the required view with id
 * course_name, cast to TextView. reset clears that field so the holder no longer refers to the
 * row's view.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class CourseAdapter$ViewHolder$$ViewInjector<T extends CourseAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
        target.courseName = (TextView) finder.castView(view, R.id.course_name, "field 'courseName'");
    }

    @Override
    public void reset(T target) {
        target.courseName = null;
    }
}

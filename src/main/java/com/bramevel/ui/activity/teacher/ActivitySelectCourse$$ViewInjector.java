/*
 * Binds the course ListView of ActivitySelectCourse and wires the rl_left view to its back method
 * through a debounced click listener. reset clears only the list reference.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySelectCourse$$ViewInjector<T extends ActivitySelectCourse> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when lv_course_list is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.lv_course_list, "field 'lv_course_list'");
        target.lv_course_list = finder.castView(view, R.id.lv_course_list, "field 'lv_course_list'");
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.lv_course_list = null;
    }
}

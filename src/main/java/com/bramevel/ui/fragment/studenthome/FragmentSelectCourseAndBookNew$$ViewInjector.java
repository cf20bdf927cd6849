/*
 * Binds three views of the course picker fragment to its fields and wires the all-courses label so
 * that a tap calls the fragment's allCourse method through a debouncing listener; reset clears the
 * same three fields when the view is torn down.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.MaxHeightScrollView;

public class FragmentSelectCourseAndBookNew$$ViewInjector<T extends FragmentSelectCourseAndBookNew> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // This one lookup both fills tvAllCourseName and receives the click listener, so the field
        // and the handler always refer to the same view; if the view is missing, the lookup fails
        // here with the quoted description.
        View view = finder.findRequiredView(source, R.id.tv_all_course_name, "field 'tvAllCourseName' and method 'allCourse'");
        target.tvAllCourseName = (TextView) finder.castView(view, R.id.tv_all_course_name, "field 'tvAllCourseName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allCourse();
            }
        });
        target.llAllCourse = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_all_course, "field 'llAllCourse'"), R.id.ll_all_course, "field 'llAllCourse'");
        target.scrollView = (MaxHeightScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    }

    @Override
    public void reset(T target) {
        target.tvAllCourseName = null;
        target.llAllCourse = null;
        target.scrollView = null;
    }
}

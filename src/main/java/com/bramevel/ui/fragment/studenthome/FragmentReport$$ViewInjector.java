/*
 * Binds the report fragment's layout views to its fields and wires its click handlers, then clears
 * those fields again. inject looks up each of eleven views by id in source, casts it to the
 * field's type and assigns it to the target. For four of those views it also attaches a click
 * listener that forwards to the fragment's handler. reset nulls the same eleven fields.
 * FragmentReport calls ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class FragmentReport$$ViewInjector<T extends com.bramevel.ui.fragment.studenthome.FragmentReport> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so each of these ids must exist in the inflated layout;
     * a missing id makes the lookup fail instead of leaving the field null. The quoted strings
     * only name the field or method in that failure message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call must come straight
        // after the lookup of the view it belongs to.
        View view;
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
        target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.iv_arrow_course, "field 'ivArrowCourse'");
        target.ivArrowCourse = finder.castView(view, R.id.iv_arrow_course, "field 'ivArrowCourse'");
        // This view is both stored in a field and made clickable, and the listener goes on the
        // found view object itself.
        view = finder.findRequiredView(source, R.id.layout_select_course, "field 'layoutSelectCourse' and method 'onLayoutSelectCourseClicked'");
        target.layoutSelectCourse = finder.castView(view, R.id.layout_select_course, "field 'layoutSelectCourse'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on the
        // course selector gives one onLayoutSelectCourseClicked call.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View v
                ) {
                    target.onLayoutSelectCourseClicked();
                }
            });
        view = finder.findRequiredView(source, R.id.tv_time_filter, "field 'tvTimeFilter'");
        target.tvTimeFilter = finder.castView(view, R.id.tv_time_filter, "field 'tvTimeFilter'");
        view = finder.findRequiredView(source, R.id.iv_arrow_time, "field 'ivArrowTime'");
        target.ivArrowTime = finder.castView(view, R.id.iv_arrow_time, "field 'ivArrowTime'");
        view = finder.findRequiredView(source, R.id.layout_time_filter, "field 'layoutTimeFilter' and method 'onLayoutTimeFilterClicked'");
        target.layoutTimeFilter = finder.castView(view, R.id.layout_time_filter, "field 'layoutTimeFilter'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View v
                ) {
                    target.onLayoutTimeFilterClicked();
                }
            });
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.lv_report, "field 'lvReport'");
        target.lvReport = finder.castView(view, R.id.lv_report, "field 'lvReport'");
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
        // ivAddEmpty and ivAdd both call onIvAddClicked with the clicked view, which matches the
        // two ids in that method's @OnClick.
        view = finder.findRequiredView(source, R.id.iv_add_empty, "field 'ivAddEmpty' and method 'onIvAddClicked'");
        target.ivAddEmpty = finder.castView(view, R.id.iv_add_empty, "field 'ivAddEmpty'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View v
                ) {
                    target.onIvAddClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onIvAddClicked'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View v
                ) {
                    target.onIvAddClicked(v);
                }
            });
    }

    /**
     * Nulls each field set in inject so the fragment keeps no references to views after its view
     * is torn down. The click listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.tvCourseName = null;
        target.ivArrowCourse = null;
        target.layoutSelectCourse = null;
        target.tvTimeFilter = null;
        target.ivArrowTime = null;
        target.layoutTimeFilter = null;
        target.etSearch = null;
        target.lvReport = null;
        target.layoutEmpty = null;
        target.ivAddEmpty = null;
        target.ivAdd = null;
    }
}

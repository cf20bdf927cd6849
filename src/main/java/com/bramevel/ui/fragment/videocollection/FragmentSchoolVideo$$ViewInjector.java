/*
 * Binds the video fragment's fields to views found by id in its layout, and attaches click
 * handlers to four views: the course, type and teacher pickers and second_layout. Each lookup uses
 * ButterKnife's required-view search, so a layout missing any of these ids fails inside inject.
 * The error message carries the field or method description given here. reset clears the same
 * fields afterwards, but the click listeners stay on the views.
 */
package com.bramevel.ui.fragment.videocollection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class FragmentSchoolVideo$$ViewInjector<T extends FragmentSchoolVideo> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView finds the id in source and castView casts the result to the field's
        // type. The description strings are only used in the error raised when a view is absent or
        // has the wrong type.
        target.flContainer = (FrameLayout)((FrameLayout)finder.castView(finder.findRequiredView(source, R.id.fl_course, "field 'flContainer'"), R.id.fl_course, "field 'flContainer'"));
        target.llEmpty = (LinearLayout)((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'"));
        target.tvEmpty = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'"));
        target.flContent = (FrameLayout)((FrameLayout)finder.castView(finder.findRequiredView(source, R.id.fl_content_container, "field 'flContent'"), R.id.fl_content_container, "field 'flContent'"));
        target.tvTotalCount = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'"), R.id.tv_total_count, "field 'tvTotalCount'"));
        target.prtListView = (PtrListView)((PtrListView)finder.castView(finder.findRequiredView(source, R.id.ptr_lecture_video, "field 'prtListView'"), R.id.ptr_lecture_video, "field 'prtListView'"));
        target.llSelectContainer = (LinearLayout)((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_select_container, "field 'llSelectContainer'"), R.id.ll_select_container, "field 'llSelectContainer'"));
        // This view is both stored in a field and given a click handler, so it is looked up once
        // and used for both.
        View view = finder.findRequiredView(source, R.id.fl_select_course, "field 'flSelectCourse' and method 'selectCourse'");
        target.flSelectCourse = (FrameLayout)((FrameLayout)finder.castView(view, R.id.fl_select_course, "field 'flSelectCourse'"));
        // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable it
        // posts has run, so a double tap in that window calls selectCourse once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectCourse();
            }
        });
        target.tvSelectCourse = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_select_course, "field 'tvSelectCourse'"), R.id.tv_select_course, "field 'tvSelectCourse'"));
        target.tvSelectType = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType'"), R.id.tv_select_type, "field 'tvSelectType'"));
        target.tvSelectTeacher = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_select_teacher, "field 'tvSelectTeacher'"), R.id.tv_select_teacher, "field 'tvSelectTeacher'"));
        target.vTypeArrow = finder.findRequiredView(source, R.id.v_select_type_arrow, "field 'vTypeArrow'");
        target.vTeacherArrow = finder.findRequiredView(source, R.id.v_select_teacher_arrow, "field 'vTeacherArrow'");
        // second_layout is also both a field and a click target; its clicks go to clickShadow.
        View secondView = finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout' and method 'clickShadow'");
        target.secondLayout = (LinearLayout)((LinearLayout)finder.castView(secondView, R.id.second_layout, "field 'secondLayout'"));
        secondView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickShadow();
            }
        });
        target.courseContainer = finder.findRequiredView(source, R.id.course_layout, "field 'courseContainer'");
        // fl_select_type and fl_select_teacher have no fields in the fragment. They are looked up
        // only to attach the selectType and selectTeacher handlers.
        View typeView = finder.findRequiredView(source, R.id.fl_select_type, "method 'selectType'");
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectType();
            }
        });
        View teacherView = finder.findRequiredView(source, R.id.fl_select_teacher, "method 'selectTeacher'");
        teacherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectTeacher();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.flContainer = null;
        target.llEmpty = null;
        target.tvEmpty = null;
        target.flContent = null;
        target.tvTotalCount = null;
        target.prtListView = null;
        target.llSelectContainer = null;
        target.flSelectCourse = null;
        target.tvSelectCourse = null;
        target.tvSelectType = null;
        target.tvSelectTeacher = null;
        target.vTypeArrow = null;
        target.vTeacherArrow = null;
        target.secondLayout = null;
        target.courseContainer = null;
    }
}

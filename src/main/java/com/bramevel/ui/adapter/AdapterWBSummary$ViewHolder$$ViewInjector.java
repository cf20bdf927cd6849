/*
 * Connects each of the eight view fields of the summary row holder to the view with the matching
 * id inside source, and detaches them again. In inject each field takes two calls:
 * findRequiredView looks the id up in source and fails with the quoted field description when no
 * view has it, then castView converts the view to the field's declared type. reset sets every
 * field back to null so the holder stops referring to the row's views.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterWBSummary$ViewHolder$$ViewInjector<T extends AdapterWBSummary.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * target is the holder being filled and source is the row view it was built from; the local
     * view is reused for each lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_course, "field 'llCourse'");
        target.llCourse = finder.castView(view, R.id.ll_course, "field 'llCourse'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.btn_check_detail, "field 'btnCheckDetail'");
        target.btnCheckDetail = finder.castView(view, R.id.btn_check_detail, "field 'btnCheckDetail'");
        view = finder.findRequiredView(source, R.id.tv_course_count, "field 'tvCourseCount'");
        target.tvCourseCount = finder.castView(view, R.id.tv_course_count, "field 'tvCourseCount'");
        view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'");
        target.tvQuestionCount = finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
        view = finder.findRequiredView(source, R.id.tv_page_count, "field 'tvPageCount'");
        target.tvPageCount = finder.castView(view, R.id.tv_page_count, "field 'tvPageCount'");
    }

    @Override public void reset(T target) {
        target.llCourse = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.btnCheckDetail = null;
        target.tvCourseCount = null;
        target.tvQuestionCount = null;
        target.tvPageCount = null;
    }
}

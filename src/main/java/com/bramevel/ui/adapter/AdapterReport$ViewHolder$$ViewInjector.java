/*
 * Fills the report row holder's view fields from a root view by id and clears them again. inject
 * must run before the holder is used, and reset drops every reference inject set. Each lookup is
 * required, so a layout that lacks any listed id fails at inject time with a message naming the
 * field.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterReport$ViewHolder$$ViewInjector<T extends AdapterReport.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup, then castView narrows it to the field's
        // declared type (ImageView, TextView or Button).
        View view;
        view = finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'");
        target.ivCourse = finder.castView(view, R.id.iv_course, "field 'ivCourse'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.btn_get_report, "field 'btnGetReport'");
        target.btnGetReport = finder.castView(view, R.id.btn_get_report, "field 'btnGetReport'");
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
        target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'");
        target.tvQuestionCount = finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
        view = finder.findRequiredView(source, R.id.tv_page_count, "field 'tvPageCount'");
        target.tvPageCount = finder.castView(view, R.id.tv_page_count, "field 'tvPageCount'");
        view = finder.findRequiredView(source, R.id.iv_offline, "field 'ivOffline'");
        target.ivOffline = finder.castView(view, R.id.iv_offline, "field 'ivOffline'");
    }

    @Override
    public void reset(T target) {
        target.ivCourse = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.btnGetReport = null;
        target.tvCourseName = null;
        target.tvQuestionCount = null;
        target.tvPageCount = null;
        target.ivOffline = null;
    }
}

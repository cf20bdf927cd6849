/*
 * Binds the views of an ActivityOfflineWorkDetail screen to the activity's fields, routes taps on
 * the micro-video row to its offlineMv method, and clears the bindings again. inject looks up each
 * required view by id in source through the Finder, casts it to the field's type and assigns it.
 * It must run after the layout is set and before the activity reads any of these fields. reset
 * nulls the same eight fields.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.ChildViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityOfflineWorkDetail$$ViewInjector<T extends ActivityOfflineWorkDetail>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is missing, and castView
        // reports a type mismatch with the same description, so the message names the field that
        // failed.
        target.tvQuestionCount = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'"),
                R.id.tv_question_count, "field 'tvQuestionCount'");
        target.tvSubmitCount = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_submit_count, "field 'tvSubmitCount'"),
                R.id.tv_submit_count, "field 'tvSubmitCount'");
        target.tvHighestScore = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_highest_score, "field 'tvHighestScore'"),
                R.id.tv_highest_score, "field 'tvHighestScore'");
        target.tvAverageScore = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_average_score, "field 'tvAverageScore'"),
                R.id.tv_average_score, "field 'tvAverageScore'");
        target.tvLowestScore = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_lowest_score, "field 'tvLowestScore'"),
                R.id.tv_lowest_score, "field 'tvLowestScore'");
        target.indicator = (MagicIndicator) finder.castView(
                finder.findRequiredView(source, R.id.indicator, "field 'indicator'"),
                R.id.indicator, "field 'indicator'");
        target.vpWorkExam = (ChildViewPager) finder.castView(
                finder.findRequiredView(source, R.id.vp_work_exam, "field 'vpWorkExam'"),
                R.id.vp_work_exam, "field 'vpWorkExam'");
        // The row is looked up once and used for both the field and the click handler, so the
        // description names both the field and the method that need it.
        View view = finder.findRequiredView(source, R.id.ll_question_mv, "field 'llQuestionMV' and method 'offlineMv'");
        target.llQuestionMV = (LinearLayout) finder.castView(view, R.id.ll_question_mv, "field 'llQuestionMV'");
        // The debouncing listener drops a tap that follows another one too quickly, so a double
        // tap starts one micro-video screen instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offlineMv();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listener set in inject stays on the row
        // view.
        target.tvQuestionCount = null;
        target.tvSubmitCount = null;
        target.tvHighestScore = null;
        target.tvAverageScore = null;
        target.tvLowestScore = null;
        target.indicator = null;
        target.vpWorkExam = null;
        target.llQuestionMV = null;
    }
}

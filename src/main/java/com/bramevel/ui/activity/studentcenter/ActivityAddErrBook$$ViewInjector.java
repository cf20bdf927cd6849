/*
 * Binds the views of the error-book creation screen into the fields of an ActivityAddErrBook
 * through ButterKnife's Finder, and clears those fields again. inject looks up each view by its
 * resource id in the given source, casts it to the field's declared type and assigns it. For four
 * clickable layouts and the confirm button it also installs a click listener that calls the
 * matching activity method. reset only nulls the fields, and the activity's own setup code depends
 * on inject having filled them first.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityAddErrBook$$ViewInjector<T extends ActivityAddErrBook> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView result goes into the field, while
        // the raw view is the one that receives the click listener in the clickable cases.
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the source, so a layout lacking any of these ids stops inject at that point;
        // castView converts to the field's type and uses the same description if the cast fails.
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
        target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
        view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
        target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
        target.tvAlreadyCorrection = finder.castView(view, R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
        view = finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'");
        target.rlBody = finder.castView(view, R.id.rl_body, "field 'rlBody'");
        view = finder.findRequiredView(source, R.id.rl_headroot, "field 'rlHeadroot'");
        target.rlHeadroot = finder.castView(view, R.id.rl_headroot, "field 'rlHeadroot'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        // For a view that is both a field and a click target, the description names both, so a
        // missing layout_start_time reports that the method binding fails as well.
        view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onLayoutStartTimeClicked'");
        target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // previous one, so a fast double tap opens the date picker once; the view argument p0 is
        // unused and the handler takes no parameters.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onLayoutStartTimeClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onLayoutEndTimeClicked'");
        target.layoutEndTime = finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onLayoutEndTimeClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_questionType, "field 'tvQuestionType'");
        target.tvQuestionType = finder.castView(view, R.id.tv_questionType, "field 'tvQuestionType'");
        // The two check boxes get no listener here; the activity registers itself as their
        // OnCheckedChangeListener in initView, which works only because inject has already filled
        // these fields.
        view = finder.findRequiredView(source, R.id.on_line, "field 'onLine'");
        target.onLine = finder.castView(view, R.id.on_line, "field 'onLine'");
        view = finder.findRequiredView(source, R.id.off_line, "field 'offLine'");
        target.offLine = finder.castView(view, R.id.off_line, "field 'offLine'");
        view = finder.findRequiredView(source, R.id.subject_gridview, "field 'subjectGridview'");
        target.subjectGridview = finder.castView(view, R.id.subject_gridview, "field 'subjectGridview'");
        view = finder.findRequiredView(source, R.id.process_analysis, "field 'processAnalysis'");
        target.processAnalysis = finder.castView(view, R.id.process_analysis, "field 'processAnalysis'");
        view = finder.findRequiredView(source, R.id.switch_auto_submit, "field 'switchAutoSubmit'");
        target.switchAutoSubmit = finder.castView(view, R.id.switch_auto_submit, "field 'switchAutoSubmit'");
        view = finder.findRequiredView(source, R.id.choose_que_type_ll, "field 'chooseQueTypeLl' and method 'onLayoutQueTypeClicked'");
        target.chooseQueTypeLl = finder.castView(view, R.id.choose_que_type_ll, "field 'chooseQueTypeLl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onLayoutQueTypeClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
        target.tvReportName = finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
        view = finder.findRequiredView(source, R.id.layout_report_name, "field 'layoutReportName' and method 'onLayoutReportNameClicked'");
        target.layoutReportName = finder.castView(view, R.id.layout_report_name, "field 'layoutReportName'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onLayoutReportNameClicked();
            }
        });
        // The confirm click reaches addBtnClicked, which still rechecks the enabling rule itself
        // before sending anything.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'addBtnClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.addBtnClicked();
            }
        });
    }

    /**
     * Sets all 24 fields that inject assigned back to null, but leaves the click listeners on the
     * views, and those listeners keep their reference to target.
     */
    @Override public void reset(T target) {
        target.btnLeft = null;
        target.txtLeft = null;
        target.rlLeft = null;
        target.btnRight = null;
        target.rlRight = null;
        target.tvTitle = null;
        target.tvAlreadyCorrection = null;
        target.rlBody = null;
        target.rlHeadroot = null;
        target.rlHead = null;
        target.tvStartTime = null;
        target.layoutStartTime = null;
        target.tvEndTime = null;
        target.layoutEndTime = null;
        target.tvQuestionType = null;
        target.onLine = null;
        target.offLine = null;
        target.subjectGridview = null;
        target.processAnalysis = null;
        target.switchAutoSubmit = null;
        target.chooseQueTypeLl = null;
        target.tvReportName = null;
        target.layoutReportName = null;
        target.btnConfirm = null;
    }
}

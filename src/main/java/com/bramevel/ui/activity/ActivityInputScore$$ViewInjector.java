/*
 * Binds the views of the score-entry activity's layout to that activity's fields and wires their
 * click handlers, as a ButterKnife Injector. inject looks up each view by resource id on the
 * source and stores it in the matching package-visible field of target. It attaches debounced
 * click listeners to five of those views, each forwarding to a no-argument handler method on the
 * activity. reset clears every field inject set, so the two are used as a pair around the views'
 * lifetime.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * The bound on T lets this binder serve the activity or any subclass of it, since every assignment
 * goes through fields that T inherits.
 */
public class ActivityInputScore$$ViewInjector<T extends com.bramevel.ui.activity.ActivityInputScore>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount' and method 'onTvQuestionCountClicked'");
        target.tvQuestionCount = finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
        // The debouncing listener drops a click that arrives while a previous click is still being
        // handled, so a quick double tap on the count runs onTvQuestionCountClicked once. target
        // is final so the anonymous listener can capture it.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onTvQuestionCountClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.tv_full_score, "field 'tvFullScore'");
        target.tvFullScore = finder.castView(view, R.id.tv_full_score, "field 'tvFullScore'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        // The clear button is bound both as a field and as a click target, and the activity
        // enables or disables it through the field.
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onBtnClearClicked'");
        target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBtnClearClicked();
                    }
                });
        // The submit button also gets a debounced listener, which keeps a double tap from starting
        // two submissions.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBtnSubmitClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.input_view, "field 'inputView'");
        target.inputView = finder.castView(view, R.id.input_view, "field 'inputView'");
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
        target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_tip, "field 'ivTip'");
        target.ivTip = finder.castView(view, R.id.iv_tip, "field 'ivTip'");
        view = finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'");
        target.rlBody = finder.castView(view, R.id.rl_body, "field 'rlBody'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.tv_start_number, "field 'tvStartNumber'");
        target.tvStartNumber = finder.castView(view, R.id.tv_start_number, "field 'tvStartNumber'");
        view = finder.findRequiredView(source, R.id.tv_end_number, "field 'tvEndNumber'");
        target.tvEndNumber = finder.castView(view, R.id.tv_end_number, "field 'tvEndNumber'");
        view = finder.findRequiredView(source, R.id.tv_batch_full_score, "field 'tvBatchFullScore'");
        target.tvBatchFullScore = finder.castView(view, R.id.tv_batch_full_score, "field 'tvBatchFullScore'");
        view = finder.findRequiredView(source, R.id.tv_batch_score, "field 'tvBatchScore'");
        target.tvBatchScore = finder.castView(view, R.id.tv_batch_score, "field 'tvBatchScore'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBtnCancelClicked();
                    }
                });
        // No castView here because the field's declared type is plain View.
        view = finder.findRequiredView(source, R.id.view_dialogline, "field 'viewDialogline'");
        target.viewDialogline = view;
        // Confirm applies the batch panel's values; it is bound last among the click targets,
        // after the panel fields it reads have already been set.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBtnConfirmClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_batch_input, "field 'layoutBatchInput'");
        target.layoutBatchInput = finder.castView(view, R.id.layout_batch_input, "field 'layoutBatchInput'");
        view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo'");
        target.tvErrorInfo = finder.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'");
        view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'");
        target.layoutBtn = finder.castView(view, R.id.layout_btn, "field 'layoutBtn'");
    }

    /**
     * Sets to null every field that inject assigned, 26 in all, so the activity stops referencing
     * its views. The click listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.tvQuestionCount = null;
        target.recyclerView = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.tvFullScore = null;
        target.tvScore = null;
        target.btnClear = null;
        target.btnSubmit = null;
        target.inputView = null;
        target.btnLeft = null;
        target.rlLeft = null;
        target.btnRight = null;
        target.tvTitle = null;
        target.ivTip = null;
        target.rlBody = null;
        target.rlHead = null;
        target.tvStartNumber = null;
        target.tvEndNumber = null;
        target.tvBatchFullScore = null;
        target.tvBatchScore = null;
        target.btnCancel = null;
        target.viewDialogline = null;
        target.btnConfirm = null;
        target.layoutBatchInput = null;
        target.tvErrorInfo = null;
        target.layoutBtn = null;
    }
}

/*
 * Binds fifteen view fields of a FragmentAnswerSheet to views found by id in its inflated layout,
 * and sets them back to null on reset. ButterKnife.inject calls inject when the fragment's view is
 * created, and ButterKnife.reset calls reset when it is destroyed.
 */
package com.bramevel.ui.fragment.evaluationcenter.evaluationstudent;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

/**
 * Type parameter T lets the injector also serve subclasses of FragmentAnswerSheet, since it only
 * touches fields declared there.
 */
public class FragmentAnswerSheet$$ViewInjector<T extends com.bramevel.ui.fragment.evaluationcenter.evaluationstudent.FragmentAnswerSheet> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through the finder, so one injector works for any source ButterKnife
     * supports. The quoted field description only feeds the error message ButterKnife raises when
     * a required id is absent or the view has the wrong type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the id is missing from the layout, so a renamed or
        // removed id breaks the screen here rather than later with a null field.
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_accuracy_name, "field 'tvAccuracyName'");
        target.tvAccuracyName = (TextView) finder.castView(view, R.id.tv_accuracy_name, "field 'tvAccuracyName'");
        view = finder.findRequiredView(source, R.id.tv_score_total, "field 'tvScoreTotal'");
        target.tvScoreTotal = (TextView) finder.castView(view, R.id.tv_score_total, "field 'tvScoreTotal'");
        view = finder.findRequiredView(source, R.id.rl_score, "field 'rlScore'");
        target.rlScore = (RelativeLayout) finder.castView(view, R.id.rl_score, "field 'rlScore'");
        view = finder.findRequiredView(source, R.id.gv_evaluating_res, "field 'gvEvaluatingRes'");
        target.gvEvaluatingRes = (MeasuredGridView) finder.castView(view, R.id.gv_evaluating_res, "field 'gvEvaluatingRes'");
        view = finder.findRequiredView(source, R.id.fl_expand, "field 'flExpand'");
        target.flExpand = (LinearLayout) finder.castView(view, R.id.fl_expand, "field 'flExpand'");
        view = finder.findRequiredView(source, R.id.v_expand, "field 'vExpand'");
        target.vExpand = (FrameLayout) finder.castView(view, R.id.v_expand, "field 'vExpand'");
        view = finder.findRequiredView(source, R.id.v_expand_pointer, "field 'vExpandPointer'");
        // vExpandPointer, mPerfectFlagView and mPerfectTipView are declared as plain View, so no
        // cast is needed and any view type in the layout is accepted.
        target.vExpandPointer = view;
        view = finder.findRequiredView(source, R.id.vs_vote, "field 'vsVote'");
        target.vsVote = (ViewStub) finder.castView(view, R.id.vs_vote, "field 'vsVote'");
        view = finder.findRequiredView(source, R.id.st_comment, "field 'stComment'");
        target.stComment = (ViewStub) finder.castView(view, R.id.st_comment, "field 'stComment'");
        view = finder.findRequiredView(source, R.id.gv_overview, "field 'gvOverview'");
        target.gvOverview = (MeasuredGridView) finder.castView(view, R.id.gv_overview, "field 'gvOverview'");
        view = finder.findRequiredView(source, R.id.vs_micro_video, "field 'vsMicroVideo'");
        target.vsMicroVideo = (ViewStub) finder.castView(view, R.id.vs_micro_video, "field 'vsMicroVideo'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (NotifyingScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.fragment_result_sheet_perfect_flag, "field 'mPerfectFlagView'");
        target.mPerfectFlagView = view;
        view = finder.findRequiredView(source, R.id.fragment_result_sheet_perfect_tip, "field 'mPerfectTipView'");
        target.mPerfectTipView = view;
    }

    /**
     * Nulls every field set by inject so the fragment keeps no views after its view hierarchy is
     * gone. A field added to inject must also be cleared here.
     */
    @Override
    public void reset(T target) {
        target.tvScore = null;
        target.tvAccuracyName = null;
        target.tvScoreTotal = null;
        target.rlScore = null;
        target.gvEvaluatingRes = null;
        target.flExpand = null;
        target.vExpand = null;
        target.vExpandPointer = null;
        target.vsVote = null;
        target.stComment = null;
        target.gvOverview = null;
        target.vsMicroVideo = null;
        target.scrollView = null;
        target.mPerfectFlagView = null;
        target.mPerfectTipView = null;
    }
}

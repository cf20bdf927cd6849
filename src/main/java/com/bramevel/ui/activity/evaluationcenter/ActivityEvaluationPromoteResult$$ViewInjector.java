/*
 * Binds the result screen's views into the activity's fields and wires up its back control, acting
 * as the ButterKnife injector for that activity. inject runs once the layout is set. It looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. It also gives the rl_left view a debounced click listener that calls the target's
 * back(). reset sets the same eleven fields back to null but leaves the click listener in place.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.menuview.CommonMenuView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class ActivityEvaluationPromoteResult$$ViewInjector<T extends ActivityEvaluationPromoteResult>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here instead of
     * leaving a null field. The quoted field or method name is used only to describe that failure.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvAlreadyCorrection = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_already_correction, "field 'tvAlreadyCorrection'"), R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
        target.tvScore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
        target.tvAccuracyName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_accuracy_name, "field 'tvAccuracyName'"), R.id.tv_accuracy_name, "field 'tvAccuracyName'");
        target.tvScoreTotal = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_score_total, "field 'tvScoreTotal'"), R.id.tv_score_total, "field 'tvScoreTotal'");
        target.rlScore = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_score, "field 'rlScore'"), R.id.rl_score, "field 'rlScore'");
        target.gvEvaluatingRes = (MeasuredGridView) finder.castView(finder.findRequiredView(source, R.id.gv_evaluating_res, "field 'gvEvaluatingRes'"), R.id.gv_evaluating_res, "field 'gvEvaluatingRes'");
        target.vsVote = (ViewStub) finder.castView(finder.findRequiredView(source, R.id.vs_vote, "field 'vsVote'"), R.id.vs_vote, "field 'vsVote'");
        target.vsPromote = (ViewStub) finder.castView(finder.findRequiredView(source, R.id.vs_promote, "field 'vsPromote'"), R.id.vs_promote, "field 'vsPromote'");
        target.gvOverview = (MeasuredGridView) finder.castView(finder.findRequiredView(source, R.id.gv_overview, "field 'gvOverview'"), R.id.gv_overview, "field 'gvOverview'");
        target.scrollView = (NotifyingScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.evaMenu = (CommonMenuView) finder.castView(finder.findRequiredView(source, R.id.eva_menu, "field 'evaMenu'"), R.id.eva_menu, "field 'evaMenu'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a
                    // double tap on rl_left calls back() once rather than twice.
                    @Override
                    public void doClick(View view) {
                        target.back();
                    }
                });
    }

    /**
     * Clearing the fields releases the view objects while the activity object lives on, so any
     * later use of these fields must expect null.
     */
    @Override
    public void reset(T target) {
        target.tvAlreadyCorrection = null;
        target.tvScore = null;
        target.tvAccuracyName = null;
        target.tvScoreTotal = null;
        target.rlScore = null;
        target.gvEvaluatingRes = null;
        target.vsVote = null;
        target.vsPromote = null;
        target.gvOverview = null;
        target.scrollView = null;
        target.evaMenu = null;
    }
}

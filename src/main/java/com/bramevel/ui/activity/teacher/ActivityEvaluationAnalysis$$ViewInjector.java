/*
 * Binds the seven views of the evaluation and analysis screen to the activity's fields. inject
 * finds each view by id in the source, casts it to the field's declared type and stores it, so a
 * missing or mistyped view fails inside inject rather than later. reset sets all seven fields back
 * to null.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.segmentcontrol.SegmentedGroup;

public class ActivityEvaluationAnalysis$$ViewInjector<T extends ActivityEvaluationAnalysis> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string appears only in the error raised when this id is absent or its
        // view has another type.
        target.rlLeft = finder.castView(finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'"), R.id.rl_left, "field 'rlLeft'");
        target.segmentGroup = finder.castView(finder.findRequiredView(source, R.id.segment_group, "field 'segmentGroup'"), R.id.segment_group, "field 'segmentGroup'");
        target.btnAnalysis = finder.castView(finder.findRequiredView(source, R.id.btn_analysis, "field 'btnAnalysis'"), R.id.btn_analysis, "field 'btnAnalysis'");
        target.btnEvaluation = finder.castView(finder.findRequiredView(source, R.id.btn_evaluation, "field 'btnEvaluation'"), R.id.btn_evaluation, "field 'btnEvaluation'");
        target.ivStuface = finder.castView(finder.findRequiredView(source, R.id.iv_stuface, "field 'ivStuface'"), R.id.iv_stuface, "field 'ivStuface'");
        target.tvWorkname = finder.castView(finder.findRequiredView(source, R.id.tv_workname, "field 'tvWorkname'"), R.id.tv_workname, "field 'tvWorkname'");
        target.tvStugrade = finder.castView(finder.findRequiredView(source, R.id.tv_stugrade, "field 'tvStugrade'"), R.id.tv_stugrade, "field 'tvStugrade'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are nulled; the views themselves are not changed.
        target.rlLeft = null;
        target.segmentGroup = null;
        target.btnAnalysis = null;
        target.btnEvaluation = null;
        target.ivStuface = null;
        target.tvWorkname = null;
        target.tvStugrade = null;
    }
}

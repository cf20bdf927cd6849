/*
 * Fills the progress activity's view fields from a layout source, and clears them again. inject
 * asks the finder for each view by id, requires that it exists, and casts it to the field's type.
 * The description string names the field, so a missing or mistyped view can be reported by field
 * name. reset nulls the same sixteen fields. inject has to run before the activity reads any of
 * these fields, and reset drops the view references once they are no longer wanted.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * The type bound accepts ActivityHomeworkProgress or a subclass. The fields are package-private,
 * which lets this class in the same package assign them directly.
 */
public class ActivityHomeworkProgress$$ViewInjector<T extends ActivityHomeworkProgress> implements ButterKnife.Injector<T> {
    /**
     * The source is passed through to the finder untouched, so whatever kind of source the finder
     * handles decides where the lookups happen.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each binding looks up the required view and then casts it, and the id and field name are
        // repeated in both calls. Because the bindings run top to bottom, the first absent view
        // stops the remaining fields from being set.
        target.tvHomeworkName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_homeworkName, "field 'tvHomeworkName'"), R.id.tv_homeworkName, "field 'tvHomeworkName'");
        target.tvFinishCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_finishCount, "field 'tvFinishCount'"), R.id.tv_finishCount, "field 'tvFinishCount'");
        target.tvTotalScore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_totalScore, "field 'tvTotalScore'"), R.id.tv_totalScore, "field 'tvTotalScore'");
        target.tvMaxGrade = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_maxGrade, "field 'tvMaxGrade'"), R.id.tv_maxGrade, "field 'tvMaxGrade'");
        target.tvAvgGrade = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_avgGrade, "field 'tvAvgGrade'"), R.id.tv_avgGrade, "field 'tvAvgGrade'");
        target.tvMinGrade = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_minGrade, "field 'tvMinGrade'"), R.id.tv_minGrade, "field 'tvMinGrade'");
        target.tv_textmax = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_textmax, "field 'tv_textmax'"), R.id.tv_textmax, "field 'tv_textmax'");
        target.tv_textavg = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_textavg, "field 'tv_textavg'"), R.id.tv_textavg, "field 'tv_textavg'");
        target.tv_textmin = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_textmin, "field 'tv_textmin'"), R.id.tv_textmin, "field 'tv_textmin'");
        // The field name does not follow the id here: listview is bound to lv_stuGrade_details.
        target.listview = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_stuGrade_details, "field 'listview'"), R.id.lv_stuGrade_details, "field 'listview'");
        target.ll_scoreTotal = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_scoreTotal, "field 'll_scoreTotal'"), R.id.ll_scoreTotal, "field 'll_scoreTotal'");
        // sb_shareWx is bound to the btn_bottom id and typed as a TextView. The activity sets its
        // text, visibility and click handler through this field.
        target.sb_shareWx = (TextView) finder.castView(finder.findRequiredView(source, R.id.btn_bottom, "field 'sb_shareWx'"), R.id.btn_bottom, "field 'sb_shareWx'");
        target.layoutScore = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'"), R.id.layout_score, "field 'layoutScore'");
        target.tvQuestionCountHint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question_count_hint, "field 'tvQuestionCountHint'"), R.id.tv_question_count_hint, "field 'tvQuestionCountHint'");
        target.tvQuestionCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'"), R.id.tv_question_count, "field 'tvQuestionCount'");
        target.tvFinishCountHint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_finishCount_hint, "field 'tvFinishCountHint'"), R.id.tv_finishCount_hint, "field 'tvFinishCountHint'");
    }

    /**
     * Nulls exactly the fields that inject sets, so the two methods stay paired when a binding is
     * added or removed.
     */
    @Override
    public void reset(T target) {
        target.tvHomeworkName = null;
        target.tvFinishCount = null;
        target.tvTotalScore = null;
        target.tvMaxGrade = null;
        target.tvAvgGrade = null;
        target.tvMinGrade = null;
        target.tv_textmax = null;
        target.tv_textavg = null;
        target.tv_textmin = null;
        target.listview = null;
        target.ll_scoreTotal = null;
        target.sb_shareWx = null;
        target.layoutScore = null;
        target.tvQuestionCountHint = null;
        target.tvQuestionCount = null;
        target.tvFinishCountHint = null;
    }
}

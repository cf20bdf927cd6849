/*
 * Binds the twelve annotated view fields of ActivityStudentGrade to views in its layout, and
 * clears them again. inject looks each view up by id in the given source and casts it to the
 * field's type. reset sets every one of those fields back to null.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityStudentGrade$$ViewInjector<T extends ActivityStudentGrade> implements ButterKnife.Injector<T> {
  /**
   * Each pair first finds the view, which fails with the quoted field description if the id is
   * absent from the source. It then casts the view to the declared field type, so a layout view of
   * the wrong class also fails here. The listed order only decides which missing view is reported
   * first.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_homeworkName, "field 'tvHomeworkName'");
    target.tvHomeworkName = finder.castView(view, R.id.tv_homeworkName, "field 'tvHomeworkName'");
    view = finder.findRequiredView(source, R.id.tv_finishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tv_finishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tv_totalScore, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.tv_totalScore, "field 'tvTotalScore'");
    view = finder.findRequiredView(source, R.id.tv_maxGrade, "field 'tvMaxGrade'");
    target.tvMaxGrade = finder.castView(view, R.id.tv_maxGrade, "field 'tvMaxGrade'");
    view = finder.findRequiredView(source, R.id.tv_avgGrade, "field 'tvAvgGrade'");
    target.tvAvgGrade = finder.castView(view, R.id.tv_avgGrade, "field 'tvAvgGrade'");
    view = finder.findRequiredView(source, R.id.tv_minGrade, "field 'tvMinGrade'");
    target.tvMinGrade = finder.castView(view, R.id.tv_minGrade, "field 'tvMinGrade'");
    view = finder.findRequiredView(source, R.id.tv_textmax, "field 'tv_textmax'");
    target.tv_textmax = finder.castView(view, R.id.tv_textmax, "field 'tv_textmax'");
    view = finder.findRequiredView(source, R.id.tv_textavg, "field 'tv_textavg'");
    target.tv_textavg = finder.castView(view, R.id.tv_textavg, "field 'tv_textavg'");
    view = finder.findRequiredView(source, R.id.tv_textmin, "field 'tv_textmin'");
    target.tv_textmin = finder.castView(view, R.id.tv_textmin, "field 'tv_textmin'");
    view = finder.findRequiredView(source, R.id.lv_stuGrade_details, "field 'listview'");
    target.listview = finder.castView(view, R.id.lv_stuGrade_details, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_scoreTotal, "field 'll_scoreTotal'");
    target.ll_scoreTotal = finder.castView(view, R.id.ll_scoreTotal, "field 'll_scoreTotal'");
    // The view with id btn_bottom is stored in btn_write_comment, so the field name and the layout
    // id differ.
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btn_write_comment'");
    target.btn_write_comment = finder.castView(view, R.id.btn_bottom, "field 'btn_write_comment'");
  }

  /**
   * Clears exactly the fields that inject set, so the target holds no view references afterwards;
   * any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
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
    target.btn_write_comment = null;
  }
}

/*
 * Binds each view field of PaperListAdapter.ViewHolder to the child view with the matching
 * resource id, and clears those fields again. ButterKnife calls inject when the holder's
 * constructor runs ButterKnife.inject(this, view), with the inflated row as source. Both methods
 * assign the same nineteen fields, so a field added to the holder must be added to both. reset
 * sets every binding to null so the holder stops referring to the row's views.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class PaperListAdapter$ViewHolder$$ViewInjector<T extends PaperListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source and casts the result to the field's declared type. The quoted text
   * names the field, so a failed lookup or cast reports which field was at fault. Every lookup is
   * required, so the row layout must contain each of these ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // castView infers its target type from the field being assigned, here a TextView, so changing
    // a field's type in the holder changes the cast as well.
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvMode = finder.castView(finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'"), R.id.tv_mode, "field 'tvMode'");
    target.llStatuBgcolor = finder.castView(finder.findRequiredView(source, R.id.ll_statu_bgcolor, "field 'llStatuBgcolor'"), R.id.ll_statu_bgcolor, "field 'llStatuBgcolor'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvMarkProgress = finder.castView(finder.findRequiredView(source, R.id.tv_mark_progress, "field 'tvMarkProgress'"), R.id.tv_mark_progress, "field 'tvMarkProgress'");
    target.btnMark = finder.castView(finder.findRequiredView(source, R.id.btn_mark, "field 'btnMark'"), R.id.btn_mark, "field 'btnMark'");
    target.tvBtnMark = finder.castView(finder.findRequiredView(source, R.id.tv_btn_mark, "field 'tvBtnMark'"), R.id.tv_btn_mark, "field 'tvBtnMark'");
    target.ivHomeworklistJiantou = finder.castView(finder.findRequiredView(source, R.id.iv_homeworklist_jiantou, "field 'ivHomeworklistJiantou'"), R.id.iv_homeworklist_jiantou, "field 'ivHomeworklistJiantou'");
    target.tvStudentGrader = finder.castView(finder.findRequiredView(source, R.id.tv_student_grader, "field 'tvStudentGrader'"), R.id.tv_student_grader, "field 'tvStudentGrader'");
    target.llStudentGrade = finder.castView(finder.findRequiredView(source, R.id.ll_student_grade, "field 'llStudentGrade'"), R.id.ll_student_grade, "field 'llStudentGrade'");
    // This field is declared as a plain View, so the found view is assigned without a cast.
    target.viewWhiteOne = finder.findRequiredView(source, R.id.view_whiteOne, "field 'viewWhiteOne'");
    target.tvClassEvaluation = finder.castView(finder.findRequiredView(source, R.id.tv_class_evaluation, "field 'tvClassEvaluation'"), R.id.tv_class_evaluation, "field 'tvClassEvaluation'");
    target.llClassEvaluation = finder.castView(finder.findRequiredView(source, R.id.ll_class_evaluation, "field 'llClassEvaluation'"), R.id.ll_class_evaluation, "field 'llClassEvaluation'");
    target.viewWhiteTwo = finder.findRequiredView(source, R.id.view_whiteTwo, "field 'viewWhiteTwo'");
    target.tvHomeworkExplain = finder.castView(finder.findRequiredView(source, R.id.tv_homework_explain, "field 'tvHomeworkExplain'"), R.id.tv_homework_explain, "field 'tvHomeworkExplain'");
    target.btnHomeworklistWorktalk = finder.castView(finder.findRequiredView(source, R.id.btn_homeworklist_worktalk, "field 'btnHomeworklistWorktalk'"), R.id.btn_homeworklist_worktalk, "field 'btnHomeworklistWorktalk'");
    target.llCheckDetail = finder.castView(finder.findRequiredView(source, R.id.ll_checkDetail, "field 'llCheckDetail'"), R.id.ll_checkDetail, "field 'llCheckDetail'");
    target.llProgress = finder.castView(finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'"), R.id.ll_progress, "field 'llProgress'");
  }

  /**
   * Nulls the same fields that inject sets, in the same order, leaving the holder with no view
   * references.
   */
  @Override public void reset(T target) {
    target.tvType = null;
    target.tvStatus = null;
    target.tvMode = null;
    target.llStatuBgcolor = null;
    target.tvTitle = null;
    target.tvMarkProgress = null;
    target.btnMark = null;
    target.tvBtnMark = null;
    target.ivHomeworklistJiantou = null;
    target.tvStudentGrader = null;
    target.llStudentGrade = null;
    target.viewWhiteOne = null;
    target.tvClassEvaluation = null;
    target.llClassEvaluation = null;
    target.viewWhiteTwo = null;
    target.tvHomeworkExplain = null;
    target.btnHomeworklistWorktalk = null;
    target.llCheckDetail = null;
    target.llProgress = null;
  }
}

/*
 * Binds each view field of the question-preview row holder to the view with the matching id inside
 * a row, and clears those fields again. The inject method looks every view up through the
 * ButterKnife Finder, which reads it from the source object. When a field is narrower than View,
 * the result goes through castView before it is assigned. The reset method nulls the same set of
 * fields. Any field added to or removed from the holder has to change in both methods so that the
 * two stay matched.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.TextViewFixTouchConsume;
import com.bramevel.ui.view.collect.LikeButton;

public class AdapterQuestionPreview$ViewHolder$$ViewInjector<T extends AdapterQuestionPreview.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
   * fail; views do not silently stay null. The description string only names the field in that
   * failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // question_preview, vNew, layout_checkquestion and bottomLine are declared as plain View in
    // the holder, so their lookups skip castView.
    target.question_preview = finder.findRequiredView(source, R.id.question_preview, "field 'question_preview'");
    target.tv_question_category = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question_category, "field 'tv_question_category'"), R.id.tv_question_category, "field 'tv_question_category'");
    target.tv_question_level = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question_level, "field 'tv_question_level'"), R.id.tv_question_level, "field 'tv_question_level'");
    target.tv_isCollected = (LikeButton) finder.castView(finder.findRequiredView(source, R.id.tv_isCollected, "field 'tv_isCollected'"), R.id.tv_isCollected, "field 'tv_isCollected'");
    target.llContentOption = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_content_option, "field 'llContentOption'"), R.id.ll_content_option, "field 'llContentOption'");
    target.question_content = (TextViewFixTouchConsume) finder.castView(finder.findRequiredView(source, R.id.question_content, "field 'question_content'"), R.id.question_content, "field 'question_content'");
    target.question_option = (JellyBeanFixTextView) finder.castView(finder.findRequiredView(source, R.id.question_option, "field 'question_option'"), R.id.question_option, "field 'question_option'");
    target.tv_student_anwser = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_student_anwser, "field 'tv_student_anwser'"), R.id.tv_student_anwser, "field 'tv_student_anwser'");
    target.llAnalysisReviewed = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_analysis_reviewed, "field 'llAnalysisReviewed'"), R.id.ll_analysis_reviewed, "field 'llAnalysisReviewed'");
    target.tvUseCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_use_count, "field 'tvUseCount'"), R.id.tv_use_count, "field 'tvUseCount'");
    target.vNew = finder.findRequiredView(source, R.id.v_new, "field 'vNew'");
    target.student_anwser = (TextView) finder.castView(finder.findRequiredView(source, R.id.student_anwser, "field 'student_anwser'"), R.id.student_anwser, "field 'student_anwser'");
    target.tv_right_anwser = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right_anwser, "field 'tv_right_anwser'"), R.id.tv_right_anwser, "field 'tv_right_anwser'");
    target.right_anwser = (TextView) finder.castView(finder.findRequiredView(source, R.id.right_anwser, "field 'right_anwser'"), R.id.right_anwser, "field 'right_anwser'");
    // The field is named question_statistics, but it is bound to the id tv_question_statistics, so
    // the field name and the id do not match here.
    target.question_statistics = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question_statistics, "field 'question_statistics'"), R.id.tv_question_statistics, "field 'question_statistics'");
    target.iv_select = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'"), R.id.iv_select, "field 'iv_select'");
    // This is another field whose name differs from its id: tv_select_dsc is bound to
    // R.id.select_desc.
    target.tv_select_dsc = (TextView) finder.castView(finder.findRequiredView(source, R.id.select_desc, "field 'tv_select_dsc'"), R.id.select_desc, "field 'tv_select_dsc'");
    target.layout_checkquestion = finder.findRequiredView(source, R.id.layout_checkquestion, "field 'layout_checkquestion'");
    target.question_tag = (TextView) finder.castView(finder.findRequiredView(source, R.id.question_tag, "field 'question_tag'"), R.id.question_tag, "field 'question_tag'");
    target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvAskCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_ask_count, "field 'tvAskCount'"), R.id.tv_ask_count, "field 'tvAskCount'");
    target.llAskCount = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_ask_count, "field 'llAskCount'"), R.id.ll_ask_count, "field 'llAskCount'");
  }

  /**
   * Nulls every field that inject assigned, so the holder no longer holds references to the row's
   * views. A new inject call is needed before the holder is used again.
   */
  @Override public void reset(T target) {
    target.question_preview = null;
    target.tv_question_category = null;
    target.tv_question_level = null;
    target.tv_isCollected = null;
    target.llContentOption = null;
    target.question_content = null;
    target.question_option = null;
    target.tv_student_anwser = null;
    target.llAnalysisReviewed = null;
    target.tvUseCount = null;
    target.vNew = null;
    target.student_anwser = null;
    target.tv_right_anwser = null;
    target.right_anwser = null;
    target.question_statistics = null;
    target.iv_select = null;
    target.tv_select_dsc = null;
    target.layout_checkquestion = null;
    target.question_tag = null;
    target.bottomLine = null;
    target.tvAskCount = null;
    target.llAskCount = null;
  }
}

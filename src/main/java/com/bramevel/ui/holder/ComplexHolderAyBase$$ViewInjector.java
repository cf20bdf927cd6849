/*
 * Binds each view of an inflated layout to the matching field of a ComplexHolderAyBase and clears
 * those fields again. ComplexHolderAyBase.createView triggers this through
 * ButterKnife.inject(this, convertView), which runs inject against the inflated root view. inject
 * looks up each id with findRequiredView and narrows the result to the field's type with castView.
 * reset nulls the same eighteen fields so the holder stops referencing the views.
 */
package com.bramevel.ui.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.LectureView;

// Generated code from Butter Knife. Do not modify!
public class ComplexHolderAyBase$$ViewInjector<T extends ComplexHolderAyBase> implements ButterKnife.Injector<T> {
  /**
   * Looks up every id under source and assigns the result. Because each lookup is the required
   * kind, a missing id fails the whole injection instead of leaving a null field. The quoted
   * string is the field description Butter Knife puts into that failure's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // blankPlaceHolder is declared as a plain View, so the found view is assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.blank_placeholder, "field 'blankPlaceHolder'");
    target.blankPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.rl_choices, "field 'choiceLayout'");
    target.choiceLayout = (RelativeLayout) finder.castView(view, R.id.rl_choices, "field 'choiceLayout'");
    view = finder.findRequiredView(source, R.id.question_text, "field 'questionText'");
    target.questionText = (JellyBeanFixTextView) finder.castView(view, R.id.question_text, "field 'questionText'");
    view = finder.findRequiredView(source, R.id.tv_analytical, "field 'tv_analytical'");
    target.tv_analytical = (JellyBeanFixTextView) finder.castView(view, R.id.tv_analytical, "field 'tv_analytical'");
    view = finder.findRequiredView(source, R.id.ll_u_choice, "field 'll_u_choice'");
    target.ll_u_choice = (LinearLayout) finder.castView(view, R.id.ll_u_choice, "field 'll_u_choice'");
    view = finder.findRequiredView(source, R.id.tv_u_choice, "field 'tv_u_choice'");
    target.tv_u_choice = (TextView) finder.castView(view, R.id.tv_u_choice, "field 'tv_u_choice'");
    // The four ViewStub fields hold the stubs themselves. Once createView or bindKnowledge
    // inflates one, the stub leaves the hierarchy and the field still points at the spent stub,
    // not at the inflated content.
    view = finder.findRequiredView(source, R.id.vs_tongji, "field 'vs_tongji'");
    target.vs_tongji = (ViewStub) finder.castView(view, R.id.vs_tongji, "field 'vs_tongji'");
    view = finder.findRequiredView(source, R.id.vs_main_knowledge, "field 'vs_main_knowledge'");
    target.vs_main_knowledge = (ViewStub) finder.castView(view, R.id.vs_main_knowledge, "field 'vs_main_knowledge'");
    view = finder.findRequiredView(source, R.id.vs_secondary_knowledge, "field 'vs_secondary_knowledge'");
    target.vs_secondary_knowledge = (ViewStub) finder.castView(view, R.id.vs_secondary_knowledge, "field 'vs_secondary_knowledge'");
    view = finder.findRequiredView(source, R.id.vs_knowledge, "field 'vs_knowledge'");
    target.vs_knowledge = (ViewStub) finder.castView(view, R.id.vs_knowledge, "field 'vs_knowledge'");
    view = finder.findRequiredView(source, R.id.ll_choice, "field 'llChoice'");
    target.llChoice = (LinearLayout) finder.castView(view, R.id.ll_choice, "field 'llChoice'");
    view = finder.findRequiredView(source, R.id.ll_userAnswer, "field 'llUserAnswerArea'");
    target.llUserAnswerArea = (LinearLayout) finder.castView(view, R.id.ll_userAnswer, "field 'llUserAnswerArea'");
    view = finder.findRequiredView(source, R.id.ll_correcting, "field 'llCorrecting'");
    target.llCorrecting = (LinearLayout) finder.castView(view, R.id.ll_correcting, "field 'llCorrecting'");
    view = finder.findRequiredView(source, R.id.tv_correct_hint, "field 'tvCorrectHint'");
    target.tvCorrectHint = (TextView) finder.castView(view, R.id.tv_correct_hint, "field 'tvCorrectHint'");
    // tvCorrectResult is a plain View even though its id reads like a text view; the holder only
    // sets its background, so no cast is needed.
    view = finder.findRequiredView(source, R.id.tv_correct_result, "field 'tvCorrectResult'");
    target.tvCorrectResult = view;
    view = finder.findRequiredView(source, R.id.tv_sub_ques_index, "field 'tvSubQuesIndex'");
    target.tvSubQuesIndex = (TextView) finder.castView(view, R.id.tv_sub_ques_index, "field 'tvSubQuesIndex'");
    view = finder.findRequiredView(source, R.id.rl_analysis, "field 'rlAnalysis'");
    target.rlAnalysis = (RelativeLayout) finder.castView(view, R.id.rl_analysis, "field 'rlAnalysis'");
    view = finder.findRequiredView(source, R.id.lecture_view, "field 'lectureView'");
    target.lectureView = (LectureView) finder.castView(view, R.id.lecture_view, "field 'lectureView'");
  }

  /**
   * Clears exactly the fields inject set, in the same order. The holder's other view fields, found
   * with findViewById, are left untouched.
   */
  @Override public void reset(T target) {
    target.blankPlaceHolder = null;
    target.choiceLayout = null;
    target.questionText = null;
    target.tv_analytical = null;
    target.ll_u_choice = null;
    target.tv_u_choice = null;
    target.vs_tongji = null;
    target.vs_main_knowledge = null;
    target.vs_secondary_knowledge = null;
    target.vs_knowledge = null;
    target.llChoice = null;
    target.llUserAnswerArea = null;
    target.llCorrecting = null;
    target.tvCorrectHint = null;
    target.tvCorrectResult = null;
    target.tvSubQuesIndex = null;
    target.rlAnalysis = null;
    target.lectureView = null;
  }
}

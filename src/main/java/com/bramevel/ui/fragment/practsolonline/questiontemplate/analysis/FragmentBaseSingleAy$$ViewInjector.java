/*
 * Binds the fields of the single-question analysis fragment to views, for ButterKnife. inject
 * first lets the base class's injector bind its own fields. It then looks up each id in the source
 * view, casts the view to the field's declared type and stores it on the target; findRequiredView
 * throws if an id is missing. The error-correction text view also gets a click listener that calls
 * the target's correction method. reset clears the base fields first, then nulls every field set
 * here.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.LectureView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

/**
 * T is bounded by FragmentBaseSingleAy so that this code can write that class's package-private
 * view fields directly.
 */
public class FragmentBaseSingleAy$$ViewInjector<T extends com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentBaseSingleAy> extends com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.BaseAnalysis$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before these, so a missing view in the shared part of the layout
    // fails first.
    super.inject(finder, target, source);
    target.tv_q_text = finder.castView(finder.findRequiredView(source, R.id.tv_q_text, "field 'tv_q_text'"), R.id.tv_q_text, "field 'tv_q_text'");
    target.choiceLayout = finder.castView(finder.findRequiredView(source, R.id.simple_single_content, "field 'choiceLayout'"), R.id.simple_single_content, "field 'choiceLayout'");
    target.tv_analytical = finder.castView(finder.findRequiredView(source, R.id.tv_analytical, "field 'tv_analytical'"), R.id.tv_analytical, "field 'tv_analytical'");
    target.rlAnalysis = finder.castView(finder.findRequiredView(source, R.id.rl_analysis, "field 'rlAnalysis'"), R.id.rl_analysis, "field 'rlAnalysis'");
    target.viewstubStuCount = finder.castView(finder.findRequiredView(source, R.id.viewstub_stuCount, "field 'viewstubStuCount'"), R.id.viewstub_stuCount, "field 'viewstubStuCount'");
    target.mNotifyingScrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'mNotifyingScrollView'"), R.id.scroll_view, "field 'mNotifyingScrollView'");
    target.vs_tongji = finder.castView(finder.findRequiredView(source, R.id.vs_tongji, "field 'vs_tongji'"), R.id.vs_tongji, "field 'vs_tongji'");
    target.vs_knowledge = finder.castView(finder.findRequiredView(source, R.id.vs_knowledge, "field 'vs_knowledge'"), R.id.vs_knowledge, "field 'vs_knowledge'");
    target.llChoice = finder.castView(finder.findRequiredView(source, R.id.ll_choice, "field 'llChoice'"), R.id.ll_choice, "field 'llChoice'");
    target.vsAnswerSubjective = finder.castView(finder.findRequiredView(source, R.id.vs_answer_subjective, "field 'vsAnswerSubjective'"), R.id.vs_answer_subjective, "field 'vsAnswerSubjective'");
    target.llUserAnswerArea = finder.castView(finder.findRequiredView(source, R.id.ll_userAnswer, "field 'llUserAnswerArea'"), R.id.ll_userAnswer, "field 'llUserAnswerArea'");
    View view;
    // A single lookup serves both the field and the click binding, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_error_correction, "field 'tvErrorCorrection' and method 'correction'");
    target.tvErrorCorrection = finder.castView(view, R.id.tv_error_correction, "field 'tvErrorCorrection'");
    // The debouncing listener drops quick repeat clicks, so a double tap does not open the
    // correction screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.correction();
        }
      });
    target.llCorrecting = finder.castView(finder.findRequiredView(source, R.id.ll_correcting, "field 'llCorrecting'"), R.id.ll_correcting, "field 'llCorrecting'");
    target.tvCorrectHint = finder.castView(finder.findRequiredView(source, R.id.tv_correct_hint, "field 'tvCorrectHint'"), R.id.tv_correct_hint, "field 'tvCorrectHint'");
    // No castView here because the field is declared as a plain View.
    target.tvCorrectResult = finder.findRequiredView(source, R.id.tv_correct_result, "field 'tvCorrectResult'");
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.tvQuesIndex = finder.castView(finder.findRequiredView(source, R.id.tv_ques_index, "field 'tvQuesIndex'"), R.id.tv_ques_index, "field 'tvQuesIndex'");
    target.audioView = finder.castView(finder.findRequiredView(source, R.id.audio_view, "field 'audioView'"), R.id.audio_view, "field 'audioView'");
    target.vsMainKnowledge = finder.castView(finder.findRequiredView(source, R.id.vs_main_knowledge, "field 'vsMainKnowledge'"), R.id.vs_main_knowledge, "field 'vsMainKnowledge'");
    target.vsSecondaryKnowledge = finder.castView(finder.findRequiredView(source, R.id.vs_secondary_knowledge, "field 'vsSecondaryKnowledge'"), R.id.vs_secondary_knowledge, "field 'vsSecondaryKnowledge'");
    target.lectureView = finder.castView(finder.findRequiredView(source, R.id.lecture_view, "field 'lectureView'"), R.id.lecture_view, "field 'lectureView'");
  }

  @Override
  public void reset(T target) {
    // The base fields are cleared before this class's fields, the same order inject uses.
    super.reset(target);

    // Once these fields are nulled, any later fragment code that reads them must check for null,
    // as the audio and lecture checks in the fragment do.
    target.tv_q_text = null;
    target.choiceLayout = null;
    target.tv_analytical = null;
    target.rlAnalysis = null;
    target.viewstubStuCount = null;
    target.mNotifyingScrollView = null;
    target.vs_tongji = null;
    target.vs_knowledge = null;
    target.llChoice = null;
    target.vsAnswerSubjective = null;
    target.llUserAnswerArea = null;
    target.tvErrorCorrection = null;
    target.llCorrecting = null;
    target.tvCorrectHint = null;
    target.tvCorrectResult = null;
    target.container = null;
    target.tvQuesIndex = null;
    target.audioView = null;
    target.vsMainKnowledge = null;
    target.vsSecondaryKnowledge = null;
    target.lectureView = null;
  }
}

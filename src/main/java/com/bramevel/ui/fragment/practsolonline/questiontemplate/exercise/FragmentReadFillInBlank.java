/*
 * Reading fill-in-the-blank variant of the composite question, in which the passage's blanks are
 * tied to the sub-question pages. Tapping blank n opens page n-1, and selecting a page scrolls the
 * text to its blank. For display type 10, all answers are saved as one joined record under the
 * first sub-question. When a result arrives, that record is split back on commas into one record
 * per sub-question before the parent restores them.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.ExamQuestionAnswerResultModel;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.fillinblanks.ClickImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.util.QuestionTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读填空题
 */
public class FragmentReadFillInBlank extends FragmentMultply {

  /**
   * 构建保存模型
   * <p/>
   * 题型为 10 时，所有答案合并提交到第一个小题。
   *
   * @param questionDetail 试题详情
   * @return {@link SaveExamQuestionAnswerModel}
   */
  public static SaveExamQuestionAnswerModel buildSaveModel(QuestionDetail questionDetail) {
    // Unlike the parent, this sets only the group id and the answer on each info.
    SaveExamQuestionAnswerModel saveModel = new SaveExamQuestionAnswerModel();

    // A missing group counts as size 0.
    int qSize = questionDetail.getQuestionGroup() == null ? 0 : questionDetail.getQuestionGroup().size();

      if (questionDetail.getQuestionGroup() != null && qSize > 0) {
        List<ExamQuestionDoingInfo> examQuestionDoingInfos = new ArrayList<>();

        List<SubQuestion> questionGroup = questionDetail.getQuestionGroup();

        // Type 10 sends a single info: the first sub-question's copy, keeping its id, carrying the
        // joined answers of all sub-questions. Example: three sub-questions produce one info.
        if (questionDetail.getQuestionDisplayTypeId() == 10){
           SubQuestion detail = questionGroup.get(0).copy();
          detail.setUserAnswer(QuestionTextUtils.joinUserAnswers(questionDetail));
          questionGroup = new ArrayList<>();
          questionGroup.add(detail);
        }

        for (SubQuestion detail : questionGroup) {
          ExamQuestionDoingInfo examQuestionDoingInfo = new ExamQuestionDoingInfo();
          examQuestionDoingInfo.setQuestionGroupId((int) detail.getQuestionId());
          examQuestionDoingInfo.setStudentAnswer(detail.getUserAnswer());
          examQuestionDoingInfos.add(examQuestionDoingInfo);
        }

        saveModel.setExamQuestionDoingInfos(examQuestionDoingInfos);
      }
      return saveModel;

  }

  public static BasePractice newInstance(int viewId, int questionId, int examId, int examType,
      int exerciseId, int catalogId) {
    FragmentReadFillInBlank f = new FragmentReadFillInBlank();

    Bundle args = new Bundle();
    args.putInt("VIEWID", viewId);
    args.putInt("QUESTIONID", questionId);
    args.putInt("EXAMTYPE", examType);
    if (exerciseId > 0) {
      args.putInt("EXERCISEID", exerciseId);
    }
    if (catalogId > 0) {
      args.putInt("CATALOGID", catalogId);
    }
    args.putInt("EXAMID", examId);
    f.setArguments(args);
    return f;
  }

  @Override public void onAnswerResult(ExamQuestionAnswerResultModel answerResultModel) {
    List<ExamQuestionDoingInfo> infos = answerResultModel.getExamQuestionDoingInfos();
    // Splitting runs before super, because the parent reads one info per sub-question by index.
    if (infos != null && infos.size() > 0 && questionDetail.getQuestionDisplayTypeId() == 10) {
      splitAnswers(infos, questionDetail.getQuestionGroup().size());
    }

    super.onAnswerResult(answerResultModel);
  }

  @Override protected void showQuestionContent() {
    String content = QuestionTextUtils.formatQuestionContent(questionDetail.getQuestionContent(), viewId);
    content = StringUtils.formatHtml(content);
    QuestionTextUtils.setFormattedContent(questionDetail, content);
    tv_q_text.setText(content);
    tv_q_text.setClickable(true);
    // Span indexes are 1-based and pages are 0-based, so tapping span 2 opens page 1.
    tv_q_text.setOnSpanClickListener(new ClickImgSpanTextView.OnSpanClickListener() {
      @Override public void onSpanClick(ClickImageSpan span) {
        if (viewPager != null) {
          viewPager.setCurrentItem(span.getIndex() - 1, true);
        }
      }
    });
    // Display starts at the first blank.
    tv_q_text.scrollToBlank(0);
    if (questionDetail.hasAudio()) {
      audioView.setVisibility(View.VISIBLE);
      audioView.setSource(questionDetail.getAudioUrl());
    } else {
      audioView.setVisibility(View.GONE);
    }
    List<SubQuestion> questionGroup = questionDetail.getQuestionGroup();
    if (questionGroup == null || questionGroup.size() <= 0) {
      return;
    }
    // Each blank is filled with its sub-question's trimmed answer; empty or null answers are
    // passed through untrimmed.
    for (int i = 0; i < questionGroup.size(); i++) {
      String answer = questionGroup.get(i).getUserAnswer();
      if (!TextUtils.isEmpty(answer)) {
        answer = answer.trim();
      }
      tv_q_text.setBlankText(i, answer);
    }
  }

  @Override public void onPageSelected(int position) {
    super.onPageSelected(position);
    // tv_q_text is null after ButterKnife.reset, so the scroll is skipped once the view is gone.
    if (tv_q_text != null) {
      tv_q_text.scrollToBlank(position);
    }
  }

  /**
   * 将合并在第一条记录中、以逗号分隔的答案拆分为每个小题一条记录。
   */
  private void splitAnswers(List<ExamQuestionDoingInfo> infos, int size) {
    // The list is emptied and refilled in place, so the caller's model sees the split records, and
    // every record gets the first record's group id. Example: "a,b" with size 3 gives answers "a",
    // "b" and an unset third; pieces beyond size are dropped.
    ExamQuestionDoingInfo slide = infos.get(0);
    infos.clear();
    String[] anwsers = slide.getStudentAnswer().split(",");
    for (int i = 0; i < size; i++) {
      ExamQuestionDoingInfo examQuestionDoingInfo = new ExamQuestionDoingInfo();
      examQuestionDoingInfo.setQuestionGroupId(slide.getQuestionGroupId());
      if (i < anwsers.length) examQuestionDoingInfo.setStudentAnswer(anwsers[i]);
      infos.add(examQuestionDoingInfo);
    }
  }
}

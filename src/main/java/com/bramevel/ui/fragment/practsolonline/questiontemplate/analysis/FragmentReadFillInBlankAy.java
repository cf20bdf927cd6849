/*
 * Shows a read-and-fill question whose blanks sit inside tv_q_text and are linked both ways to
 * answerPager: tapping a blank turns the pager, and turning the pager scrolls the text to that
 * blank. showQuestionContent sets the indexed HTML, saves the first sub-question's answer in
 * firstAnswer, then fills each blank with an answer and a style. applyQuestionStatistics writes
 * that saved answer, the first statistic and the first student answer onto a copy of the first
 * sub-question and stores it through subQuestionDao. firstAnswer stays empty until
 * showQuestionContent has run.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;

import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.color.StringUtils;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.ui.view.fillinblanks.ClickImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.util.QuestionTextUtils;

import java.util.ArrayList;

public class FragmentReadFillInBlankAy extends FragmentMultplyAy {

    private String firstAnswer = "";

    private void setupBlankTexts() {
        tv_q_text.setOnSpanClickListener(new ClickImgSpanTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick(ClickImageSpan imageSpan) {
                // Span indices start at 1 and pager pages at 0, so blank 1 opens page 0.
                if (answerPager != null)
                    answerPager.setCurrentItem(imageSpan.getIndex() - 1, true);
            }
        });
        tv_q_text.setClickable(true);
        tv_q_text.scrollToBlank(0);

        if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
            // isTeacher decides whether the blank shows the stored user answer or the correct
            // answer, and whether a wrong answer gets style 2.
            boolean isTeacher = userInfo.getUserType() == 2
                    || from == 6;
            for (int i = 0; i < questionDetail.getQuestionGroup().size(); i++) {
                SubQuestion fillBlank = questionDetail.getQuestionGroup().get(i);
                String stuAnswer = "";
                if (isTeacher) {
                    stuAnswer = fillBlank.getUserAnswer();
                } else {
                    stuAnswer = fillBlank.getAnswer();
                }
                if (from == 6) {
                    // 获取完形填空的学生作答结果
                    StudentQuestionResDao qDao = new StudentQuestionResDao(getActivity());
                    // When from is 6, the stored answer for this student, exam and sub-question
                    // replaces either value chosen above.
                    stuAnswer = qDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), (int) fillBlank.getQuestionId());
                }

                // A comma-joined answer gives each blank its own part by position: "a, b,c" gives
                // blank 1 the part " b", trimmed to "b". A blank past the end, such as blank 3
                // here, gets "".
                if (stuAnswer != null && stuAnswer.contains(",")) {
                    String answer = stuAnswer;
                    String[] stuAnswerArray = null;
                    stuAnswerArray = answer.split(",");
                    if (i < stuAnswerArray.length) {
                        stuAnswer = stuAnswerArray[i];
                    } else {
                        stuAnswer = "";
                    }
                    stuAnswer = String.valueOf(stuAnswer).trim();
                }
                // Style 2 marks a teacher-side answer that is missing or differs from the correct
                // one, and style 1 covers every other case. A non-teacher view shows the correct
                // answer itself, so it always gets 1. from 4 then forces style 0 in every case.
                int stateType = isTeacher && (stuAnswer == null || !stuAnswer.equals(fillBlank.getAnswer())) ? 2 : 1;
                if (from == 4)
                    stateType = 0;
                tv_q_text.setBlankTextWithStyleType(i, stuAnswer, stateType);
            }
        }
    }

    @Override
    protected void applyQuestionStatistics(QuestionNoteAndCollectionStatusResultModel model) {
        if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
            // Precondition: the model's statistics list has at least one entry, because only entry
            // 0 is read and get(0) fails on an empty list.
            SubQuestion questionGroup = questionDetail.getQuestionGroup().get(0).copy();
            questionGroup.setAnswer(firstAnswer);
            ArrayList<QuestionNoteAndCollectionStatusResultModel.QuestionStatistics> statistics = new ArrayList<>(model
                    .getQuestionStatisticsList());
            applyStatistic(statistics
                    .get(0).getStatistic(), questionGroup);
            questionGroup.setUserAnswer(model
                    .getQuestionStatisticsList().get(0)
                    .getStudentAnswer());
            subQuestionDao.update(questionGroup);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Page positions map one to one onto 0-based blank indices, mirroring the index - 1 used
        // on span clicks.
        tv_q_text.scrollToBlank(position);
    }


    @Override
    protected void showQuestionContent() {
        // The number shown is the question's own index when from is 4, and viewId otherwise.
        String contentText = QuestionTextUtils.addQuestionIndex(questionDetail.getQuestionContent(), from == 4 ? questionDetail.getQuestionIndex() : viewId);
        String html = StringUtils.formatHtml(contentText);
        if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
            firstAnswer = questionDetail.getQuestionGroup().get(0).getAnswer();
        }
        QuestionTextUtils.setFormattedContent(questionDetail, html);

        tv_q_text.setText(html);
        // Blanks are filled after setText so they are written into the content that was just set.
        setupBlankTexts();
        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());
        } else {
            audioView.setVisibility(View.GONE);
        }
    }
}

/*
 * Renders an error-correction question by inflating an ErrorCorrectionTextView from a stub and
 * setting the question HTML on it. The correction answers are then filled asynchronously, passing
 * from CorrectionLoader through RenderWaiter to CorrectionApplier. Server statistics are written
 * into the first sub-question and saved. showQuestionContent must run before showCorrection and
 * onPageSelected, because both use correctionTextView, which stays null until the stub is
 * inflated.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewStub;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;
import com.bramevel.color.StringUtils;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;
import com.bramevel.util.QuestionTextUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentCorrectionAy extends FragmentMultplyAy {
    @InjectView(R.id.vs_err_correct_textview)
    ViewStub vsErrCorrectView;
    ErrorCorrectionTextView correctionTextView;

    /**
     * Set from the first sub-question in showQuestionContent; it stays empty when the group is
     * null or empty. applyQuestionStatistics writes it into the saved sub-question.
     */
    private String correctAnswer = "";

    @Override
    protected void showQuestionContent() {
        // When from is 4, the question's own index is used for numbering; otherwise viewId is.
        String content = StringUtils.formatHtml((QuestionTextUtils.addQuestionIndex(questionDetail.getQuestionContent(),
                (from == 4) ? questionDetail.getQuestionIndex() : viewId)));

        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        if (subQuestions != null && subQuestions.size() > 0) {
            SubQuestion q = subQuestions.get(0);
            correctAnswer = q.getAnswer();
        }
        tv_q_text.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, so this method must not run twice on the same
        // view.
        correctionTextView = (ErrorCorrectionTextView) vsErrCorrectView.inflate();
        // Normalises the whitespace after every closing span to one space. For example, "</span>\n
        // word" and "</span>word" both become "</span> word".
        String newText = content.replaceAll("</span>\\s*", "</span> ");
        Spanned spanned = Html.fromHtml(newText);
        correctionTextView.setCorrectionText(spanned);
        showCorrectionAnswers();
        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());
        } else {
            audioView.setVisibility(View.GONE);
        }

    }

    private void showCorrection(QuestionDetail qd, List<CorrectionAnswer> answers, boolean isShowAnswer) {
        // Posting queues the loader on the view's message queue, and the loader then moves the
        // waiting to a background thread.
        correctionTextView.post(new CorrectionLoader(this, qd, answers, isShowAnswer));
    }

    private void showCorrectionAnswers() {
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();

        if (subQuestions != null && subQuestions.size() > 0) {
            // Answers are revealed for user type 2 or when from is 6.
            boolean isShowAnswer = (userInfo.getUserType() == 2) || from == 6;
            SubQuestion q = subQuestions.get(0);
            // When answers are hidden, the sub-question's user answer is overwritten with ""
            // through setUserAnswer below.
            String userAnswer = isShowAnswer ? q.getUserAnswer() : "";
            // When from is 6, the answer comes from the StudentQuestionResDao record for this
            // student, exam, question and sub-question, replacing the value above.
            userAnswer = from == 6 ?
                    new StudentQuestionResDao(getActivity()).getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(),
                            (int) q.getQuestionId()) : userAnswer;
            q.setUserAnswer(userAnswer);
            List<CorrectionAnswer> correctionAnswers = QuestionTextUtils.takeCorrectionAnswers(questionDetail);

            showCorrection(questionDetail, correctionAnswers, isShowAnswer || from == 6);
        }
    }

    @Override
    protected void applyQuestionStatistics(
            QuestionNoteAndCollectionStatusResultModel result) {
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        if (subQuestions != null && subQuestions.size() > 0) {
            SubQuestion q = subQuestions.get(0).copy();
            q.setAnswer(correctAnswer);
            // Only the first statistics entry is used, so the list must hold at least one entry,
            // or get(0) throws.
            applyStatistic(new ArrayList<QuestionNoteAndCollectionStatusResultModel.QuestionStatistics>(
                    result.getQuestionStatisticsList()).get(0).getStatistic(), q);
            q.setUserAnswer(result.getQuestionStatisticsList().get(0).getStudentAnswer());
            subQuestionDao.update(q);

        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Relies on showQuestionContent having inflated correctionTextView.
        correctionTextView.scrollToAnswer(position);
    }
}

/*
 * Shows a single-choice or judge question in analysis mode. bindAnswerStatus builds a new
 * OptionView and, when the question has sub-questions and no answer text, lists the options with
 * wrong and correct choices marked. It then writes one HTML summary line into llChoice that
 * compares the user's answer with the correct one. Judge answers are stored as A and B and are
 * shown as the tick and cross strings by replaceJudgeLetters. When from is 6, the user's answer
 * comes from StudentQuestionResDao instead of the sub-question. The user answer area and the
 * correcting area are kept hidden.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.color.StringUtils;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.TextViewImageGetter;
import com.squareup.picasso.Picasso;

public class FragmentSingleAy extends FragmentBaseSingleAy {

    private OptionView optionView;

    /**
     * Builds the summary line. The text is plain HTML, so colours are font tags and tick or cross
     * marks are img tags that TextViewImageGetter resolves.
     */
    private void buildAnswerResultView() {
        llChoice.removeAllViews();
        llChoice.setOrientation(LinearLayout.VERTICAL);
        TextView correctAnswerView = new TextView(getActivity());
        correctAnswerView.setTextColor(getResources().getColor(R.color.main_text_color_04));
        correctAnswerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The correct answer is reduced by extractAnswer before judge letters are swapped, so
        // every comparison below works on tick and cross rather than A and B.
        String correctAnswer = replaceJudgeLetters(StringUtils.extractAnswer(subQuestion.getAnswer()));

        String userAnswer = subQuestion.getUserAnswer();
        if (from == 6) {
            StudentQuestionResDao qDao = new StudentQuestionResDao(getActivity());
            userAnswer = qDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
        }

        String userAnswerSpannable = "";
        if (userAnswer != null) {
            userAnswer = replaceJudgeLetters(userAnswer);
            // Each answer character is checked against the correct answer. A plain letter is
            // appended in green when it is found there and in red when it is not, so the user "AC"
            // against "AB" gives a green A and a red C. A tick or cross replaces the whole string
            // with one image. With no correct answer, nothing is appended.
            for (char c : userAnswer.toCharArray()) {
                if (null != correctAnswer) {
                    boolean rightAnswer = correctAnswer.indexOf(c) == -1 ? false : true;
                    if (c == getString(R.string.tick).charAt(0)) {
                        userAnswerSpannable = "<img src='" + (rightAnswer ? R.drawable.tick_label_green : R.drawable.tick_label_red) + "'/>";
                    } else if (c == getString(R.string.cross).charAt(0)) {
                        userAnswerSpannable = "<img src='" + (rightAnswer ? R.drawable.cross_label_green : R.drawable.cross_label_red) + "'/>";
                    } else {
                        userAnswerSpannable += "<font color=" + (rightAnswer ? "#87d37b" : "#ff6743") + ">" + c + "</font>";
                    }
                }
            }
        }
        String spannableStr = getString(R.string.wqc_uc1);
        if (from == 6) {
            spannableStr = "该生选择：";
        }
        String correctAnswerSpannableStr = "<font color=#87d37b>" + correctAnswer + "</font>";
        // When the correct answer is exactly the tick or cross string, it is drawn as an image
        // instead of green text.
        if (getString(R.string.tick).equals(correctAnswer)) {
            correctAnswerSpannableStr = "<img src='2131231911'/>";
        } else if (getString(R.string.cross).equals(correctAnswer)) {
            correctAnswerSpannableStr = "<img src='2131231108'/>";
        }
        String correctAnswerToReplace = getString(R.string.wqc_sc1);
        // When from is 4, 5 or 10, the teacher label is used and the line shows only the correct
        // answer, leaving out the user's choice.
        if (from == 4 || from == 5 || from == 10) {
            correctAnswerToReplace = getString(R.string.wqc_sc1teacher);
        }
        String coloredText = spannableStr + userAnswerSpannable + correctAnswerToReplace + correctAnswerSpannableStr;
        if (from == 4 || from == 5 || from == 10) {
            coloredText = correctAnswerToReplace + correctAnswerSpannableStr;

        } else {
            // Outcomes: an empty answer shows the not-answered label with the correct answer. A
            // match with the letter-swapped raw answer shows 回答正确. A wrong judge answer shows
            // 回答错误. A wrong non-judge answer keeps both the user part and the correct part.
            if (userAnswer == null || userAnswer.equals("")) {
                coloredText = (from == 6 ? getString(R.string.stu_undo1) : getString(R.string.wqc_undo1)) + correctAnswerToReplace + correctAnswerSpannableStr;
            } else if (userAnswer.equals(replaceJudgeLetters(subQuestion.getAnswer()))) {
                coloredText = spannableStr + userAnswerSpannable + "\t\t回答<font color=#87d37b>正确</font>";
            } else if (subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
                coloredText = spannableStr + userAnswerSpannable + "\t\t回答<font color=#ff6743>错误</font>";
            }
        }

        correctAnswerView.setText(Html.fromHtml(coloredText, new TextViewImageGetter(getActivity(), correctAnswerView), null));

        llChoice.addView(correctAnswerView);
        llChoice.addView(createDividerView());
    }

    private void showAnswerResult() {

        buildAnswerResultView();
    }

    private void setupOptionViewIfNeeded() {
        // Category 39 never gets the option view. Neither does a question for which getAnswerContent
        // returns non-empty text.
        if (QuestionTextUtils.hasOptions(questionDetail) && questionDetail.getQuestionCategoryId() != 39) {
            if (TextUtils.isEmpty(getAnswerContent())) {
                setupOptionView();
            }
        }
    }

    private void setupOptionView() {
        choiceLayout.removeAllViews();
        // Display types 1 and 2 get a separator line above the options.
        if (1 == questionDetail.getQuestionDisplayTypeId() || 2 == questionDetail.getQuestionDisplayTypeId()) {
            choiceLayout.addView(createLineView());
        }
        optionView.setQuestion(subQuestion);

        if (subQuestion != null) {
            String userAnswer = subQuestion.getUserAnswer();
            if (from == 6) {
                StudentQuestionResDao qDao = new StudentQuestionResDao(getActivity());
                userAnswer = qDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
            }

            // When from is 4 or 5, wrong choices are not marked and an empty user answer is passed
            // on, so only the correct choices stand out.
            if (!TextUtils.isEmpty(userAnswer) && from != 4 && from != 5) {
                optionView.markWrongChoices(userAnswer);
            }
            String realAnswer = userAnswer;
            if (from == 4 || from == 5) {
                realAnswer = "";
            }
            if (!TextUtils.isEmpty(subQuestion.getAnswer())) {
                optionView.markAnswerChoices(subQuestion.getAnswer(), subQuestion, realAnswer);
            }
        }
        choiceLayout.addView(optionView);
    }

    /**
     * Only judge questions are changed: every A becomes the tick string and every B the cross
     * string, so "A" is shown as a tick. Other types and null pass through unchanged.
     */
    private String replaceJudgeLetters(String defAnswer) {
        String answer = defAnswer;
        if (answer == null) {
            return answer;
        }
        if (subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
            if (answer.contains("A")) {
                answer = answer.replace("A", getString(R.string.tick));
            }
            if (answer.contains("B")) {
                answer = answer.replace("B", getString(R.string.cross));
            }
        }
        return answer;
    }

    @Override
    void showQuestionContent() {
        PicassoImageGetter imgGetter = new PicassoImageGetter(tv_q_text, getResources(), Picasso.with(getActivity()));
        tv_q_text.setGravity(Gravity.CENTER_VERTICAL);
        String contentText = QuestionTextUtils.addQuestionIndex(questionDetail.getQuestionContent(), from == 4 ? questionDetail.getQuestionIndex() : viewId);
        String html = StringUtils.formatHtml(contentText);
        // questionView is passed as the tag handler, so it sees any tags that Html does not know.
        Spanned spanned = Html.fromHtml(html, imgGetter, questionView);
        VerticalImageSpan.replaceImageSpans(spanned);
        if (html.startsWith("<img") && spanned.length() == 1) { // 题目只有一张图片,题号不显示
            tvQuesIndex.setVisibility(View.GONE);
        }
        tv_q_text.setText(spanned);
        tv_q_text.setMovementMethod(LinkMovementMethod.getInstance());

        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());
        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateCorrectingView() {
        llCorrecting.setVisibility(View.GONE);
    }

    /**
     * 初始化主观评分
     */
    @Override
    void bindAnswerText(String contentText) {
        llUserAnswerArea.setVisibility(View.GONE);
    }

    /**
     * 初始化单选或者判断题
     */
    @Override
    void bindAnswerStatus(String contentText) {
        // A fresh OptionView is made on each bind. The options are set up only when there are
        // sub-questions, but the summary line is always built.
        optionView = new OptionView(app);
        optionView.setAnswer(false);
        if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
            setupOptionViewIfNeeded();
        }
        showAnswerResult();
    }
}

/*
 * Shows a question that pairs a choice with fill-in blanks. Both the correct answer and the
 * student's answer are JSON that parseStudentAnswer turns into StudentAnswerForChooseFillBlank,
 * which holds a choice answer and a list of blanks. showQuestionContent renders the stem and,
 * unless the answer area is hidden, inflates the subjective area. bindAnswerStatus marks the
 * options and lists the correct choice and numbered blanks in llChoice. bindAnswerText colours the
 * student's choice against the correct one and renders the student's blanks into a rich text
 * editor whose images open ActivityNoteImgPlay. The fields studentAnswer and fillBlanks are
 * overwritten by each parse, so they hold whichever answer was parsed last.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.StudentAnswerForChooseFillBlank;
import com.bramevel.color.StringUtils;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FragmentSingleWithTextAy extends FragmentBaseSingleAy {
    private TextView userChoiceView;
    private OptionView optionView;
    private StudentAnswerForChooseFillBlank studentAnswer;
    private List<String> fillBlanks;

    /**
     * Fills llChoice with a title, the correct answer and a divider. If the correct answer is
     * empty or is not valid JSON, the answer text stays blank.
     */
    private void buildAnswerView() {
        llChoice.setVisibility(View.VISIBLE);
        llChoice.removeAllViews();
        llChoice.setOrientation(LinearLayout.VERTICAL);
        TextView subjectText = new TextView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DisplayUtil.dpToPx(10, getResources()));
        subjectText.setLayoutParams(params);
        subjectText.setText(R.string.subject_answer);
        subjectText.setTextColor(getResources().getColor(R.color.main_color_04));
        subjectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        llChoice.addView(subjectText);
        TextView correctAnswerView = new TextView(getActivity());
        correctAnswerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        correctAnswerView.setLineSpacing(0, 1.5f);
        llChoice.addView(correctAnswerView);

        String correctAnswer = subQuestion.getAnswer();
        if (!TextUtils.isEmpty(correctAnswer)) {
            studentAnswer = parseStudentAnswer(correctAnswer);
            if (studentAnswer != null) {
                fillBlanks = studentAnswer.getFillBlanks();
                // The result reads as the choice, a line break, then the blanks, e.g.
                // "B<br>1、x<br/>2、y".
                correctAnswerView.setText(Html.fromHtml(studentAnswer.getAnswer() + "<br>" + formatBlankList(fillBlanks)));
            }
        }
        View divideLine = new View(getActivity());
        LinearLayout.LayoutParams divideLineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f, getResources()));
        divideLineParam.setMargins(0, DisplayUtil.dpToPx(10, getResources()), 0, 0);
        divideLine.setLayoutParams(divideLineParam);
        divideLine.setBackgroundResource(R.color.common_line_color);
        llChoice.addView(divideLine);
    }


    /**
     * Both answers are parsed twice here. The student's choice marks the wrong options, then the
     * correct choice marks the answer options with an empty user answer, which leaves
     * studentAnswer holding the correct answer.
     */
    private void setupAnswerOptions() {
        choiceLayout.removeAllViews();
        choiceLayout.addView(createLineView());
        optionView.setQuestion(subQuestion);

        if (subQuestion != null) {
            String userAnswer = subQuestion.getUserAnswer();
            if (from == 6) {
                StudentQuestionResDao qDao = new StudentQuestionResDao(getActivity());
                userAnswer = qDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
            }

            studentAnswer = parseStudentAnswer(userAnswer);
            if (userAnswer != null && studentAnswer != null && studentAnswer.getAnswer() != null) {
                optionView.markWrongChoices(studentAnswer.getAnswer());
            }
            String answer = subQuestion.getAnswer();
            studentAnswer = parseStudentAnswer(answer);
            if (answer != null && studentAnswer != null && studentAnswer.getAnswer() != null) {
                optionView.markAnswerChoices(studentAnswer.getAnswer(), subQuestion, "");
            }
        }
        choiceLayout.addView(optionView);
    }

    /**
     * userChoiceView is set only by inflateSubjectiveAnswer, so nothing is shown while the
     * subjective area is hidden.
     */
    private void showUserAnswerText() {
        if (userChoiceView == null) {
            return;
        }
        String answer = getString(R.string.stu_choose);
        String userAnswer = subQuestion.getUserAnswer();
        String answerStr = subQuestion.getAnswer();
        // correctAnswer starts as an empty object and stays that way when there is no answer text.
        // If parsing fails it becomes null, and then the choice is left uncoloured.
        StudentAnswerForChooseFillBlank correctAnswer = new StudentAnswerForChooseFillBlank();

        if (!TextUtils.isEmpty(answerStr)) {
            correctAnswer = parseStudentAnswer(answerStr);
        }

        if (from == 6) {
            tvAnswerSubjective.setText(R.string.student_answer);
            answer = getResources().getString(R.string.stu_sel);
            StudentQuestionResDao qDao = new StudentQuestionResDao(getActivity());
            userAnswer = qDao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
        }
        // The blue "fill" label ends the choice line, and the blanks themselves go to the editor
        // below.
        String judgeTxt = "<font color=#4782f6>" + getResources().getString(R.string.fill) + "</font>";
        String userAnswerStr = judgeTxt;

        if (!TextUtils.isEmpty(userAnswer)) {
            studentAnswer = parseStudentAnswer(userAnswer);
            if (studentAnswer != null) {
                fillBlanks = studentAnswer.getFillBlanks();
                String formatedBlankData = "";
                if (studentAnswer.getAnswer() != null && correctAnswer != null && correctAnswer.getAnswer() != null) {
                    // Green when the student's choice equals the correct choice and red otherwise:
                    // "A" against "A" is green and "C" against "A" is red. If either choice is
                    // missing, nothing is added.
                    formatedBlankData = studentAnswer.getAnswer().equals(correctAnswer.getAnswer()) ? "<font color=#87d37b>" + studentAnswer.getAnswer() + "</font>" : "<font color=#ff6743>" + studentAnswer.getAnswer() + "</font>";
                }
                answer += studentAnswer.getAnswer() == null ? "" : formatedBlankData;
                answer += "<br/>";
                answer += userAnswerStr;
                // The blank list is turned into plain text for rtdAnswerSubjective. The "fill" label
                // stays in the choice line.
                userAnswerStr = String.valueOf(Html.fromHtml(formatBlankList(fillBlanks)));
            } else {
                // An answer that is not JSON shows only the labels, and rtdAnswerSubjective gets
                // nothing.
                answer = answer + "<br/>" + userAnswerStr;
                userAnswerStr = "";
            }
        } else {
            // With no stored answer, both answer and userAnswerStr end up empty, so the final
            // setText leaves the choice view empty and the editor is not filled.
            Spanned spanned = Html.fromHtml(userAnswer == null ? "" : userAnswer, new PicassoImageGetter(userChoiceView, getResources(), Picasso.with(getContext())),
                    new HtmlImageTagHandler(getContext()));
            VerticalImageSpan.replaceImageSpans(spanned);
            userChoiceView.setText(spanned);
            userChoiceView.setMovementMethod(LinkMovementMethod.getInstance());
            answer = "";
            userAnswerStr = "";
        }
        userChoiceView.setText(Html.fromHtml(answer));
        // rtdAnswerSubjective is only set when inflateSubjectiveAnswer ran, so a hidden subjective area
        // skips this.
        if (!StringUtils.isEmpty(userAnswerStr) && null != rtdAnswerSubjective) {
            // The same EditData list is given to the listener so that an image click can be mapped
            // back to its image path.
            ArrayList<EditData> editDatas = RichTextEditor.parseEditData(userAnswerStr, getActivity());
            rtdAnswerSubjective.renderEditData(editDatas, false);
            rtdAnswerSubjective.setRichTextChangeListener(new ImageClickListener(editDatas));
        }

    }

    /**
     * Of its three callbacks only onImageClicked acts: it opens ActivityNoteImgPlay with every
     * image of the rendered answer.
     */
    class ImageClickListener implements RichTextEditor.RichTextChangeListener {

        private java.util.ArrayList<EditData> editDataList;

        ImageClickListener(java.util.ArrayList<EditData> editList) {
            this.editDataList = editList;
        }

        @Override
        public void onTextLengthChanged(int length) {
        }

        @Override
        public void onImageRemoved(int categoryId) {
        }

        /**
         * Collects the paths of type-1 entries that have a path and finds where the clicked entry
         * falls among them. For entries [text 0, image 1, image 2], a click on 2 sends two paths
         * and position 1. If no entry matches, position 0 is sent.
         */
        @Override
        public void onImageClicked(int position) {
            Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);
            ArrayList<String> imgList = new ArrayList();
            int i = 0;
            int return_position = 0;
            for (EditData data : editDataList) {
                if (data.getType() == 1) {
                    String imgStr = data.imagePath;
                    if (imgStr != null) {
                        imgList.add(imgStr);
                        if (position == data.index) {
                            return_position = i;
                        }
                        i++;
                    }
                }
            }
            String[] imgPaths = new String[imgList.size()];
            imgList.toArray(imgPaths);
            intent.putExtra("IMGLIST", imgPaths);
            intent.putExtra("IMGPOSITION", return_position);
            startActivity(intent);
        }
    }


    private void inflateSubjectiveAnswer() {
        // Sets rtdAnswerSubjective, tvAnswerSubjective and userChoiceView, which showUserAnswerText
        // relies on.
        View subjectView = vsAnswerSubjective.inflate();
        rtdAnswerSubjective = (RichTextEditor) subjectView.findViewById(R.id.rtd_answer_subjective);
        tvAnswerSubjective = (TextView) subjectView.findViewById(R.id.tv_answer_subjective);
        userChoiceView = (TextView) subjectView.findViewById(R.id.tv_user_choice);
        userChoiceView.setVisibility(View.VISIBLE);
    }

    /**
     * Numbers the blanks from 1 with "、" and puts "<br/>" between them, so ["a", null] gives
     * "1、a<br/>2、". A null list gives "".
     */
    private String formatBlankList(List<String> blanks) {
        if (blanks == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < blanks.size(); i++) {
            builder.append(i + 1).append("、").append(blanks.get(i) == null ? "" : blanks.get(i));
            if (i < blanks.size() - 1) {
                builder.append("<br/>");
            }
        }
        return builder.toString();
    }

    /**
     * Returns null when the text is not valid JSON, after logging the error. Gson also returns
     * null for a null or empty string, so every caller checks for null.
     */
    private StudentAnswerForChooseFillBlank parseStudentAnswer(String answer) {
        Gson gson = new Gson();
        StudentAnswerForChooseFillBlank blankObj = null;
        try {
            blankObj = gson.fromJson(answer, StudentAnswerForChooseFillBlank.class);
        } catch (JsonSyntaxException e) {
            Log.e("FragmentSingleWithTxtAy", e.toString());
        }
        return blankObj;
    }

    @Override
    void showQuestionContent() {
        PicassoImageGetter imgGetter = new PicassoImageGetter(tv_q_text, getResources(), Picasso.with(getActivity()));
        tv_q_text.setGravity(Gravity.CENTER_VERTICAL);
        String contentText = QuestionTextUtils.addQuestionIndex(questionDetail.getQuestionContent(), from == 4 ? questionDetail.getQuestionIndex() : viewId);
        String html = StringUtils.formatHtml(contentText);
        Spanned spanned = Html.fromHtml(html, imgGetter, questionView);
        VerticalImageSpan.replaceImageSpans(spanned);
        if (html.startsWith("<img") && spanned.length() == 1) { // 题目只有一张图片,题号不显示
            tvQuesIndex.setVisibility(View.GONE);
        }
        tv_q_text.setText(spanned);
        tv_q_text.setMovementMethod(LinkMovementMethod.getInstance());

        // vsAnswerSubjective can be inflated only once, because a ViewStub leaves the layout when
        // inflated. This path therefore runs once for each view.
        if (!shouldHideAnswerArea()) {
            inflateSubjectiveAnswer();
        }

        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());
        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    void bindAnswerText(String contentText) {
        showUserAnswerText();
    }

    @Override
    void bindAnswerStatus(String contentText) {
        optionView = new OptionView(app, false, true);
        optionView.setAnswer(false);
        if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
            setupAnswerOptions();
        }
        // Runs after setupAnswerOptions and parses the correct answer again, so studentAnswer and
        // fillBlanks end up holding the correct answer.
        buildAnswerView();
    }
}

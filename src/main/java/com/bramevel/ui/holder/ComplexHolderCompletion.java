/*
 * Shows a fill-in-the-blank sub-question with a bottom answer panel. The question text is drawn in
 * a blank-aware view inflated from a stub. initBottomPanel then hands that view, the answer area,
 * the buttons and the question to a FillBlankController loaded with the student's stored answer.
 * Answer changes reported back through onAnswerChanged are saved by the same controller.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.practice.blank.FillBlankController;
import com.bramevel.ui.view.fillinblanks.ClickImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.QuestionTextUtils;

public class ComplexHolderCompletion extends ComplexHolderBase implements FillBlankController.AnswerChangeListener {
    @InjectView(R.id.vs_blank_textview)
    ViewStub vsBlankTextView;
    @InjectView(R.id.btn_all_answer)
    Button btnAllAnswer;
    @InjectView(R.id.btn_modify_answer)
    Button btnModifyAnswer;
    /**
     * Hides the base class's richEditor; both fields are bound to the same view.
     */
    @InjectView(R.id.richEditor)
    RichTextEditor richEditor;
    private ClickImgSpanTextView blankTextView;
    /**
     * Replaced by a new controller on every initBottomPanel call.
     */
    private FillBlankController answerPanel;

    public ComplexHolderCompletion(Context context, SubQuestion subQuestion, int classIndex, int paperIndex, int questionIndex) {
        super(context, subQuestion, classIndex, paperIndex, questionIndex);
    }

    @Override
    public void onAnswerChanged() {
        answerPanel.saveAnswer();
    }

    @Override
    protected void refreshAnswer() {
        super.refreshAnswer();
        initBottomPanel();
    }

    @Override
    protected void bindImageListener() {
    }

    @Override
    protected void initBottomPanel() {
        LayoutInflater inflater = LayoutInflater.from(llBottomAnswer.getContext());
        // With attachToRoot true, inflate returns llBottomAnswer itself, which is what the
        // controller receives.
        this.answerPanel = new FillBlankController(blankTextView, inflater.inflate(R.layout.handwrite_bottom_completion, llBottomAnswer, true), this, question);
        this.answerPanel.bindViews(llAnswer, btnModifyAnswer, btnAllAnswer, richEditor);
        this.answerPanel.loadAnswer(buildDoingInfo());
    }

    private ExamQuestionDoingInfo buildDoingInfo() {
        ExamQuestionDoingInfo info = new ExamQuestionDoingInfo();
        info.setQuestionGroupId((int) question.getQuestionId());
        info.setStudentAnswer(question.getUserAnswer());
        info.setQuestionDisplayId(question.getQuestionDisplayTypeId());
        // A doing type of 0 leaves the fill-blank type unset, and null attachment ids are not
        // copied.
        if (this.question.getQuestionDoingType() != 0) {
            info.setFillBlankTypeId(question.getQuestionDoingType());
        }
        if (question.getAttaIds() != null)
            info.setAttachmentIds(question.getAttaIds());
        return info;
    }

    @Override
    protected void bindQuestionText() {
        String answerHTML;
        questionText.setVisibility(View.GONE);
        // Inflated even when the content is empty, so blankTextView is set before initBottomPanel
        // passes it on.
        blankTextView = (ClickImgSpanTextView) vsBlankTextView.inflate();
        blankTextView.setOnSpanClickListener(new ClickImgSpanTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick(ClickImageSpan clickImageSpan) {
            }
        });
        if (question.getQuestionContent() == null || question.getQuestionContent().equals("")) {
            blankTextView.setVisibility(View.GONE);
            tvSubQuesIndex.setVisibility(View.GONE);
        } else {
            answerHTML = question.getQuestionContent();
            // processBlankHtml takes a zero-based index while subIndex is shown from 1; subIndex 3
            // passes 2.
            answerHTML = QuestionTextUtils.processBlankHtml(answerHTML, subIndex - 1);
            answerHTML = StringUtils.formatHtml(answerHTML);
            tvSubQuesIndex.setText(subIndex + ". ");
            blankTextView.setText(answerHTML, 3);
        }
    }
}

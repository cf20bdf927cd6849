package com.bramevel.practice.blank;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.StudentAnswerForFillBlank;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;

/**
 * The blanks of a choice option in handwriting mode: they are filled like those of a fill-in
 * question (FillBlankController), and the sub-question's answer is saved whenever a blank or the
 * chosen option changes.
 */
public class HandwriteCompletionPresenter extends FillBlankController {

    private static class SaveOnChange implements AnswerChangeListener {
        HandwriteCompletionPresenter presenter;

        @Override
        public void onAnswerChanged() {
            if (presenter != null) {
                presenter.saveAnswer();
            }
        }
    }

    public HandwriteCompletionPresenter(ClickImgSpanTextView blankView, View container, SubQuestion question, OptionView optionView) {
        this(blankView, container, question, new SaveOnChange());
    }

    private HandwriteCompletionPresenter(ClickImgSpanTextView blankView, View container, SubQuestion question, SaveOnChange saver) {
        super(blankView, container, saver, question);
        saver.presenter = this;
    }

    public void onOptionSelected(String optionId) {
        saveAnswer();
    }

    /** Puts a stored blank answer back into the blanks; an answer of another form is left alone. */
    public void setAnswer(String answer) {
        StudentAnswerForFillBlank parsed;
        try {
            parsed = new Gson().fromJson(answer, StudentAnswerForFillBlank.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (parsed == null || parsed.getAnswers() == null) {
            return;
        }
        ExamQuestionDoingInfo info = new ExamQuestionDoingInfo();
        info.setStudentAnswer(answer);
        loadAnswer(info);
    }
}

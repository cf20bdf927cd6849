/*
 * Shows a selectable option list for a sub-question and records the chosen option id as its user
 * answer. initExtra builds an OptionView that calls back into this holder, preselects any saved
 * answer and adds the view to choiceLayout. On selection the answer is stored and an OptionEvent
 * is posted. For single-select and judge types, a QuesTionSwith event also carries the chosen
 * option id and its content.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.OptionEvent;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.OptionView;
import com.bramevel.util.QuestionTextUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SingleChoiceHolder extends ComplexHolderBase implements OptionView.OptionSelectListener {
    public SingleChoiceHolder(Context context, SubQuestion question, int itemIndex, int subIndex, int app) {
        super(context, question, itemIndex, subIndex, app);
    }

    @Override
    protected void initExtra() {
        setAnswerVisible(true);
        OptionView questionView = new OptionView(app);
        questionView.setOnOptionSelect(this);
        questionView.setQuestion(question);
        if (question != null && question.getUserAnswer() != null) {
            questionView.setSelect(question.getUserAnswer());
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        questionView.setLayoutParams(layoutParams);
        choiceLayout.addView(questionView);

    }

    @Override
    protected void initBottomPanel() {
        // The bottom answer panel is hidden, since answering happens inside the option view.
        llBottomAnswer.setVisibility(View.GONE);
    }

    @Override
    protected void bindImageListener() {
        setAnswerVisible(false);
    }

    @Override
    public void onOptionSelected(String id) {
        EventBus.getDefault().post(new OptionEvent(true));
        question.setUserAnswer(id);

        QuestionDetail detail = question.getOptionDetail();
        // For display type 10, QuestionTextUtils.firstSubQuestionWithAnswer runs on the whole
        // question detail after the new answer is stored.
        if (detail.getQuestionDisplayTypeId() == 10) {
            QuestionTextUtils.firstSubQuestionWithAnswer(detail);
        }

        if (question.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.SingleSel
                || question.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
            // Stays empty when the option list is null or no option id matches; the event is still
            // posted.
            String optionContent="";
            List<QuestionOptionDo> questionOptionDos = question.getQuestionOptionGroups();
            if (questionOptionDos != null) {
                for (QuestionOptionDo qod : questionOptionDos) {
                    if (qod.getQuestionOptionId().equals(id)) {
                        optionContent = qod.getQuestionOptionContent();
                        break;
                    }
                }
            }
            EventBus.getDefault().post(new QuesTionSwith(itemIndex, question.getQuestionId(), 2, id, optionContent));
        }

    }
}

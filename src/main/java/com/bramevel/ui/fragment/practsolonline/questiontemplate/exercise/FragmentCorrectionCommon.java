/*
 * Turns a stored error-correction answer into readable text for the common answer view, numbering
 * each correction and describing it by its operation.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;

import java.util.List;

public class FragmentCorrectionCommon extends FragmentCommonSingle {
    @Override
    protected String processAnswerText(String answerText, boolean isExplanation) {
        List<CorrectionAnswer> answers = CorrectionAnswer.castAnswers(answerText, new Gson());
        if (answers == null) {
            return answerText;
        }
        StringBuilder content = new StringBuilder();
        int index = 0;
        for (; index < answers.size(); ++index) {
            content.append(index + 1).append(")").append(isExplanation ? "&nbsp;" : " ")
                    .append(describeAnswer(answers.get(index)));
            if (index < answers.size() - 1) {
                content.append(isExplanation ? "<br/>" : "\n");
            }
        }
        return content.toString();
    }

    /**
     * Operation 0 reads 'delete X', 1 reads 'add Y before X' and 2 reads 'change X to Y', where X
     * is the chosen word and Y the answer. Any other type returns the answer alone.
     */
    private String describeAnswer(CorrectionAnswer answer) {
        String ret = answer.getAnswer();
        switch (answer.getOperateType()) {
            case 0:
                ret = "删除" + answer.getWordChoose();
                break;
            case 1:
                ret = "在" + answer.getWordChoose() + "前添加" + ret;
                break;
            case 2:
                ret = "修改" + answer.getWordChoose() + "为" + ret;
                break;
        }
        return ret;
    }
}

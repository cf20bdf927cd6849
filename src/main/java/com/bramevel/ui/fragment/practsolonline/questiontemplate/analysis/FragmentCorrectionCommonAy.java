/*
 * Presents correction-type answers for a single question as numbered lists of edit operations. The
 * user's answer is shown as plain text with newlines, and the reference answer as HTML with &nbsp;
 * and <br/>. When a subjective answer text exists, it is returned as is.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.text.TextUtils;

import com.bramevel.common.beans.jsonsend.CorrectionAnswer;

import java.util.List;

public class FragmentCorrectionCommonAy extends FragmentCommonSingleAy {

    @Override
    protected String getUserAnswerContent() {
        String userAnswer = questionDetail.getSubjectiveAnswerContent();
        // A non-empty subjective answer skips the parent content and the formatting.
        if (!TextUtils.isEmpty(userAnswer)) {
            return userAnswer;
        }
        userAnswer = super.getUserAnswerContent();

        // Plain-text form, since the flag is false.
        userAnswer = formatCorrectionAnswers(userAnswer, false);
        return userAnswer;
    }

    /**
     * Numbers each operation, e.g. two items in plain form give "1) a\n2) b". True builds HTML
     * with &nbsp; and <br/>; no separator follows the last item. Unparsable input comes back
     * unchanged.
     */
    private String formatCorrectionAnswers(String userAnswer, boolean isShowData) {
        // A null result from castAnswers means the text could not be read as a list of operations.
        List<CorrectionAnswer> correctionAnswers = CorrectionAnswer.castAnswers(userAnswer, new com.google.gson.Gson());
        if (correctionAnswers == null) {
            return userAnswer;
        }
        StringBuilder builder = new StringBuilder();

        int num = 0;
        final int size = correctionAnswers.size();
        for (CorrectionAnswer item : correctionAnswers) {
            builder.append(++num).append(")");
            if (isShowData) {
                builder.append("&nbsp;");
            } else {
                builder.append(" ");
            }
            builder.append(describeOperation(item));
            if (num < size) {
                if (isShowData) {
                    builder.append("<br/>");
                } else {
                    builder.append("\n");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Turns one operation into a phrase. Type 0 deletes the chosen word, 1 adds the answer before
     * it, and 2 changes it to the answer. For example, type 2 with word "go" and answer "went"
     * gives "修改go为went". Any other type returns the raw answer.
     */
    private String describeOperation(CorrectionAnswer item) {
        String answer = item.getAnswer();

        switch (item.getOperateType()) {
            case 0: // 删除
                answer = "删除" + item.getWordChoose();
                break;
            case 1: // 前添加
                answer = "在" + item.getWordChoose() + "前添加" + answer;
                break;
            case 2: // 修改
                answer = "修改" + item.getWordChoose() + "为" + answer;
                break;
        }
        return answer;
    }

    @Override
    protected String getAnswerContent() {
        String content = super.getAnswerContent();
        // The reference answer uses the HTML form because the flag is true.
        return formatCorrectionAnswers(content, true);
    }

}

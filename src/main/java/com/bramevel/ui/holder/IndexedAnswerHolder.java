/*
 * Returns this sub-question's part of a comma-separated answer, using position as a 1-based index.
 */
package com.bramevel.ui.holder;

import android.content.Context;

import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

public class IndexedAnswerHolder extends ChoiceAnswerHolder {

    public IndexedAnswerHolder(Context context, int source, SubQuestion subQuestion, int position, int itemQuPos, QuestionDetail optionDetail) {
        super(context, source, subQuestion, position, itemQuPos, optionDetail);
    }

    @Override
    protected String getAnswerText() {
        String answer = super.getAnswerText();
        if (answer != null && answer.contains(",")) {
            String[] splits = answer.split(",");
            // For example, "A,C,B" at position 2 gives "C", and a position past the last part
            // gives "". An answer without a comma is returned whole.
            answer = String.valueOf(position <= splits.length ? splits[position - 1] : "");
        }
        return answer;
    }
}

/*
 * Collects QuestionBookOption entries into one list on top of BaseSend, either one at a time or by
 * replacing the whole list.
 */
package com.bramevel.domain.beans.jsonsend;

import com.bramevel.common.beans.jsonsend.QuestionBookOption;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 题干查询数量统计
 */
public class GetQuestionBookStatisticRequest extends BaseSend {
    private List<QuestionBookOption> QuestionBookOptions;

    /**
     * Creates the list on the first add, so getQuestionBookOptions returns null before any add.
     * Null arguments and duplicates are appended as given.
     */
    public void addQuestionBookOptions(QuestionBookOption questionBookOptions) {

        if (QuestionBookOptions == null) {
            QuestionBookOptions = new ArrayList<QuestionBookOption>();
        }
        QuestionBookOptions.add(questionBookOptions);
    }

    public List<QuestionBookOption> getQuestionBookOptions() {
        return QuestionBookOptions;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later adds append to the caller's list.
     * If null is passed, the next add creates a fresh list.
     */
    public void setQuestionBookOptions(
            List<QuestionBookOption> questionBookOptions) {
        QuestionBookOptions = questionBookOptions;
    }
}

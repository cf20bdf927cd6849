/*
 * Pairs an exam virtual set id with an int array of question ids.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExamVirtualSetModel extends BaseSend {
    private int[] OrderedByIndexQuestionIds;
    private int ExamVirtualSetId;

    public int[] getOrderedByIndexQuestionIds() {
        return OrderedByIndexQuestionIds;
    }

    /**
     * Keeps the caller's array itself, not a copy, so changing its elements afterwards changes
     * this request; element order is kept exactly as given.
     */
    public void setOrderedByIndexQuestionIds(int[] orderedByIndexQuestionIds) {
        OrderedByIndexQuestionIds = orderedByIndexQuestionIds;
    }

    public int getExamVirtualSetId() {
        return this.ExamVirtualSetId;
    }

    public void setExamVirtualSetId(int examVirtualSetId) {
        this.ExamVirtualSetId = examVirtualSetId;
    }
}

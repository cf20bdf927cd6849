/*
 * Bundles a filter object, a page index and size, a question book type id and a record-operation
 * flag.
 */
package com.bramevel.domain.beans.jsonsend;

public class LatestBookQuestionsRequest  extends BaseSend
{
    /**
     * The filter is stored by reference, so changing that object after setting it changes what
     * this request carries. It is null by default.
     */
    private FilterLatestBookQuestionsModel FilterLatestBookQuestions;
    private boolean IsRecordOperate;
    /**
     * The page index and size are plain ints with no range checks, so 0 or negative values pass
     * through unchanged.
     */
    private int PageIndex;
    private int PageSize;
    private int QuestionBookTypeId;

    public FilterLatestBookQuestionsModel getFilterLatestBookQuestions() {
        return FilterLatestBookQuestions;
    }

    /**
     * This getter is named getIsRecordOperate, while LatestWrongListSend uses isRecordOperate for
     * its matching flag.
     */
    public boolean getIsRecordOperate() {
        return IsRecordOperate;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getQuestionBookTypeId() {
        return QuestionBookTypeId;
    }

    public void setFilterLatestBookQuestions(FilterLatestBookQuestionsModel filterLatestBookQuestions) {
        this.FilterLatestBookQuestions = filterLatestBookQuestions;
    }

    public void setIsRecordOperate(boolean isRecordOperate) {
        this.IsRecordOperate = isRecordOperate;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public void setQuestionBookTypeId(int questionBookTypeId) {
        this.QuestionBookTypeId = questionBookTypeId;
    }
}

/*
 * Extends BasePageSend and adds a wrong-question filter, a question book type id and a
 * record-operation flag. The accessors store and return these values exactly as given.
 */
package com.bramevel.domain.beans.jsonsend;

public class LatestWrongListSend extends BasePageSend
{
    private FilterWrongBookQuestion FilterWrongBookQuestions;
    private boolean IsRecordOperate;
    private int QuestionBookTypeId;

    public FilterWrongBookQuestion getFilterWrongBookQuestions() {
        return FilterWrongBookQuestions;
    }

    public int getQuestionBookTypeId() {
        return QuestionBookTypeId;
    }

    /**
     * The accessor pair isRecordOperate/setRecordOperate gives a bean property named
     * recordOperate, not the field name IsRecordOperate. The flag defaults to false.
     */
    public boolean isRecordOperate() {
        return IsRecordOperate;
    }

    public void setFilterWrongBookQuestions(FilterWrongBookQuestion filterWrongBookQuestions) {
        this.FilterWrongBookQuestions = filterWrongBookQuestions;
    }

    public void setQuestionBookTypeId(int questionBookTypeId) {
        this.QuestionBookTypeId = questionBookTypeId;
    }

    public void setRecordOperate(boolean recordOperate) {
        IsRecordOperate = recordOperate;
    }
}

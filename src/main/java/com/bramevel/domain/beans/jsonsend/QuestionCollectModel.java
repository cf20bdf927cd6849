/*
 * Names a question by its id, type id and book version id, and adds an IsCollect flag. All values
 * are stored unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

public class QuestionCollectModel extends BaseSend
{
    private int BookVersionId;
    private boolean IsCollect;
    private int QuestionId;
    private int QuestionTypeId;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    /**
     * The accessor pair isCollect/setCollect gives a bean property named collect, not the field
     * name IsCollect. The flag defaults to false.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setBookVersionId(int bookVersionId) {
        this.BookVersionId = bookVersionId;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public void setQuestionId(int questionId) {
        this.QuestionId = questionId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.QuestionTypeId = questionTypeId;
    }
}

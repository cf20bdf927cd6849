/*
 * Holds a book version id, a question id, comment text and a list of fault types, each stored
 * unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.ArrayList;

public class QuestionFaultInfoRequestModel  extends BaseSend
{
    private int BookVersionId;
    private String CommentContent;
    /**
     * This field is a raw ArrayList, so the compiler checks no element type. Writers and readers
     * must agree on the element type themselves. The setter keeps the caller's list, and the field
     * is null by default.
     */
    private ArrayList FaultTypes;
    private int QuestionId;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public ArrayList getFaultTypes() {
        return FaultTypes;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setBookVersionId(int bookVersionId) {
        this.BookVersionId = bookVersionId;
    }

    public void setCommentContent(String commentContent) {
        this.CommentContent = commentContent;
    }

    public void setFaultTypes(ArrayList faultTypes) {
        this.FaultTypes = faultTypes;
    }

    public void setQuestionId(int questionId) {
        this.QuestionId = questionId;
    }
}

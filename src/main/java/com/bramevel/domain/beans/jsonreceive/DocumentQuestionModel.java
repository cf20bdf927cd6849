/*
 * Groups a document URL, a list of SimpleQuesionModel questions and a UserHead string. It is a
 * plain holder with no logic.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class DocumentQuestionModel {
    private String DocumentUrl;
    private List<SimpleQuesionModel> Questions;
    private String UserHead;

    public String getDocumentUrl() {
        return DocumentUrl;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object. The list is null
     * until set.
     */
    public List<SimpleQuesionModel> getQuestions() {
        return Questions;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setDocumentUrl(String DocumentUrl) {
        this.DocumentUrl = DocumentUrl;
    }

    public void setQuestions(List<SimpleQuesionModel> Questions) {
        this.Questions = Questions;
    }

    public void setUserHead(String UserHead) {
        this.UserHead = UserHead;
    }
}

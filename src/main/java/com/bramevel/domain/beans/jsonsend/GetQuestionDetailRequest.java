/*
 * Carries a book version id and a list of question ids on top of BaseSend. Both fields are public,
 * so they can be written directly or through the setters.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.ArrayList;

public class GetQuestionDetailRequest extends BaseSend {

    public int BookVersionId;
    public ArrayList<Integer> QuestionIds;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public ArrayList<Integer> getQuestionIds() {
        return QuestionIds;
    }

    public void setBookVersionId(int bookVersionId) {
        BookVersionId = bookVersionId;
    }

    /**
     * Stores the caller's ArrayList itself, not a copy.
     */
    public void setQuestionIds(ArrayList<Integer> questionIds) {
        QuestionIds = questionIds;
    }

}

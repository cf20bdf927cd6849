/*
 * Holds one recent question entry: its id, its type id, an entry time kept as a string, and the
 * collected and offline flags.
 */
package com.bramevel.domain.beans.jsonreceive;

public class LatestQuestion {

    /**
     * Int constants 1 and 0 named PHOTO_COLLECTION and STANDARD. No field in this class is typed
     * to them or checked against them.
     */
    public static final int PHOTO_COLLECTION = 1;
    public static final int STANDARD = 0;
    private boolean IsCollected;
    private int QuestionId;
    private String EntryDateTime;
    private int QuestionTypeId;
    private boolean IsOffline;

    public String getEntryDateTime() {
        return EntryDateTime;
    }

    /**
     * The getters and setters keep the Is prefix (getIsCollected, setIsOffline), so bean
     * introspection sees properties named isCollected and isOffline. Both flags default to false.
     */
    public boolean getIsCollected() {
        return IsCollected;
    }

    public boolean getIsOffline() {
        return IsOffline;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    public void setEntryDateTime(String entryDateTime) {
        EntryDateTime = entryDateTime;
    }

    public void setIsCollected(boolean isCollected) {
        IsCollected = isCollected;
    }

    public void setIsOffline(boolean isOffline) {
        IsOffline = isOffline;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        QuestionTypeId = questionTypeId;
    }
}

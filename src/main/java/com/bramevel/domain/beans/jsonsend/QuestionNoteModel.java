/*
 * Holds note text, a list of attachment ids, and a question id and type id.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class QuestionNoteModel extends BaseSend
{
    /**
     * The setter keeps the caller's list reference, and the field is null by default.
     */
    private List<Integer> AttachmentIds;
    /**
     * QuestionId and QuestionNote are public while the other two fields are private. Code can
     * therefore assign these two directly without the setters.
     */
    public int QuestionId;
    public String QuestionNote;
    private int QuestionTypeId;

    public List<Integer> getAttachmentIds() {
        return AttachmentIds;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public String getQuestionNote() {
        return QuestionNote;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    public void setAttachmentIds(List<Integer> attachmentIds) {
        this.AttachmentIds = attachmentIds;
    }

    public void setQuestionId(int questionId) {
        this.QuestionId = questionId;
    }

    public void setQuestionNote(String questionNote) {
        this.QuestionNote = questionNote;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.QuestionTypeId = questionTypeId;
    }
}

/*
 * Carries a document id and a teacher exam id, and extends BaseSend for whatever that base adds.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class DocumentQuestionSend extends BaseSend {
    private String DocumentId;
    private int TeacherExamId;

    public DocumentQuestionSend() {

    }

    /**
     * Sets only the document id. TeacherExamId stays 0 unless setTeacherExamId is called
     * afterwards.
     */
    public DocumentQuestionSend(String DocumentId) {
        this.DocumentId = DocumentId;
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public void setDocumentId(String DocumentId) {
        this.DocumentId = DocumentId;
    }

    public void setTeacherExamId(int TeacherExamId) {
        this.TeacherExamId = TeacherExamId;
    }
}

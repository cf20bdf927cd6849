/*
 * Holds a document id, a document source type id and a student exam result id for a request. It
 * has no extends clause, so these three values are all it carries.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 获取文档在线链接 请求
 */
public class GetDocumentUrlSend {
    /**
     * The two ids are Strings, so they start as null rather than 0, and the setters store null or
     * empty values unchanged.
     */
    private String DocumentId;
    private int DocumentSourceTypeId;
    private String StudentExamResultId;

    public String getDocumentId() {
        return DocumentId;
    }

    public int getDocumentSourceTypeId() {
        return DocumentSourceTypeId;
    }

    public String getStudentExamResultId() {
        return StudentExamResultId;
    }

    public void setDocumentId(String documentId) {
        DocumentId = documentId;
    }

    public void setDocumentSourceTypeId(int documentSourceTypeId) {
        DocumentSourceTypeId = documentSourceTypeId;
    }

    public void setStudentExamResultId(String studentExamResultId) {
        StudentExamResultId = studentExamResultId;
    }

}

/*
 * Describes a generated document or exam paper: ids, course, creation time, PDF locations, page
 * and question counts, scores and a status code. The STATUS_ constants name codes for the status
 * field, though no method here compares against them. The class only stores and returns what it is
 * given, with no checks across fields.
 */
package com.bramevel.domain.beans.jsonreceive;

public class Document {

    public static final int STATUS_GENERATING = 1;

    public static final int STATUS_GENERATED = 2;

    public static final int STATUS_FAILED = 99;

    /**
     * REJECTED is 6, a code the status field's own comment does not list. An unset status reads 0,
     * which matches none of these constants.
     */
    public static final int STATUS_REJECTED = 6;

    /**
     * The field and its type share the name Course. In expression context a bare Course here means
     * this field, and in setCourse the parameter shadows it, so the assignment goes through
     * this.Course.
     */
    private Course Course;
    /**
     * Kept as the raw string received, with no date parsing or format check.
     */
    private String CreateDateTime;
    //pdf路径
    private String PdfUrl;
    //学生获取pdf路径
    private String PreViewPdfUrl;
    /**
     * A String id, matching the String DocumentId held by DocumentIdSend and DocumentQuestionSend.
     */
    private String DocumentId;

    private String DocumentName;
    //PDF页数
    private int DocumentPageCount;
    //来源
    private int DocumentSourceTypeId;
    //试卷状态，1-生成中、2-已生成、99-生成失败
    private int DocumentStatus;
    //满分
    private float FullScore;

    /**
     * Stored independently of WrongQuestionCount, and nothing here keeps the wrong count at or
     * below this one.
     */
    private int QuestionCount;

    /**
     * A separate string from PdfUrl and PreViewPdfUrl, and none of the three is derived from
     * another here.
     */
    private String Url;
    //得分
    private float Score;

    //来源
    private int SourceTypeId;

    //考试结果ID
    private String StudentExamResultId;

    private int WrongQuestionCount;



    public Course getCourse() {
        return Course;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public int getDocumentPageCount() {
        return DocumentPageCount;
    }

    public int getDocumentSourceTypeId() {
        return DocumentSourceTypeId;
    }

    public int getDocumentStatus() {
        return DocumentStatus;
    }

    public float getFullScore() {
        return FullScore;
    }

    public String getPdfUrl() {
        return PdfUrl;
    }

    public String getPreViewPdfUrl() {
        return PreViewPdfUrl;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    /**
     * Score and FullScore are floats, so fractional marks such as 87.5 of 100 are kept. No
     * percentage is computed here.
     */
    public float getScore() {
        return Score;
    }

    public int getSourceTypeId() {
        return SourceTypeId;
    }

    public String getStudentExamResultId() {
        return StudentExamResultId;
    }

    public String getUrl() {
        return Url;
    }

    public int getWrongQuestionCount() {
        return WrongQuestionCount;
    }

    public void setCourse(Course Course) {
        this.Course = Course;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public void setDocumentId(String DocumentId) {
        this.DocumentId = DocumentId;
    }

    public void setDocumentName(String DocumentName) {
        this.DocumentName = DocumentName;
    }

    public void setDocumentPageCount(int DocumentPageCount) {
        this.DocumentPageCount = DocumentPageCount;
    }

    public void setDocumentSourceTypeId(int DocumentSourceTypeId) {
        this.DocumentSourceTypeId = DocumentSourceTypeId;
    }

    public void setDocumentStatus(int DocumentStatus) {
        this.DocumentStatus = DocumentStatus;
    }

    public void setFullScore(float FullScore) {
        this.FullScore = FullScore;
    }

    public void setPdfUrl(String PdfUrl) {
        this.PdfUrl = PdfUrl;
    }

    public void setPreViewPdfUrl(String PreViewPdfUrl) {
        this.PreViewPdfUrl = PreViewPdfUrl;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public void setSourceTypeId(int SourceTypeId) {
        this.SourceTypeId = SourceTypeId;
    }

    public void setStudentExamResultId(String StudentExamResultId) {
        this.StudentExamResultId = StudentExamResultId;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setWrongQuestionCount(int WrongQuestionCount) {
        this.WrongQuestionCount = WrongQuestionCount;
    }
}

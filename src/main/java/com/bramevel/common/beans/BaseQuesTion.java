/*
 * Data holder for one question: its id, type code and type name, category and display type, course
 * and chapter node, and order. It also holds exam ids, a student id, a local id, a subjective flag
 * and an answer text. The two constructors fill different subsets: one takes the type name, the
 * other takes the course and chapter ids. Every other field is set later through setters, and
 * untouched fields keep Java defaults of 0, false or null.
 */
package com.bramevel.common.beans;

public class BaseQuesTion {

    /**
     * Both constructors set this, and it is a long like QuestionIdLocat, while the other ids here
     * are int.
     */
    private long questionID;
    /**
     * 题型
     */
    private int QuestionTypeEnum;

    private int questionClass;

    private int CouseMappingId; //课程id

    private int ChapterSecitonId; // 章节节点id

    private int QuestionCategoryId;
    /**
     * 题目类型
     */
    private int displayTypeId;

    private int OrderID;// 排序


    private String QuestionType;

    private int ExamID;

    private int StudentUserID;

    private int TeachExamID;

    /**
     * Neither constructor sets this, so it stays 0 until setQuestionIdLocat is called.
     */
    private long QuestionIdLocat;

    private int InfoForExplain;

    /**
     * 是否主观题
     */
    private boolean IsSubjective;

    /**
     * This holds the answer text and stays null until setSubjectAnswer is called.
     */
    private String subjectAnswer;

    /**
     * This leaves CouseMappingId and ChapterSecitonId at 0; use the other constructor or the
     * setters when the course and chapter are known.
     */
    public BaseQuesTion(long questionID, int questionTypeEnum, String questionType, int questionCategoryId, int displayTypeId) {
        this.questionID = questionID;
        this.QuestionTypeEnum = questionTypeEnum;
        this.QuestionType = questionType;
        this.QuestionCategoryId = questionCategoryId;
        this.displayTypeId = displayTypeId;
    }

    /**
     * Unlike the first constructor, this leaves QuestionType null, so code that calls
     * getQuestionType on such an object must allow for null.
     */
    public BaseQuesTion(long questionID, int questionTypeEnum, int couseMappingId, int chapterSecitonId, int questionCategoryId, int displayTypeId) {
        this.questionID = questionID;
        this.QuestionTypeEnum = questionTypeEnum;
        this.CouseMappingId = couseMappingId;
        this.ChapterSecitonId = chapterSecitonId;
        this.QuestionCategoryId = questionCategoryId;
        this.displayTypeId = displayTypeId;
    }


    /**
     * @return 题型
     */
    public int getQuestionTypeEnum() {
        return QuestionTypeEnum;
    }

    /**
     * 章节id
     */
    public int getChapterSecitonId() {
        return ChapterSecitonId;
    }

    /**
     * 课程id
     */
    public int getCouseMappingId() {
        return CouseMappingId;
    }

    public int getExamID() {
        return ExamID;
    }

    public int getInfoForExplain() {
        return InfoForExplain;
    }

    public int getOrderID() {
        return OrderID;
    }

    public int getQuestionCategoryId() {
        return QuestionCategoryId;
    }

    public int getQuestionClass() {
        return questionClass;
    }

    /**
     * This reads the displayTypeId field, although the getter and setter use the longer name
     * QuestionDisplayTypeId.
     */
    public int getQuestionDisplayTypeId() {
        return displayTypeId;
    }

    public long getQuestionID() {
        return questionID;
    }

    public long getQuestionIdLocat() {
        return QuestionIdLocat;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public int getStudentUserID() {
        return StudentUserID;
    }

    public String getSubjectAnswer() {
        return subjectAnswer;
    }

    public int getTeachExamID() {
        return TeachExamID;
    }

    /**
     * Returns IsSubjective, which is false unless setSubjective(true) has been called.
     */
    public boolean isSubjectiveQuestion() {
        return IsSubjective;
    }

    public void setChapterSecitonId(int chapterSecitonId) {
        ChapterSecitonId = chapterSecitonId;
    }

    public void setCouseMappingId(int couseMappingId) {
        CouseMappingId = couseMappingId;
    }

    public void setExamID(int examID) {
        ExamID = examID;
    }

    public void setInfoForExplain(int infoForExplain) {
        InfoForExplain = infoForExplain;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public void setQuestionCategoryId(int questionCategoryId) {
        QuestionCategoryId = questionCategoryId;
    }

    public void setQuestionClass(int questionClass) {
        this.questionClass = questionClass;
    }

    public void setQuestionDisplayTypeId(int questionDisplayTypeId) {
        this.displayTypeId = questionDisplayTypeId;
    }

    public void setQuestionID(long questionID) {
        this.questionID = questionID;
    }

    public void setQuestionIdLocat(long questionIdLocat) {
        QuestionIdLocat = questionIdLocat;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public void setQuestionTypeEnum(int questionTypeEnum) {
        QuestionTypeEnum = questionTypeEnum;
    }

    public void setStudentUserID(int studentUserID) {
        StudentUserID = studentUserID;
    }

    public void setSubjectAnswer(String subjectAnswer) {
        this.subjectAnswer = subjectAnswer;
    }

    public void setSubjective(boolean isSubjective) {
        IsSubjective = isSubjective;
    }

    public void setTeachExamID(int teachExamID) {
        TeachExamID = teachExamID;
    }
}

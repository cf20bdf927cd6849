/*
 * Carries a classroom id, a question number and an exam record id on top of BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 用于获取习题卡/解析的实体
 */
public class GetQuestionInfoRequest extends BaseSend {
    private int ClassRoomId;
    /**
     * QuestionNumber is a String here, so it defaults to null, while the two int ids default to 0.
     */
    private String QuestionNumber;
    private int ExamRecordId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getExamRecordId() {
        return ExamRecordId;
    }

    public String getQuestionNumber() {
        return QuestionNumber;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setExamRecordId(int examRecordId) {
        ExamRecordId = examRecordId;
    }

    public void setQuestionNumber(String questionNumber) {
        QuestionNumber = questionNumber;
    }

}

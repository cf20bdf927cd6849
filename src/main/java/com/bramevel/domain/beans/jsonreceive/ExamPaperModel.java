/*
 * Describes one exam paper: its creation time, whether it has subjective questions, a check flag,
 * its id, name, question count and use count. All are plain fields with accessors and no logic.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ExamPaperModel {

    private String CreateDateTime;
    private boolean IsHasSubjective;
    private boolean IsCheck;
    private int QuestionCount;// 题数
    /**
     * An int here, whereas ExamRecordDetailModel holds TeacherExamId as a String, so matching the
     * two needs a conversion.
     */
    private int TeacherExamId;
    private String TeacherExamName;// 试卷名
    private int UseCount;// 布卷数

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public String getTeacherExamName() {
        return TeacherExamName;
    }

    public int getUseCount() {
        return UseCount;
    }

    /**
     * The boolean accessors drop the Is prefix: IsCheck is read by isCheck and written by
     * setCheck, and IsHasSubjective by isHasSubjective and setHasSubjective.
     */
    public boolean isCheck() {
        return IsCheck;
    }

    public boolean isHasSubjective() {
        return IsHasSubjective;
    }

    public void setCheck(boolean check) {
        IsCheck = check;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setHasSubjective(boolean hasSubjective) {
        IsHasSubjective = hasSubjective;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }

    public void setTeacherExamName(String teacherExamName) {
        TeacherExamName = teacherExamName;
    }

    public void setUseCount(int useCount) {
        UseCount = useCount;
    }
}

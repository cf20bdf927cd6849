/*
 * Request body extending BaseSend that names an exam by id and marks it as a student exam (1) or a
 * teacher exam (0).
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class CutCorrectSend extends BaseSend {

    public static int EXAM_TYPE_STUDENT = 1;//学生考试
    public static int EXAM_TYPE_TEACHER = 0;//老师考试

    /**
     * ExamId : 13626
     * ExamType : 0
     */

    private int ExamId;
    /**
     * ExamType stays 0, which is EXAM_TYPE_TEACHER, until it is set.
     */
    private int ExamType;

    public int getExamId() {
        return ExamId;
    }

    public int getExamType() {
        return ExamType;
    }

    public void setExamId(int ExamId) {
        this.ExamId = ExamId;
    }

    public void setExamType(int ExamType) {
        this.ExamType = ExamType;
    }
}

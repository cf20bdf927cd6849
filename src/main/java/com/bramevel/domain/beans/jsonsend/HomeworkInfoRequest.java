/*
 * Carries one student exam id on top of BaseSend; the int reads 0 until setStudentExamId runs.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 请求的实体类
 */
public class HomeworkInfoRequest extends BaseSend {
    private int StudentExamId;

    public int getStudentExamId() {
        return StudentExamId;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }
}

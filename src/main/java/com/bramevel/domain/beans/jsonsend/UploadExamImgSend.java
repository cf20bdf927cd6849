/*
 * Pairs a teacher exam ID with a list of exam image URLs. It does not extend BaseSend, so it
 * carries only these two fields, and the list is kept by reference.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class UploadExamImgSend {
    private List<String> ExamImgUrls;
    private int TeacherExamId;

    public List<String> getExamImgUrls() {
        return this.ExamImgUrls;
    }

    public int getTeacherExamId() {
        return this.TeacherExamId;
    }

    public void setExamImgUrls(List<String> examImgUrls) {
        this.ExamImgUrls = examImgUrls;
    }

    public void setTeacherExamId(int teacherExamId) {
        this.TeacherExamId = teacherExamId;
    }
}

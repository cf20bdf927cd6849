/*
 * Reports grading progress for one teacher exam: the exam id, its question count, the number of
 * students and a list of per-student results. The counts are stored independently of the list, so
 * StudentCount need not equal StudentExamResults.size(), and nothing here reconciles them.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class OfflineCorrectProgressModel {

    private int StudentCount;
    private int TeacherExamId;
    private int TeacherExamQuestionCount;
    /**
     * Null until set; the getter returns this reference directly.
     */
    private List<StudentOfflineExamResult> StudentExamResults;

    public int getStudentCount() {
        return StudentCount;
    }

    public List<StudentOfflineExamResult> getStudentExamResults() {
        return StudentExamResults;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public int getTeacherExamQuestionCount() {
        return TeacherExamQuestionCount;
    }

    public void setStudentCount(int StudentCount) {
        this.StudentCount = StudentCount;
    }

    public void setStudentExamResults(List<StudentOfflineExamResult> StudentExamResults) {
        this.StudentExamResults = StudentExamResults;
    }

    public void setTeacherExamId(int TeacherExamId) {
        this.TeacherExamId = TeacherExamId;
    }

    public void setTeacherExamQuestionCount(int TeacherExamQuestionCount) {
        this.TeacherExamQuestionCount = TeacherExamQuestionCount;
    }
}

/*
 * Wraps a single student exam id. It extends no base type and defaults to 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class PlayAudioBehaviorDataModel {
    private int StudentExamId;

    public int getStudentExamId() {
        return StudentExamId;
    }

    public void setStudentExamId(int studentExamId) {
        this.StudentExamId = studentExamId;
    }
}

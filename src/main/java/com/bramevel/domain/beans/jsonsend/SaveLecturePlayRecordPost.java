/*
 * Holds a single homework lecture id, written by its setter and read by its getter; it starts at
 * 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class SaveLecturePlayRecordPost {
    private int HomeworkLectureId;

    public int getHomeworkLectureId() {
        return HomeworkLectureId;
    }

    public void setHomeworkLectureId(int homeworkLectureId) {
        HomeworkLectureId = homeworkLectureId;
    }
}

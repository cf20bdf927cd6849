/*
 * Wraps one page of playback records together with a total count. TotalCount is stored separately
 * from the list, so it can exceed Lectures.size(), and nothing here keeps the two in step.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class LecturePlayRecordModel {

    private int TotalCount;
    private List<LecturePlayRecord> Lectures;

    public List<LecturePlayRecord> getLectures() {
        return Lectures;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setLectures(List<LecturePlayRecord> Lectures) {
        this.Lectures = Lectures;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }
}

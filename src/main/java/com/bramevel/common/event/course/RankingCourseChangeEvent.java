/*
 * Carries one course id, spelled couserId in its field and accessors, set at construction.
 */
package com.bramevel.common.event.course;

public class RankingCourseChangeEvent {
    private int couserId;

    public RankingCourseChangeEvent(int couserId) {
        this.couserId=couserId;
    }

    public int getCouserId() {
        return couserId;
    }

    public void setCouserId(int couserId) {
        this.couserId=couserId;
    }
}

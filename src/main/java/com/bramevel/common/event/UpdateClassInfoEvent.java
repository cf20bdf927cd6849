/*
 * Carries an optional student count and a refresh flag for a class information update.
 */
package com.bramevel.common.event;

public class UpdateClassInfoEvent {

    /**
     * -1 marks that no count was supplied, as left by the no-argument constructor.
     */
    private int studentCount = -1;

    /**
     * There is no setter, so only the three-argument constructor can make this false.
     */
    private boolean needRefresh = true;

    public UpdateClassInfoEvent() {

    }

    public UpdateClassInfoEvent(int studentCount) {
        this.studentCount = studentCount;
    }

    public UpdateClassInfoEvent(int studentCount, boolean needRefresh) {
        this.studentCount = studentCount;
        this.needRefresh = needRefresh;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }
}

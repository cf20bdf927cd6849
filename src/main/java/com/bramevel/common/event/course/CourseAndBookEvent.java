/*
 * Carries a DefaultCourseAndBook together with an operation type and two flags, isTemp and
 * isForce, both false by default.
 */
package com.bramevel.common.event.course;

import com.bramevel.common.beans.DefaultCourseAndBook;

public class CourseAndBookEvent {

    private DefaultCourseAndBook defaultCourseAndBook;
    private int OperationType;
    private boolean isTemp = false;
    /**
     * No constructor sets this, so only setForce can make it true after construction.
     */
    private boolean isForce = false;

    /**
     * Stores the DefaultCourseAndBook reference as passed, with no null check.
     */
    public CourseAndBookEvent(DefaultCourseAndBook defaultCourseAndBook, int operationType) {
        this.defaultCourseAndBook = defaultCourseAndBook;
        this.OperationType = operationType;
    }

    /**
     * Same as the two-argument form but also sets isTemp, which the two-argument form leaves
     * false.
     */
    public CourseAndBookEvent(DefaultCourseAndBook defaultCourseAndBook, int operationType, boolean isTemp) {
        this.defaultCourseAndBook = defaultCourseAndBook;
        this.OperationType = operationType;
        this.isTemp = isTemp;
    }

    public DefaultCourseAndBook getDefaultCourseAndBook() {
        return defaultCourseAndBook;
    }

    public int getOperationType() {
        return OperationType;
    }

    public boolean isForce() {
        return isForce;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setDefaultCourseAndBook(DefaultCourseAndBook defaultCourseAndBook) {
        this.defaultCourseAndBook = defaultCourseAndBook;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setIsTemp(boolean isTemp) {
        this.isTemp = isTemp;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }
}

/*
 * Describes a course change request by operation type, with an optional selected course and a
 * force flag, chosen through three constructors of growing length.
 */
package com.bramevel.common.event.course;

public class ChangeOperation {

    private int OperationType;
    /**
     * -1 means no course was selected; the one-argument constructor leaves it there, and the
     * others store whatever they receive.
     */
    private int SelectCourse = -1;
    private boolean forceChange = false;

    public ChangeOperation(int operationType) {
        OperationType = operationType;
    }

    public ChangeOperation(int operationType, int selectCourse) {
        OperationType = operationType;
        SelectCourse = selectCourse;
    }

    /**
     * Only this constructor or setForceChange can make forceChange true, since the shorter
     * constructors leave it false.
     */
    public ChangeOperation(int operationType, int selectCourse, boolean forceChange) {
        OperationType = operationType;
        SelectCourse = selectCourse;
        this.forceChange = forceChange;
    }

    public int getOperationType() {
        return OperationType;
    }

    public int getSelectCourse() {
        return SelectCourse;
    }

    public boolean isForceChange() {
        return forceChange;
    }

    public void setForceChange(boolean forceChange) {
        this.forceChange = forceChange;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public void setSelectCourse(int selectCourse) {
        SelectCourse = selectCourse;
    }
}

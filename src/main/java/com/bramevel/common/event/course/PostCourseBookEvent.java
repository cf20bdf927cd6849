/*
 * Carries an operation type and a force-request flag.
 */
package com.bramevel.common.event.course;

public class PostCourseBookEvent {
    private int OperationType;
    /**
     * Starts false, and the constructor takes only the operation type, so a forced request needs
     * setForceRequest before the event is used.
     */
    private boolean forceRequest=false;

    public PostCourseBookEvent(int operationType) {

        OperationType = operationType;
    }

    public int getOperationType() {
        return OperationType;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public void setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }
}

/*
 * Event object carrying a message and an over-time flag; the no-argument constructor leaves the
 * message null and the flag false, and the setters can change both later.
 */
package com.bramevel.domain.event.classroom;

public class VipEvent {
    private String message;
    private boolean isOverTime;

    public VipEvent() {

    }

    public VipEvent(boolean isOverTime, String message) {
        this.isOverTime = isOverTime;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOverTime() {
        return isOverTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOverTime(boolean overTime) {
        isOverTime = overTime;
    }
}

/*
 * Holds one flag, topEvent, which stays false until setTopEvent changes it.
 */
package com.bramevel.common.event;

public class UpdateExamState {
    private boolean topEvent = false;

    public boolean isTopEvent() {
        return topEvent;
    }

    public void setTopEvent(boolean topEvent) {
        this.topEvent = topEvent;
    }
}

/*
 * Event carrying one public homework id set by its constructor.
 */
package com.bramevel.common.event;

public class LoadHomeworkEvent {
    public int homeWorkId;

    public LoadHomeworkEvent(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }
}

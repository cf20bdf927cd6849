/*
 * Carries one public int scene id, set by the constructor but still writable.
 */
package com.bramevel.common.event;

public class PushMsgRefreshEvent {
    public int sceneId;

    public PushMsgRefreshEvent(int sceneId) {
        this.sceneId = sceneId;
    }
}

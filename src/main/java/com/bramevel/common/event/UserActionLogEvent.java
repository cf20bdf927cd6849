/*
 * Carries a log title and a flag saying whether GPS data is needed for the entry.
 */
package com.bramevel.common.event;

/**
 * 用户行为日志事件
 */
public class UserActionLogEvent {
    private String title;
    private boolean isGPSNeeded;

    public UserActionLogEvent(String title, boolean isGPSNeeded) {
        this.title = title;
        this.isGPSNeeded = isGPSNeeded;
    }

    /**
     * Named getIsGPSNeeded to match setIsGPSNeeded; both are plain field access.
     */
    public boolean getIsGPSNeeded() {
        return isGPSNeeded;
    }

    public String getTitle() {
        return title;
    }

    public void setIsGPSNeeded(boolean isGPSNeeded) {
        this.isGPSNeeded = isGPSNeeded;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Carries two counts of work still to be corrected, one online and one offline, set at
 * construction and replaceable through setters.
 */
package com.bramevel.common.event;

public class ToBeCorrectCountEvent {

    private int onlineWorkCount;

    private int offlineWorkCount;

    /**
     * Online comes first, then offline; swapping the arguments still compiles and silently swaps
     * the counts.
     */
    public ToBeCorrectCountEvent(int onlineWorkCount, int offlineWorkCount) {
        this.onlineWorkCount = onlineWorkCount;
        this.offlineWorkCount = offlineWorkCount;
    }
    public int getOfflineWorkCount() {
        return offlineWorkCount;
    }

    public int getOnlineWorkCount() {
        return onlineWorkCount;
    }

    public void setOfflineWorkCount(int offlineWorkCount) {
        this.offlineWorkCount = offlineWorkCount;
    }

    public void setOnlineWorkCount(int onlineWorkCount) {
        this.onlineWorkCount = onlineWorkCount;
    }
}

/*
 * Wraps one boolean action flag, set at construction and read through isAction.
 */
package com.bramevel.common.event;

public class SwithGetMsg {
    private boolean Action;

    public SwithGetMsg(boolean action) {
        this.Action = action;
    }

    public boolean isAction() {
        return this.Action;
    }

    public void setAction(boolean action) {
        this.Action = action;
    }
}

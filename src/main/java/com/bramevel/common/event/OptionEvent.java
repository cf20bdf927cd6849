/*
 * Wraps one selection flag, set at construction, read with getIsSelect and replaced with
 * setSelect.
 */
package com.bramevel.common.event;

public class OptionEvent {
    private boolean isSelect;

    public OptionEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

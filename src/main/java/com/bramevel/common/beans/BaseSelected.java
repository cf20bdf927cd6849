package com.bramevel.common.beans;

/**
 * Base of list items that a selection popup marks as chosen.
 */
public class BaseSelected {
    private boolean selected;

    public BaseSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

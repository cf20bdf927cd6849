/*
 * Holds a drawer open flag and an operation type.
 */
package com.bramevel.common.event.course;

public class DrawerBookEvent {

    private boolean open = false;
    private int OperationType;

    /**
     * Leaves open false and OperationType 0; the two-argument constructor sets both instead.
     */
    public DrawerBookEvent() {
    }

    public DrawerBookEvent(boolean open, int operationType) {
        this.open = open;
        OperationType = operationType;
    }

    public int getOperationType() {
        return OperationType;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }
}

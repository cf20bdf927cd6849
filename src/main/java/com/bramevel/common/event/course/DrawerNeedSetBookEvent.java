/*
 * Tells what still needs setting, by needType, for a given operation type.
 */
package com.bramevel.common.event.course;

public class DrawerNeedSetBookEvent {
    /**
     * Named values for needType, although the constructor and setNeedType accept any int, not only
     * these three.
     */
    public static final int ALL = 0;
    public static final int ONLY_NEED_COURSE = 1;
    public static final int ONLY_NEED_VERSION = 2;
    private int needType;
    private int OperationType;

    public DrawerNeedSetBookEvent(int needType, int operationType) {
        this.needType = needType;
        OperationType = operationType;
    }

    public int getNeedType() {
        return needType;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setNeedType(int needType) {
        this.needType = needType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }
}

package com.bramevel.common.event;

public class SelectCountEvent {
    private int selectCount;

    public SelectCountEvent(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getSelectCount() {
        return selectCount;
    }
}

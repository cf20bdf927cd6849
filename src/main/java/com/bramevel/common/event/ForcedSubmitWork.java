package com.bramevel.common.event;

public class ForcedSubmitWork {
    private boolean forced;

    public ForcedSubmitWork(boolean forced) {
        this.forced = forced;
    }
}

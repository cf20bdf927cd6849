package com.bramevel.ui.view.pulltorefresh;

/** A PtrHandler whose refresh is handled in onRefresh. */
public abstract class RefreshHandler extends PtrHandler {

    public abstract void onRefresh(PtrFrameLayout frame);

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh(frame);
    }
}

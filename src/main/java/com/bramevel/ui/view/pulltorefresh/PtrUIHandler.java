package com.bramevel.ui.view.pulltorefresh;

import com.bramevel.ui.view.pulltorefresh.indicator.PtrIndicator;

/** Receives the state and position changes of a PtrFrameLayout, e.g. to draw its header. */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIRefreshEnd(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}

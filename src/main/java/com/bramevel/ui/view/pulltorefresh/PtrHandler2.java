package com.bramevel.ui.view.pulltorefresh;

import android.view.View;

/** Decides whether a PtrFrameLayout may start a refresh, and runs it. */
public interface PtrHandler2 {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}

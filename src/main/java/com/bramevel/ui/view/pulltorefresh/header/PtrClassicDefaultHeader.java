/*
 * Inflates a layout into this frame, looks up its RefreshMomoView and passes each pull-to-refresh
 * UI callback on to it. While the status is 2, the pull distance is turned into a rate against the
 * refresh offset, and that rate drives the icon's scale and fill. Prepare starts the drop
 * animation, refresh begin and end fade the icon, and reset or completion puts it back in its
 * hidden rest state.
 */
package com.bramevel.ui.view.pulltorefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrUIHandler;
import com.bramevel.ui.view.pulltorefresh.indicator.PtrIndicator;

public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {
    private RefreshMomoView momoView;

    public PtrClassicDefaultHeader(Context ctx) {
        super(ctx);
        initView(null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void fadeOut() {
        momoView.startFadeOut();
    }

    private void resetMomo() {
        momoView.reset();
    }

    private void hideMomo() {
        momoView.startFadeOut();
    }

    protected void initView(AttributeSet attrs) {

        // The layout must hold a RefreshMomoView with id ptr_refresh: a view of another type fails
        // the cast here, and a missing view leaves momoView null, so resetMomo throws.
        LayoutInflater.from(getContext()).inflate(R.layout.cube_ptr_classic_default_header, this);
        momoView = (RefreshMomoView) findViewById(R.id.ptr_refresh);

        resetMomo();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        momoView.reset();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        // status 2: pulling, not yet refreshing
        if (status == 2) {
            // Example: offset 100 and position 50 give 0.5, and position 150 gives 1.5, which
            // setPrepareRate clamps to 1. An offset of 0 gives Infinity or NaN, because float
            // division does not throw.
            momoView.setPrepareRate(1.0f * currentPos/ (1.0f * mOffsetToRefresh));
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        momoView.startDropAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        fadeOut();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        resetMomo();
    }

    @Override
    public void onUIRefreshEnd(PtrFrameLayout frame) {
        hideMomo();
    }

    public void setColorBg(int color) {
    }
}

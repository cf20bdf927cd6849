/*
 * Holds the offset state that PtrFrameLayout reads and writes: the current offset and the previous
 * one, the header height from measure, and whether a finger is down.
 */
package com.bramevel.ui.view.pulltorefresh.indicator;

/** Tracks the pull position of a PtrFrameLayout. */
public class PtrIndicator {
    private int currentPosY;
    private int lastPosY;
    private int headerHeight;
    private boolean underTouch;

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }

    public void setCurrentPos(int pos) {
        // Keeps the previous offset so a listener can tell the direction of the last move.
        lastPosY = currentPosY;
        currentPosY = pos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }

    public boolean isInStartPosition() {
        // Exact zero, which movePos can reach because it clamps at zero.
        return currentPosY == 0;
    }
}

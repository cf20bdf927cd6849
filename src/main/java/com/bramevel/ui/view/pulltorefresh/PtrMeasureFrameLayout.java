package com.bramevel.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/** A PtrClassicFrameLayout with a minimum size, for lists measured inside scroll views. */
public class PtrMeasureFrameLayout extends PtrClassicFrameLayout {

    public PtrMeasureFrameLayout(Context context) {
        super(context);
    }

    public PtrMeasureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }

    public void setMinWidth(int minWidth) {
        setMinimumWidth(minWidth);
    }
}

/*
 * Adds no behaviour to PtrFrameLayout: each of its three constructors passes straight to the
 * matching one, so touch, layout and refresh all work as in the parent.
 */
package com.bramevel.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/** The PtrFrameLayout that PtrClassicFrameLayout puts its Momo header on. */
public class PtrMomoFrameLayout extends PtrFrameLayout {

    public PtrMomoFrameLayout(Context context) {
        super(context);
    }

    public PtrMomoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrMomoFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

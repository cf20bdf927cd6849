package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView as tall as all its rows, for the list of a popup window. */
public class MeasurePopupWindowListView extends ListView {

    public MeasurePopupWindowListView(Context context) {
        super(context);
    }

    public MeasurePopupWindowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurePopupWindowListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

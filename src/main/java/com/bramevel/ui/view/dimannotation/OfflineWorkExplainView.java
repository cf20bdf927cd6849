package com.bramevel.ui.view.dimannotation;

import android.content.Context;
import android.util.AttributeSet;

/** The explanation line of an offline homework: a DimAnnotationView. */
public class OfflineWorkExplainView extends DimAnnotationView {

    public OfflineWorkExplainView(Context context) {
        super(context);
    }

    public OfflineWorkExplainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

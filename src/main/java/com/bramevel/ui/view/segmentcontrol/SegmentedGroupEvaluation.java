/*
 * Adds only the two constructors to SegmentedGroup, so its RadioButton children are styled exactly
 * the same way.
 */
package com.bramevel.ui.view.segmentcontrol;

import android.content.Context;
import android.util.AttributeSet;

/** The segmented choice of the evaluation screens. */
public class SegmentedGroupEvaluation extends SegmentedGroup {

    public SegmentedGroupEvaluation(Context context) {
        super(context);
    }

    public SegmentedGroupEvaluation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Radio button whose text size follows its width: each size change sets the text to 28/134 of the
 * new width in pixels, capped at 14dp.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.bramevel.util.DisplayUtil;

/**
 * 自定义的radio_button
 */
public class EvaRadioButton extends RadioButton {

    public EvaRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaRadioButton(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: a width of 134 px gives 28 px and 67 px gives 14 px, before the 14dp cap is
        // applied.
        float textSize = w * 28f / 134f;
        float maxTextSize = DisplayUtil.dpToPxFloat(14f, getResources());

        if (textSize > maxTextSize) {
            textSize = maxTextSize;
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}

/*
 * Text view whose highlight color is transparent and which catches ArrayIndexOutOfBoundsException
 * from measuring, changing gravity and setting text. In each case it replaces the text with its
 * plain String form, which drops any spans, and then retries the same call once.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class JellyBeanFixTextView extends TextView {

    public JellyBeanFixTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableHighlight();
    }

    public JellyBeanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableHighlight();
    }

    public JellyBeanFixTextView(Context context) {
        super(context);
        disableHighlight();
    }

    private void disableHighlight() {
        this.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Swapping in a plain String removes spans before measuring again, and an exception
            // from the second attempt propagates.
            this.setText(this.getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            this.setText(this.getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The plain String re-enters setText through TextView's single-argument overload and
            // lands back in this method.
            this.setText(text.toString());
        }
    }

}

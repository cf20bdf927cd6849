/*
 * Routes taps in a TextView to the spans under the touched character. A ClickableSpan is clicked
 * on up and selected on down. A ClickImageSpan is recorded on down and fires on up only if the
 * same span is under the finger; every ClickImageSpan in the text is reset before it fires.
 * getInstance hands out one shared object, so pressedSpan is shared by all widgets that use it.
 */
package com.bramevel.ui.view.fillinblanks;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 功能描述: 添加点击的处理
 */

public class BlankMovementMethod extends LinkMovementMethod {

    private static BlankMovementMethod instance;

    /**
     * Set on a down over an image span and cleared on each up over any span.
     */
    private ClickImageSpan pressedSpan;

    /**
     * 计算相对坐标
     */
    private int getOffsetForTouch(TextView widget, MotionEvent event) {
        // Takes out the padding and adds the scroll to get content coordinates, then maps them to
        // a line and a character offset.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        return layout.getOffsetForHorizontal(line, x);
    }

    private void handleSpanClick(TextView widget, Spannable spannable, ClickImageSpan span) {
        // A press that starts on one blank and ends on another fires nothing.
        if (span.equals(pressedSpan)) {
            ClickImageSpan[] spans =
                    spannable.getSpans(0, spannable.length(), ClickImageSpan.class);
            for (ClickImageSpan span2 : spans) {
                span2.onReset(widget);
            }
            span.onPressed(widget);
            span.onClicked(widget);
            widget.invalidate();
        }
    }

    public static BlankMovementMethod getInstance() {
        if (instance == null) {
            instance = new BlankMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as a move or cancel, return false and leave pressedSpan as it is.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int off = getOffsetForTouch(widget, event);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            ClickImageSpan[] imageSpans = buffer.getSpans(off, off, ClickImageSpan.class);
            // ClickableSpans take priority over image spans at the same offset.
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                    pressedSpan = null;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }
                return true;
            } else if (imageSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    handleSpanClick(widget, buffer, imageSpans[0]);
                    pressedSpan = null;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    pressedSpan = imageSpans[0];
                }
                return true;
            } else {
                // A tap outside any span clears the selection and returns false.
                Selection.removeSelection(buffer);
            }

        }
        return false;
    }

}

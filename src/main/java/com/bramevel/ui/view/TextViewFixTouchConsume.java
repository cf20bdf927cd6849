/*
 * The view and its FixTouchMovement share the linkHit flag. onTouchEvent clears it, lets TextView
 * pass the event to the movement method, and, when that method is a FixTouchMovement, returns the
 * flag instead of TextView's own result. The movement method sets the flag only when a down or up
 * lands on a ClickableSpan, so other touches return false and reach the parents. With any other
 * movement method the view behaves as a plain TextView.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView with links that takes a touch only when it lands on a link; other touches go to the
 * views behind it (such as the clickable row).
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * Written by FixTouchMovement during super.onTouchEvent and meaningful only for the current
     * event.
     */
    private boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared first so a link hit from an earlier event can't claim this one.
        linkHit = false;
        boolean handled = super.onTouchEvent(event);
        return getMovementMethod() instanceof FixTouchMovement ? linkHit : handled;
    }

    /** A LinkMovementMethod that tells its TextViewFixTouchConsume whether a link was touched. */
    public static class FixTouchMovement extends LinkMovementMethod {
        /**
         * One shared instance, created on the first getInstance call without locking.
         */
        private static FixTouchMovement instance;

        public static FixTouchMovement getInstance() {
            if (instance == null) {
                instance = new FixTouchMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Touch point to layout coordinates: a touch at x 50 with 16 pixels of left
                // padding and no scroll gives 34.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                android.text.Layout layout = widget.getLayout();
                // Nearest character offset on the touched line; a touch past a line's end maps to
                // that line's last offset.
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // If spans overlap, the first one returned is the one acted on.
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        // On down the link is only selected (highlighted); the click itself comes
                        // on up.
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                }
                // No link here: clears any highlight and returns false, as it also does for move
                // and cancel events, so the view does not claim them.
                Selection.removeSelection(buffer);
            }
            return false;
        }
    }
}

/*
 * Turns touches on a TextView into clicks on the spans under the finger. On each down or up event
 * it converts the touch point to a text offset; ClickableSpans there take priority, and otherwise
 * a CorrectionImageSpan is chosen. A down records that image span in pressedSpan, and the
 * following up dispatches a click only if it lands on the same span. One lazily created instance
 * is handed out by getInstance, so pressedSpan is shared by every TextView using it.
 */
package com.bramevel.ui.view.errorcorrection;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ErrorCorrectionMovementMethod extends LinkMovementMethod {

    private static ErrorCorrectionMovementMethod instance;
    private CorrectionImageSpan pressedSpan;

    /**
     * Subtracts the total padding and adds the scroll offset to get layout coordinates, then maps
     * them to a line and the nearest character offset on it.
     */
    private int offsetAt(final TextView textView, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int tx = x - textView.getTotalPaddingLeft();
        final int ty = y - textView.getTotalPaddingTop();
        final int fx = tx + textView.getScrollX();
        final int fy = ty + textView.getScrollY();
        final Layout layout = textView.getLayout();
        final int line = layout.getLineForVertical(fy);
        return layout.getOffsetForHorizontal(line, fx);
    }

    private void dispatchDrawableClick(TextView widget, Spannable spannable, CorrectionImageSpan span) {
        // Before the click, onDrawableLongClick runs on every image span; on the spans
        // ErrorCorrectionTextView builds, this clears their highlight.
        if (span.equals(pressedSpan)) {
            final CorrectionImageSpan[] imgSpans = spannable
                    .getSpans(0, spannable.length(), CorrectionImageSpan.class);
            for (CorrectionImageSpan imgSpan : imgSpans) {
                imgSpan.onDrawableLongClick(widget);
            }
            span.onDrawableClick(widget);
            widget.invalidate();
        }
    }

    public static ErrorCorrectionMovementMethod getInstance() {
        if (instance == null) {
            instance = new ErrorCorrectionMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();
        // Down selects a ClickableSpan's range and up calls its onClick; other actions, such as
        // moves, are reported as not handled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            final int off = offsetAt(widget, event);
            final int absX = (int) (event.getX() - widget.getTotalPaddingLeft());
            final ClickableSpan[] clickableSpans = buffer
                    .getSpans(off, off, ClickableSpan.class);
            final CorrectionImageSpan[] imgSpans = buffer
                    .getSpans(off, off, CorrectionImageSpan.class);
            if (clickableSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    clickableSpans[0].onClick(widget);
                    pressedSpan = null;
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]),
                            buffer.getSpanEnd(clickableSpans[0]));
                }
                return true;
            } else if (imgSpans.length != 0) {
                final int pos;
                // When several image spans share the offset, the first wins if absX lies within
                // its hint, otherwise the last. Example: anchorX 100 and hintWidth 40, so absX 120
                // picks index 0 and absX 150 picks the last.
                if (imgSpans.length > 1) {
                    final AnswerTagDrawable AnswerTagDrawable = (AnswerTagDrawable) imgSpans[0]
                            .getDrawable();
                    if (absX >= AnswerTagDrawable.getAnchorX() &&
                            absX <= AnswerTagDrawable.getAnchorX() + AnswerTagDrawable
                                    .getHintWidth()) {
                        pos = 0;
                    } else {
                        pos = imgSpans.length - 1;
                    }
                } else {
                    pos = 0;
                }
                if (action == MotionEvent.ACTION_UP) {
                    dispatchDrawableClick(widget, buffer, imgSpans[pos]);
                    pressedSpan = null;
                } else {
                    pressedSpan = imgSpans[pos];
                }
                return true;
            } else {
                // A touch outside any span clears the selection and is reported as not handled.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}

/*
 * A ListView used as a three-row picker. onMeasure takes the first row's measured height, pads top
 * and bottom by one row and fixes the height at three rows, so that any item can sit in the middle
 * slot. When scrolling goes idle, snap picks the row that fills most of the middle slot, and
 * setSelectionImmediately clamps it, scrolls it there and reports it. refreshColors restyles the
 * visible rows on each scroll and selection from WheelViewStyle. setWheelAdapter must come before
 * setWheelData.
 */
package com.bramevel.ui.view.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ui.view.wheelview.adapter.WheelTextAdapter;

import java.util.List;

/**
 * A list showing three rows, the middle one framed and selected. When scrolling stops the list
 * snaps to the nearest row and reports it.
 */
public class WheelView extends ListView {
    /**
     * The middle slot plus one padding row above and one below.
     */
    private static final int VISIBLE_ROWS = 3;

    /** Colours (ARGB) and text sizes (sp) of the wheel. */
    public static class WheelViewStyle {
        /**
         * -1 in any field means leave the view's own value, so opaque white (0xFFFFFFFF, which
         * equals -1) cannot be chosen as a colour.
         */
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object item);
    }

    private final Paint borderPaint = new Paint();
    private WheelViewStyle style = new WheelViewStyle();
    private WheelTextAdapter<String> adapter;
    private OnWheelItemSelectedListener listener;
    private int itemHeight;
    /**
     * -1 until a row is selected for the first time.
     */
    private int selection = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // No dividers or overscroll, so rows stay on the itemHeight grid that snap and the border
        // lines rely on.
        setDivider(null);
        // Rows are drawn inside the padding as well, so the neighbours above and below the middle
        // slot stay visible.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        borderPaint.setStrokeWidth(2f);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Snapping waits until a drag or fling has fully stopped.
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Colours follow the rows on every scroll, but the selection itself changes only
                // in setSelectionImmediately.
                refreshColors();
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != -1) {
            setBackgroundColor(style.backgroundColor);
        }
        // Set even when the value is -1; dispatchDraw then skips the lines.
        borderPaint.setColor(style.holoBorderColor);
        refreshColors();
    }

    public void setWheelAdapter(WheelTextAdapter<String> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<String> data) {
        // adapter is used directly here, so setWheelAdapter must have been called; the selection
        // then resets to row 0 and is reported.
        adapter.setData(data);
        setSelectionImmediately(0);
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Puts the row at index in the middle at once, and reports it. */
    public void setSelectionImmediately(int index) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamped to the list, for example 7 in 5 items becomes 4.
        selection = Math.max(0, Math.min(index, adapter.getCount() - 1));
        // With one row of top padding, placing the row at the padding edge puts it in the middle
        // slot.
        setSelectionFromTop(selection, getPaddingTop());
        notifySelected();
    }

    public int getSelection() {
        return selection;
    }

    private void snap() {
        View first = getChildAt(0);
        // Nothing to snap before the first layout or before itemHeight is known.
        if (first == null || itemHeight == 0) {
            return;
        }
        int position = getFirstVisiblePosition();
        // The difference is how far the first visible row reaches below the top of the middle
        // slot; under half a row means the next row fills more of it. With itemHeight 60, padding
        // 60 and a bottom of 80, 20 < 30, so the next row is chosen.
        if (first.getBottom() - getPaddingTop() < itemHeight / 2) {
            position++;
        }
        // Runs even when the position has not changed, so the listener hears about every stop.
        setSelectionImmediately(position);
    }

    private void notifySelected() {
        refreshColors();
        // The listener gets the clamped position and its item from the adapter.
        if (listener != null) {
            listener.onItemSelected(selection, adapter.getItem(selection));
        }
    }

    private void refreshColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TextView text = findText(child);
            if (text == null) {
                continue;
            }
            // Child i shows adapter position firstVisible + i, so only the child that holds the
            // selection gets the selected style.
            boolean selected = getFirstVisiblePosition() + i == selection;
            int color = selected ? style.selectedTextColor : style.textColor;
            int size = selected ? style.selectedTextSize : style.textSize;
            if (color != -1) {
                text.setTextColor(color);
            }
            // Sizes are applied in sp.
            if (size != -1) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView found in a row, so rows may wrap their
     * text in layouts.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured once from row 0 with unspecified specs; later data changes keep this height.
        if (itemHeight == 0 && adapter != null && adapter.getCount() > 0) {
            View row = adapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
            // One row of padding above and below lets the first and last items reach the middle
            // slot.
            setPadding(getPaddingLeft(), itemHeight, getPaddingRight(), itemHeight);
        }
        int height = itemHeight * VISIBLE_ROWS;
        // Forces a height of exactly three rows; until a row can be measured, the parent's spec is
        // used unchanged.
        super.onMeasure(widthMeasureSpec, height > 0
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines at itemHeight and 2 * itemHeight frame the middle slot and are drawn over the
        // rows.
        if (itemHeight > 0 && style.holoBorderColor != -1) {
            canvas.drawLine(0, itemHeight, getWidth(), itemHeight, borderPaint);
            canvas.drawLine(0, itemHeight * 2, getWidth(), itemHeight * 2, borderPaint);
        }
    }
}

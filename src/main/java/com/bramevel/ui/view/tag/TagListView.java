/*
 * Builds one TagView per TagBase, from tagLayoutResId when set or as a plain TagView otherwise.
 * Chips are placed left to right with 8 dp gaps, and a new row starts when the next chip would
 * pass the right edge. onMeasure and onLayout use the same wrapping rule, the first to size the
 * view and the second to place the chips.
 */
package com.bramevel.ui.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.domain.beans.TagBase;

import java.util.List;

/** Tag chips laid out in rows that wrap; a tap on a chip reports its tag when clickable. */
public class TagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tag, TagBase model);
    }

    private final int spacing;
    private int tagLayoutResId;
    private OnTagClickListener listener;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between chips and between rows: 8 dp is 24 px at density 3.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTagLayoutResId(int resId) {
        tagLayoutResId = resId;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<TagBase> tags, boolean clickable) {
        // Replaces all existing tags.
        removeAllViews();
        for (final TagBase tag : tags) {
            // The inflated layout's root has to be a TagView, or the cast fails.
            final TagView view = tagLayoutResId != 0
                    ? (TagView) LayoutInflater.from(getContext()).inflate(tagLayoutResId, this, false)
                    : new TagView(getContext());
            view.setText(tag.getTagName());
            if (clickable) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it can be set after setTags.
                        if (listener != null) {
                            listener.onTagClick(view, tag);
                        }
                    }
                });
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is no limit and every chip stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 keeps a chip wider than the row alone on its own row instead of leaving an
            // empty row above it. Example with maxWidth 200, spacing 10 and three chips 80 px
            // wide: x goes 0 → 90 → 180, and the third chip wraps because 180 + 80 > 200.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // Subtracting the trailing gap gives the true row width: 170 in the example above, not
            // 180.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which no wrap has counted yet.
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // Uses the laid-out width; rows match the measure pass when that width equals the spec
            // width it was measured with.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}

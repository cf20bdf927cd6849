/*
 * After the list draws its rows, dispatchDraw draws the header of the section holding the first
 * visible row over the top. It keeps that header view and reuses it while the section stays the
 * same. When the next row is the following section's header and reaches the pinned header's
 * bottom, the pinned one is shifted up by the overlap, so the new header pushes it off. Pinning
 * needs a PinnedHeaderAdapter and can be turned off with setPinHeaders.
 */
package com.bramevel.ui.view.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.bramevel.ui.view.pulltorefresh.loadmore.LoadMoreListView;

/**
 * A load-more list of PinnedHeaderAdapter sections whose current section header stays drawn at the
 * top while its items scroll under it.
 */
public class PinnedHeaderListView extends LoadMoreListView {
    private PinnedHeaderAdapter sectionAdapter;
    private boolean pinHeaders = true;
    private View pinnedHeader;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Other adapters are accepted but leave sectionAdapter null, which turns pinning off; the
        // cached header and section are reset because they came from the previous adapter.
        sectionAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Positions at or past the adapter's count belong to no section, so nothing is pinned over
        // them.
        if (!pinHeaders || sectionAdapter == null || getChildCount() == 0
                || getFirstVisiblePosition() >= sectionAdapter.getCount()) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = sectionAdapter.getSectionForPosition(first);
        // If the first row is itself a header and fully in view, the real header already shows, so
        // nothing is drawn over it.
        if (section < 0 || (sectionAdapter.isSectionHeader(first) && getChildAt(0).getTop() >= 0)) {
            return;
        }
        if (section != pinnedSection || pinnedHeader == null) {
            // Passes the cached view as convertView, so the adapter can refill it rather than
            // inflate a new one.
            pinnedHeader = sectionAdapter.getSectionHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
        }
        // The header is not a child of the list and gets no layout pass, so it is measured here to
        // the list's width at its own height.
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        float offset = 0;
        int next = first + 1;
        View nextChild = getChildAt(1);
        if (nextChild != null && next < sectionAdapter.getCount() && sectionAdapter.isSectionHeader(next)) {
            // Only negative offsets are kept: with a 60 px header and the next header's top at 40,
            // the pinned header is drawn 20 px higher.
            offset = Math.min(0, nextChild.getTop() - pinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(0, offset);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}

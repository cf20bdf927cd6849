/*
 * Wraps a StickyHeaderAdapter in an inner adapter that flattens it into grid cells. Each group
 * becomes a header cell plus filler cells that finish the header's row, then the group's item
 * cells, then fillers that pad the last row so the next header starts on a new row. The cell list
 * is rebuilt whenever the wrapped adapter reports a change. The click listener set on the grid
 * maps a cell index back to the wrapped adapter's position and id. Any other adapter goes to
 * GridView unchanged.
 */
package com.bramevel.ui.view.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that starts each group of a StickyHeaderAdapter on a new row under the group's
 * header, which spans the whole row. Item clicks report the adapter's own positions.
 */
public class StickyGridHeadersGridView extends GridView {
    private boolean areHeadersSticky = true;
    private HeaderAdapter wrapper;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Headers scroll with the grid either way; the flag is kept for the callers. */
    public void setAreHeadersSticky(boolean sticky) {
        areHeadersSticky = sticky;
    }

    public boolean areHeadersSticky() {
        return areHeadersSticky;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a StickyHeaderAdapter gets wrapped. Otherwise wrapper is cleared so the click
        // listener passes positions through as they are.
        if (adapter instanceof StickyHeaderAdapter) {
            wrapper = new HeaderAdapter((StickyHeaderAdapter) adapter);
            super.setAdapter(wrapper);
        } else {
            wrapper = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener clears the grid's listener without wrapping it.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // wrapper is read at click time, so the mapping works whether the adapter was set
                // before or after the listener.
                if (wrapper == null) {
                    listener.onItemClick(parent, view, position, id);
                    return;
                }
                // position is a cell index. Clicks on header and filler cells are dropped, and
                // those cells are also reported as disabled.
                Slot slot = wrapper.slots.get(position);
                if (slot.kind == Slot.ITEM) {
                    // The id comes from the wrapped adapter, because the inner adapter's ids are
                    // just cell indices.
                    listener.onItemClick(parent, view, slot.position, wrapper.delegate.getItemId(slot.position));
                }
            }
        });
    }

    /**
     * A count of zero or less falls back to one column, so the modulo in build never divides by
     * zero.
     */
    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    private static final class Slot {
        static final int ITEM = 0;
        static final int HEADER = 1;
        static final int FILLER = 2;
        final int kind;
        final int position;

        Slot(int kind, int position) {
            this.kind = kind;
            this.position = position;
        }
    }

    /** A header holder as wide as the grid, though it sits in the first column. */
    private final class FullWidthFrame extends FrameLayout {
        FullWidthFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measured exactly at the grid's width minus this frame's own padding, so the header
            // spans the row's filler cells. Before the grid's first layout getWidth is 0, and the
            // max stops the size going negative.
            int width = StickyGridHeadersGridView.this.getWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private final class HeaderAdapter extends BaseAdapter {
        final StickyHeaderAdapter delegate;
        /**
         * Indexed by grid position; rebuilt in full by build.
         */
        final List<Slot> slots = new ArrayList<>();

        HeaderAdapter(StickyHeaderAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    build();
                    notifyDataSetInvalidated();
                }
            });
            build();
        }

        /**
         * Example with 3 columns and header ids A,A,A,A,B: H F F | 0 1 2 | 3 F F | H F F | 4,
         * which is 13 cells. inRow counts the cells in the current row modulo columns.
         */
        void build() {
            slots.clear();
            int columns = columns();
            int inRow = 0;
            for (int i = 0; i < delegate.getCount(); i++) {
                // Each item is only compared with the one before it, so a header id that returns
                // after a different id starts a new group and a new header.
                if (i == 0 || delegate.getHeaderId(i) != delegate.getHeaderId(i - 1)) {
                    // Pads the previous group's unfinished row with fillers until the next cell
                    // would begin a new row.
                    while (inRow != 0) {
                        slots.add(new Slot(Slot.FILLER, -1));
                        inRow = (inRow + 1) % columns;
                    }
                    slots.add(new Slot(Slot.HEADER, i));
                    // A header plus columns-1 fillers fill exactly one row, so inRow stays 0. A
                    // filler's position is never read.
                    for (int c = 1; c < columns; c++) {
                        slots.add(new Slot(Slot.FILLER, i));
                    }
                }
                slots.add(new Slot(Slot.ITEM, i));
                inRow = (inRow + 1) % columns;
            }
        }

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int position) {
            Slot slot = slots.get(position);
            // Header and filler cells have no data item.
            return slot.kind == Slot.ITEM ? delegate.getItem(slot.position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Cell indices are used as ids; the click listener swaps in the wrapped adapter's id.
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only item cells can be enabled, which is why areAllItemsEnabled below has to return
            // false.
            return slots.get(position).kind == Slot.ITEM && delegate.isEnabled(slots.get(position).position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // Adds two types after the wrapped adapter's own: header = its count, filler = its
            // count + 1. With one wrapped type, items are 0, headers 1 and fillers 2, so recycled
            // views never cross between kinds.
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            Slot slot = slots.get(position);
            if (slot.kind == Slot.HEADER) {
                return delegate.getViewTypeCount();
            }
            if (slot.kind == Slot.FILLER) {
                return delegate.getViewTypeCount() + 1;
            }
            return delegate.getItemViewType(slot.position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Slot slot = slots.get(position);
            if (slot.kind == Slot.ITEM) {
                return delegate.getView(slot.position, convertView, parent);
            }
            if (slot.kind == Slot.HEADER) {
                // Reuses the frame from recycling when there is one.
                FullWidthFrame frame = convertView instanceof FullWidthFrame ? (FullWidthFrame) convertView
                        : new FullWidthFrame(getContext());
                View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
                // The frame's current child goes back to the wrapped adapter as its convertView,
                // with the frame as parent.
                View header = delegate.getHeaderView(slot.position, old, frame);
                // The child is only swapped when the wrapped adapter returned a different view
                // than it was given.
                if (header != old) {
                    frame.removeAllViews();
                    frame.addView(header);
                }
                return frame;
            }
            // Empty cells; the row takes the height of its header.
            View filler = convertView != null ? convertView : new View(getContext());
            return filler;
        }
    }
}

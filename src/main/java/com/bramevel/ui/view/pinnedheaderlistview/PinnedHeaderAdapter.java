package com.bramevel.ui.view.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter of sections: each section shows a header row and then its items. Subclasses say
 * how many sections and items there are and make their views. With no sections (a flat list) the
 * items of section 0 show without a header.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract Object getSectionItem(int section, int position);

    public abstract long getSectionItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        if (getSectionCount() == 0) {
            return getSectionItemCount(0);
        }
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += getSectionItemCount(s) + 1;
        }
        return count;
    }

    /** {section, position in section}; the position is -1 for the section's header row. */
    public int[] locate(int position) {
        if (getSectionCount() == 0) {
            return new int[]{0, position};
        }
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int size = getSectionItemCount(s) + 1;
            if (position < start + size) {
                return new int[]{s, position - start - 1};
            }
            start += size;
        }
        return new int[]{-1, -1};
    }

    public boolean isSectionHeader(int position) {
        return locate(position)[1] == -1;
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getSectionItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? -1 : getSectionItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
                : getItemView(at[0], at[1], convertView, parent);
    }
}

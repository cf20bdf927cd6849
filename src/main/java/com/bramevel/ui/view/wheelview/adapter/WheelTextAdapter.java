/*
 * An abstract BaseAdapter over a list. Positions double as item ids, and getView is final and
 * forwards to getItemView, which subclasses implement. setData swaps the list, turning null into
 * an empty list, and tells attached views to refresh.
 */
package com.bramevel.ui.view.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The rows of a WheelView: its items, each shown by getItemView. */
public abstract class WheelTextAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<>();

    public void setData(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}

package com.bramevel.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Holder subclass made without an item view.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    protected BaseViewHolder2() {
        // Passes null as the item view to RecyclerView.ViewHolder.
        super(null);
    }

}

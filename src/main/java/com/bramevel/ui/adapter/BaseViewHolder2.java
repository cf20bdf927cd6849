package com.bramevel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder base whose subclasses hand their row's item view to RecyclerView.ViewHolder.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    protected BaseViewHolder2(View itemView) {
        super(itemView);
    }

}

/*
 * Plain text rows of index labels backed by an ArrayAdapter.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of question index labels for the index popup.
 */
public class SelectIndexAdapter extends ArrayAdapter<String> {

    public SelectIndexAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * Replaces all labels with the given ones, in order; null leaves the list empty.
     */
    public void setItems(List<String> items) {
        clear();
        if (items != null) {
            addAll(items);
        }
    }
}

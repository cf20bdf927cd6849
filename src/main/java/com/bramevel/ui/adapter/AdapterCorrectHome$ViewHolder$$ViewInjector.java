/*
 * Connects the two TextView fields of AdapterCorrectHome.ViewHolder to the item_name and item_desc
 * views of a row, and sets them back to null on reset.
 */
package com.bramevel.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterCorrectHome$ViewHolder$$ViewInjector<T extends AdapterCorrectHome.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field description if the row lacks the id; otherwise
        // the found view is cast to TextView.
        target.itemName = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'");
        target.itemDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_desc, "field 'itemDesc'"), R.id.item_desc, "field 'itemDesc'");
    }

    @Override
    public void reset(T target) {
        target.itemName = null;
        target.itemDesc = null;
    }
}

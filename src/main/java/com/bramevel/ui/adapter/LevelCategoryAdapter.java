/*
 * Lists id-and-name categories as rows of text and marks the one whose id equals the stored
 * selected id. Rows reuse a tagged ViewHolder, and each getView call sets the name and the
 * selected state from the item at that position.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;

import java.util.List;

public class LevelCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<IdNameModel> items;
    /**
     * Starts at 0, so before setSelectedId is called an item whose id is 0 shows as selected.
     */
    private int selectedId;

    public LevelCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<IdNameModel> items) {
        this.items = items;
    }

    /**
     * Only stores the id; rows pick it up the next time getView runs for them.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public IdNameModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_level_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IdNameModel item = items.get(position);
        holder.tvLevel.setText(item.getName());
        // Set on every bind, including false, so a recycled row never keeps an old selection; for
        // example, selectedId 5 marks only the item with id 5.
        holder.tvLevel.setSelected(selectedId == item.getId());
        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_level)
        TextView tvLevel;
        @InjectView(R.id.ll_level_root)
        LinearLayout llLevelRoot;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

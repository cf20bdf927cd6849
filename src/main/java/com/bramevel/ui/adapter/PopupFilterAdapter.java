/*
 * Shows a list of strings in a filter popup and draws the item at selectedPosition in the
 * highlight color. Both setItems and setSelectedPosition refresh the list at once. A tap anywhere
 * on a row reports that row's position and string to the OnFilterItemClickListener.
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

import java.util.List;

public class PopupFilterAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called. A value
     * outside the list highlights nothing.
     */
    private int selectedPosition;
    private OnFilterItemClickListener listener;

    public PopupFilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list instead of copying it, and refreshes the list right
     * away. Passing null shows an empty list.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only one row is highlighted at a time. For example, setting 2 recolors the third row, and
     * the old row goes back to the normal color on the refresh.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the parent but does not attach, so the row's own layout parameters are
            // used.
            convertView = inflater.inflate(R.layout.item_filter_popup, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = getItem(position);
        if (item == null) {
            return convertView;
        }
        holder.tvName.setText(item);
        // Both branches set a color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (position == selectedPosition) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_color_04));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_text_color_04));
        }

        // The handler captures this bind's position and item, and it is replaced on each bind so a
        // recycled row reports its current data.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    public interface OnFilterItemClickListener {
        void onItemClick(int position, String value);
    }

}

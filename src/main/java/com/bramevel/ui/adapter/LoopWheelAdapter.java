/*
 * Supplies wheel-picker rows that each show one string from the inherited items list. It inflates
 * item_loop and keeps its name TextView in a holder stored as the view's tag, so recycled rows
 * skip the lookup.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.view.wheelview.adapter.WheelTextAdapter;

public class LoopWheelAdapter extends WheelTextAdapter<String> {

    static class ViewHolder {
        TextView nameView;
    }

    private Context context;

    public LoopWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_loop, null);
            holder.nameView = (TextView) view
                    .findViewById(R.id.item_name);
            view.findViewById(R.id.root_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // There is no range check here, so position must be a valid index into items.
        String itemText = items.get(position);
        holder.nameView.setText(itemText);
        return view;
    }

}

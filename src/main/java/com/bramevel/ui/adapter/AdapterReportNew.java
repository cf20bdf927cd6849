/*
 * Serves a fixed menu of two cards. The count is always 2, items carry no data, and each row's
 * title, description, background and icon are chosen by position alone.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;

public class AdapterReportNew extends BaseAdapter {
    private LayoutInflater inflater;

    public AdapterReportNew(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Hardcoded; adding a card means raising this number and adding a branch in getView.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // There are no backing objects, so getItem returns null and getItemId returns 0 for every
        // position; clicks must be handled by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_practicen_ew, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets both texts and both drawables, so a recycled row never keeps the other
        // card's content; positions beyond 1 would be left untouched.
        if (position == 0) {
            holder.title.setText("汇总错题本");
            holder.desc.setText("考前复习，错题整理更便捷");
            holder.root.setBackgroundResource(R.drawable.summary_shape);
            holder.icon.setImageResource(R.drawable.summary);
        } else if (position == 1) {
            holder.title.setText("学科诊断报告");
            holder.desc.setText("定期测评，提升策略更明确");
            holder.root.setBackgroundResource(R.drawable.extract_shape);
            holder.icon.setImageResource(R.drawable.extract);
        }
        return convertView;
    }

    /**
     * A non-static inner class whose fields are injected in the constructor.
     */
    class ViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.desc)
        TextView desc;
        @InjectView(R.id.icon)
        ImageView icon;
        @InjectView(R.id.root)
        RelativeLayout root;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

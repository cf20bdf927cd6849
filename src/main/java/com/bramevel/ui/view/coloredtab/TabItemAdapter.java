/*
 * Builds and recycles the item views for TabLayoutStu, one for each ColoredTabItem in the list it
 * was given. getView either reuses the TabItemHolder stored as a passed-in view's tag or inflates
 * a new view and stores a holder there. It then draws the item in the PieCircle and colors the
 * line view, and only the index last given to setSelectedIndex shows its line.
 * TabLayoutStu.selectTab reads the same tag to toggle lines without rebuilding the views.
 */
package com.bramevel.ui.view.coloredtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;
import com.bramevel.ui.view.charting.pie.PieCircle;

import java.util.List;

/**
 * TabLayoutStu使用的选项卡适配器
 */
public class TabItemAdapter
{
    private Context context;
    private List<ColoredTabItem> items;
    private int selectedIndex;

    public TabItemAdapter(Context context, List<ColoredTabItem> items)
    {
        this.context = context;
        this.items = items;
    }

    public int getCount()
    {
        // A null list counts as zero tabs, so TabLayoutStu.setAdapter returns before building any
        // views.
        return items == null ? 0 : items.size();
    }

    public View getView(int position, View convertView, ViewGroup parent, int width)
    {
        TabItemHolder viewHolder;

        if (convertView != null)
        {
            // Any view passed back must come from this method, because the cast expects the
            // TabItemHolder tag set below.
            viewHolder = (TabItemHolder) convertView.getTag();
        }
        else
        {
            viewHolder = new TabItemHolder();

            LayoutInflater factory = LayoutInflater.from(context);
            // The view is inflated without a parent, so TabLayoutStu sets its layout params
            // afterwards.
            convertView = factory.inflate(R.layout.pit_item, null);

            viewHolder.pieCircle = (PieCircle) convertView.findViewById(R.id.pie_circle);
            viewHolder.lineView = convertView.findViewById(R.id.pie_line);

            convertView.setTag(viewHolder);
        }

        // The position must lie inside the list, or List.get throws.
        ColoredTabItem item = items.get(position);
        viewHolder.pieCircle.setData(item);
        viewHolder.lineView.setBackgroundColor(item.getColor());

        // 显隐
        if (selectedIndex == position)
            viewHolder.lineView.setVisibility(View.VISIBLE);
        else
            viewHolder.lineView.setVisibility(View.INVISIBLE);

        return convertView;
    }

    public class TabItemHolder
    {
        public PieCircle pieCircle;
        public View lineView;
    }

    public ColoredTabItem getItem(int position)
    {
        // Returns null for a null or empty list; a position outside a non-empty list still throws.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    /**
     * 设置选中项（位置）
     */
    public void setSelectedIndex(int position)
    {
        // Only stores the index: views that are already built keep their line state until getView
        // runs again or TabLayoutStu.selectTab toggles them.
        selectedIndex = position;
    }
}

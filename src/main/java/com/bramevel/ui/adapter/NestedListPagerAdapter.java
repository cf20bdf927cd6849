/*
 * Pager adapter that shows one ListView per given BaseAdapter. The list views are created in the
 * constructor and kept for the adapter's life. Page i shows the list view bound to
 * adapters.get(i), and instantiateItem and destroyItem add and remove those same view objects.
 * Pages are MeasureListViews by default; the three-argument constructor can ask for plain
 * ListViews, and getPageHeight reads a page's laid-out height.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bramevel.R;
import com.bramevel.ui.view.MeasureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在ViewPager中嵌套ListView
 */
public class NestedListPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Kept index-aligned with adapters by syncListViews, so page i shows adapters.get(i).
     */
    private List<ListView> listViews;

    private List<BaseAdapter> adapters;

    /**
     * Read only in createListView, so it must be set before syncListViews runs, as the
     * three-argument constructor does.
     */
    private boolean useplainList;

    public NestedListPagerAdapter(Context context, List<BaseAdapter> adapters) {
        this.context = context;
        this.adapters = adapters;
        listViews = new ArrayList<>();
        syncListViews();
    }

    public NestedListPagerAdapter(Context context, List<BaseAdapter> adapters, boolean isPlainList) {
        this.context = context;
        this.adapters = adapters;
        this.useplainList = isPlainList;
        listViews = new ArrayList<>();
        syncListViews();
    }

    /**
     * 创建一个ListView实例
     *
     * @return
     */
    private ListView createListView() {
        ListView listView;
        if (useplainList) {
            listView = new ListView(context);
        } else {
            listView = new MeasureListView(context);
        }
        // Each page fills the pager's width and wraps its content in height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layoutParams);
        // A transparent selector and no divider are applied to every page's list.
        listView.setSelector(R.color.transparent);
        listView.setDivider(null);
        return listView;
    }

    /**
     * 使ListView的个数与适配器的个数一致，并为每个ListView设置适配器
     */
    private void syncListViews() {

        // Adds or removes list views until the counts match, then sets each adapter on its view.
        // Example: 2 views and 5 adapters give a gap of 3, so 3 views are added; 4 views and 1
        // adapter remove 3.
        int listViewSize = listViews.size();
        int adapterSize = adapters.size();

        int differences = adapterSize - listViewSize;
        int gap = Math.abs(differences);

        for (int i = 0; i < gap; i++) {

            if (differences > 0) {
                listViews.add(createListView());
            } else if (differences < 0) {
                // Removal always takes index 0, so surplus views are dropped from the front.
                listViews.remove(0);
            }
        }

        for (int i = 0; i < adapterSize; i++) {
            listViews.get(i).setAdapter(adapters.get(i));
        }
    }

    @Override
    public int getCount() {
        // Equals the number of adapters once syncListViews has run.
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page objects are the list views themselves, as instantiateItem returns them.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(listViews.get(position));
        return listViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(listViews.get(position));
    }

    public int getPageHeight(int position) {
        // Positions past the last page give 0, and a page that has not been laid out yet also
        // reports 0.
        return position < getCount() ? listViews.get(position).getHeight() : 0;
    }

}

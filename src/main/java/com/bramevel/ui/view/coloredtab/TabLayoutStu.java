/*
 * Lays out a horizontal row of fixed-width (38dp) tab views built from a TabItemAdapter for
 * TabPointerLayoutStu. setAdapter computes startOffset and itemGap from the measured width and the
 * item count. It then recreates the child views through the adapter, passing the views kept in
 * tabViews back for reuse, and gives each one a click handler that carries its index. If the width
 * is still zero, it marks adapterPending, and onMeasure repeats the call once a width is known.
 * getItemCenter turns the same offsets into a tab's center x, and selectTab toggles each tab's
 * line through the holder tag that the adapter stored.
 */
package com.bramevel.ui.view.coloredtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 带颜色点的选项卡(学生答题页面用：改背景)
 */
public class TabLayoutStu extends LinearLayout
{
    private TabItemAdapter adapter;

    // 绘制时左右顶点至容器边缘距离
    private int startOffset;

    // 相邻选项卡（Circle）之间的空隙
    private int itemGap;

    // 选项Item宽度
    private int itemWidth;


    private int measuredWidth;
    private int measuredHeight;

    private StuItemClickListener onItemClickListener;
    private List<View> tabViews = new ArrayList<View>();

    // 布尔值：如果当前的adapter已设置，但MeasuredWidth为零，则延迟设置adapter
    private boolean adapterPending = false;

    public TabLayoutStu(Context context)
    {
        this(context, null);
    }

    public TabLayoutStu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }


    /**
     * Pads with nulls or trims from the end until the list holds targetCount entries; a size of 5
     * with a target of 7 adds two nulls, and a size of 7 with a target of 3 removes the last four.
     * A null entry makes the adapter inflate a fresh view.
     */
    private void resizeViews(int targetCount)
    {
        int diff = tabViews.size() - targetCount;
        if (diff < 0)
        {
            diff = -diff;
            for (int i = 0; i < diff; i++)
            {
                tabViews.add(null);
            }
        }
        else if (diff > 0)
        {
            for (int i = 0; i < diff; i++)
            {
                tabViews.remove(tabViews.size() - 1);
            }
        }
    }

    public int getItemCenter(int position)
    {
        // Matches the placement that setAdapter chose; with startOffset 36, itemWidth 100 and
        // itemGap 51, position 1 centers at 36 + 151 + 50 = 237.
        return startOffset + (itemWidth + itemGap) * position + itemWidth / 2;
    }

    public void selectTab(int position)
    {

        if (VipNotifier.isListNotEmpty(tabViews))
        {

            for (int i = 0; i < tabViews.size(); i++)
            {
                // Each stored view carries the TabItemHolder that TabItemAdapter.getView attached
                // as its tag.
                View itemView = tabViews.get(i);
                TabItemAdapter.TabItemHolder holder = (TabItemAdapter.TabItemHolder) itemView.getTag();
                // A position outside the list hides every line.
                if (position == i)
                {
                    holder.lineView.setVisibility(VISIBLE);
                }
                else
                {
                    holder.lineView.setVisibility(INVISIBLE);
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();


        // The item width is fixed in dp whatever the measured width is, and the height stays as
        // the superclass measured it.
        itemWidth = DisplayUtil.dpToPx(38.0f, getResources());

        // Replays a setAdapter call that was deferred because the width was zero; measuredWidth
        // has just been read, so the call can now build views.
        if (adapter != null && adapterPending)
        {
            setAdapter(adapter);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setAdapter(TabItemAdapter adapter)
    {
        this.adapter = adapter;


        int count = 0;
        if (adapter != null)
        {
            count = adapter.getCount();

        }

        // With no items it returns at once, and the existing child views are left as they are.
        if (count <= 0)
        {
            return;
        }

        // Example with measuredWidth 1080, itemWidth 100 and a 12dp offset of 36px: itemGap =
        // (1080 - 700 - 72) / 6 = 51.
        if (count == 7 )
        {

            // 两边空隙各12dp，余下宽度平分为item之间的空隙
            startOffset = DisplayUtil.dpToPx(12.0f, getResources());
            itemGap =  (int) ((measuredWidth -  itemWidth * count -  startOffset*2 ) / (float) (count - 1));
        }
        else
        {
            // 空隙固定12dp，整体居中
            itemGap = DisplayUtil.dpToPx(12.0f, getResources());
            // Example with measuredWidth 1080, itemWidth 100, count 4 and a 36px gap: startOffset
            // = (1080 - 400 - 108) / 2 = 286.
            startOffset = (measuredWidth - itemWidth * count - itemGap * (count - 1)) / 2;

        }


        // Offsets are worked out before this check and again when onMeasure repeats the call. Once
        // set, the flag is cleared once the width is known, so later measure passes keep the tabs.
        if (measuredWidth == 0)
        {// 此时还没有layout
            adapterPending = true;

            return;
        }

        adapterPending = false;

        // Sizing the list first makes tabViews.get(i) valid for every i in the loop below, with
        // null for the new slots.
        resizeViews(count);

        // Reused views must be detached from this parent before they are added again, because
        // addView rejects a child that already has a parent.
        this.removeAllViews();
        for (int i = 0; i < count; i++)
        {
            LayoutParams params = new LayoutParams(itemWidth, measuredHeight);
            // The last tab has no right margin, so the row spans itemWidth * count + itemGap *
            // (count - 1). Centered by the gravity set in init, it lands where getItemCenter
            // expects.
            if (i < count - 1)
            {
                params.setMargins(0, 0, itemGap, 0);
            }
            final View tabView = this.adapter.getView(i, tabViews.get(i), this, itemWidth);
            tabView.setLayoutParams(params);
            tabViews.set(i, tabView);
            this.addView(tabView);

            // The loop index is copied into a final local so that each click handler reports its
            // own position.
            final int finalTempI = i;
            tabView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (onItemClickListener != null)
                    {
                        onItemClickListener.onItemClick(TabLayoutStu.this, tabView, finalTempI);

                    }
                }
            });
        }
    }

    /**
     * 仅重新布局，参数不再使用
     *
     * @param maxCount 未使用
     */
    public void setMaxCount(int maxCount)
    {

        // Only asks for a new layout, which runs onMeasure and any pending setAdapter again.
        requestLayout();
    }

    public void setOnItemClickListener(StuItemClickListener stuItemClickListener)
    {
        this.onItemClickListener = stuItemClickListener;
    }

    public interface StuItemClickListener
    {
        /**
         * Receives this layout, the clicked tab view and its index in the row.
         */
        void onItemClick(TabLayoutStu parent, View view, int position);
    }
}

/*
 * Builds a vertical composite for the student page from a TabLayoutStu row, a TabPointerStu image
 * pointer and a description TextView. A selection can come from a tab click, from
 * setSelectedPosition or from an attached ViewPager. Each path updates selectedPosition, the
 * adapter's selected index, the tabs' line views and the description. The pointer's x and the
 * description's text color follow the selected item's color. They are animated by pointerAnim and
 * colorAnim when no pager is attached, or interpolated straight from the pager's scroll offsets in
 * notifyPageScrolled. pointerX and textColor hold the current values, so the next animation starts
 * where the last one left off.
 */
package com.bramevel.ui.view.coloredtab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;

/**
 * 带动画特效的选项卡
 */
public class TabPointerLayoutStu extends LinearLayout
{
    private TabLayoutStu tabLayout;
    private TabPointerStu pointer;
    private TextView descView;

    // 动画画布刷新接口
    private StuDrawListener drawListener;
    /**
     * The pointer's current x; 0 means no tab has been selected yet.
     */
    private int pointerX;

    // 控件是否已布局完成
    private boolean laidOut = false;
    private ValueAnimator pointerAnim;
    private ValueAnimator colorAnim;
    /**
     * The description's current text color; the next color animation starts from it.
     */
    private int textColor;

    private TabItemAdapter adapter;

    /**
     * The index of the selected tab; clicks on this index are ignored.
     */
    private int selectedPosition = 0;

    // ViewPager视图联动
    private ViewPager viewPager;
    private StuSelectListener selectListener;

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();


    public TabPointerLayoutStu(Context context)
    {
        this(context, null);
    }

    public TabPointerLayoutStu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }


    private void initView()
    {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater factory = LayoutInflater.from(getContext());
        // The IDs must exist in layout_tab_pointer_stu, which is inflated straight into this view.
        View layout = factory.inflate(R.layout.layout_tab_pointer_stu, this);
        tabLayout = (TabLayoutStu) layout.findViewById(R.id.tab);
        pointer = (TabPointerStu) layout.findViewById(R.id.pointer);
        descView = (TextView) layout.findViewById(R.id.desc);

        pointer.setColor(getResources().getColor(R.color.hint_line_color));

        initAnimators();
        bindListeners();
    }


    private void notifyPageScrolled(int position, float positionOffset)
    {
        if (adapter == null)
        {
            return;
        }

        int endX, startX;
        int finalColor;
        // An offset of zero means a page is at rest, so the pointer snaps to that tab's center and
        // takes its color.
        if (positionOffset == 0)
        {
            startX = tabLayout.getItemCenter(position);
            pointerX = startX;
            finalColor = adapter.getItem(position).getColor();
        }
        else
        {
            int startColor, endColor;
            int gap;
            if (positionOffset > 0)
            {
                // 右滑
                startX = tabLayout.getItemCenter(position);
                // Both neighbors must exist in the adapter; with centers at 100 and 200 and an
                // offset of 0.25, the pointer goes to 125 and the color moves a quarter of the
                // way.
                endX = tabLayout.getItemCenter(position + 1);

                startColor = adapter.getItem(position).getColor();
                endColor = adapter.getItem(position + 1).getColor();
            }
            else
            {
                // 左滑
                startX = tabLayout.getItemCenter(position - 1);
                endX = tabLayout.getItemCenter(position);

                startColor = adapter.getItem(position - 1).getColor();
                endColor = adapter.getItem(position).getColor();
                // Here the span runs from the previous tab to this one, and the offset is flipped
                // before it is used below.
                positionOffset = 1f - positionOffset;
            }
            gap = endX - startX;
            pointerX = (int) (startX + gap * positionOffset);
            finalColor = (Integer) colorEvaluator.evaluate(positionOffset, startColor, endColor);
        }
        // Storing the color lets a later click animation start from the color that is shown.
        textColor = finalColor;
        descView.setTextColor(textColor);
        pointer.setPointerPosition(pointerX);

        if (drawListener != null)
        {
            drawListener.onAnimationUpdate();
        }
    }


    private boolean isValidPosition(int position)
    {
        return viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > position;
    }

    private void initAnimators()
    {
        // The values 0 and 1 only create the animator; setSelectPositionAnim replaces them before
        // each start.
        pointerAnim = ValueAnimator.ofInt(new int[]{0, 1}).setDuration(300L);
        pointerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animator)
            {
                // Keeping pointerX current means a cancelled animation leaves the next one its
                // true start point.
                pointerX = (Integer) animator.getAnimatedValue();
                pointer.setPointerPosition(pointerX);
                if (drawListener != null)
                {
                    drawListener.onAnimationUpdate();
                }
            }
        });

        // These starting values are replaced by setObjectValues before each start.
        colorAnim = ValueAnimator.ofObject(colorEvaluator, new Object[]{-1, -1}).setDuration(500L);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                textColor = (Integer) valueAnimator.getAnimatedValue();

                // 描述文字颜色
                descView.setTextColor(textColor);
                if (drawListener != null)
                {
                    drawListener.onAnimationUpdate();
                }
            }
        });

    }

    private void bindListeners()
    {
        tabLayout.setOnItemClickListener(new TabLayoutStu.StuItemClickListener()
        {
            @Override
            public void onItemClick(TabLayoutStu parent, View view, int position)
            {

                // The tab state and the line views are updated before the animation starts, and
                // the listener is called last.
                if (selectedPosition != position)
                {
                    selectedPosition = position;
                    adapter.setSelectedIndex(position);

                    tabLayout.selectTab(position);

                    setSelectPositionAnim(position);
                    if (selectListener != null)
                    {
                        selectListener.onTabSelected(position);
                    }

                }
            }
        });
    }

    private void setDesc(String desc)
    {
        // 换行转为html换行
        String html = desc.replaceAll("\n", "<br>");
        descView.setText(Html.fromHtml(html));
    }

    public TextView getTextView()
    {
        // Gives callers the description view; its text color is overwritten on the next selection
        // or scroll frame.
        return descView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
        // The first layout selects tab 0 while no pointer position exists; the tab row has been
        // measured by then, so the centers are valid.
        if (pointerX == 0 && adapter != null)
        {
            setSelectedPosition(0);
        }
    }

    public void setAdapter(TabItemAdapter adapter)
    {
        this.adapter = adapter;
        tabLayout.setAdapter(adapter);

        // Before the first layout, the selection is left to onLayout.
        if (laidOut)
        {
            setSelectedPosition(0);
        }
    }


    public void setOnDrawListener(StuDrawListener stuDrawListener)
    {
        this.drawListener = stuDrawListener;
    }

    public void setOnItemClickListener(StuSelectListener listener)
    {
        this.selectListener = listener;
    }

    public void setSelectPositionAnim(int position)
    {
        // With a pager attached, the page change and its scroll callbacks move the pointer, so no
        // animators run here.
        if (viewPager != null)
        {

            if (isValidPosition(position))
            {
                viewPager.setCurrentItem(position, true);
            }

            return;
        }


        int endX = tabLayout.getItemCenter(position);
        int finalColor = adapter.getItem(position).getColor();
        setDesc(adapter.getItem(position).getDesc());
        // Running animators are cancelled so that the new run starts from pointerX and textColor
        // as they now stand.
        if (pointerAnim.isRunning())
        {
            pointerAnim.cancel();
        }

        if (colorAnim.isRunning())
        {
            colorAnim.cancel();
        }

        // For example, it moves from the current x of 120 to the target center of 300 over 300 ms.
        pointerAnim.setIntValues(new int[]{pointerX, endX});

        colorAnim.setObjectValues(new Object[]{Integer.valueOf(textColor), Integer.valueOf(finalColor)});

        pointerAnim.start();
        colorAnim.start();
    }

    public void setSelectedPosition(int position)
    {
        // Jumps to the position without animation; the adapter must be non-empty and the position
        // must be a valid index.
        if (adapter != null && adapter.getCount() > 0)
        {
            textColor = adapter.getItem(position).getColor();
            pointerX = tabLayout.getItemCenter(position);
            pointer.setPointerPosition(pointerX);
            descView.setTextColor(textColor);
            setDesc(adapter.getItem(position).getDesc());
            selectedPosition = position;
            adapter.setSelectedIndex(position);
            tabLayout.selectTab(position);

            // Keeps the pager on the same page, without a smooth scroll.
            if (viewPager != null && isValidPosition(position))
            {
                viewPager.setCurrentItem(position);

            }
        }
    }

    /**
     * 设置选项卡选项最大个数（默认7个）
     */
    public void setTabMaxCount(int maxCount)
    {
        tabLayout.setMaxCount(maxCount);
    }

    /**
     * 可与TabPointerLayoutStu关联的ViewPager
     */
    public void setViewPager(ViewPager pager)
    {
        this.viewPager = pager;
        // The pager must not be null. The pointer and the color are driven only by onPageScrolled,
        // while page selection updates the text, the tab lines and the listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                selectedPosition = position;

                setDesc(adapter.getItem(position).getDesc());
                adapter.setSelectedIndex(position);

                tabLayout.selectTab(position);
                if (selectListener != null)
                {
                    selectListener.onTabSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                notifyPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    public interface StuSelectListener
    {
        /**
         * Called after the internal selection state has been updated.
         */
        void onTabSelected(int position);
    }

    public interface StuDrawListener
    {
        /**
         * Called after each animation or scroll frame has applied its values.
         */
        void onAnimationUpdate();
    }
}

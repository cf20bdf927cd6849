/*
 * Builds a vertical composite from layout_tab_pointer that stacks a TabLayout, a TabPointer and a
 * description TextView, and animates the pointer between tab centers. Two animators drive the
 * shared state: pointerAnim moves the pointer's x over 300 ms, and colorAnim blends a color over
 * 500 ms into the description background and the pointer fill. Each animator notifies an optional
 * PointerDrawListener on every frame. setAdapter hands the adapter to the TabLayout and selects
 * position 0 once the view has been laid out; otherwise onLayout does that while pointerX is still
 * 0. A ViewPager can be attached so that page selection and scrolling feed the tab state.
 */
package com.bramevel.ui.view.coloredtab;

import android.content.Context;
import android.support.v4.view.ViewPager;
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
public class TabPointerLayout extends LinearLayout
{
    private TabLayout tabLayout;
    private TabPointer pointer;
    private TextView descView;

    // 动画画布刷新接口
    private PointerDrawListener drawListener;
    /**
     * The pointer's current x, written by the pointer animator; 0 means nothing has been selected
     * yet.
     */
    private int pointerX;

    // 控件是否已布局完成
    private boolean laidOut = false;
    private ValueAnimator pointerAnim;
    private ValueAnimator colorAnim;
    /**
     * The last color produced by colorAnim.
     */
    private int barColor;

    private TabAdapter adapter;

    private int selectedPosition = 0;

    // ViewPager视图联动
    private ViewPager viewPager;
    private TabSelectListener selectListener;

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();


    public TabPointerLayout(Context context)
    {
        this(context, null);
    }

    public TabPointerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }


    private void initView()
    {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater factory = LayoutInflater.from(getContext());
        View layout = factory.inflate(R.layout.layout_tab_pointer, this);
        // The IDs must exist in layout_tab_pointer, which is inflated straight into this view.
        tabLayout = (TabLayout) layout.findViewById(R.id.tab);
        pointer = (TabPointer) layout.findViewById(R.id.pointer);
        descView = (TextView) layout.findViewById(R.id.desc);

        // The animators are created here, so they exist before any listener can start them.
        initAnimators();
        bindListeners();
    }


    private void notifyPageScrolled(int position, float positionOffset)
    {
        // Scroll callbacks that arrive before an adapter is set are ignored.
        if (adapter == null)
        {
            return;
        }

        adapter.getItem(position);
        throw null;
    }


    private boolean isValidPosition(int position)
    {
        // Returns true only when the pager has an adapter whose count is greater than the
        // position.
        return viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > position;
    }

    private void initAnimators()
    {
        // Each frame copies the animated int into pointerX, moves the pointer and notifies the
        // draw listener.
        pointerAnim = ValueAnimator.ofInt(new int[]{0, 1}).setDuration(300L);
        pointerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animator)
            {
                pointerX = (Integer) animator.getAnimatedValue();
                pointer.setPointerPosition(pointerX);
                if (drawListener != null)
                {
                    drawListener.onAnimationUpdate();
                }
            }
        });

        // ArgbEvaluator blends each ARGB channel separately, so the shade moves smoothly between
        // the two colors.
        colorAnim = ValueAnimator.ofObject(colorEvaluator, new Object[]{-1, -1}).setDuration(500L);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                barColor = (Integer) valueAnimator.getAnimatedValue();

                // 描述背景和小箭头颜色
                descView.setBackgroundColor(barColor);
                pointer.setColor(barColor);

                if (drawListener != null)
                {
                    drawListener.onAnimationUpdate();
                }
            }
        });

    }

    private void bindListeners()
    {
        tabLayout.setOnItemClickListener(new TabLayout.TabItemClickListener()
        {

        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // laidOut is set after the superclass lays out the children, so a later setAdapter can
        // select a tab at once.
        laidOut = true;
        // Selects the first tab after layout only while no pointer position has been recorded.
        if (pointerX == 0 && adapter != null)
        {
            setSelectedPosition(0);
        }
    }

    public void setAdapter(TabAdapter adapter)
    {
        this.adapter = adapter;
        tabLayout.setAdapter(adapter);

        // Before the first layout the selection waits for onLayout, because tab centers depend on
        // measured sizes.
        if (laidOut)
        {
            setSelectedPosition(0);
        }
    }


    public void setOnDrawListener(PointerDrawListener pointerDrawListener)
    {
        this.drawListener = pointerDrawListener;
    }

    public void setOnItemClickListener(TabSelectListener listener)
    {
        this.selectListener = listener;
    }

    public void setSelectPositionAnim(int position)
    {
        if (viewPager == null)
        {
            tabLayout.getItemCenter(position);
            adapter.getItem(position);
            throw null;
        }
        else
        {
            // With a pager attached, the selection goes through a smooth pager scroll, and
            // positions the pager does not have are ignored.
            if (isValidPosition(position))
            {
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    public void setSelectedPosition(int position)
    {
        if (adapter != null)
        {
            adapter.getCount();
            throw null;
        }
    }

    /**
     * 设置选项卡选项最大个数（默认7个）
     */
    public void setTabMaxCount(int maxCount)
    {
        // Passed to TabLayout, where it takes effect at the next measure pass.
        tabLayout.setMaxCount(maxCount);
    }

    /**
     * 可与TabPointerLayout关联的ViewPager
     */
    public void setViewPager(ViewPager pager)
    {
        this.viewPager = pager;
        // The pager must not be null; each call adds one more listener to it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                selectedPosition = position;
                adapter.getItem(position);
                throw null;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Every scroll frame is forwarded so the pointer can follow the pages.
                notifyPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    public interface TabSelectListener
    {
    }

    public interface PointerDrawListener
    {
        /**
         * Called after each animation frame has applied its value.
         */
        void onAnimationUpdate();
    }
}

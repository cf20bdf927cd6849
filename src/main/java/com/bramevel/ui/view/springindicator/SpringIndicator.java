/*
 * Draws one grey dot per page of the attached ViewPager's adapter, plus a blue dot that follows
 * the scroll. setViewPager registers a listener that stores the current page and the fraction
 * scrolled toward the next page, and each change triggers a redraw. Each dot sits in a cell twice
 * its diameter wide, and the row of cells is centred in the view.
 */
package com.bramevel.ui.view.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of a ViewPager; a filled dot slides between them as the pages scroll. */
public class SpringIndicator extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float bgSize;
    private int position;
    private float offset;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xffd8d8d8);
        indicatorPaint.setColor(0xff00a0e9);
        setBgSize(8);
    }

    /** Dot diameter in dp. */
    public void setBgSize(int sizeDp) {
        // Converted to pixels: 8 dp at density 2 gives a 16 px diameter.
        bgSize = sizeDp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }
        });
        position = pager.getCurrentItem();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 16 px diameter, each cell is 32 px, so 5 pages ask for 160 px by 32 px.
        int width = (int) (count() * bgSize * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (bgSize * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float step = bgSize * 2;
        // Centres the row and moves to the middle of the first cell. With a width of 200, 5 pages
        // and 32 px cells: (200 - 160) / 2 + 16 = 36.
        float start = (getWidth() - step * count) / 2 + bgSize;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The radius is half of bgSize, so the dot's diameter equals bgSize and fills half its
            // cell.
            canvas.drawCircle(start + step * i, cy, bgSize / 2, bgPaint);
        }
        // On page 1 with an offset of 0.5, the blue dot sits 1.5 steps from the first dot, halfway
        // between dots 1 and 2.
        canvas.drawCircle(start + step * (position + offset), cy, bgSize / 2, indicatorPaint);
    }
}

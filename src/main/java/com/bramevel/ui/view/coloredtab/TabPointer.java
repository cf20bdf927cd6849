/*
 * Draws a gray bar along the bottom edge and a filled triangle pointer above it, at an x
 * coordinate that callers set. onMeasure sizes the triangle from the view height and centers it
 * the first time. setPointerPosition rebuilds the triangle path at a given x and redraws, and
 * setColor changes only the triangle's fill.
 */
package com.bramevel.ui.view.coloredtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选项卡指示小箭头
 */
public class TabPointer extends View
{
    private int viewHeight;
    private int viewWidth;

    private int pointerHeight;
    private int pointerWidth;

    private int pointerX;
    private int barHeight;
    private int color = Color.parseColor("#ffffff");
    private Path pointerPath = new Path();

    private Rect boundsRect = new Rect();
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint barPaint;

    public TabPointer(Context context)
    {
        this(context, null);
    }

    public TabPointer(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#c2c2c2"));
    }

    public int getColor()
    {
        return color;
    }


    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 画一条灰色的线，长度为控件宽度
        int lineY = viewHeight - barHeight;
        // The bar is drawn first so that the pointer is painted over it.
        canvas.drawRect(0, lineY, viewWidth, viewHeight, barPaint);
        canvas.drawPath(pointerPath, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // The pointer height is 62.5% of the view height and its width is 1.6 times that; a 40px
        // view gives a 25px-tall, 40px-wide triangle.
        pointerHeight = (int) (viewHeight * 0.625f);
        pointerWidth = (int) (pointerHeight * 1.6f);
        boundsRect.top = (int) (viewHeight * 0.075f);
        boundsRect.bottom = viewHeight;
        // A pointerX of 0 means no position has been set yet, so the pointer starts centered; an
        // explicit x of 0 is also re-centered on the next measure.
        if (pointerX == 0)
        {
            setPointerPosition(viewWidth / 2);
        }
    }

    /**
     * 填充颜色设置
     */
    public void setColor(int color)
    {
        this.color = color;
        // Only the triangle's paint changes; the bar keeps its fixed gray.
        fillPaint.setColor(this.color);

        invalidate();
    }

    /**
     * 设置箭头所在位置（X坐标）
     */
    public void setPointerPosition(int x)
    {
        this.pointerX = x;
        // The apex sits pointerHeight above the bottom edge and the base lies on it. The path uses
        // the sizes current at this call, so positions set before the first measure are built with
        // zero sizes.
        pointerPath.rewind();
        pointerPath.moveTo(x, viewHeight - pointerHeight);
        pointerPath.lineTo(x - pointerWidth / 2, viewHeight);
        pointerPath.lineTo(x + pointerWidth / 2, viewHeight);
        pointerPath.close();

        invalidate();
    }
}

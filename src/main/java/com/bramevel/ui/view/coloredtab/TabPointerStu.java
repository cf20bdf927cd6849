/*
 * Draws a 1dp gray line across the bottom of the view and a bitmap pointer centered at pointerX,
 * with the bitmap's bottom on the view's bottom edge. The bitmap is decoded once, in the
 * constructor. setPointerPosition stores the x and redraws. onMeasure sizes the triangle from the
 * view height and centers the pointer the first time, while pointerX is still 0.
 */
package com.bramevel.ui.view.coloredtab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

/**
 * 选项卡指示小箭头（图片）
 */
public class TabPointerStu extends View
{
    private int viewHeight;
    private int viewWidth;

    private int pointerHeight;
    private int pointerWidth;

    private int pointerX;
    private int color = Color.parseColor("#ffffff");
    private Path pointerPath = new Path();

    private Rect boundsRect = new Rect();
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint whitePaint;
    private Paint barPaint;
    private Bitmap pointerBitmap;


    public TabPointerStu(Context context)
    {
        this(context, null);
    }

    public TabPointerStu(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#c2c2c2"));
        loadBitmap();
    }

    private void loadBitmap()
    {
        // Decoded once per view, in the constructor, so each draw only reuses it.
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point);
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

        // 画一条1dp高的灰色线，长度为控件宽度
        int lineY = viewHeight - DisplayUtil.dpToPx(1.0f, getResources());
        // The line's height is converted from dp on every draw.
        canvas.drawRect(0, lineY, viewWidth, viewHeight, barPaint);
        Paint bitpaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The bitmap is centered on pointerX and rests on the bottom edge; a 30x20 bitmap with
        // pointerX 200 in a 50px-tall view is drawn at left 185 and top 30.
        canvas.drawBitmap(pointerBitmap, pointerX-pointerBitmap.getWidth()/2, viewHeight-pointerBitmap.getHeight(), bitpaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // The pointer height is 62.5% of the view height and its width is 1.6 times that, so a
        // 40px view gives 25 by 40.
        pointerHeight = (int) (viewHeight * 0.625f);
        pointerWidth = (int) (pointerHeight * 1.6f);
        boundsRect.top = (int) (viewHeight * 0.075f);
        boundsRect.bottom = viewHeight;
        // A pointerX of 0 counts as unset, so the pointer starts at the horizontal middle.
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
        fillPaint.setColor(this.color);

        invalidate();
    }

    /**
     * 设置箭头所在位置（X坐标）
     */
    public void setPointerPosition(int x)
    {
        // The stored x is what onDraw uses to place the bitmap; the path uses the sizes current at
        // this call.
        this.pointerX = x;
        pointerPath.rewind();
        pointerPath.moveTo(x, viewHeight - pointerHeight);
        pointerPath.lineTo(x - pointerWidth / 2, viewHeight);
        pointerPath.lineTo(x + pointerWidth / 2, viewHeight);
        pointerPath.close();

        // Requests a redraw so the bitmap moves on the next frame.
        invalidate();
    }




}

/*
 * Overlays numbered horizontal bands on a remotely loaded image and lets the user drag the top or
 * bottom edge of one chosen band. Band limits are image pixel rows stored on the QuestionCutItem
 * objects. scale, the image width over the view width, turns them into view pixels for drawing and
 * turns touch positions back into rows. setQuestionCut supplies the data and triggers layout; the
 * first onMeasure sizes the view to the image's aspect ratio and starts a Glide load. Drawing and
 * editing happen only once the bitmap has arrived, and setEditIndex picks the band to edit, or -1
 * to show all bands.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionCut;
import com.bramevel.domain.beans.jsonreceive.QuestionCutItem;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ListUtil;

import java.util.List;

public class CutCorrectionView extends View {

    private Bitmap bitmap;// 需要编辑的图片
    private Paint bitmapPaint;
    private Paint dashPaint;
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint textPaint;
    private float lastTouchY;
    private int screenWidth;
    /**
     * Height of the source image in image pixels, and the lower limit for every band's bottom.
     */
    private int imageHeight;
    private int handleWidth;
    private int handleHeight;
    /**
     * Minimum band height and side of the number square, in image pixels; it is 40 until measured,
     * then 40 × scale so the square spans 40 view pixels.
     */
    private int defaultIndexSize;
    private int touchedIndex = -1; //  -1 表示没有触碰
    private int touchArea = 0; //  0 表示框内    1 表示 顶部拖动  2表示底部拖动
    private int editIndex = -1;//需要编辑的数组下标, 调用setEditIndex()后初始化
    /**
     * Image pixels per view pixel: a 2160-wide image in a 1080-wide view gives 2.
     */
    private float scale = 1;//在onMesure中获得
    private float textOffset;
    /**
     * Set while a Glide request runs, so later measure passes don't start a second load.
     */
    private boolean loading;
    private QuestionCut questionCut;
    private List<QuestionCutItem> questionItems;

    public CutCorrectionView(Context context) {
        super(context);
        initPaints();
    }

    public CutCorrectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CutCorrectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * @param y
     * @param index
     * @return 1. 代表顶部区域的上限  2 底部区域的下限， 0 中间区域
     */
    private int nearestHandle(float y, int index) {
        // Checks y, in image rows, against the top edge first, so where the two zones overlap the
        // top handle wins. Example: handleHeight 60 and top 400 give 1 for y strictly between 370
        // and 430.
        if (index > -1 && index < questionItems.size()) {
            QuestionCutItem item = questionItems.get(index);
            if (y > item.getRectangleTop() - handleHeight / 2F && y < item.getRectangleTop() + handleHeight / 2F) {
                return 1;
            }
            if (y > item.getRectangleBottom() - handleHeight / 2F && y < item.getRectangleBottom() + handleHeight / 2F) {
                return 2;
            }
        }
        return 0;
    }

    private int colorForIndex(int index) {
        // Even indices use main_color_04 and odd ones red, so neighbouring bands alternate.
        return index % 2 == 0 ? getResources().getColor(R.color.main_color_04) : getResources().getColor(R.color.red);
    }

    private void initPaints() {
        screenWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        handleWidth = DisplayUtil.dpToPx(60F, getResources());
        handleHeight = DisplayUtil.dpToPx(20F, getResources());
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);//抗锯齿
        bitmapPaint.setFilterBitmap(true);//双线性过滤
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);//空心
        dashPaint.setStrokeWidth(3F);
        dashPaint.setPathEffect(new DashPathEffect(new float[] { 5F, 5F }, 0));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);//空心
        borderPaint.setStrokeWidth(3F);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);//实心
        // 默认序号背景框大小
        defaultIndexSize = 40;
        // 序号文字绘制
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(4);
        textPaint.setTextSize(24F);
        textPaint.setTextAlign(Paint.Align.CENTER);//水平居中
        textPaint.setColor(getResources().getColor(R.color.white));
        // 获取字体高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Distance from the middle of the text to its baseline, so drawing at middle + textOffset
        // centers the digits; e.g. top -28 and bottom 7 give 17.5 - 7 = 10.5.
        textOffset = (fontMetrics.bottom - fontMetrics.top) / 2F - fontMetrics.bottom;

    }

    /**
     * 手动刷新
     */
    public void refresh() {
        invalidate();
    }

    public int getEditIndex() {
        return editIndex;
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("CutCorrectionView", "onDraw");
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            int i = 0;
            for (QuestionCutItem item : questionItems) {
                // With an edit index set, only that band is drawn; with -1 every non-null band is.
                if (item != null && !(editIndex != -1 && editIndex != i)) {
                    // 绘制矩形边
                    if (item.getRectangleBottom() <= item.getRectangleTop()) {
                        item.setRectangleBottom(Math.min(item.getRectangleTop() + defaultIndexSize, imageHeight));
                    }
                    if (item.getRectangleBottom() > imageHeight) {
                        item.setRectangleBottom(imageHeight);
                    }
                    // The number square's side is at most the band height, so it never runs past a
                    // thin band.
                    float width = Math.min(defaultIndexSize, item.getRectangleBottom() - item.getRectangleTop());
                    if (editIndex == i) {
                        // ------------------------- 编辑状态样式-----------------------
                        borderPaint.setColor(colorForIndex(1));
                        canvas.drawRect(0, item.getRectangleTop() / scale, screenWidth, item.getRectangleBottom() / scale, borderPaint);
                        fillPaint.setColor(colorForIndex(1));
                        canvas.drawRect((screenWidth - handleWidth) / 2F, item.getRectangleTop() / scale - handleHeight / 2F, (screenWidth + handleWidth) / 2F, item.getRectangleTop() / scale
                                + handleHeight / 2F, fillPaint);
                        canvas.drawRect((screenWidth - handleWidth) / 2F, item.getRectangleBottom() / scale - handleHeight / 2F, (screenWidth + handleWidth) / 2F, item.getRectangleBottom() / scale
                                + handleHeight / 2F, fillPaint);
                        fillPaint.setColor(colorForIndex(1));
                    } else {
                        // --------------------------非编辑状态样式-----------------
                        dashPaint.setColor(colorForIndex(i));
                        canvas.drawRect(0, item.getRectangleTop() / scale, screenWidth, item.getRectangleBottom() / scale, dashPaint);
                        fillPaint.setColor(colorForIndex(i));
                    }
                    // Positions are divided by scale here, which is why textOffset is multiplied
                    // by scale after measuring.
                    canvas.drawRect(0, item.getRectangleTop() / scale, width / scale, (item.getRectangleTop() + width) / scale, fillPaint);
                    String label = (i + 1) + "";
                    canvas.drawText(label, width / (2F * scale), (item.getRectangleTop() + width / 2F + textOffset) / scale, textPaint);
                }
                i++;
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("CutCorrectionView", "getHeight =" + getHeight() + "  getMeasuredHeight =" + getMeasuredHeight() + "  getWidth =" + getWidth() + "  getMeasuredWidth =" + getMeasuredWidth());

        if (bitmap == null && questionCut != null) {
            Log.d("CutCorrectionView", "mBitmap == null && mQuestionCut != null");
            // Image dimensions arrive as strings; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            int oh = Integer.valueOf(questionCut.getImageHeight());
            int ow = Integer.valueOf(questionCut.getImageWidth());
            int resizeWidth = getMeasuredWidth();
            // 用图片宽度除以imageView宽度
            scale = (float) ow / getMeasuredWidth();
            int imageHeight2Screen = (int) (oh / scale);
            setMeasuredDimension(resizeWidth, imageHeight2Screen);
            // 图像的真实高度
            imageHeight = oh;
            defaultIndexSize = (int) (scale * 40F);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            textOffset = ((fontMetrics.bottom - fontMetrics.top) / 2F - fontMetrics.bottom) * scale;
            Log.d("CutCorrectionView", "scale = " + scale + " resizeWidth = " + resizeWidth + " imageHeight = " + imageHeight2Screen + " defaultIndexBgSize = " + defaultIndexSize);
            getParent().requestDisallowInterceptTouchEvent(false);
            if (!loading) {
                // Glide is asked for a bitmap sized to the measured view, and onDraw draws it at
                // the origin without scaling.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext().getApplicationContext()).asBitmap();
                requestBuilder.load(questionCut.getImageUrl());
                requestBuilder.into(new SimpleTarget<Bitmap>(resizeWidth, imageHeight2Screen) {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        loading = false;
                        bitmap = resource;
                        Log.d("CutCorrectionView", "onBitmapLoaded  bitmap width = " + resource.getWidth() + " height = " + resource.getHeight());
                        invalidate();
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        Log.d("CutCorrectionView", "onLoadStarted");
                        loading = true;
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        Log.d("CutCorrectionView", "onLoadCleared");
                        loading = false;
                    }
                });
            }
        } else if (bitmap != null && questionCut != null) {
            // Later passes keep the height derived from the stored image height and scale.
            setMeasuredDimension(getMeasuredWidth(), (int) (imageHeight / scale));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap != null && ListUtil.isListNotEmpty(questionItems) && editIndex > -1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("CutCorrectionView", "  getTop =" + getTop() + "  getBottom =" + getBottom() + "  getHeight =" + getHeight() + "  getMeasuredHeight =" + getMeasuredHeight());
                    touchArea = nearestHandle(event.getY() * scale, editIndex);
                    Log.d("CutCorrectionView", "touchNear =" + touchArea);
                    Log.d("CutCorrectionView", "editIndex =" + editIndex);
                    if (touchArea > 0) {
                        touchedIndex = editIndex;
                        // 记住当前touch点
                        lastTouchY = event.getY();
                        Log.d("CutCorrectionView", "touchPosition =" + touchedIndex + "  touchDownY = " + lastTouchY + " touchNear = " + touchArea);
                        //告诉父控件，View中的onTouch方法自行处理
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d("CutCorrectionView", "touchPosition =" + touchedIndex);
                    Log.d("CutCorrectionView", "getY =" + event.getY());
                    // Converts movement to image pixels; the cast drops the fraction on each event
                    // because lastTouchY still advances, e.g. scale 2 and a 15.3-pixel move shift
                    // the edge by 30.
                    float touchYOffset = (event.getY() - lastTouchY) * scale;
                    if (touchedIndex > -1 && touchYOffset != 0) {
                        // 更改当前编辑项的边界
                        QuestionCutItem mTouchItem = questionItems.get(editIndex);
                        // A bottom drag keeps the band at least defaultIndexSize tall and inside
                        // the image; a top drag keeps the same gap and never goes above row 0.
                        if (touchArea == 2) {
                            mTouchItem.setRectangleBottom(mTouchItem.getRectangleBottom() + (int) touchYOffset);
                            mTouchItem.setRectangleBottom(Math.max(mTouchItem.getRectangleBottom(), mTouchItem.getRectangleTop() + defaultIndexSize));
                            mTouchItem.setRectangleBottom(Math.min(mTouchItem.getRectangleBottom(), imageHeight));
                        } else {
                            mTouchItem.setRectangleTop(mTouchItem.getRectangleTop() + (int) touchYOffset);
                            mTouchItem.setRectangleTop(Math.min(mTouchItem.getRectangleTop(), mTouchItem.getRectangleBottom() - defaultIndexSize));
                            mTouchItem.setRectangleTop(Math.max(mTouchItem.getRectangleTop(), 0));
                        }
                        invalidate();
                        // 刷新并记住 点击位置
                        lastTouchY = event.getY();
                        int tempArea = nearestHandle(event.getY() * scale, editIndex);
                        Log.d("CutCorrectionView", "move after invalidate" + tempArea + touchArea);
                        // When the finger now sits on the other handle, the drag switches to that
                        // edge; leaving both zones keeps the current edge.
                        if (tempArea != touchArea && tempArea != 0) {
                            touchArea = tempArea;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchedIndex = -1;
                    break;
            }
        }
        return true;
    }

    /**
     * No bounds check: an index past the list draws no band and finds no handle.
     */
    public void setEditIndex(int i) {
        this.editIndex = i;
        refresh();
    }

    public void setQuestionCut(QuestionCut qc) {
        Log.d("CutCorrectionView", "setQuestionCut");
        this.questionCut = qc;
        // Band edits go through setters on the items of this list; a missing list throws
        // IllegalStateException.
        if (qc.getQuestionList() != null) {
            questionItems = qc.getQuestionList();
            // requestLayout leads to onMeasure, which computes scale and starts the image load.
            requestLayout();
            invalidate();
        } else {
            throw new IllegalStateException("QuestionCut.QuestionList is null,plase init first");
        }
    }

}

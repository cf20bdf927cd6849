/*
 * Provides a transparent drawing surface for freehand pen and eraser strokes that can be panned
 * with two fingers, undone and redone. Single-finger touches build a smoothed Path in content
 * coordinates, which are the screen position minus the pan offset. Lifting the finger commits the
 * path to the stroke list and empties the redo list. Two-finger moves shift offsetX/offsetY, and
 * redraw replays every committed stroke under that translation onto the locked surface canvas.
 * Paints and lists are created in surfaceCreated, so touch handling and undo/redo expect the
 * surface to exist first.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomDraftSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private DraftListener listener;
    /**
     * Static, so these four values are shared by every instance; configurePaints copies them into
     * the paints on each ACTION_DOWN, so a change takes effect from the next stroke.
     */
    public static int penColor = Color.parseColor("#fe0000");

    public static int eraserColor = Color.WHITE;
    public static int penWidth = 15;
    public static int eraserWidth = 100;
    /**
     * Holds content coordinates of the last accepted stroke point while drawing, but raw
     * coordinates of the first pointer while panning.
     */
    private float lastX;
    private float lastY;
    private SurfaceHolder holder;
    /**
     * Pan translation in pixels, kept within plus or minus maxOffsetX/maxOffsetY; it is subtracted
     * from touch positions and applied to the canvas in redraw.
     */
    private float offsetX;

    private float offsetY;
    private Path currentPath;
    private Paint penPaint;
    private Paint eraserPaint;
    private Paint activePaint;
    private StrokePath currentStroke;
    private List<StrokePath> paths;
    /**
     * Strokes removed by undo, with the last one undone at the end; redo takes from the end, and
     * committing a new stroke empties the list.
     */
    private List<StrokePath> redoPaths;
    /**
     * Set when a second pointer goes down and cleared only by the next ACTION_DOWN, so after a pan
     * the remaining finger draws nothing until it is lifted and pressed again.
     */
    private boolean multiTouch = false;
    private int maxOffsetX;
    private int maxOffsetY;
    private int viewWidth;
    private int viewHeight;
    private float touchSlop;
    private Point touchPoint;
    private Canvas canvas;

    private boolean dirty = false;// 一个手指的触摸事件中有无绘制

    public CustomDraftSurfaceView(Context context) {
        this(context, null);
    }

    public CustomDraftSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        // Drawn on top of the window with a translucent format, so cleared pixels stay transparent
        // and whatever lies beneath the view shows through.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void continueStroke(float x, float y) {
        float x0 = x - offsetX;
        float y0 = y - offsetY;
        float dx = Math.abs(x0 - lastX);
        float dy = Math.abs(lastY - y0);
        // While the point is closer than touchSlop on both axes it is skipped and lastX/lastY stay
        // put, so small jitter builds up until the finger has moved far enough.
        if (dx >= touchSlop || dy >= touchSlop) {
            // The previous point is the control and the midpoint is the end, which rounds corners;
            // e.g. last (10,10) and new (30,10) end the curve at (20,10), and last becomes
            // (30,10).
            currentPath.quadTo(lastX, lastY, (x0 + lastX) / 2, (y0 + lastY) / 2);
            lastX = x0;
            lastY = y0;
            dirty = true;
        }
    }

    private void redraw(boolean useBackgroundImage) {
        try {
            // lockCanvas can return null when the surface isn't ready; then nothing is drawn and
            // the finally block skips unlocking.
            canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.translate(offsetX, offsetY);
                if (useBackgroundImage) {
                    // CLEAR wipes the buffer to transparent whatever the color; strokes are then
                    // replayed in order, so an eraser stroke removes only ink drawn before it.
                    canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                    for (Iterator<StrokePath> iterator = paths.iterator(); iterator.hasNext(); ) {
                        StrokePath sp = iterator.next();
                        canvas.drawPath(sp.path, sp.paint);
                    }
                }
                // When called with false, only the stroke in progress is drawn over the buffer's
                // existing pixels, without clearing or replaying.
                if (currentPath != null) {
                    canvas.drawPath(currentPath, activePaint);
                }
            }
        } catch (Exception e) {

        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void startStroke(float x, float y) {
        float x0 = x - offsetX;
        float y0 = y - offsetY;
        currentPath.moveTo(x0, y0);
        lastX = x0;
        lastY = y0;
        touchPoint.set((int) x0, (int) y0);
    }

    private void initPaints() {
        touchSlop = DisplayUtil.dpToPx(4.0F, getResources());
        penPaint = new Paint();
        eraserPaint = new Paint();
        configurePaints();
        activePaint = penPaint;
        paths = new ArrayList<StrokePath>();
        redoPaths = new ArrayList<StrokePath>();
        touchPoint = new Point();
    }

    private void configurePaints() {
        penPaint.setAntiAlias(true);
        penPaint.setStyle(Style.STROKE);
        penPaint.setStrokeJoin(Join.ROUND);
        penPaint.setStrokeCap(Cap.ROUND);
        penPaint.setStrokeWidth(penWidth);
        penPaint.setColor(penColor);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Style.STROKE);
        eraserPaint.setStrokeJoin(Join.ROUND);
        eraserPaint.setStrokeCap(Cap.ROUND);
        eraserPaint.setStrokeWidth(eraserWidth);
        eraserPaint.setColor(eraserColor);
        // DST_OUT keeps the destination only where the source is transparent, so eraser strokes
        // cut transparent holes; the paint's alpha sets how much is removed and its RGB never
        // shows.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    private void finishStroke() {
        // Extends the curve from its last midpoint to the last accepted point so the stroke ends
        // where the finger stopped.
        currentPath.lineTo(lastX, lastY);
        paths.add(currentStroke);
        // Recording a new stroke discards the redo history.
        redoPaths = new ArrayList<StrokePath>();
        if (listener != null) listener.onChanged();
        currentPath = null;
        dirty = false;
    }

    public void usePenPaint() {
        activePaint = penPaint;
    }

    public void useEraserPaint() {
        activePaint = eraserPaint;
    }

    public void clearAll() {
        paths = new ArrayList<>();
        redoPaths = new ArrayList<>();

        redraw(true);
        redraw(true);
        if (listener != null) listener.onChanged();
    }

    public int redo() {
        // Returns the number of strokes left to redo; the count is unchanged when there was
        // nothing to redo.
        if ((this.redoPaths.size() >= 1) && (this.redoPaths != null) && (this.redoPaths.size() > 0)) {
            StrokePath stroke = this.redoPaths.get(this.redoPaths.size() - 1);
            this.paths.add(stroke);
            this.redoPaths.remove(this.redoPaths.size() - 1);
            redraw(true);
            redraw(true);
            if (this.listener != null) {
                this.listener.onChanged();
            }
        }
        return this.redoPaths.size();
    }

    /**
     * Moves the newest committed stroke to the redo list and returns how many remain committed, or
     * -1 when there was nothing to undo.
     */
    public int undo() {
        if ((this.paths != null) && (this.paths.size() > 0)) {
            StrokePath stroke = this.paths.get(this.paths.size() - 1);
            this.redoPaths.add(stroke);
            this.paths.remove(this.paths.size() - 1);
            if (this.listener != null) {
                this.listener.onChanged();
            }
            redraw(true);
            redraw(true);
            return this.paths.size();
        }
        return -1;
    }

    public int getCancelPathSize() {

        return this.redoPaths == null ? 0 : this.redoPaths.size();
    }

    public Paint getPaint() {
        return this.activePaint;
    }

    public int getPathSize() {
        return this.paths == null ? 0 : this.paths.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // During measurement getWidth/getHeight still give the previous layout size (0 before the
        // first layout), so the pan limits follow the last laid-out size.
        viewWidth = getWidth();
        viewHeight = getHeight();
        maxOffsetX = (int) (viewWidth * 1F);
        maxOffsetY = (int) (viewHeight * 1F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer-down events keep the pointer index in their upper
        // bits; only index 1 matches ACTION_POINTER_2_DOWN below.
        int action = event.getAction();
        int touchCount = event.getPointerCount();
        // 单点触摸
        if (touchCount == 1) {
            float x = event.getX();
            float y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    multiTouch = false;
                    // Recorded strokes hold these same two Paint objects, so refreshing them here
                    // also restyles earlier strokes of that kind on the next full redraw.
                    configurePaints();
                    currentPath = new Path();
                    currentStroke = new StrokePath();
                    currentStroke.path = currentPath;
                    currentStroke.paint = activePaint;
                    startStroke(x, y);
                    redraw(true);
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap with no accepted movement leaves dirty false and is not recorded.
                    if (!multiTouch) {
                        if (dirty) {
                            finishStroke();
                        }
                    }
                    redraw(true);
                    redraw(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!multiTouch && (Math.abs(x - lastX) > 4F || Math.abs(y - lastY) > 4F)) {
                        continueStroke(x, y);
                        redraw(false);
                    }

                    break;
            }
        }
        // 多点触摸
        if (touchCount >= 2) {
            try {
                // id=0
                float x0 = event.getX(event.getPointerId(0));
                float y0 = event.getY(event.getPointerId(0));

                switch (action) {
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                        multiTouch = true;
                        // Once multiTouch is set, ACTION_UP no longer commits, so a stroke in
                        // progress must be committed here or it would never be committed.
                        if (dirty) {
                            finishStroke();
                            redraw(true);
                        }
                        lastX = x0;
                        lastY = y0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX += x0 - lastX;
                        offsetY += y0 - lastY;
                        // Clamp example: maxOffsetX 1080, offsetX 1050 and a move of +50 give
                        // 1100, which is set back to 1080.
                        if (Math.abs(offsetX) > maxOffsetX) {
                            offsetX = offsetX > 0 ? maxOffsetX : -maxOffsetX;
                        }
                        if (Math.abs(offsetY) > maxOffsetY) {
                            offsetY = offsetY > 0 ? maxOffsetY : -maxOffsetY;
                        }
                        lastX = x0;
                        lastY = y0;
                        redraw(true);
                        break;
                }
            } catch (IllegalArgumentException e) {

            }

        }
        return true;
    }

    @Override
    public void run() {

    }

    public void setListener(DraftListener listener) {
        this.listener = listener;
    }

    public void setPaint(Paint paint) {
        this.activePaint = paint;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        redraw(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initPaints();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Pairs a path with the paint active when it started, which is a reference to penPaint,
     * eraserPaint or a Paint given to setPaint.
     */
    private class StrokePath {
        public Path path;
        public Paint paint;
    }

    public interface DraftListener {
        void onChanged();
    }

}

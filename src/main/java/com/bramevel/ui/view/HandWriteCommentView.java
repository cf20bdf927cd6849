/*
 * Lets the user draw pen strokes and erase over a picture laid on a background bitmap, pan the
 * result with two fingers, step strokes back and forth, and save the drawn area as a PNG.
 * setBitmap scales the picture and the background, and initCanvas then paints both into
 * editBitmap, the mutable bitmap that every committed stroke is drawn into. onTouchEvent feeds
 * startStroke, drawStrokeTo and finishStroke, which share lastX, lastY, path and the dirty bounds.
 * save scans the dirty rectangle from four sides for pixels of penColor on io threads, and
 * cropAndSave widens the result to the picture's rectangle. It then posts a PicHandleEvent with
 * the written file's path, or with null when there is nothing to save.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bramevel.R;
import com.bramevel.common.event.PicHandleEvent;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HandWriteCommentView extends View {

    /**
     * Notified after every change of the edited flag; the listener gets no value and reads the new
     * one back through hasEdits().
     */
    public interface ActionListener {
        public void onEditChanged();
    }

    /**
     * onCanvasMoved fires on each two-finger pan step with editBitmap and the clamped offsets;
     * onStrokeFinished fires on every single-pointer ACTION_UP, even when no stroke was in
     * progress.
     */
    public static interface ChangeCanvasListener {
        public void onCanvasMoved(Bitmap bitmap, float x, float y);

        public void onStrokeFinished();
    }

    /**
     * Height in dp that the constructor subtracts from the screen height to give viewHeight.
     */
    public static final int COMMENT_CANVAS_HEIGHT = 48;

    private ActionListener actionListener;

    /**
     * The user's picture, scaled by setBitmap to at most twice the view size; drawSourceBitmap
     * draws it into editBitmap, centred where it is smaller than the view.
     */
    private Bitmap sourceBitmap;

    /**
     * Background scaled to cover at least twice the view in both directions; each initCanvas
     * copies it to start a fresh editBitmap.
     */
    private Bitmap originBitmap;

    /**
     * Mutable ARGB_8888 working bitmap holding the background, the picture and the committed
     * strokes; onDraw shows it, and the crop scans and saving read from it.
     */
    private Bitmap editBitmap;

    private Canvas canvas;

    /**
     * Path of the stroke in progress, in editBitmap coordinates; null between strokes and after a
     * two-finger gesture, which makes startStroke and drawStrokeTo do nothing.
     */
    private Path path;

    private Paint bitmapPaint;// 画布的画笔

    /**
     * Last point: canvas coordinates while drawing, but raw screen coordinates while panning,
     * since onTouchEvent reuses it for both.
     */
    private float lastX;

    private float lastY;

    private Paint penPaint;

    private Paint eraserPaint;

    private Paint currentPaint;

    /**
     * Colour the crop scans match exactly; a pixel that differs from it in any channel, such as an
     * anti-aliased edge, is not counted.
     */
    private int penColor = Color.parseColor("#C9DDFE");

    /**
     * Strokes committed in order; redo() rebuilds editBitmap by replaying this list.
     */
    private ArrayList<Stroke> strokes;

    /**
     * Strokes taken off by redo(); undo() draws the most recent one back.
     */
    private ArrayList<Stroke> undoneStrokes;

    private Stroke currentStroke;

    // 是否需要弹起菜单
    private boolean cleared = false;

    /**
     * Drawing area size in pixels, set by the constructor; setBitmap does nothing while viewWidth
     * is 0 or less.
     */
    private int viewWidth = 0;

    private int viewHeight = 0;

    /**
     * Crop edges found by the getPath scans; 0 means not found, and save() resets all four to 0
     * before scanning.
     */
    private int cropLeft = 0;

    private int cropTop = 0;

    private int cropRight = 0;

    private int cropBottom = 0;

    /**
     * Bounding box, in editBitmap pixels, of the picture and the pen stroke points; -1 means
     * unset, and save() posts a null result while any edge is -1.
     */
    private int dirtyLeft = -1;

    private int dirtyTop = -1;

    private int dirtyRight = -1;

    private int dirtyBottom = -1;

    /**
     * Rectangle of the placed picture, set by drawSourceBitmap; cropAndSave widens every crop so
     * it contains this rectangle.
     */
    private int imageLeft;

    private int imageTop;

    private int imageRight;

    private int imageBottom;

    /**
     * True only from clearAll until the next committed stroke, undo or redo; while it is true,
     * save() posts null instead of saving.
     */
    private boolean edited = false;

    private boolean isEraserMode = false;

    /**
     * Pan offsets in unscaled canvas units, clamped by moveCanvas to lie between the negative
     * overhang and 0.
     */
    private float offsetX = 0f;

    private float offsetY = 0f;

    /**
     * Display scale; setBitmap resets it to 1 and nothing else in this class changes it.
     */
    private float scale = 1.0f;

    private ExecutorService executor = Executors.newFixedThreadPool(4);

    private ChangeCanvasListener changeCanvasListener;

    public HandWriteCommentView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public HandWriteCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Executors.newSingleThreadExecutor();
        DisplayMetrics metric = new DisplayMetrics();
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager windowManager = activity.getWindowManager();
        // Uses the full screen size rather than the view's measured size.
        viewWidth = windowManager.getDefaultDisplay().getWidth();
        viewHeight = windowManager.getDefaultDisplay().getHeight();
        viewHeight -= DisplayUtil.dpToPx(COMMENT_CANVAS_HEIGHT, getResources());

        strokes = new ArrayList<HandWriteCommentView.Stroke>();
        undoneStrokes = new ArrayList<HandWriteCommentView.Stroke>();
    }

    /**
     * Unsynchronized pixel read, used by getPixelAt above JELLY_BEAN.
     */
    private int getEditPixel(int x, int y) {
        return editBitmap.getPixel(x, y);
    }

    /**
     * Converts screen to canvas units before the pan is removed; callers subtract offsetX/offsetY
     * afterwards, which matches onDraw's scale-then-translate order.
     */
    public final float toCanvasX(float screenX) {
        return screenX / scale;
    }

    public final float toCanvasY(float screenY) {
        return screenY / scale;
    }

    /**
     * Returns a new, filtered bitmap scaled by ratio on both axes; the caller still owns origin
     * and recycles it.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newBitmap;
    }

    /**
     * Adds the pointer's travel since lastX/lastY to the offsets, then clamps them so a bitmap
     * edge never comes inside the view edge. Example at scale 1: with viewWidth 1080 and a
     * 2160-wide editBitmap, minOffsetX is -1080, so offsetX stays within -1080..0.
     */
    private void moveCanvas(float x, float y) {
        offsetX += x - lastX;
        offsetY += y - lastY;

        // left and top alignment
        float minOffsetX = (scale > 1.0f) ? viewWidth - (float) editBitmap.getWidth() / scale
                : viewWidth - (float) editBitmap.getWidth() * scale;
        float minOffsetY = (scale > 1.0f) ? viewHeight - (float) editBitmap.getHeight() / scale
                : viewHeight - (float) editBitmap.getHeight() * scale;

        if (offsetX > 0f) {
            offsetX = 0f;
        } else if (offsetX < minOffsetX) {
            offsetX = minOffsetX;
        }

        if (offsetY > 0f) {
            offsetY = 0f;
        } else if (offsetY < minOffsetY) {
            offsetY = minOffsetY;
        }
    }

    /**
     * Writes the given rectangle of editBitmap as a PNG into a newly named file under
     * /motk/picture/ and posts its path on success; on an I/O error it only logs, so no event is
     * posted. PNG is lossless, so the quality value of 90 has no effect.
     */
    private void saveCroppedPicture(final int newLeft, final int newTop, final int newRight, final int newBottom) {
        File dirFile = FileUtil.getOrCreateDir("/motk/picture/");
        File file = FileUtil.getOrCreateFile("/motk/picture/", FileUtil.generateImageFileName(""));
        FileOutputStream fos = null;
        Bitmap newBitmap = null;

        if (!dirFile.exists()) {
            dirFile.mkdirs();
            if (file.exists()) {
                file.delete();
            }
        }

        try {
            fos = new FileOutputStream(file);
            // Right and bottom are exclusive: the width is newRight minus newLeft.
            newBitmap = Bitmap.createBitmap(editBitmap, newLeft, newTop, newRight - newLeft, newBottom - newTop);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            newBitmap.recycle();
            newBitmap = null;

            try {
                System.gc();
            } catch (Exception e) {
                Log.e("HandWriteCommentView", e.toString());
            }

            EventBus.getDefault().post(new PicHandleEvent(file.getPath()));
        } catch (FileNotFoundException e) {
            Log.e("HandWriteCommentView", e.toString());

        } catch (IOException e) {
            Log.e("HandWriteCommentView", e.toString());
        }
    }

    /**
     * Stores the flag before notifying, so the listener sees the new value through hasEdits().
     */
    private void notifyEditChanged(boolean edited) {
        this.edited = edited;
        if (actionListener != null) {
            actionListener.onEditChanged();
        }
    }

    /**
     * Synchronized pixel read, used by getPixelAt at JELLY_BEAN and below.
     */
    private synchronized int getEditPixelSafe(int x, int y) {
        return editBitmap.getPixel(x, y);
    }

    /**
     * Extends the current path toward the touch point with a quadratic curve that uses the last
     * point as its control and ends at the midpoint, which smooths the line.
     */
    private void drawStrokeTo(float x, float y) {
        // draw
        if (path == null) {
            return;
        }

        float canvasX = toCanvasX(x) - offsetX;
        float canvasY = toCanvasY(y) - offsetY;

        final float dx = Math.abs(canvasX - lastX);
        final float dy = Math.abs(canvasY - lastY);
        // Moves under 4 px on both axes are skipped and lastX/lastY stay put, so jitter adds no
        // segments. For example, from (100,100) a move to (102,103) adds nothing, while a move to
        // (104,101) adds a segment ending at (102,100.5).
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (canvasX + lastX) / 2, (canvasY + lastY) / 2);
            // The eraser is applied to editBitmap as it moves, so the erased area shows at once; a
            // pen path is only previewed by onDraw until finishStroke commits it.
            if (isEraserMode) {
                canvas.drawPath(path, currentPaint);
            }
            lastX = canvasX;
            lastY = canvasY;
        }
    }

    /**
     * Returns 0 when there is no bitmap and for any point on or beyond its edges, including row
     * and column 0.
     */
    private int getPixelAt(int x, int y) {
        if (editBitmap == null || x <= 0 || y <= 0 || x >= editBitmap.getWidth() || y >= editBitmap.getHeight()) {
            return 0;
        }
        // Above JELLY_BEAN the pixel is read without synchronization; at JELLY_BEAN and below it
        // goes through getEditPixelSafe.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            return getEditPixel(x, y);
        } else {
            return getEditPixelSafe(x, y);
        }
    }

    /**
     * Begins the path at the converted touch point; ACTION_DOWN must create path first, or nothing
     * happens.
     */
    private void startStroke(float x, float y) {
        if (path == null) {
            return;
        }

        path.reset();
        float canvasX = toCanvasX(x) - offsetX;
        float canvasY = toCanvasY(y) - offsetY;

        path.moveTo(canvasX, canvasY);

        if (isEraserMode) {
            canvas.drawPath(path, currentPaint);
        }

        lastX = canvasX;
        lastY = canvasY;
    }

    /**
     * Decodes comment_bg and scales it by the larger of two ratios, so it covers at least twice
     * the view in both directions. Example: a 1080x1776 view and a 1000x1000 background give
     * heightRatio 3.552 and widthRatio 2.16, so it becomes 3552x3552.
     */
    private void loadCommentBackground() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comment_bg, options);

        // fill canvas
        float heightRatio = 1.0f;
        float widthRatio = 1.0f;
        // This local scale only sizes the background and leaves the display scale field untouched.
        float scale = 1.0f;

        if (viewHeight > 0) {
            heightRatio = 1.0f * viewHeight * 2 / bgBitmap.getHeight();
        }

        if (viewWidth > 0) {
            widthRatio = 1.0f * viewWidth * 2 / bgBitmap.getWidth();
        }

        scale = heightRatio > widthRatio ? heightRatio : widthRatio;

        originBitmap = scaleBitmap(bgBitmap, scale);
        bgBitmap.recycle();
        bgBitmap = null;
    }

    /**
     * Centres the picture on any axis where it is smaller than the view and places it at 0
     * otherwise, then sets both the dirty bounds and the image rectangle to where it landed.
     * Example: a 540-wide picture in a 1080-wide view spans x 270 to 810.
     */
    private void drawSourceBitmap() {
        if (sourceBitmap == null) {
            return;
        }

        int tranX = 0;
        int tranY = 0;

        if (sourceBitmap.getWidth() < viewWidth) {
            tranX = (viewWidth - sourceBitmap.getWidth()) / 2;
        }

        if (sourceBitmap.getHeight() < viewHeight) {
            tranY = (viewHeight - sourceBitmap.getHeight()) / 2;
        }

        Rect rect = new Rect(tranX, tranY, tranX + sourceBitmap.getWidth(), tranY + sourceBitmap.getHeight());
        canvas.drawBitmap(sourceBitmap, null, rect, bitmapPaint);

        dirtyLeft = tranX;
        dirtyTop = tranY;
        dirtyRight = dirtyLeft + sourceBitmap.getWidth();
        dirtyBottom = dirtyTop + sourceBitmap.getHeight();
        imageLeft = dirtyLeft;
        imageRight = dirtyRight;
        imageTop = dirtyTop;
        imageBottom = dirtyBottom;
    }

    /**
     * The pen draws round, anti-aliased lines; the eraser's DST_OUT mode clears alpha under an 80
     * px stroke, so only its opaque alpha matters and not its RGB.
     */
    private void initPaints() {
        penPaint.setAntiAlias(true);// 画笔默认抗锯齿
        penPaint.setColor(penColor);
        penPaint.setStyle(Paint.Style.STROKE);// 设置线上画笔
        penPaint.setStrokeJoin(Paint.Join.ROUND);// 设置笔触衔接处圆滑
        penPaint.setStrokeCap(Paint.Cap.ROUND);// 设置笔触圆滑
        penPaint.setStrokeWidth(DisplayUtil.dpToPx(2f, getResources()));

        // 设置橡皮擦画笔参数
        eraserPaint.setAntiAlias(false);
        eraserPaint.setStyle(Paint.Style.STROKE);// 设置线上画笔
        eraserPaint.setStrokeWidth(80);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);// 设置笔触圆滑
        eraserPaint.setColor(Color.WHITE);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Grows the pen bounding box to include lastX/lastY, truncated to int; eraser strokes never
     * grow it.
     */
    private void updateDirtyBounds() {
        if (isEraserMode) {
            return;
        }

        int x = (int) lastX;
        int y = (int) lastY;

        if (dirtyLeft == -1 || dirtyLeft > x) {
            dirtyLeft = x;
        }

        if (dirtyRight == -1 || dirtyRight < x) {
            dirtyRight = x;
        }

        if (dirtyTop == -1 || dirtyTop > y) {
            dirtyTop = y;
        }

        if (dirtyBottom == -1 || dirtyBottom < y) {
            dirtyBottom = y;
        }
    }

    /**
     * Commits the stroke: it ends the path at the last point, draws it into editBitmap and records
     * it. Setting path to null ends the stroke, so later moves are ignored until the next
     * ACTION_DOWN.
     */
    private void finishStroke() {
        if (path != null) {
            path.lineTo(lastX, lastY);
            canvas.drawPath(path, currentPaint);
            strokes.add(currentStroke);
            // false clears the edited flag that clearAll set, so save() can save again.
            notifyEditChanged(false);
        }

        path = null;

        if (changeCanvasListener != null) {
            changeCanvasListener.onStrokeFinished();
        }
    }

    public void setPenMode() {
        isEraserMode = false;
        currentPaint = penPaint;
    }

    /**
     * Eraser strokes are drawn straight into editBitmap and do not grow the dirty bounds.
     */
    public void setEraserMode() {
        isEraserMode = true;
        currentPaint = eraserPaint;
    }

    /**
     * Repaints only the background and picture and leaves the strokes list intact; the cleared
     * flag lets the next redo() restore them. The dirty bounds go back to -1 after initCanvas has
     * set them, and the edited flag becomes true, so save() posts null until another stroke is
     * committed.
     */
    public void clearAll() {
        initCanvas();
        invalidate();
        cleared = true;
        notifyEditChanged(true);

        dirtyLeft = -1;
        dirtyTop = -1;
        dirtyRight = -1;
        dirtyBottom = -1;

        cropBottom = 0;
        cropTop = 0;
        cropRight = 0;
        cropLeft = 0;
    }

    /**
     * Delegates to VipNotifier.isListNotEmpty on undoneStrokes, the list undo() takes from.
     */
    public boolean isRedoEmpty() {
        return VipNotifier.isListNotEmpty(undoneStrokes);
    }

    /**
     * Delegates to VipNotifier.isListNotEmpty on strokes, the list redo() takes from.
     */
    public boolean isUndoEmpty() {
        return VipNotifier.isListNotEmpty(strokes);
    }

    /**
     * Starts over with no history: a new editBitmap, the pen paint selected and both stroke lists
     * emptied.
     */
    public void clearStrokes() {
        initCanvas();

        currentPaint = penPaint;
        invalidate();
        strokes.clear();
        undoneStrokes.clear();
    }

    /**
     * Needs originBitmap from loadCommentBackground. Builds a fresh editBitmap and new paints and
     * redraws the picture, which resets the dirty bounds and the image rectangle to the picture.
     * Stored strokes keep the paints they were drawn with, so replaying them is not affected.
     */
    public void initCanvas() {
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        editBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(editBitmap);
        path = new Path();
        penPaint = new Paint();
        eraserPaint = new Paint();
        initPaints();
        drawSourceBitmap();
    }

    /**
     * Scans rows upward from the bottom of the dirty box, each row from right to left; the first
     * pixel equal to penColor sets cropBottom. It emits one true and completes whether or not a
     * match was found, so the zip in save() always fires.
     */
    public Flowable<Boolean> getPathBottom() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                search:
                for (int y = dirtyBottom - 1; y > dirtyTop; y--) {
                    for (int x = dirtyRight - 1; x > dirtyLeft; x--) {
                        int p = getPixelAt(x, y);
                        if (p == penColor) {
                            cropBottom = y;
                            break search;
                        }
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Scans columns from left to right, each from the top down; the first column holding a
     * penColor pixel becomes cropLeft, and otherwise cropLeft stays 0.
     */
    public Flowable<Boolean> getPathLeft() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                search:
                for (int x = dirtyLeft; x < dirtyRight; x++) {
                    for (int y = dirtyTop; y < dirtyBottom; y++) {
                        final int p = getPixelAt(x, y);
                        if (p == penColor) {
                            cropLeft = x;
                            break search;
                        }
                    }

                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Scans columns from the right edge leftward, each from the bottom up; the first matching
     * column becomes cropRight.
     */
    public Flowable<Boolean> getPathRight() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                search:
                for (int x = dirtyRight - 1; x > dirtyLeft; x--) {
                    for (int y = dirtyBottom - 1; y > dirtyTop; y--) {
                        final int p = getPixelAt(x, y);
                        if (p == penColor) {
                            cropRight = x;
                            break search;
                        }
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Scans rows from the top down, each from left to right; the first row holding a penColor
     * pixel becomes cropTop.
     */
    public Flowable<Boolean> getPathTop() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                search:
                for (int y = dirtyTop; y < dirtyBottom; y++) {
                    for (int x = dirtyLeft; x < dirtyRight; x++) {
                        final int p = getPixelAt(x, y);
                        if (p == penColor) {
                            cropTop = y;
                            break search;
                        }
                    }

                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    public boolean hasEdits() {
        return edited;
    }

    /**
     * Takes the most recently removed stroke off undoneStrokes, puts it back on strokes and draws
     * it over the current editBitmap; does nothing when undoneStrokes is empty.
     */
    public void undo() {
        if (undoneStrokes.size() > 0) {
            Stroke stroke = undoneStrokes.get(undoneStrokes.size() - 1);
            strokes.add(stroke);
            canvas.drawPath(stroke.path, stroke.paint);
            undoneStrokes.remove(undoneStrokes.size() - 1);
            invalidate();
            notifyEditChanged(false);
        }
    }

    /**
     * Drops the history, the paints and all three bitmaps; setBitmap must run again before the
     * view can draw or take strokes.
     */
    public void release() {
        strokes.clear();
        undoneStrokes.clear();
        canvas = null;
        currentPaint = null;
        eraserPaint = null;
        penPaint = null;

        if (editBitmap != null && !editBitmap.isRecycled()) {
            editBitmap.recycle();
            editBitmap = null;
        }

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (originBitmap != null && !originBitmap.isRecycled()) {
            originBitmap.recycle();
            originBitmap = null;
        }

        try {
            System.gc();
        } catch (Exception e) {
        }
        try {
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the crop edges, then either posts a null PicHandleEvent at once, when the edited flag
     * is set or the dirty box is unset, or runs the four edge scans on io threads and crops once
     * all four have emitted.
     */
    public void save() {
        cropBottom = 0;
        cropRight = 0;
        cropTop = 0;
        cropLeft = 0;

        if (hasEdits() || dirtyLeft == -1 || dirtyTop == -1 || dirtyRight == -1 || dirtyBottom == -1) {
            EventBus.getDefault().post(new PicHandleEvent(null));
            return;
        }

        final List<Flowable<Boolean>> events = new ArrayList<Flowable<Boolean>>();
        events.add(getPathLeft());
        events.add(getPathTop());
        events.add(getPathRight());
        events.add(getPathBottom());
        // zip waits for one item from each scan; the combined value is unused and only signals
        // that all four crop edges are written.
        Flowable.zip(events, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] args) throws Exception {
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                cropAndSave();
            }
        });
    }

    /**
     * Widens the found crop box so it contains the picture rectangle, treating 0 on the left or
     * top as not found. Example: a picture spanning 270..810 with strokes found from 100 to 900
     * gives a crop of 100..900; with no matches, a cropLeft of 0 becomes 270 and a cropRight of 0
     * becomes 810.
     */
    public void cropAndSave() {
        if (cropLeft == 0 || cropLeft > imageLeft) {
            cropLeft = imageLeft;
        }

        if (cropRight < imageRight) {
            cropRight = imageRight;
        }

        if (cropTop == 0 || cropTop > imageTop) {
            cropTop = imageTop;
        }

        if (cropBottom < imageBottom) {
            cropBottom = imageBottom;
        }

        // Equal edges would give a zero-width crop, so a null result is posted instead.
        if (cropRight == cropLeft) {
            EventBus.getDefault().post(new PicHandleEvent(null));
            return;
        }

        saveCroppedPicture(cropLeft, cropTop, cropRight, cropBottom);
    }

    /**
     * Stops the pool's threads, ignoring any exception from the shutdown.
     */
    public void shutdownExecutor() {
        try {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the last committed stroke by rebuilding editBitmap and replaying the rest, and moves
     * the removed stroke to undoneStrokes for undo(). Right after clearAll it removes nothing and
     * replays every stroke, which restores what the clear erased. Does nothing when strokes is
     * empty.
     */
    public void redo() {
        if (strokes != null && strokes.size() > 0) {
            int oldLeft = dirtyLeft;
            int oldTop = dirtyTop;
            int oldRight = dirtyRight;
            int oldBottom = dirtyBottom;
            initCanvas();
            // initCanvas reset the dirty box to the picture rectangle; taking the union with the
            // old box keeps the extent of earlier strokes, so an old 100..900 with a picture at
            // 270..810 stays 100..900.
            if (oldLeft != -1) {
                dirtyLeft = Math.min(dirtyLeft, oldLeft);
                dirtyTop = Math.min(dirtyTop, oldTop);
                dirtyRight = Math.max(dirtyRight, oldRight);
                dirtyBottom = Math.max(dirtyBottom, oldBottom);
            }

            if (!cleared) {
                Stroke stroke = strokes.get(strokes.size() - 1);
                undoneStrokes.add(stroke);
                strokes.remove(strokes.size() - 1);
            } else {
                cleared = !cleared;
            }

            for (Stroke s : strokes) {
                canvas.drawPath(s.path, s.paint);
            }

            invalidate();
            notifyEditChanged(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (editBitmap == null) {
            return;
        }

        // Scale is applied before translate, so the offsets are in unscaled canvas units, matching
        // toCanvasX/Y minus the offset.
        canvas.scale(scale, scale);
        canvas.translate(offsetX, offsetY);
        canvas.drawBitmap(editBitmap, 0, 0, bitmapPaint);// 显示旧的画布
        // Pen paths are previewed on top until finishStroke draws them in; eraser paths are
        // already in editBitmap.
        if (path != null && !isEraserMode) {
            canvas.drawPath(path, currentPaint);// 画笔
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;

        int action = event.getAction();
        int pointerCount = event.getPointerCount();
        // A single pointer draws; two or more pointers pan.
        if (pointerCount == 1) {
            x = event.getX();
            y = event.getY();
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke gets its own Path and records the paint that is current at
                // touch-down, for later replay.
                path = new Path();
                currentStroke = new Stroke();
                currentStroke.path = path;
                currentStroke.paint = currentPaint;
                startStroke(x, y);
                updateDirtyBounds();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                drawStrokeTo(x, y);
                updateDirtyBounds();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
            default:
                break;
            }
        }

        // A second finger cancels drawing, and a pen stroke in progress is dropped without being
        // committed or added to strokes.
        if (pointerCount >= 2) {
            path = null;
            // getX and getY throw IllegalArgumentException for a bad pointer index; such events
            // are ignored.
            try {
                x = event.getX(event.getPointerId(0));
                y = event.getY(event.getPointerId(0));
                switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    System.gc();
                    return true;
                // Falls through to update lastX/lastY, so the first pan step measures from where
                // the second finger landed.
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveCanvas(x, y);
                    invalidate();
                    if (changeCanvasListener != null) {
                        changeCanvasListener.onCanvasMoved(editBitmap, offsetX, offsetY);
                    }
                    break;
                // Other actions, including lifting fingers, return without touching lastX/lastY.
                default:
                    return true;
                }
                lastX = x;
                lastY = y;
            } catch (IllegalArgumentException e) {
                // do nothing
            }
        }

        return true;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Does nothing until the constructor has set a positive viewWidth. Resets the pan and shrinks
     * a copy of the picture only on an axis where it exceeds twice the view, using the smaller
     * ratio so both axes fit, then reloads the background and clears all strokes. Example: a
     * 4000x3000 picture in a 1080x1776 view exceeds only on width, so the ratio is 0.54 and the
     * picture becomes 2160x1620.
     */
    public void setBitmap(Bitmap bitmap) {
        if (viewWidth <= 0) {
            // 界面尚未创建
            return;
        }

        offsetX = offsetY = 0f;
        scale = 1f;

        // With null, sourceBitmap keeps whatever it held before.
        if (bitmap != null) {

            Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            int bitWidth = copyBitmap.getWidth();// 原图宽
            int bitHeight = copyBitmap.getHeight();// 原图高
            float scale = 1.0f;
            float heightRatio = 1.0f;
            float widthRatio = 1.0f;

            if (bitHeight > viewHeight * 2) {
                heightRatio = 1.0f * viewHeight * 2 / bitHeight;
            }

            if (bitWidth > viewWidth * 2) {
                widthRatio = 1.0f * viewWidth * 2 / bitWidth;
            }
            scale = heightRatio > widthRatio ? widthRatio : heightRatio;

            sourceBitmap = scaleBitmap(copyBitmap, scale);
            copyBitmap.recycle();
            System.gc();
        }

        loadCommentBackground();
        clearStrokes();
    }

    /**
     * Works like setBitmap(Bitmap) on the decoded file; an empty, missing or undecodable path
     * leaves sourceBitmap as it was and only reloads the background and clears the strokes.
     */
    public void setBitmap(String filePath) {
        if (viewWidth <= 0) {
            // 界面尚未创建
            return;
        }

        offsetX = offsetY = 0f;
        scale = 1f;

        Bitmap decodedBitmap = null;
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            decodedBitmap = BitmapFactory.decodeFile(filePath);
        }

        if (decodedBitmap != null) {
            Bitmap copyBitmap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);

            int bitWidth = copyBitmap.getWidth();// 原图宽
            int bitHeight = copyBitmap.getHeight();// 原图高
            float scale = 1.0f;
            float heightRatio = 1.0f;
            float widthRatio = 1.0f;

            if (bitHeight > viewHeight * 2) {
                heightRatio = 1.0f * viewHeight * 2 / bitHeight;
            }

            if (bitWidth > viewWidth * 2) {
                widthRatio = 1.0f * viewWidth * 2 / bitWidth;
            }
            scale = heightRatio > widthRatio ? widthRatio : heightRatio;

            sourceBitmap = scaleBitmap(copyBitmap, scale);
            copyBitmap.recycle();
            System.gc();
        }

        loadCommentBackground();
        clearStrokes();
    }

    /**
     * Pairs a path with the paint it was drawn with, so redo() and undo() can redraw it exactly.
     */
    class Stroke {

        Path path;

        Paint paint;
    }

    public void setChangeCanvasListener(ChangeCanvasListener changeCanvasListener) {
        this.changeCanvasListener = changeCanvasListener;
    }

    /**
     * The crop scans use the new colour at once; penPaint only takes it on the next initPaints,
     * which runs through initCanvas.
     */
    public void setDrawColor(int color) {
        penColor = color;
    }

}

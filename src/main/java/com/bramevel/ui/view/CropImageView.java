/*
 * The crop frame is a rectangle in view coordinates. Each layout resets it to the middle of the
 * shown image, and drags move it without leaving the image. getCroppedBitmap maps it back through
 * the inverted image matrix to bitmap pixels.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Shows a picture with a crop frame that can be dragged over it; getCroppedBitmap cuts it out. */
public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The shown image's bounds in view coordinates. */
    private RectF imageBounds() {
        RectF bounds = new RectF();
        if (getDrawable() != null) {
            bounds.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(bounds);
            bounds.offset(getPaddingLeft(), getPaddingTop());
        }
        return bounds;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF image = imageBounds();
        frame.set(image);
        // Insetting 10% from each side leaves a centred frame 80% of the image size: an image
        // shown 1000 px wide from x=0 gives a frame from 100 to 900.
        frame.inset(image.width() * 0.1f, image.height() * 0.1f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            RectF image = imageBounds();
            // Clamps the move to the image: frame.left 100, image.left 0 and a drag of -150 give
            // dx = max(-100, -150) = -100, so the frame stops at the edge.
            float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, event.getX() - lastX));
            float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        // Saved on every event, down included, so the first move is measured from where the finger
        // went down; returning true keeps the move events coming.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The part of the bitmap under the frame, or null when no bitmap is shown. */
    public Bitmap getCroppedBitmap() {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF crop = new RectF(frame);
        // Undoes the padding that imageBounds added before mapping back; with a 2000 px bitmap
        // shown at half scale and no offset, the frame 100 to 900 becomes pixels 200 to 1800.
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(crop);
        int x = Math.max(0, (int) crop.left);
        int y = Math.max(0, (int) crop.top);
        int w = Math.min(bitmap.getWidth() - x, (int) crop.width());
        int h = Math.min(bitmap.getHeight() - y, (int) crop.height());
        // When rounding and clamping leave no width or height, the whole bitmap comes back
        // uncropped.
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}

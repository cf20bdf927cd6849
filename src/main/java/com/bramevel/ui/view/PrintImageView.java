package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture to print: shown scaled to the page width, it can be pinch-zoomed up to a maximum;
 * prepareForPrint puts it back at its page size for the capture.
 */
public class PrintImageView extends ImageView {
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 2f;
    private float zoom = 1f;
    private int imageHeight;

    public PrintImageView(Context context) {
        this(context, null);
    }

    public PrintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                zoom = next;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /** Shows the bitmap scaled to fit the width (and at most the height) given; returns it. */
    public Bitmap showBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min(width * 1f / bitmap.getWidth(), height * 1f / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        imageHeight = scaled.getHeight();
        setImageBitmap(scaled);
        prepareForPrint();
        return scaled;
    }

    /** Resets the zoom so the capture shows the picture at its page size. */
    public void prepareForPrint() {
        zoom = 1f;
        zoomMatrix.reset();
        setImageMatrix(zoomMatrix);
    }

    /** The height of the picture on the page, in pixels, at the current zoom. */
    public float getPrintHeight() {
        return imageHeight * zoom;
    }

    /** A listener that pinch-zooms this picture, for the view that receives the touches. */
    public View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                return event.getPointerCount() > 1;
            }
        };
    }
}

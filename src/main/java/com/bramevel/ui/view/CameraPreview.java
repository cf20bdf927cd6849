package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bramevel.util.camera.CameraManager;

import java.io.IOException;

/**
 * 相机预览层
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;

    public CameraPreview(Context context) {
        super(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        // Transparent format lets the views beneath show through wherever the preview has not
        // drawn.
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Older platforms need push buffers for a camera preview surface; later ones ignore this
        // call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Only this constructor registers the callback, so the preview starts only when the view
        // is built with attributes, as when inflated.
        holder.addCallback(this);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            // The display must be attached before the preview starts. An IOException is only
            // logged, which leaves the surface blank.
            CameraManager.getInstance().setPreviewDisplay(holder);
            CameraManager.getInstance().startPreview(getContext());
        } catch (IOException e) {
            Log.d("CameraPreview", "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.
    }

}

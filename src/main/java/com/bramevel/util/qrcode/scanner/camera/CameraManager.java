/*
 * Owns the camera between openDriver and closeDriver, with synchronized methods guarding its
 * state. openDriver opens, binds, configures and starts the preview. requestPreviewFrame then
 * hands one frame at a time to a handler, sized by the configurator. Torch and zoom act only while
 * the camera is open. The framing square is cached until closeDriver.
 */
package com.bramevel.util.qrcode.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scan screen: opens it on the preview surface (portrait), hands preview
 * frames to the decoder, and drives torch and zoom.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private CameraConfigurator configurator;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // With no id, Camera.open opens the first back-facing camera and returns null if the
            // device has none; that null becomes an IOException.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("no back camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // A new configurator is made on each open. It must exist before any frame callback runs,
        // because the callback reads its preview size.
        configurator = new CameraConfigurator(context, theCamera);
        theCamera.setDisplayOrientation(90);
        theCamera.startPreview();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
        }
    }

    /** The next preview frame goes to handler as message what, with its width, height and bytes. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null) {
            return;
        }
        // A one-shot callback fires for a single frame, so the decode loop asks again after each
        // miss. The message carries the width in arg1, the height in arg2 and the bytes in obj.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Point size = configurator.getPreviewSize();
                handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
            }
        });
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // The mode is set only if the camera lists it; without a flash the call changes nothing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void zoomIn() {
        zoomBy(1);
    }

    public void zoomOut() {
        zoomBy(-1);
    }

    private synchronized void zoomBy(int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Clamps to the range 0 to max zoom; with a max of 30 and a current zoom of 30, zoomIn
            // stays at 30.
            int zoom = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    /** The square in the middle of the screen the viewfinder marks: 5/8 of the screen width. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For a 720x1280 px screen: side is 450, left is 135, and top is (1280-450)/3 = 276.
            int side = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The whole frame is passed with no crop to the framing square.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}

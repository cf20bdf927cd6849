/*
 * Configures the camera once, in the constructor, and keeps the preview size the camera reports
 * afterwards; CameraManager reads it to tell the decoder the frame dimensions.
 */
package com.bramevel.util.qrcode.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Sets a camera up for scanning: the preview size closest to the screen (landscape sizes, as the
 * camera reports them) and continuous or auto focus where the camera has it.
 */
public class CameraConfigurator {
    private final Point previewSize;

    public CameraConfigurator(Context context, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen sides are compared as long and short because the camera lists preview sizes in
        // landscape, so a 1080x1920 portrait screen is matched against 1920x1080.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Picks the size with the smallest summed difference of both sides. Against a
                // 1920x1080 target, 1920x1080 scores 0 and 1280x720 scores 1000. On a tie the
                // earlier size is kept.
                if (best == null || Math.abs(size.width - longSide) + Math.abs(size.height - shortSide)
                        < Math.abs(best.width - longSide) + Math.abs(best.height - shortSide)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        camera.setParameters(parameters);
        // The size is read back after setParameters, so the stored value is what the camera
        // accepted. If none is reported, the screen's long and short sides are used.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = size == null ? new Point(longSide, shortSide) : new Point(size.width, size.height);
    }

    public Point getPreviewSize() {
        return previewSize;
    }
}

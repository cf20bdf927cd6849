/*
 * Wraps one android.hardware.Camera in a lazily created singleton. open picks the first
 * back-facing camera or falls back to camera 0. Most other methods pass calls through to that
 * camera and do nothing while none is open. release frees the camera and drops the singleton, so
 * the next getInstance builds a fresh manager and open must be called again.
 */
package com.bramevel.util.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bramevel.util.DisplayUtil;
import com.bramevel.util.qrcode.scanner.camera.CameraConfigurator;

import java.io.IOException;

public class CameraManager {
    private Camera camera;

    private static CameraManager instance;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }

        return instance;
    }

    public Camera.Parameters getParameters() {
        if (camera == null) return null;
        return camera.getParameters();
    }

    public void setDisplayOrientation(int degree) {
        if (camera == null) return;
        camera.setDisplayOrientation(degree);
    }

    public void setActivityOrientation(Activity context) {
        DisplayUtil.setCameraDisplayOrientation(context, camera);
    }

    /**
     * The preview starts before the CameraConfigurator is built with this camera.
     */
    public void startPreview(Context context) {
        if (camera == null) return;
        camera.startPreview();
        new CameraConfigurator(context, camera);
    }

    public void setParameters(Camera.Parameters parameters) {
        if (camera == null) return;
        camera.setParameters(parameters);
    }

    /**
     * The shutter callback only logs, no raw callback is passed, and the caller's callback
     * receives the JPEG data.
     */
    public void takePicture(Camera.PictureCallback callback) {
        if (camera == null) return;

        camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                Log.e("CameraManager", "onShutter");
            }
        }, null, callback);
    }

    public void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException {
        if (camera == null) return;
        camera.setPreviewDisplay(surfaceHolder);
    }

    /**
     * Cameras are checked in index order: with a front camera at 0 and a back camera at 1 the loop
     * stops at 1, and with no back camera it ends at numCameras and camera 0 is opened.
     * Camera.open throws a RuntimeException if the camera is in use, and that is not caught here.
     */
    public void open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w("CameraManager", "No cameras!");
            return;
        }

        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
            index++;
        }

        Camera camera;
        if (index < numCameras) {
            Log.i("CameraManager", "Opening camera #" + index);
            camera = Camera.open(index);
        } else {
            Log.i("CameraManager", "No camera facing back; returning camera #0");
            camera = Camera.open(0);
        }
        this.camera = camera;
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Clearing the singleton makes the next getInstance build a new manager.
        instance = null;
    }
}

/*
 * Converts dp and sp to pixels through the resources' display metrics, and reads screen and window
 * geometry. The helpers are static except getScreenWidth, which uses the context kept by an
 * instance, and getInstance makes a new instance on each call. setCameraDisplayOrientation
 * combines the back camera's sensor orientation with the display rotation to get the preview
 * rotation.
 */
package com.bramevel.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;

/**
 * Screen sizes and dp/sp conversions.
 */
public class DisplayUtil {

    private final Context context;

    protected DisplayUtil(Context context) {
        this.context = context;
    }

    public static DisplayUtil getInstance(Context context) {
        return new DisplayUtil(context);
    }

    public int getScreenWidth() {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int dpToPx(float dp, Resources resources) {
        // Rounds to the nearest pixel: 1.5 dp at density 1.5 is 2.25 px, which gives 2.
        return Math.round(dpToPxFloat(dp, resources));
    }

    public static float dpToPxFloat(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * The sp conversion includes the font scale, so the result follows the user's text size
     * setting.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static ScreenSize getScreenSize(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity);
        // Copies the current pixel width and height into a ScreenSize that cannot be changed.
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** The window area not covered by the status bar or the navigation bar. */
    public static Rect getVisibleFrame(Activity activity) {
        Rect rect = new Rect();
        // The decor view fills the rect with the part of the window that system decorations do not
        // cover.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    /** True when the view's bottom, plus marginDp, is still above the bottom of the visible frame. */
    public static boolean isViewAboveNavBar(View view, int marginDp) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // Compares the view's bottom on screen, plus the margin, with the frame bottom; a top of
        // 1700, a height of 100 and 10 dp at density 3 give 1830, which is within a frame bottom
        // of 1840.
        return location[1] + view.getHeight() + dpToPx(marginDp, view.getResources()) <= frame.bottom;
    }

    /** Turns the back camera's preview to the activity's current rotation. */
    public static void setCameraDisplayOrientation(Activity activity, Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the back camera's info, whichever camera was passed in.
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        // Sensor 90 with the screen at rotation 90 gives (90 - 90 + 360) % 360 = 0; adding 360
        // keeps the result from going negative.
        camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
    }

    public static class ScreenSize {
        private final int width;
        private final int height;

        ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Returns the same value as getWidth.
         */
        public int getScreenWidth() {
            return width;
        }
    }
}

/*
 * Shows a toast asking the user to turn on a permission for every permission the system reports as
 * denied. handlePermissionResult walks the permission names and grant results from a permission
 * request callback. It passes each denied name to showPermissionTip, which maps the name to a
 * small code and then the code to a string resource.
 */
package com.bramevel.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bramevel.R;
import com.bramevel.ui.view.ToastHelper;

public class PermissionHelper {

    private static void showPermissionTip(Context context, String permission) {

        // Returns early on an empty name or a null context, because both are needed to look up and
        // show the text.
        if (TextUtils.isEmpty(permission) || context == null) {
            return;
        }

        ToastHelper toast = ToastHelper.getInstance(context.getApplicationContext());

        // Stays -1 for any permission not listed, and the second switch then shows nothing.
        int resultInt = -1;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                resultInt = 0;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                resultInt = 1;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                resultInt = 2;
                break;
            case Manifest.permission.CAMERA:
                resultInt = 3;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                resultInt = 4;
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                resultInt = 5;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                resultInt = 6;
                break;
        }

        // Write and read storage share one message, as do fine and coarse location;
        // READ_PHONE_STATE maps to 6 but shows no toast.
        switch (resultInt) {
            default:
                break;
            case 0:
                toast.show(context.getString(R.string.open_record_permission));
                break;
            case 1:
                toast.show(context.getString(R.string.open_sd_permission));
                break;
            case 2:
                toast.show(context.getString(R.string.open_sd_permission));
                break;
            case 3:
                toast.show(context.getString(R.string.open_camera_permission));
                break;
            case 4:
                toast.show(context.getString(R.string.open_location_permission));
                break;
            case 5:
                toast.show(context.getString(R.string.open_location_permission));
                break;
            case 6:
                break;
        }
    }

    /**
     * Does nothing if any argument is null. grantResults is read at the same index as permissions,
     * so it must be at least as long. For example, permissions [CAMERA, RECORD_AUDIO] with results
     * [DENIED, GRANTED] show only the camera message.
     */
    public static void handlePermissionResult(Context context, String[] permissions, int[] grantResults) {
        if (context != null && permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    showPermissionTip(context, permissions[i]);
                }
            }
        }
    }
}

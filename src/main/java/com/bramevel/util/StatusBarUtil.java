/*
 * Switches the status bar to dark text, then to a transparent or colored background, trying
 * vendor-specific reflection hooks before the platform flag. detectDarkStatusBarMode both probes
 * and applies: the first reflection path that succeeds, or the light-status-bar flag on M and
 * later, sets dark text and reports which one worked. The public methods apply transparency or a
 * color only when that step returns nonzero, so where dark text can't be set the bar is left
 * alone.
 */
package com.bramevel.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /***
     * 1 MIUI
     * 2 Flyme
     * 3 Android 6.0 及以上
     * 0 其他
     */
    private static int detectDarkStatusBarMode(Activity activity) {
        // Order matters: the first reflection hook is tried, then the second, then the platform
        // flag, and each success stops the chain. Below KITKAT nothing is attempted and 0 is
        // returned.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDark(activity.getWindow(), true)) {
                result = 1;
            } else if (setFlymeStatusBarDark(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN lets content draw under the bar and LIGHT_STATUS_BAR gives it
                // dark icons. This call replaces the decor view's whole set of visibility flags.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }

        return result;
    }

    public static boolean setTranslucentStatusBar(Activity activity) {
        int result = detectDarkStatusBarMode(activity);
        if (result != 0) {
            applyTransparentStatusBar(activity);
            return true;
        }
        return false;
    }

    public static boolean setStatusBarColor(Activity activity, int color) {
        int rst = detectDarkStatusBarMode(activity);
        if (rst != 0) {
            applyStatusBarColor(activity, color);
            return true;
        }
        return false;
    }

    private static void applyTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // On M and later the translucent flag is cleared so the bar's own color, set to
            // transparent below, is drawn; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
            // setStatusBarColor to take effect. From KITKAT up to M, LOLLIPOP included, only the
            // translucent flag is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏深色字
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * On API 21+ color is resolved as a resource id through getColor. On API 19–20 it is resolved
     * the same way before it goes to the tint.
     */
    private static void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏深色字
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below LOLLIPOP there is no setStatusBarColor, so the bar is made translucent first
            // and SystemBarTintManager draws a tint view behind it in the given color.
            applyTransparentStatusBar(activity);
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintColor(activity.getResources().getColor(color));
        }

    }

    /**
     * MIUI
     *
     * @param dark   是否把状态栏文字字改黑色
     */
    private static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag value is read at run time from a class that only some builds have. If
                // the class, the field or setExtraFlags is missing, the exception is swallowed and
                // false lets the caller try the next path.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags takes a value and a mask: passing the flag as both sets the
                    // bit, while 0 with the flag as the mask clears just that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Flyme
     *
     * @param dark   是否把状态栏图标改黑色
     */
    private static boolean setFlymeStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, hence the null target, while the flags word belongs
                // to this window's params instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the field changes only the params object; setAttributes makes the window
                // apply it.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}

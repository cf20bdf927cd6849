/*
 * Groups system helpers: clearing views that InputMethodManager holds through reflection, hiding
 * the soft keyboard, mapping the build channel name to a short code, and reading the version code,
 * channel name and country.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lib.channel.reader.helper.ChannelUtil;

import java.lang.reflect.Field;

/**
 * 系统的工具类。
 */
public class SystemUtil {

    /**
     * 修复InputMethodManager的内存泄露
     */
    public static void fixInputMethodLeak(Context applicationContext) {
        // Pass the context whose views should be released; each of the three private fields is
        // checked against it in order.
        if (applicationContext == null) {
            return;
        }

        InputMethodManager imm = ((InputMethodManager) applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm == null) {
            return;
        }

        // Fields are tried in this order. A field missing on this platform throws, the error is
        // logged, and the loop moves on to the next field.
        String[] fields = new String[]{"mCurRootView", "mServedView",
                "mNextServedView"};
        for (String field : fields) {
            try {
                Field f = imm.getClass().getDeclaredField(field);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj = f.get(imm);
                // Only a View whose context is the given one is nulled. A View from any other
                // context ends the loop and leaves the remaining fields as they are, while a null
                // or non-View value moves on to the next field.
                if (obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == applicationContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }

            } catch (Throwable t) {
                Log.e("SystemUtil", t.toString());
            }
        }

    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window of view, so view should be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getChannelCode(Context context) {
        // A01 is the fallback both for a missing channel and for any name not listed.
        String channelId = "A01";

        String channelName = ChannelUtil.readChannel(context);
        if (channelName == null) {
            return channelId;
        }

        // A String switch matches with equals, so names are case-sensitive; each listed channel
        // name maps to its own fixed code.
        switch (channelName) {
            case "RYmotk":
                channelId = "A01";
                break;
            case "RYmoks":
                channelId = "A02";
                break;
            case "RYncedu":
                channelId = "A03";
                break;
            case "RYyunxt":
                channelId = "A04";
                break;
            case "RYcloud":
                channelId = "A05";
                break;
            case "RYwb":
                channelId = "A06";
                break;
            case "motkyx":
                channelId = "A07";
                break;
            case "motkwb":
                channelId = "A08";
                break;
            case "motkjzbwx":
                channelId = "A09";
                break;
            case "motktb":
                channelId = "A10";
                break;
            case "rymovt":
                channelId = "A11";
                break;
            case "motklxc":
                channelId = "A12";
                break;
            case "ryguanwang":
                channelId = "A13";
                break;
            case "kuaxuewangsj":
                channelId = "A14";
                break;
            case "shujiazuoye":
                channelId = "A15";
                break;
            case "shujiazuoyeyxt":
                channelId = "A16";
                break;


            case "wandoujia":
                channelId = "A17";
                break;
            case "yingyongbao":
                channelId = "A18";
                break;
            case "huawei":
                channelId = "A19";
                break;
            case "oppo":
                channelId = "A20";
                break;
            case "bubugao":
                channelId = "A21";
                break;
            case "xiaomi":
                channelId = "A22";
                break;
            case "sanxing":
                channelId = "A23";
                break;
            case "baidu":
                channelId = "A25";
                break;
            case "360":
                channelId = "A26";
                break;
            case "motkfx":
                channelId = "A27";
                break;
            default:
                channelId = "A01";
                break;
        }

        return channelId;
    }

    public static long getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // A null context gives 0 instead of throwing; an unknown package name still throws
        // NameNotFoundException to the caller.
        if (context == null)
            return 0;

        String pkName = context.getPackageName();

        // versionCode is an int, widened to the long return type.
        return context.getApplicationContext().getPackageManager()
                .getPackageInfo(pkName, 0).versionCode;
    }

    public static String getChannelName(Context context) {
        return ChannelUtil.readChannel(context);
    }

    public static String getCountry(Context context) {
        // Reads the primary locale of the current resource configuration, so the result follows
        // whatever locale the resources are using.
        return context.getResources().getConfiguration().locale.getCountry();
    }
}

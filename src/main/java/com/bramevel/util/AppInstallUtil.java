/*
 * Reports whether a package is installed by asking the PackageManager for its package info;
 * isQQInstalled only passes a fixed package name to the general check.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用程序的一些常用工具
 */
public class AppInstallUtil {
    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for basic info only. A name that is not installed makes this throw
            // NameNotFoundException rather than return null, so the catch is the usual path to
            // false.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageName, 0);
            if (packageInfo != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}

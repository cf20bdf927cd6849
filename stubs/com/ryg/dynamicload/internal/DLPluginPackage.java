// Stand-in for dynamic-load-apk (DLPluginPackage): a loaded plugin APK's class loader, resources and package info.
package com.ryg.dynamicload.internal;

import android.content.pm.PackageInfo;
import android.content.res.Resources;

public class DLPluginPackage {
    public ClassLoader classLoader;
    public Resources resources;
    public PackageInfo packageInfo;
}

// Stand-in for dynamic-load-apk (DLPluginManager): no plugin host here; loading a plugin APK always answers null (not loaded).
package com.ryg.dynamicload.internal;

import android.content.Context;

public class DLPluginManager {
    private static DLPluginManager sInstance;

    private DLPluginManager() {
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager();
        }
        return sInstance;
    }

    public DLPluginPackage loadApk(String dexPath) {
        return null;
    }

    public void clear() {
    }
}

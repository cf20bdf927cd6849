// Stand-in for dynamic-load-apk (IHostFragmentActivityForPlugin): marks an activity that can host plugin fragments.
package com.ryg.dynamicload.service;

import android.content.res.Resources;

public interface IHostFragmentActivityForPlugin {
    /** The resources a plugin's fragments are shown with, by plugin id. */
    Resources getProxyResources(int pluginID);
}

// Stand-in for dynamic-load-apk (IHostFragmentActivityForPlugin): marks an activity that can host plugin fragments.
package com.ryg.dynamicload.service;

public interface IHostFragmentActivityForPlugin {
}

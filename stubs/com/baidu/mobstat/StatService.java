// Stand-in for Baidu Mobile Stat (StatService): analytics off; records and sends nothing.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

public class StatService {
    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
    }

    public static void start(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}

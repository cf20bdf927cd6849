// Stand-in for Alibaba Cloud push (MiPushRegister): no Xiaomi vendor channel here; registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String xiaomiId, String xiaomiKey) {
    }
}

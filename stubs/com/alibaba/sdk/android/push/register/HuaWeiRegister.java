// Stand-in for Alibaba Cloud push (HuaWeiRegister): no Huawei vendor channel here; registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}

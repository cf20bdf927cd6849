/*
 * Wipes every entry in the shared-preferences file named by QQ_LOGIN, and does nothing when the
 * context is null.
 */
package com.bramevel.ui.fragment.login.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class QqLoginStore {
    public static final String QQ_LOGIN = "motk_qq";

    public static void clearLoginInfo(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(QQ_LOGIN, Context.MODE_APPEND).edit();
        editor.clear();
        // apply writes in the background, so the cleared file may not be on disk yet when this
        // method returns.
        editor.apply();
    }
}

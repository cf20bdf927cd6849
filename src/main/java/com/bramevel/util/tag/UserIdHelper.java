package com.bramevel.util.tag;

import android.content.Context;

import com.bramevel.util.UserManager;

/**
 * 当前登录用户 ID 的辅助类。
 *
 * <p>用于从 {@link UserManager} 获取当前登录用户的 ID。
 */
public class UserIdHelper {

    /**
     * 获取当前登录用户的 ID。
     *
     * @return 用户 ID
     */
    public static int getCurrentUserId(Context context) {
        // Throws NumberFormatException when the stored user ID is not a decimal integer.
        return Integer.parseInt(UserManager.getInstance().getUser(context).getUserID());
    }
}

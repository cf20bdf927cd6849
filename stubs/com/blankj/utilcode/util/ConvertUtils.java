// Stand-in for AndroidUtilCode 1.x (ConvertUtils): dp to pixels on the app's display.
package com.blankj.utilcode.util;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

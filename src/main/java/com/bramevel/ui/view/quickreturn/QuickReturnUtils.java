/*
 * Converts density-independent pixels to device pixels for the quick-return views.
 */
package com.bramevel.ui.view.quickreturn;

import android.content.Context;

/** Size helper of the quick-return views. */
public final class QuickReturnUtils {

    private QuickReturnUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded, not truncated: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

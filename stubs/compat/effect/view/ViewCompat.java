// Stand-in for the app's renamed view-compat helper (ViewCompat): sets a view's alpha.
package compat.effect.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}

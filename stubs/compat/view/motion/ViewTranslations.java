// Stand-in for the app's renamed view-compat helper (ViewTranslations): moves a view sideways by an offset.
package compat.view.motion;

import android.view.View;

public final class ViewTranslations {
    private ViewTranslations() {
    }

    public static void setOffset(View view, int offset) {
        view.setTranslationX(offset);
    }
}

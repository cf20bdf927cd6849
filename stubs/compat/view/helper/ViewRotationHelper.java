// Stand-in for the app's renamed view-compat helper (ViewRotationHelper): rotates a view.
package compat.view.helper;

import android.view.View;

public final class ViewRotationHelper {
    private ViewRotationHelper() {
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }
}

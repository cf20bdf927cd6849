package com.bramevel;

import android.view.View;

import com.bramevel.util.KeyboardUtil;

/** Callers' other name for the immediate show/hide of {@link KeyboardUtil}. */
public class KeyboardUtils {

    public static void show(View view) {
        KeyboardUtil.show(view);
    }

    public static void hide(View view) {
        KeyboardUtil.hide(view);
    }

}

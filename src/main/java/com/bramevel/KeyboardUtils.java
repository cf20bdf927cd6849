package com.bramevel;

import android.view.View;

import com.bramevel.util.KeyboardUtil;

/** Callers' other name for the immediate show/hide of {@link KeyboardUtil}. */
public class KeyboardUtils {

    public static void show(View view) {
        KeyboardUtil.show(view);
    }

    public static void showKeyboard(View view) {
        KeyboardUtil.show(view);
    }

    public static void showSoftInput(View view) {
        KeyboardUtil.show(view);
    }

    public static void hide(View view) {
        KeyboardUtil.hide(view);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtil.hide(view);
    }

    public static void hideSoftInput(View view) {
        KeyboardUtil.hide(view);
    }
}

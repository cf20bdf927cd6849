package com.bramevel.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard. The Handler variants focus the field and open the keyboard a
 * moment later, once the window can take input focus.
 */
public class KeyboardUtil {

    static final long SHOW_DELAY_MILLIS = 200;

    public static void show(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the field, puts the cursor at its end and opens the keyboard after a short delay. */
    public static void showKeyboard(final EditText editText, Handler handler) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(editText);
            }
        }, SHOW_DELAY_MILLIS);
    }

    public static void hideSoftInput(final EditText editText, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                hide(editText);
            }
        });
    }
}

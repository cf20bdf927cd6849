package com.bramevel.ui.view;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard on a screen's edit field once the window has settled.
 */
public class KeyboardHelper {

    static final long SHOW_DELAY_MILLIS = 200;

    public void attach(final EditText editText, final InputMethodManager imm) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, SHOW_DELAY_MILLIS);
    }

    public void bind(EditText editText, InputMethodManager imm) {
        attach(editText, imm);
    }

    public void attachInputMethod(EditText editText, InputMethodManager imm) {
        attach(editText, imm);
    }
}

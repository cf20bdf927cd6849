package com.bramevel.ui.view;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Focuses an edit field and brings up the soft keyboard for it once the screen is laid out. */
public class KeyboardHelper {
    private static final long DELAY_MILLIS = 300;

    public void attach(final EditText editText, final InputMethodManager imm) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, DELAY_MILLIS);
    }
}

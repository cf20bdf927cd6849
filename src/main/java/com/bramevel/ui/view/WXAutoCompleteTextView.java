/*
 * enoughToFilter returning true lets the widget filter and offer suggestions for empty or
 * one-character input. Every showDropDown call then goes through OnShowWindowListener, which can
 * hold the list back.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * An AutoCompleteTextView that opens its drop-down on focus even without typed text, once
 * OnShowWindowListener agrees.
 */
public class WXAutoCompleteTextView extends AutoCompleteTextView {

    public interface OnShowWindowListener {
        boolean onShowWindow();
    }

    private OnShowWindowListener showWindowListener;

    public WXAutoCompleteTextView(Context context) {
        super(context);
    }

    public WXAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShowWindowListener(OnShowWindowListener listener) {
        showWindowListener = listener;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void showDropDown() {
        // No listener means the list always shows; a listener returning false keeps it closed this
        // time.
        if (showWindowListener == null || showWindowListener.onShowWindow()) {
            super.showDropDown();
        }
    }
}

package com.bramevel.ui.view.charting.utils;

import java.text.DecimalFormat;

/** Turns a chart value into the text shown for it. */
public interface ValueFormatter {

    String getFormattedValue(float value);

    /** The default form: at most one decimal. */
    static String format(float value) {
        return new DecimalFormat("###,###,##0.#").format(value);
    }
}

package com.bramevel.display.color;

import com.bramevel.color.StringUtils;

/** Callers' other name for the merit colors of {@link StringUtils}. */
public class MeritColorHelper extends StringUtils {
}

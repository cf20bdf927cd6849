package com.bramevel.base.text;

import com.bramevel.color.StringUtils;

/** Callers' other name for {@link StringUtils}. */
public class StringHelper extends StringUtils {
}

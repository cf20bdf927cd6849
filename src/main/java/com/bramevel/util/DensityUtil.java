package com.bramevel.util;

/** Callers' other name for {@link DisplayUtil}. */
public class DensityUtil extends DisplayUtil {
    private DensityUtil() {
        super(null);
    }
}

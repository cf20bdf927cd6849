package com.bramevel.util;

/** Callers' other name for {@link PhotoUtil} (and its ImageResultCallback). */
public class PictureUtil extends PhotoUtil {
}

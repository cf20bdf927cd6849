package com.bramevel.net.util;

import com.bramevel.color.GpsUtil;

/** Callers' other name for {@link GpsUtil}'s network checks. */
public class NetUtil extends GpsUtil {
}

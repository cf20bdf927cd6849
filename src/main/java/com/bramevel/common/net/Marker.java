package com.bramevel.common.net;

/**
 * 标记
 */
public interface Marker {
}

/*
 * Loads the native image library when the class initializes and exposes its two native image
 * functions as static methods.
 */
package com.bramevel.util;

/**
 * 图片处理工具类
 */
public class ImageNativeUtil {
    static {
        System.loadLibrary("image");
    }

    public static native int processImage(String oldPath, String newPath, int quality);

    public static native int getPicType(String filePath);
}

package com.bramevel.util;

/**
 * Pure lookup: any value not listed returns 0 and never throws.
 */
public class ExifOrientation {
    // -2, 0, 6 and 8 map to 4; 1, 2 and 3 map to themselves; anything else to 0
    public static int toRotationCode(int exifOrientationValue) {
        switch (exifOrientationValue) {
            case -2:
            case 0:
            case 6:
            case 8:
                return 4;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}

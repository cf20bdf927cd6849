/*
 * Holds one public, mutable static scale factor, 0.0f until some code assigns it.
 */
package com.bramevel.domain;

public class DisplayConfig {
    public static float scaleFactor;
}

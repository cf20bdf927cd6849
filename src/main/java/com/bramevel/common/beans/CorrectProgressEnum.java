/*
 * Integer codes for correction progress: 1 is awaiting correction, 2 is corrected and 3 is being
 * corrected.
 */
package com.bramevel.common.beans;

public class CorrectProgressEnum {

    /**
     * 待批改
     */
 public static final int TO_BE_CORRECTED = 1;
    /**
     * 已批改
     */
public static final int CORRECTED = 2;
    /**
     * 批改中
     */
public static final int CORRECTING = 3;
}

package com.bramevel.common.beans;

/**
 * 笔记页面筛选标签
 */
public class FiltrateLabelEnum {
    /**
     * 全部
     */
    public static final int ALL = 1;
    /**
     * 笔记
     */
    public static final int NOTES = 2;
    /**
     * 收藏
     */
    public static final int PHOTO_COLLECTION = 3;
}

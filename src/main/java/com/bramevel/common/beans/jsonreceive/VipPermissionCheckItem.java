/*
 * Holds one permission check result: which item is checked, whether it is unlimited, and the limit
 * value to show when it is not. The ITEM_* constants and OFFLINE_WORK_PICTURE_COUNT name the
 * values that CheckItemId may carry.
 */
package com.bramevel.common.beans.jsonreceive;

public class VipPermissionCheckItem {
    /* CheckItemId：权限项，取值见下方 ITEM_* 常量
    IsUnLimit：是否有权限（1：有权限 ，0：无权限）checkvalue：权限限制值（无权限时呈现的内容）*/
    private int CheckItemId;
    private int CheckValue;
    private int IsUnLimit;

    /**
     * The item ids run from 1 to 9 and then jump to 16, and no constant covers 10 to 15. Compare
     * CheckItemId against these constants rather than testing a range.
     */
    public static final int ITEM_COLLECT_TIME = 1;
    public static final int ITEM_COLLECT_PAGE = 2;
    public static final int ITEM_PRACTICE_TIME = 3;
    public static final int ITEM_EXPORT_TIME = 4;
    public static final int ITEM_EXPORT_QUESTION = 5;
    public static final int ITEM_LECTURE_TIME = 6;
    public static final int ITEM_SUMMARY_TIME = 7;
    public static final int ITEM_TFC_TIME = 8;
    public static final int ITEM_PAPER_TIME = 9;
    public static final int OFFLINE_WORK_PICTURE_COUNT = 16;

    public int getCheckItemId() {
        return CheckItemId;
    }

    public int getCheckValue() {
        return CheckValue;
    }

    public int getIsUnLimit() {
        return IsUnLimit;
    }

    public void setCheckItemId(int checkItemId) {
        this.CheckItemId = checkItemId;
    }

    public void setCheckValue(int checkValue) {
        this.CheckValue = checkValue;
    }

    public void setIsUnLimit(int isUnLimit) {
        this.IsUnLimit = isUnLimit;
    }
}

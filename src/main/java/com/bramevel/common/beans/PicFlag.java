/*
 * Pairs a source code for a picture (CAMERA_FLAG 0, PHOTO_FLAG 1, HANDLE_FLAG 2) with isLast,
 * which marks the final batch of loaded photos.
 */
package com.bramevel.common.beans;

public class PicFlag {
    /*
    照片的标志
     */
    /**
     * 表示加载的照片为最后获取的一组照片
     */
    public boolean isLast;

    public static final int CAMERA_FLAG = 0;

    public static final int PHOTO_FLAG = 1;

    public static final int HANDLE_FLAG = 2;

    /**
     * 区分照片是通过摄像头获取还是手写板获取
     * 0 - 摄像头
     * 1 - 图片
     * 2 - 手写板
     */
    public int flag;

    /**
     * flag is stored as given; nothing checks that it is one of the three constants.
     */
    public PicFlag(boolean isLast, int flag) {
        this.isLast = isLast;
        this.flag = flag;
    }
}

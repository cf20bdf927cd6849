/*
 * Records one sharing event: a sharing id, a flag for whether sharing happened, a date kept as a
 * String and a platform id. Unlike most classes alongside it, it does not extend BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

public class ShareBehaviorData
{
    /** 分享平台-qq **/
    public static final int SHARE_TYPE_QQ = 1;
    /** 分享平台-qq空间 **/
    public static final int SHARE_TYPE_QZONE = 2;
    /** 分享平台-微信 **/
    public static final int SHARE_TYPE_WECHAT = 3;
    /** 分享平台-朋友圈 **/
    public static final int SHARE_TYPE_MOMENTS = 4;

    private int SharingId;
    private boolean IsShare;
    private String SharingBouncedDate;
    /**
     * The SHARE_TYPE constants above give the values 1 to 4; the setter does not check against
     * them, and the field starts at 0, which matches none of them.
     */
    private int SharePlatformId;

    public int getSharePlatformId()
    {
        return SharePlatformId;
    }

    public String getSharingBouncedDate()
    {
        return SharingBouncedDate;
    }

    public int getSharingId()
    {
        return SharingId;
    }

    public boolean isShare()
    {
        return IsShare;
    }

    public void setShare(boolean isShare)
    {
        IsShare = isShare;
    }

    public void setSharePlatformId(int sharePlatformId)
    {
        SharePlatformId = sharePlatformId;
    }

    public void setSharingBouncedDate(String sharingBouncedDate)
    {
        SharingBouncedDate = sharingBouncedDate;
    }

    public void setSharingId(int sharingId)
    {
        SharingId = sharingId;
    }

}

/*
 * Holds four push-service settings, two keys, a secret and an id, and checkDataValid reports
 * whether every one of them is present. The accessors store and return values with no checks of
 * their own.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.text.TextUtils;

public class MobilePushConfig {

    /**
     * AliyunPushKey : 阿里云推送Key
     * AliyunPushSecret : 阿里云推送密钥
     * XiaoMiPushId : 小米推送Id
     * XiaoMiPushKey : 小米推送Key
     */

    private String AliyunPushKey;
    private String AliyunPushSecret;
    private String XiaoMiPushId;
    private String XiaoMiPushKey;

    public MobilePushConfig() {
    }

    public String getAliyunPushKey() {
        return AliyunPushKey;
    }

    public String getAliyunPushSecret() {
        return AliyunPushSecret;
    }

    public String getXiaoMiPushId() {
        return XiaoMiPushId;
    }

    public String getXiaoMiPushKey() {
        return XiaoMiPushKey;
    }

    public void setAliyunPushKey(String AliyunPushKey) {
        this.AliyunPushKey = AliyunPushKey;
    }

    public void setAliyunPushSecret(String AliyunPushSecret) {
        this.AliyunPushSecret = AliyunPushSecret;
    }

    public void setXiaoMiPushId(String XiaoMiPushId) {
        this.XiaoMiPushId = XiaoMiPushId;
    }

    public void setXiaoMiPushKey(String XiaoMiPushKey) {
        this.XiaoMiPushKey = XiaoMiPushKey;
    }

    /**
     * True only when all four strings are non-null and non-empty; TextUtils.isEmpty treats null
     * and zero-length alike, so one missing value among the four, with the other three filled,
     * returns false.
     */
    public boolean checkDataValid() {
        return !TextUtils.isEmpty(AliyunPushKey) && !TextUtils.isEmpty(AliyunPushSecret) &&
                !TextUtils.isEmpty(XiaoMiPushId) && !TextUtils.isEmpty(XiaoMiPushKey);
    }
}

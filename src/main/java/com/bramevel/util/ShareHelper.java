/*
 * Wraps the WeChat open SDK and the QQ SDK for one activity. getInstance builds a new helper on
 * each call, and its constructor registers the WeChat app id and creates the QQ instance from
 * SdkKeys. The QQ methods pack title, summary and link into a Bundle and hand it to the SDK along
 * with the caller's listener, which receives the outcome. The two WeChat methods build the same
 * web-page message and differ only in the scene they target. isWxInstalled and isQQInstalled let
 * callers check before sharing.
 */
package com.bramevel.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a web page link to QQ, Qzone and WeChat (chat or moments) for one activity.
 */
public class ShareHelper {
    private final Activity activity;
    private final IWXAPI wxApi;
    private final Tencent tencent;

    private ShareHelper(Activity activity) {
        this.activity = activity;
        // The API is created and registered in the constructor, so registration with the app id
        // has happened before any sendReq in shareToWx.
        this.wxApi = WXAPIFactory.createWXAPI(activity, SdkKeys.getWxAppId(), true);
        this.wxApi.registerApp(SdkKeys.getWxAppId());
        // QQ is created with the application context; the activity itself is passed on each share
        // call instead.
        this.tencent = Tencent.createInstance(SdkKeys.getQqAppId(), activity.getApplicationContext());
    }

    public static ShareHelper getInstance(Activity activity) {
        return new ShareHelper(activity);
    }

    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public boolean isQQInstalled() {
        // Looks up the QQ package by name; NameNotFoundException means it is absent and becomes
        // false rather than an error.
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(String title, String summary, String url, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        tencent.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(String title, String summary, String url, IUiListener listener) {
        Bundle params = new Bundle();
        // req_type 0 and an empty imageUrl list go to Qzone with the same title, summary and link
        // as the QQ share.
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        tencent.shareToQzone(activity, params, listener);
    }

    public void shareToWxSession(String title, String description, String url) {
        shareToWx(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWxTimeline(String title, String description, String url) {
        shareToWx(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareToWx(String title, String description, String url, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction id, so two shares sent in the same
        // millisecond carry the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }
}

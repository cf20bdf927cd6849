/*
 * Asks the server for the newest app version and opens the update screen when one is returned.
 * checkForUpdate posts a JSON request carrying user and encrypted-time headers. When the reply
 * holds version info, ActivityUpdate starts with an UpdateEvent built from it; otherwise an empty
 * UpdateEvent is posted on the EventBus.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.bramevel.common.event.UpdateEvent;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.NewestAppVersionInfo;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.beans.jsonsend.GetNewestAppRequest;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.activity.ActivityUpdate;

import de.greenrobot.event.EventBus;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新
 *
 */
public class UpdateChecker
{

    /** 检查更新 */
    public static void checkForUpdate(final Context context)
    {
        String saveUrl = API.getUpdateUrl();

        //header
        Map<String,String> headerMap = new HashMap<String,String>();
        // The header name is the user's ID and its value is the user's IDENT. The DT header is the
        // time string encrypted with TripleDesCipher under a fixed key.
        headerMap.put(UserManager.getInstance().getUser(context).getUserID(),UserManager.getInstance().getUser(context).getUserIDENT());
        headerMap.put("DT", TripleDesCipher.encrypt(StringUtils.getTimeString(),"YOUR_USER_KEY".getBytes(Charset.defaultCharset())));

        GetNewestAppRequest getNewestAppRequest = new GetNewestAppRequest();
        getNewestAppRequest.setPackage("com.bramevel");
        String channelCode = SystemUtil.getChannelCode(context.getApplicationContext());
        // The installed version is sent as a fixed number, and startUpdateActivity repeats the
        // same number, so both must change together.
        int versionCode = 2020051501;
        getNewestAppRequest.setChannelCode(channelCode);
        getNewestAppRequest.setApkVersion(versionCode);

        Gson gson = new Gson();
        // Cancels anything tagged with the update URL before posting a new request.
        HttpClient.getInstance().cancelByTag(saveUrl);
        HttpClient.getInstance().postString(saveUrl, headerMap, gson.toJson(gson.toJsonTree(getNewestAppRequest))
                , new EventApiPresenter(null, false, saveUrl)
        {
            @Override
            protected void onSuccess(String msg)
            {
                ResultWithValue<NewestAppVersionInfo> result = ResultWithValue.fromJson(msg,NewestAppVersionInfo.class);
                NewestAppVersionInfo info = result.getValue();
                if(info != null)
                {
                    startUpdateActivity(info,context);
                }
                else
                {
                    EventBus.getDefault().post(new UpdateEvent());
                }
            }

            // Posts an empty UpdateEvent with no condition on the result.
            @Override
            public void onFinish()
            {
                EventBus.getDefault().post(new UpdateEvent());
            }
        });
    }

    /**
     * The server's version code goes through Long.parseLong, which throws NumberFormatException
     * unless it is a plain integer. NEW_TASK is needed because context may not be an Activity.
     */
    private static void startUpdateActivity(NewestAppVersionInfo info, Context context)
    {
        long versionCode = 2020051501L;
        UpdateEvent event = new UpdateEvent(versionCode, "MOTK_V5.0.1",
                                            Long.parseLong(info.getVersionCode()), info.getVersionName(),
                                            info.getUpdateDateTime(), info.getUpdateDescription(),
                                            info.getDownloadUrl(), info.isNeedForceUpdate());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EVENT", event);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ActivityUpdate.class);
        context.startActivity(intent);
    }
}

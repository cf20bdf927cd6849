/*
 * Asks the server for the newest app version, then either opens the update screen or shows an
 * up-to-date dialog. checkUpdate builds auth headers and a JSON request from a fixed package name,
 * the channel code and a fixed current version code. It then cancels any pending request for the
 * same URL and posts the new one. The response callback picks the outcome: a returned version
 * opens ActivityUpdate with an UpdateEvent, and an empty result shows a dialog on the UI thread.
 */
package com.bramevel.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.UpdateEvent;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.NewestAppVersionInfo;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.beans.jsonsend.GetNewestAppRequest;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.activity.ActivityUpdate;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SystemUtil;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
    private BaseFragmentActivity activity;

    public UpdateChecker(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        String url = API.getUpdateUrl();
        Map<String, String> headers = new HashMap();
        // The header name and value come from the activity's UserId and UserIDENT fields.
        headers.put(this.activity.UserId, this.activity.UserIDENT);
        // The DT header carries TripleDesCipher.encrypt applied to StringUtils.getKey() and the
        // fixed byte array, encoded in the platform default charset.
        headers.put("DT", TripleDesCipher.encrypt(StringUtils.getKey(), "PLACEHOLDER_DES_KEY_1234".getBytes(Charset.defaultCharset())));
        GetNewestAppRequest request = new GetNewestAppRequest();
        request.setPackage("com.bramevel");
        request.setChannelCode(SystemUtil.getChannelCode(this.activity.getApplicationContext()));
        // The same fixed code is passed as the current version in the UpdateEvent below, so the
        // two literals go together.
        request.setApkVersion(2020051501);
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(url);
        HttpClient.getInstance().postString(url, headers, gson.toJson(gson.toJson(request)), new EventApiPresenter(null, false, url) {
            @Override
            protected void onSuccess(String response) {
                // Any non-null value opens the update screen; no version comparison is made here,
                // and the event carries both current and newest versions.
                NewestAppVersionInfo newestAppVersionInfo = (NewestAppVersionInfo) ResultWithValue.fromJson(response, NewestAppVersionInfo.class).getValue();
                if (newestAppVersionInfo != null) {
                    // Long.parseLong throws NumberFormatException if the server's version code is
                    // not numeric.
                    UpdateEvent model = new UpdateEvent(2020051501L, "MOTK_V5.0.1", Long.parseLong(newestAppVersionInfo.getVersionCode()), newestAppVersionInfo.getVersionName(), newestAppVersionInfo.getUpdateDateTime(), newestAppVersionInfo.getUpdateDescription(), newestAppVersionInfo.getDownloadUrl(), newestAppVersionInfo.isNeedForceUpdate());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The whole event is packed under the "EVENT" extra as a Serializable.
                    bundle.putSerializable("EVENT", model);
                    intent.putExtras(bundle);
                    intent.setClass(UpdateChecker.this.activity, ActivityUpdate.class);
                    UpdateChecker.this.activity.startActivity(intent);
                    return;
                }
                // A null value means there is no newer version; the dialog is built on the UI
                // thread because this callback may run elsewhere.
                UpdateChecker.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateChecker.this.showUpToDateDialog();
                    }
                });
            }
        });

    }

    /**
     * Shows a message dialog whose only button closes it.
     */
    private void showUpToDateDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this.activity);
        builder.setMessage(this.activity.getString(R.string.lastupdatenow));
        builder.setPositiveButton(this.activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}

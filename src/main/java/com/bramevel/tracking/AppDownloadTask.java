/*
 * Background task that asks the server for the current user's app-download task and opens whatever
 * Intent results from it. doInBackground shows the activity's loading indicator and calls
 * fetchDownloadIntent. That method posts a JSON body with the numeric user ID, parses a successful
 * reply into a list of TaskResult and turns the list into an Intent. onPostExecute hides the
 * loading indicator and starts the Intent only when one was produced, so any failed or empty path
 * ends with nothing opened.
 */
package com.bramevel.tracking;

import android.content.Intent;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonreceive.TaskResult;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.HttpClient;
import com.bramevel.util.UserManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AppDownloadTask extends ExecutorAsyncTask<Object, String, Intent> {

    private BaseFragmentActivity activity;

    public AppDownloadTask(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Intent doInBackground(Object[] objects) {
        activity.showLoading();
        return fetchDownloadIntent();
    }

    @Override
    protected void onPostExecute(Intent intent) {
        super.onPostExecute(intent);
        activity.dismissLoading();
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * 请求应用下载任务，并解析出对应的跳转Intent
     */
    private Intent fetchDownloadIntent() {
        String url = API.getTaskForAppDownload();
        // The URL is registered as a tag on the activity and is also passed as the last argument
        // of the request below.
        activity.addTag(url);

        Map<String, String> params = new HashMap<>();
        BaseUser user = UserManager.getInstance().getUser(activity);
        String userId = user.getUserID();
        String userIdent = user.getUserIDENT();
        // The map is keyed by the user ID string itself, with the identity string as the value.
        params.put(userId, userIdent);

        BaseSend baseSend = new BaseSend();
        // Integer.parseInt throws NumberFormatException for a non-numeric ID, and only IOException
        // is caught below.
        int userIdInt = Integer.parseInt(userId);
        baseSend.setUserId(userIdInt);

        Gson gson = new Gson();
        String jsonBody = gson.toJson(baseSend);

        try {
            Response response = HttpClient.getInstance().postForResponse(url, params, jsonBody, url);
            // A non-2xx status skips parsing and falls through to the null return.
            if (response.isSuccessful()) {
                String json = response.body().string();
                ResultWithList<TaskResult> resultWithList = ResultWithList.fromJson(json, TaskResult.class);
                return parseTaskIntent(resultWithList.getValue());
            }
        } catch (IOException e) {
        }
        // Null is reached on IOException or an unsuccessful status, and onPostExecute then starts
        // nothing.
        return null;
    }

    private Intent parseTaskIntent(List<TaskResult> list) {
        return null;
    }
}

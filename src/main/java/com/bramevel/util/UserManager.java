/*
 * Holds the signed-in user's session and tears it down on logout. A lazily created single instance
 * reads and saves the user through UserSession. Logout logs the action, posts a logout request and
 * clears the stored login preferences when that request answers or finishes. Meanwhile it wipes
 * cached course, database, class room and session data on a worker thread. clearUserSession does
 * the same clearing synchronously on the calling thread.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.BaseSendWithRequestFromType;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.DatabaseHelper;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.session.UserSession;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserManager {
    private static UserManager instance;

    private UserManager() {
    }

    /**
     * Double-checked lazy creation. The lock, taken on ExecutorManager.class, is entered only
     * while no instance exists yet.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }
    /**
     * Clears per-user state from preferences, the course manager, the database, the session and
     * the caches. CacheUtils.init runs before its cacheDir is read for deletion.
     */
    private void clearUserData(final Context context){
        SpUtil.clearCourseSp(context);
        CourseManager.release();
        DatabaseHelper.getHelper(context).clearUserData();
        SpUtil.clearClassRoomModel(context);
        SpUtil.clearUserGrade(context);
        // 清除已登出用户的缓存
        CacheUtils.init(context);
        UserSession.getInstance().clear();
        new File(CacheUtils.cacheDir).delete();
        CourseCacheManager.getInstance().clearCache(context);
        ApiClient.clearCache(context);
    }

    private void clearDataInBackground(final Context context) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                clearUserData(context);
            }
        });
    }

    /**
     * Removes only the listed login keys, including the user id and type and the wk token, key and
     * salt, from the motk_sp_info preferences. All other keys stay.
     */
    private void clearPreferences(Context context){
        SharedPreferences sp = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE);
        List<String> deletedKeys = new ArrayList();
        deletedKeys.add("USERID");
        deletedKeys.add("USERTYPE");
        deletedKeys.add("USERTRUENAME");
        deletedKeys.add("TEACHER_COURSE");
        deletedKeys.add("DIAGNOSISTYPEID");
        deletedKeys.add("wk_token");
        deletedKeys.add("wk_key");
        deletedKeys.add("wk_salt");
        SpUtil.removeKeys(sp, deletedKeys);
    }

    public void clearUserSession(Context context) {
        clearPreferences(context);
        clearUserData(context);
    }

    public void saveUser(Context context, String userId) {
        UserSession.getInstance().saveUserId(context,userId);
    }

    public BaseUser getUser(Context context){
        return UserSession.getInstance().getBaseUser(context);
    }

    public void logout(final Context context) {
        MonitorManager.getInstance(context).reset();
        UserActionLogEvent userActionLogEvent = new UserActionLogEvent(context.getString(R.string.action_out), true);
        EventBus.getDefault().post(userActionLogEvent);

        String url = API.getLogout();
        BaseSend baseSend = new BaseSendWithRequestFromType();
        // The user id is read before clearDataInBackground clears the session, so the logout
        // request still carries it. Integer.parseInt throws if the id is not numeric.
        String userId = UserManager.getInstance().getUser(context).getUserID();
        baseSend.setUserId(Integer.parseInt(userId));
        Gson gson = new Gson();

        HttpClient.getInstance().cancelByTag(url);
        HttpClient.getInstance().postQuick(url, gson.toJson(baseSend), new MonitorManager.MonitorDataTask(context, url, 2, "") {
            @Override
            public void onResponse(String result) {
                // The preferences are cleared in both the response and finish callbacks, each time
                // before the base handling runs.
                clearPreferences(context);
                super.onResponse(result);
            }

            @Override
            public void onFinish() {
                clearPreferences(context);
                super.onFinish();
            }
        });
        // Data clearing starts right after the request is posted, without waiting for the logout
        // response.
        clearDataInBackground(context);
    }
}

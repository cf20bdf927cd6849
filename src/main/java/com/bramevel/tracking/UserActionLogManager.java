/*
 * Builds user action log records, stores them in a local table and uploads every stored row in
 * batches. onUserActionLog decides the path. When GPS is not needed or location is off, the record
 * is only saved. Otherwise it is saved and also held in pendingLogs, and a one-shot location
 * request is started; updateGps later writes coordinates into the held records and releases them.
 * pendingCount approximates stored, unsent rows. When it reaches 20 while no record awaits GPS,
 * uploadPendingLogs sends the whole table. Its callback deletes the sent rows on start and adds
 * them back in onFinish.
 */
package com.bramevel.tracking;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonsend.UserActionLogModel;
import com.bramevel.common.beans.jsonsend.UserActionLogRequestModel;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.common.net.BasePresenter;
import com.bramevel.color.GpsUtil;
import com.bramevel.color.StringUtils;
import com.bramevel.db.UserActionLogDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.util.HttpClient;
import com.bramevel.util.LocationHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.location.LocationCallback;
import com.bramevel.util.location.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class UserActionLogManager {
    private static UserActionLogManager instance;
    private UserActionLogDao logDao;
    private Context appContext;
    private List<UserActionLogModel> pendingLogs;
    private boolean flushScheduled = false;
    private LocationHelper locationHelper;

    /**
     * Seeded from the stored row count at construction. It gains 1 per saved log, drops to 0 when
     * an upload is sent and regains the batch size in onFinish.
     */
    private int pendingCount;

    private UserActionLogManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.logDao = new UserActionLogDao(appContext);
        List<UserActionLogModel> logs = logDao.queryAll();
        this.pendingCount = logs != null ? logs.size() : 0;
        this.pendingLogs = new ArrayList<>();
        this.locationHelper = LocationHelper.getInstance(appContext);
    }

    /**
     * The first caller's context is used, and the lock taken is MonitorManager.class.
     */
    public static UserActionLogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MonitorManager.class) {
                if (instance == null) {
                    instance = new UserActionLogManager(context);
                }
            }
        }
        return instance;
    }

    private UserActionLogModel buildActionLog(String actionName) {
        BaseUser baseUser = UserManager.getInstance().getUser(appContext);
        // Throws on a non-numeric ID; an ID of 0 means no record is built.
        int id = Integer.parseInt(baseUser.getUserID());
        if (id == 0)
            return null;

        //从本地获取userType
        int userType;
        UserInfoModel model = SpUtil.getUserInfo(appContext);
        if (model != null) {
            userType = model.getUserType();
        } else {
            userType = 0;
        }

        UserActionLogModel log = new UserActionLogModel();
        log.setAccessDate(StringUtils.getCurrentTime(appContext));
        log.setActionName(actionName);
        log.setDeviceBrand(Build.BRAND + " " + Build.MODEL);
        log.setDeviceVerion("Android" + Build.VERSION.RELEASE);
        log.setNetworkType(GpsUtil.getNetworkType(appContext));
        log.setUserSessionId(SpUtil.getUuid(appContext));

        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        // Stored as "width*height" in pixels, e.g. "1080*1920".
        log.setScreenSize(metrics.widthPixels + "*" + metrics.heightPixels);
        log.setUserId(id);
        log.setUserTypeId(userType);

        return log;
    }

    private void saveLog(UserActionLogModel log) {
        logDao.add(log);
        pendingCount++;
        // Upload waits while any record still awaits GPS, so those rows are sent with coordinates.
        // Example: with 19 rows stored and pendingLogs empty, saving the 20th makes pendingCount
        // 20 and triggers the upload.
        if (pendingLogs.size() == 0
                && pendingCount >= 20) {
            uploadPendingLogs();
        }
    }

    private void deleteLogs(List<UserActionLogModel> logs) {
        logDao.deleteAll(logs);
    }

    private void uploadLogs(final List<UserActionLogModel> logs, final String url, String content) {
        // The rows are deleted when the request starts and saved again with the count restored in
        // onFinish.
        BasePresenter task = new BasePresenter() {
            @Override
            public void onResponse(String body) {
            }

            @Override
            public void onFinish() {
                saveLogs(logs);
                pendingCount += logs.size();
            }

            @Override
            public String getTag() {
                return url;
            }

            @Override
            public void start() {
                deleteLogs(logs);
            }
        };
        HttpClient.getInstance().postQuick(url, content, task);
    }

    private void listenNetworkChanges() {
        // Starts one location request and stops it on success or failure; the location result is
        // not used in this method.
        com.bramevel.util.location.LocationManager2.getInstance(MotkApplication.getInstance()).startLocation(new LocationCallback() {
            @Override
            public void onLocationSuccess(LocationInfo locationInfo) {
                com.bramevel.util.location.LocationManager2.getInstance(MotkApplication.getInstance()).stopLocation();
            }

            @Override
            public void onLocationFailed(String s) {
                com.bramevel.util.location.LocationManager2.getInstance(MotkApplication.getInstance()).stopLocation();
            }
        });
    }

    private void recordLog(String actionName) {
        UserActionLogModel log = buildActionLog(actionName);
        if (log != null) {
            pendingLogs.add(log);

            saveLog(log); //保存一份，防止记录GPS时出错
        }

        // Only one location request runs at a time. The flag is cleared in updateGps, even when no
        // record was built here.
        if (!flushScheduled) {
            flushScheduled = true;
            listenNetworkChanges();//定位
        }
    }

    private void saveLogs(List<UserActionLogModel> logs) {
        logDao.addAll(logs);
    }

    private void recordLogOffline(String actionName) {
        UserActionLogModel log = buildActionLog(actionName);
        if (log != null) {
            saveLog(log);
        }
    }

    public void uploadPendingLogs() {
        String url = API.addUserActionLog();
        // Sends every stored row, not only those counted since the last upload.
        List<UserActionLogModel> logs = logDao.queryAll();

        if (logs == null || logs.size() == 0) {
            return;
        }

        UserActionLogRequestModel requestModel = new UserActionLogRequestModel();
        requestModel.setUserActionLogs(logs);

        // Zeroed before sending; onFinish adds the batch size back.
        pendingCount = 0;
        uploadLogs(logs, url, new Gson().toJson(requestModel));
    }

    public void updateGps(double latitude, double longitude) {
        if (pendingLogs.size() == 0)
            return;

        String gps = latitude + "," + longitude;
        // Double.MIN_VALUE on either axis means no fix and stores an empty string. Example: 30.5
        // and 114.3 give "30.5,114.3".
        if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            gps = "";
        }

        List<UserActionLogModel> logs = new ArrayList<>();
        logs.addAll(pendingLogs);
        for (UserActionLogModel log : logs) {
            log.setGPS(gps);
            // Each record was already stored by saveLog, so this rewrites its row with the
            // coordinates.
            logDao.update(log);
        }

        // With pendingLogs empty, saveLog's upload condition can fire again, and the next
        // GPS-bound action may start a new location request.
        pendingLogs.clear();
        flushScheduled = false;
    }

    public void onUserActionLog(UserActionLogEvent event) {

        // Either condition sends the action to the save-only path, and nothing is added to
        // pendingLogs.
        if (!event.getIsGPSNeeded() || !locationHelper.isLocationEnabled()) {
            recordLogOffline(event.getTitle()); //无需定位或定位不可用
            return;
        }

        recordLog(event.getTitle());
    }
}

package com.bramevel.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonreceive.UnReadChatSession;
import com.bramevel.common.beans.jsonreceive.UnReadChatSessionModel;
import com.bramevel.common.beans.jsonsend.GetUnReadMessageModel;
import com.bramevel.common.beans.jsonsend.MonitorData;
import com.bramevel.common.beans.jsonsend.MonitorInfoModel;
import com.bramevel.common.event.ALBMessageEvent;
import com.bramevel.common.event.GetCorrectionEvent;
import com.bramevel.common.event.MonitorDataEvent;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.common.event.NewMessageEvent;
import com.bramevel.common.event.StartCheckMsg;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.common.net.BasePresenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.tracking.UserActionLogManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.UserManager;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The app's background service (action com.bramevel.MOTKSERVICE). It uploads the page monitor
 * records and the user action logs posted on the bus, and while a user is signed in it polls the
 * unread message count, posting MsgCheckCount per session and a NewMessageEvent from SERVICE
 * (hasNew when the total rose since the last check).
 */
public class MoTKService extends Service {

    static final long CHECK_INTERVAL_MILLIS = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean checking = false;
    private int lastUnreadTotal = 0;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkUnreadMessages();
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopChecking();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** true: the homes start polling the message count; false: logout and class changes stop it. */
    public void onEventMainThread(SwithGetMsg event) {
        if (event.isAction()) {
            startChecking(0);
        } else {
            stopChecking();
        }
    }

    /** The message list restarts the polling once it has read its pages: the next check comes on the interval. */
    public void onEventMainThread(StartCheckMsg event) {
        startChecking(CHECK_INTERVAL_MILLIS);
    }

    /** A push message arrived: the count is read at once. */
    public void onEventMainThread(ALBMessageEvent event) {
        checkUnreadMessages();
    }

    /** Posted after a (auto) login: what was recorded offline is sent now. */
    public void onEventMainThread(GetCorrectionEvent event) {
        UserActionLogManager.getInstance(this).uploadPendingLogs();
        MonitorManager.getInstance(this).loadLocalMonitorData();
    }

    public void onEventMainThread(UserActionLogEvent event) {
        UserActionLogManager.getInstance(this).onUserActionLog(event);
    }

    /**
     * Uploads the records. The task removes them from the local store when the request starts and
     * stores them again if it fails, so local records are sent again on the next load.
     */
    public void onEventAsync(MonitorDataEvent event) {
        List<MonitorData> datas = event.getDatas();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        MonitorInfoModel model = new MonitorInfoModel();
        model.setOperates(datas);
        String url = API.addStudentOperates();
        HttpClient.getInstance().postQuick(url, new Gson().toJson(model),
                new MonitorManager.MonitorDataTask(this, url, datas));
    }

    private void startChecking(long delayMillis) {
        handler.removeCallbacks(checkTask);
        checking = true;
        handler.postDelayed(checkTask, delayMillis);
    }

    private void stopChecking() {
        checking = false;
        handler.removeCallbacks(checkTask);
    }

    boolean isChecking() {
        return checking;
    }

    private void checkUnreadMessages() {
        BaseUser user = UserManager.getInstance().getUser(this);
        int userId = user == null || user.getUserID() == null ? 0 : Integer.parseInt(user.getUserID());
        if (userId == 0) {
            return;
        }
        GetUnReadMessageModel request = new GetUnReadMessageModel();
        request.setUserId(userId);
        final String url = API.getGetUnreadMsg();
        HttpClient.getInstance().postQuick(url, new Gson().toJson(request), new BasePresenter() {
            @Override
            public String getTag() {
                return url;
            }

            @Override
            public void onResponse(String response) {
                postUnreadCounts(response);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void start() {
            }
        });
    }

    void postUnreadCounts(String response) {
        ResultWithValue<UnReadChatSessionModel> result = ResultWithValue.fromJson(response, UnReadChatSessionModel.class);
        UnReadChatSessionModel model = result == null ? null : result.getValue();
        if (model == null || model.getUnReadChatSessions() == null) {
            return;
        }
        int total = 0;
        for (UnReadChatSession session : model.getUnReadChatSessions()) {
            total += session.getUnReadMessageCount();
            EventBus.getDefault().post(new MsgCheckCount(session.getUnReadMessageCount(), session.getSessionTypeId()));
            if (session.getSessionTypeId() == 0 && com.bramevel.common.MotkApplication.getInstance() != null) com.bramevel.util.SpUtil.setIntPref(com.bramevel.common.MotkApplication.getInstance(), "session_feed_back", session.getUnReadMessageCount());
        }
        NewMessageEvent newMessageEvent = new NewMessageEvent();
        newMessageEvent.from = NewMessageEvent.SERVICE;
        newMessageEvent.hasNew = total > lastUnreadTotal;
        lastUnreadTotal = total;
        EventBus.getDefault().post(newMessageEvent);
    }
}

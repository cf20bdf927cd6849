/*
 * Turns page visits into enter/leave monitor records and user action log events, driven by
 * activity lifecycle callbacks. A single instance keeps the application context, the last resumed
 * non-login activity and the flags canReport, suppressed, leftHome and loginPending. A resume with
 * canReport set sends an "in" record and registers a screen-off receiver. A later stop of that
 * same activity, unless focus handling suppressed it, sends an "out" record and re-arms canReport.
 * Screen-off also sends "out" after a reset. MonitorDataTask is a request callback that removes
 * its records from the local table on start and writes them back on finish. loadLocalMonitorData
 * posts stored records flagged as local.
 */
package com.bramevel.tracking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.MonitorData;
import com.bramevel.common.event.MonitorDataEvent;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.common.net.BasePresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.db.MonitorInfoDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.activity.parent.ActivityHomeParentTemp;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MonitorManager {
    /**
     * Carries either one freshly built record or a given list. start deletes them from the local
     * table, onFinish saves them again with zeroed IDs, and onResponse does nothing.
     */
    public static class MonitorDataTask implements BasePresenter {

        private List<MonitorData> monitorData;
        private String tag;
        private MonitorManager monitorManager;

        public MonitorDataTask(Context context, String tag, int operateType, String pageTitle) {
            this.tag = tag;
            this.monitorManager = getInstance(context);
            // Must follow getInstance, because buildMonitorData reads the singleton's appContext.
            // A user ID of 0 leaves monitorData null, so start and onFinish skip the database.
            monitorData = monitorManager.buildMonitorData(operateType, pageTitle);
        }

        public MonitorDataTask(Context context, String tag, List<MonitorData> monitorDataList) {
            this.tag = tag;
            this.monitorData = monitorDataList;
            this.monitorManager = getInstance(context);
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public void onResponse(String content) {

        }

        @Override
        public void onFinish() {
            if (monitorData != null) {
                monitorManager.saveMonitorData(monitorData);
            }
        }

        @Override
        public void start() {
            if (monitorData != null) {
                monitorManager.deleteMonitorData(monitorData);
            }
        }
    }

    private static MonitorManager instance;
    private static ThreadLocal tLocal = new ThreadLocal();

    /**
     * 功能：删除监控数据
     */
    private void deleteMonitorData(List<MonitorData> monitorDataList) {
        MonitorInfoDao monitorInfoDao = new MonitorInfoDao(appContext);
        monitorInfoDao.deleteAll(monitorDataList);
    }

    /**
     * isFromLocal is false for records just built from a page event and true for rows read back
     * from the monitor table.
     */
    private void postMonitorEvent(List<MonitorData> monitorDataList, boolean isFromLocal) {
        MonitorDataEvent monitorDataEvent = new MonitorDataEvent();
        monitorDataEvent.setDatas(monitorDataList);
        monitorDataEvent.setIsLocal(isFromLocal);
        EventBus.getDefault().post(monitorDataEvent);
    }

    /**
     * Integer.parseInt throws on a non-numeric ID. An ID of 0 yields null, and the callers still
     * post an event carrying that null list. Example: actionType 1 with pageTitle "作业" gives one
     * record whose operateType is 6.
     */
    private List<MonitorData> buildMonitorData(int actionType, String pageTitle) {
        BaseUser baseUser = UserManager.getInstance().getUser(appContext);
        int id = Integer.parseInt(baseUser.getUserID());
        if (id == 0) {
            return null;
        }
        List<MonitorData> datas = new ArrayList<>();
        MonitorData data = new MonitorData();
        data.setUserId(id);
        data.setOperateTime(StringUtils.getCurrentTime(appContext));
        data.setPageTitle(pageTitle);
        data.setOperateType(resolveOperateType(actionType, pageTitle));
        datas.add(data);
        return datas;
    }

    /**
     * 功能：重新保存监控数据（ID置为0，由数据库自行生成ID）
     */
    private void saveMonitorData(List<MonitorData> monitorDataList) {
        for (MonitorData data : monitorDataList) {
            data.setId(0);
        }
        MonitorInfoDao monitorInfoDao = new MonitorInfoDao(appContext);
        monitorInfoDao.addAll(monitorDataList);
    }

    //熄屏广播
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        // Reads the tracked activity at broadcast time; after that activity has stopped the field
        // is null and the broadcast is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity instanceof MonitorTitleProvider) {
                MonitorTitleProvider mtp = (MonitorTitleProvider) activity;
                onScreenOff(mtp.getMonitorActionTitle());
            }
        }
    };
    /**
     * While true, the next resume of a title-providing page reports "in". It is cleared on that
     * report, so moving between pages adds no further "in" until a stop or a reset sets it again.
     */
    private boolean canReport = true;
    //某些情况下能够防止activity onStop的状态也更新canReport
    private boolean suppressed = false;

    // 离开首页后标记，下次失去焦点时抑制上报；reset()时leftHome需要重置
    private boolean leftHome = false;

    /**
     * Lets unregisterScreenOffReceiver run at most once per registration.
     */
    private boolean receiverRegistered = false;

    private Context appContext;
    /**
     * Last resumed non-login activity. It is cleared only when that same instance stops, and focus
     * callbacks do nothing while it is null.
     */
    private Activity activity;


    /**
     * Latched true once the login page resumes, and consumed by the next reportActionIn.
     */
    private boolean loginPending = false;


    private MonitorManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 作业、智能练习、考试页面：进入（1）返回6，退出（2）返回7；
     * 其余情况返回actionType
     */
    private int resolveOperateType(int actionType, String pageTitle) {
        // The three titles share one mapping. Example: ("考试", 2) gives 7, ("作业", 3) gives 3, and
        // ("", 1) gives 1 because the title matches none.
        if ("作业".equals(pageTitle)) {
            switch (actionType) {
                case 1:
                    return 6;
                case 2:
                    return 7;
                default:
                    return actionType;
            }
        } else if ("智能练习".equals(pageTitle)) {
            switch (actionType) {
                case 1:
                    return 6;
                case 2:
                    return 7;
                default:
                    return actionType;
            }
        } else if ("考试".equals(pageTitle)) {
            switch (actionType) {
                case 1:
                    return 6;
                case 2:
                    return 7;
                default:
                    return actionType;
            }
        } else {
            return actionType;
        }
    }

    /**
     * The first caller's context supplies appContext; context arguments on later calls are
     * ignored.
     */
    public static MonitorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MonitorManager.class) {
                if (instance == null) {
                    instance = new MonitorManager(context);
                }
            }
        }
        return instance;
    }

    public void reset() {
        canReport = true;
        suppressed = false;
        leftHome = false;
    }

    private boolean isNotHomePage(Activity activity) {
        return !(activity instanceof ActivityHomeStudent)
                && !(activity instanceof ActivityHomeTeacherNew)
                && !(activity instanceof ActivityHomeParentTemp);
    }

    private void reportActionOut(String pageTitle) {
        // Unregistering first means a screen-off after leaving the page cannot send a second
        // "out".
        unregisterScreenOffReceiver();
        postMonitorEvent(buildMonitorData(2, pageTitle), false);
        UserActionLogEvent event = new UserActionLogEvent(appContext.getString(R.string.action_out), true);
        EventBus.getDefault().post(event);
    }


    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        appContext.registerReceiver(screenOffReceiver, filter);
        receiverRegistered = true;
    }

    private void unregisterScreenOffReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                appContext.unregisterReceiver(screenOffReceiver);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    private boolean isNotLoginPage(Activity activity) {
        return !(activity instanceof ActivityLogin);
    }

    /**
     * The login page never becomes the tracked activity; it only sets loginPending, which stays
     * true until an "in" report consumes it.
     */
    public void onActivityResumed(Activity activity) {
        if (!loginPending) {
            loginPending = activity instanceof ActivityLogin;
        }

        if (isNotLoginPage(activity)) {
            this.activity = activity;
            if (canReport && this.activity instanceof MonitorTitleProvider) {
                canReport = false;
                MonitorTitleProvider mtp = (MonitorTitleProvider) this.activity;
                reportActionIn(mtp.getMonitorActionTitle());
            }
        }
    }

    private void reportActionIn(String pageTitle) {
        //如果是未上传登录动作就进入主界面，则修改pageTitle为”“
        if (loginPending){
            loginPending = false;
            pageTitle = "";
        }
        // Registered on each "in", so turning the screen off while on the page sends the matching
        // "out".
        registerScreenOffReceiver();
        postMonitorEvent(buildMonitorData(1, pageTitle), false);
        UserActionLogEvent event = new UserActionLogEvent(appContext.getString(R.string.action_in), true);
        EventBus.getDefault().post(event);
    }

    /**
     * Android resumes the next activity before stopping the previous one, so the equality check
     * below ignores the older page's stop once a new page is tracked.
     */
    public void onActivityStopped(Activity activity) {
        if (!isNotLoginPage(activity))
            return;
        if (this.activity != null
                && this.activity.equals(activity)) {
            // suppressed holds the last focus state seen, or true when leftHome forced it. In that
            // case no "out" is sent and canReport stays false.
            if (!suppressed && this.activity instanceof MonitorTitleProvider) {
                canReport = true;
                MonitorTitleProvider mtp = (MonitorTitleProvider) this.activity;
                reportActionOut(mtp.getMonitorActionTitle());
            }
            // Cleared whether or not "out" was sent, so later focus and screen-off callbacks see
            // no tracked page.
            this.activity = null;
        }
    }

    /**
     * Only activities that are neither the login page nor one of the three home pages set the
     * flag, and the next focus loss consumes it.
     */
    public void onLeaveHome(Activity activity) {
        if (isNotLoginPage(activity)) {
            if (isNotHomePage(activity)) {
                this.leftHome = true;
            }
        }
    }

    public void onFocusChanged(Activity activity, boolean isFocused) {
        if (!isNotLoginPage(activity))
            return;

        if (this.activity == null)
            return;

        // Example: with leftHome false, a loss of focus sets suppressed false, so the following
        // stop reports "out". With leftHome true, a loss of focus forces suppressed true and
        // clears leftHome, so that stop reports nothing.
        this.suppressed = isFocused;

        if (leftHome && !isFocused) {
            leftHome = false;
            this.suppressed = true;
        }
    }

    /**
     * The reset comes first, so canReport is true again and the next titled resume after the
     * screen comes back reports "in". The tracked activity itself is kept.
     */
    public void onScreenOff(String pageTitle) {
        reset();
        reportActionOut(pageTitle);
    }

    /**
     * The table is read on an executor thread, and the event is posted from that thread with
     * isLocal true.
     */
    public void loadLocalMonitorData() {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MonitorInfoDao monitorInfoDao = new MonitorInfoDao(appContext);
                List<MonitorData> monitorDataList = monitorInfoDao.queryAll();
                postMonitorEvent(monitorDataList, true);
            }
        });
    }

}

/*
 * Answers questions about the running process and app state through ActivityManager. It finds the
 * current process name by pid and checks whether this is the main process. It also checks whether
 * an Activity is unusable, whether a named service is running, and whether another app's task is
 * on top.
 */
package com.bramevel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bramevel.common.MotkApplication;

import java.util.List;

/**
 * 进程相关的工具类
 */
public class ProcessUtil {
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager actityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // The list may be null or empty; then no name can be matched and null is returned.
        List<ActivityManager.RunningAppProcessInfo> list = actityManager.getRunningAppProcesses();

        if (!VipNotifier.isListNotEmpty(list))
            return null;

        for (ActivityManager.RunningAppProcessInfo appProcess : list) {

            if (appProcess != null && appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        return null;
    }

    public static boolean isMainProcess() {
        try {
            // Leans toward true: an empty name or any exception counts as the main process.
            // Otherwise the name must equal the fixed package name, ignoring case.
            String currentProcessName = getCurrentProcessName(MotkApplication.getInstance());
            if (TextUtils.isEmpty(currentProcessName))
                return true;

            return "com.bramevel".equalsIgnoreCase(currentProcessName);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isActivityDead(Activity activity) {
        // Dead means null, finishing or destroyed. isDestroyed exists only from JELLY_BEAN_MR1 on
        // and is checked only there, so older systems rely on isFinishing alone.
        return (activity == null)
                || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (activity.isDestroyed()) || (activity.isFinishing()));
    }


    /**
     * 检测某Service是否在运行
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; serviceName must be the full class
        // name and is matched exactly.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断程序是否在后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Only the top task is fetched. The app counts as in the background only when that
            // task's top activity belongs to another package; a missing manager or an empty list
            // gives false.
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            if (!tasksInfo.isEmpty()) {
                // 栈顶的应用不是本应用
                if (!tasksInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }


}

/*
 * Sends broadcasts with the actions the receivers are registered for and checks their effects. A
 * push carries JSON content with RecvIds and an inner Content string. Only a recipient matching
 * the stored USERID gets a notification, whose content intent opens ActivityHomeStudent with the
 * inner Resource as HOMEWORK_ID. A connectivity broadcast loads the monitor records stored locally
 * and posts them in a MonitorDataEvent, which MonitorRecorder catches.
 */
package com.bramevel.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bramevel.common.beans.jsonsend.MonitorData;
import com.bramevel.common.event.MonitorDataEvent;
import com.bramevel.db.MonitorInfoDao;
import com.bramevel.session.UserSession;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's receivers, reached by broadcasts of the actions they are registered for. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    public static class MonitorRecorder {
        /**
         * volatile because the event may be posted on another thread while the test polls this
         * field.
         */
        volatile MonitorDataEvent event;

        public void onEvent(MonitorDataEvent event) {
            this.event = event;
        }
    }

    @Test
    public void aPushForThisStudentNotifiesTheHomeworkAndOneForAnotherUserIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putStringPref(app, "USERID", "1002");
        // Cleared after USERID is written, so the session keeps no earlier state when the receiver
        // checks the recipient.
        UserSession.getInstance().clear();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are compared with this starting count, not with zero.
        int before = shadowOf(manager).getAllNotifications().size();

        // RecvIds holds 1003, not the stored 1002, so no notification may appear.
        app.sendBroadcast(push(1003));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadowOf(manager).getAllNotifications().size());

        app.sendBroadcast(push(1002));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(before + 1, shown.size());
        // The newest notification's PendingIntent gives back the intent it wraps.
        Intent opened = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        assertEquals(ActivityHomeStudent.class.getName(), opened.getComponent().getClassName());
        // 55 is the Resource value inside the push content.
        assertEquals(55, opened.getIntExtra("HOMEWORK_ID", 0));

        // One whose inner content is not JSON is dropped.
        app.sendBroadcast(push(1002).putExtra("content", "{\"SceneId\":1,\"RecvTypeId\":1,\"RecvIds\":[1002],\"Content\":\"作业\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aConnectivityChangeLoadsTheLocalMonitorRecordsForUpload() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MonitorData record = new MonitorData();
        record.setUserId(1002);
        record.setPageTitle("home");
        new MonitorInfoDao(app).add(record);
        MonitorRecorder recorder = new MonitorRecorder();
        EventBus.getDefault().register(recorder);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The broadcast is handled on the main looper, but the event can come later, so the
            // field is polled for up to 10 s.
            shadowOf(Looper.getMainLooper()).idle();
            long end = System.currentTimeMillis() + 10_000;
            while (recorder.event == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(recorder.event.getIsLocal());
            assertEquals("home", recorder.event.getDatas().get(0).getPageTitle());
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    private static Intent push(int userId) {
        // Content is JSON held as a string inside the outer JSON, hence the doubled escaping.
        Intent intent = new Intent("com.alibaba.sdk.android.push.RECEIVE");
        intent.putExtra("title", "作业");
        intent.putExtra("content", "{\"SceneId\":1,\"RecvTypeId\":1,\"RecvIds\":[" + userId + "],"
                + "\"Content\":\"{\\\"Resource\\\":55}\"}");
        return intent;
    }
}

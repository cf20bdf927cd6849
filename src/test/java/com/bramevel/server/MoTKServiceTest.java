/*
 * Starts MoTKService the way the application does and checks message polling and offline uploads
 * through EventBus. Setup takes the service intent the application started, checks that its action
 * resolves to MoTKService in the manifest, and builds the service with that same intent. Recorder
 * then collects the MsgCheckCount and NewMessageEvent events it posts. The first test turns
 * polling on and off with SwithGetMsg and restarts it with StartCheckMsg, moving the main looper's
 * clock by CHECK_INTERVAL_MILLIS. The second stores a monitor record and an action log, posts
 * GetCorrectionEvent, and waits for both stores to empty.
 */
package com.bramevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bramevel.common.beans.jsonsend.MonitorData;
import com.bramevel.common.event.GetCorrectionEvent;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.common.event.NewMessageEvent;
import com.bramevel.common.event.StartCheckMsg;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.db.MonitorInfoDao;
import com.bramevel.db.UserActionLogDao;
import com.bramevel.session.UserSession;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MoTKServiceTest {

    /** Collects what the service posts. */
    public static class Recorder {
        /**
         * Synchronized, like newMessage is volatile, since the service may post from other threads
         * while the test reads.
         */
        final List<MsgCheckCount> counts = Collections.synchronizedList(new ArrayList<MsgCheckCount>());
        volatile NewMessageEvent newMessage;

        public void onEvent(MsgCheckCount event) {
            counts.add(event);
        }

        public void onEvent(NewMessageEvent event) {
            newMessage = event;
        }
    }

    private Application app;
    private ServiceController<MoTKService> service;
    private final Recorder recorder = new Recorder();


    @Before
    public void startAsTheAppDoes() {
        app = RuntimeEnvironment.getApplication();
        // USERID is set and the session cleared before the service is built, so it starts with
        // this user stored and no earlier session state.
        SpUtil.putStringPref(app, "USERID", "1002");
        UserSession.getInstance().clear();
        // Takes the intent the application started at launch; the service is built with this same
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the application started no service", started);
        assertEquals("com.bramevel.MOTKSERVICE", started.getAction());
        ResolveInfo resolved = app.getPackageManager().resolveService(started, 0);
        assertNotNull("the action resolves to no service of the manifest", resolved);
        assertEquals(MoTKService.class.getName(), resolved.serviceInfo.name);
        // startCommand is given flags 0 and start id 1.
        service = Robolectric.buildService(MoTKService.class, started).create().startCommand(0, 1);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(recorder);
        service.destroy();
    }

    @Test
    public void pollingPostsTheUnreadCountPerSessionAndANewMessageEvent() {
        // One unread session: id 7, type 2, count 3.
        StandInServer.answer("/android/MessageCenter/GetUnReadMessageCount",
                "{\"ApiResultType\":1,\"Value\":{\"UnReadChatSessions\":[{\"SessionId\":7,\"SessionTypeId\":2,\"UnReadMessageCount\":3}]}}");
        EventBus.getDefault().post(new SwithGetMsg(true));

        // That one session gives one MsgCheckCount with count 3 and type 2, and a NewMessageEvent
        // from the service with hasNew set.
        waitFor(() -> recorder.newMessage != null);
        assertEquals(1, recorder.counts.size());
        assertEquals(3, recorder.counts.get(0).getNotReadCount());
        assertEquals(2, recorder.counts.get(0).getSessionType());
        assertEquals(NewMessageEvent.SERVICE, recorder.newMessage.from);
        assertTrue(recorder.newMessage.hasNew);

        // The message list, reloaded, restarts the polling: the next poll comes on the interval and,
        // with the count unchanged, reports no new message (else the list reloads again at once).
        recorder.newMessage = null;
        EventBus.getDefault().post(new StartCheckMsg());
        shadowOf(Looper.getMainLooper()).idle();
        // Real time passes with the looper idled only once, so a poll run at once would show up
        // here.
        sleep(1500);
        assertNull("polled before the interval", recorder.newMessage);
        // Advancing the looper clock by one interval fires the next poll; the count is still 3, so
        // hasNew is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MoTKService.CHECK_INTERVAL_MILLIS));
        waitFor(() -> recorder.newMessage != null);
        assertFalse(recorder.newMessage.hasNew);

        // With polling off, two intervals later no NewMessageEvent has been posted.
        EventBus.getDefault().post(new SwithGetMsg(false));
        recorder.newMessage = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MoTKService.CHECK_INTERVAL_MILLIS * 2));
        assertEquals(null, recorder.newMessage);
    }

    @Test
    public void afterSignInTheMonitorRecordsAndActionLogsKeptOfflineAreUploaded() {
        MonitorInfoDao dao = new MonitorInfoDao(app);
        MonitorData record = new MonitorData();
        record.setUserId(1002);
        record.setOperateType(1);
        record.setPageTitle("home");
        record.setOperateTime("2026-12-01 08:00:00");
        dao.add(record);
        // Exactly one monitor record is stored before the upload.
        assertEquals(1, dao.queryAll().size());
        // A device's connected network has a type name; Robolectric's default one has none.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ReflectionHelpers.setField(network.getActiveNetworkInfo(), "mTypeName", "WIFI");
        UserActionLogDao logs = new UserActionLogDao(app);
        EventBus.getDefault().post(new UserActionLogEvent("home", false));
        // The log row is already in the table when post returns.
        assertEquals(1, logs.queryAll().size());

        // Posted as the sign-in signal that starts the upload of both stores.
        EventBus.getDefault().post(new GetCorrectionEvent(2));

        // Sent records leave the local store; a failed upload would store them again.
        waitFor(() -> dao.queryAll().isEmpty() && logs.queryAll().isEmpty());
        // Waiting 1.5 s more and checking again shows that the stores stay empty, so no failed
        // upload put the records back.
        sleep(1500);
        assertTrue(dao.queryAll().isEmpty());
        assertTrue(logs.queryAll().isEmpty());
    }

    /**
     * Runs the main looper between checks and fails after 10 s.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

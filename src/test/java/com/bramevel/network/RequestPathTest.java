/*
 * Sends requests to StandInServer through the Api interfaces made by ApiClient.createApi, and
 * through HttpClientRetro directly, then checks what reaches ApiSubscriber. The server address is
 * set as a system property once, before any test. Screen plays the LoadingView a page would pass:
 * await subscribes an ApiSubscriber that stores the data or the failure, then runs the main looper
 * until one arrives. showMsg records every message the error path shows. One test covers replies
 * parsed into a bean, a list, a number and null; the other covers error result types and a refused
 * connection.
 */
package com.bramevel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.data.net.api.tag.TagApi;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonsend.AddTagRequest;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.LectureRequest;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.host.LoadingView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.reactivex.Flowable;
import server.StandInServer;

/**
 * Api proxies through HttpClientRetro, host.ApiClient and OkHttp to the stand-in server on
 * loopback, parsed by the bean, list and value converters, into ApiSubscriber.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPathTest {

    @BeforeClass
    public static void pointAtServer() throws Exception {
        // Set before any Api is created, so each request in these tests goes to the server started
        // here.
        System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
    }

    @Test
    public void answersAreParsedIntoBeansListsAndValues() {
        // Each reply is tied to one request path; the three use a named bean field, a Value list
        // and a Value number.
        StandInServer.answer("/android/classroom/GetClassRoomByUserId", "{\"ApiResultType\":1,"
                + "\"ClassRoomSchoolPersonModel\":[{\"ClassRoomId\":12,\"ClassRoomName\":\"初二(3)班\"}]}");
        StandInServer.answer("/android/Lecture/QuestionLecture", "{\"ApiResultType\":1,"
                + "\"Value\":[{\"LectureId\":5,\"LectureName\":\"一次函数\"},{\"LectureId\":6}]}");
        StandInServer.answer("/android/Tag/AddTag", "{\"ApiResultType\":1,\"Value\":42}");
        Screen screen = new Screen();

        // The same Screen is both the LoadingView passed to each call and the object that waits
        // for its outcome.
        ClassRoomResultModel classes = screen.await(ApiClient.createApi(ClassroomApi.class)
                .getClassRoomByUserId(screen, new GetClassListModel()));
        List<Lecture> lectures = screen.await(ApiClient.createApi(HomeworkExamApi.class)
                .getQuestionLecture(screen, new LectureRequest(), "1"));
        Integer tagId = screen.await(ApiClient.createApi(TagApi.class).getAddTag(screen, new AddTagRequest()));
        // A success without a value ends in onSuccess(null) through onApiResult.
        StandInServer.answer("/android/Tag/AddTag", "{\"ApiResultType\":1}");
        Integer none = screen.await(ApiClient.createApi(TagApi.class).getAddTag(screen, new AddTagRequest()));

        assertEquals("初二(3)班", classes.getClassRoomSchoolPersonModel().get(0).getClassRoomName());
        // Both lecture entries are parsed, including the one with only an id.
        assertEquals(2, lectures.size());
        assertEquals("一次函数", lectures.get(0).getLectureName());
        assertEquals(Integer.valueOf(42), tagId);
        assertNull(none);
        // None of the four successful calls sent anything to showMsg.
        assertTrue(screen.messages.isEmpty());
    }

    @Test
    public void errorEnvelopesAndRefusedConnectionReachTheErrorPath() throws Exception {
        Screen screen = new Screen();
        StandInServer.answer("/android/Tag/AddTag", "{\"ApiResultType\":2,\"ResultMessage\":\"标签已存在\"}");
        // Result type 2 fails with an ApiResponseException that keeps the type, and its
        // ResultMessage is shown through showMsg.
        screen.await(ApiClient.createApi(TagApi.class).getAddTag(screen, new AddTagRequest()));
        assertEquals(2, ((ApiResponseException) screen.failure).getApiResultType());

        NotInClass notInClass = new NotInClass();
        // Registered only around this call; onEventMainThread can run while await idles the main
        // looper, before await returns.
        EventBus.getDefault().register(notInClass);
        // Result type 3 posts NotInCurrentClassEvent with the ResultMessage instead of showing it,
        // which is why only two messages are counted at the end.
        StandInServer.answer("/android/Tag/AddTag", "{\"ApiResultType\":3,\"ResultMessage\":\"你已不在该班级\"}");
        screen.await(ApiClient.createApi(TagApi.class).getAddTag(screen, new AddTagRequest()));
        EventBus.getDefault().unregister(notInClass);
        assertEquals("你已不在该班级", notInClass.message);

        int closedPort;
        // A port is taken and released at once, so connecting to it later is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closedPort + "/Tag/AddTag";
        // loadHttp is called with a full URL, bypassing the Api interfaces. The refused connection
        // becomes a NetworkConnectionException, whose SERVICE_NOT_FOUND text is shown.
        screen.await(HttpClientRetro.getHttpClient(screen.getRequestContext())
                .loadHttp(url, null, new AddTagRequest(), url, Integer.class, screen, 0, null));
        assertTrue(screen.failure instanceof NetworkConnectionException);

        // The plain failure and the connection error are shown; result type 3 goes to its event.
        assertEquals(2, screen.messages.size());
        assertEquals("标签已存在", screen.messages.get(0));
        assertEquals(NetworkConnectionException.SERVICE_NOT_FOUND, screen.messages.get(1));
    }

    public static class NotInClass {
        String message;

        public void onEventMainThread(NotInCurrentClassEvent event) {
            message = event.getMsg();
        }
    }

    /** A screen that shows messages, and waits on the main looper for one request's outcome. */
    private static final class Screen implements LoadingView {
        final List<String> messages = new ArrayList<>();
        Throwable failure;
        private Object result;
        private boolean done;

        @SuppressWarnings("unchecked")
        <T> T await(Flowable<T> flowable) {
            // Reset on each call so an earlier request's outcome cannot end this wait; result is
            // not reset, and only a success sets it.
            done = false;
            failure = null;
            flowable.subscribe(new ApiSubscriber<T>(this) {
                @Override
                protected void onSuccess(T data) {
                    result = data;
                    done = true;
                }

                @Override
                protected void onFailure(Throwable throwable) {
                    failure = throwable;
                    done = true;
                }
            });
            long end = System.currentTimeMillis() + 15000;
            // Each pass runs what is queued on Robolectric's main looper, where the request's
            // outcome can be delivered. After 15 s the assertion fails instead of hanging.
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no outcome in time", done);
            return (T) result;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public Context getRequestContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public <T> LifecycleTransformer<T> bindToRxLifecycle() {
            return null;
        }

        @Override
        public void showMsg(String message) {
            // Kept in order, so tests can check which message came first.
            messages.add(message);
        }
    }
}

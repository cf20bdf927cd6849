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
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.parse.gson.GsonConverterFactory;
import com.bramevel.data.net.parse.list.ResultListConverterFactory;
import com.bramevel.data.net.parse.value.ResultValueConverterFactory;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.host.ApiClient;
import com.bramevel.host.Converter;
import com.bramevel.host.LoadingView;
import com.bramevel.host.Transport;
import com.bramevel.network.rx.RxCallAdapterFactory;
import com.sun.net.httpserver.HttpServer;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * host.ApiClient with the data layer's bean, list and value converters and RxCallAdapterFactory,
 * over OkHttp to a server on loopback, into ApiSubscriber.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPathTest {
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/classes", "{\"ApiResultType\":1,\"ClassRoomSchoolPersonModel\":[{\"ClassRoomId\":12,\"ClassRoomName\":\"初二(3)班\"}]}");
        answer("/lectures", "{\"ApiResultType\":1,\"Value\":[{\"LectureId\":5,\"LectureName\":\"一次函数\"},{\"LectureId\":6}]}");
        answer("/count", "{\"ApiResultType\":1,\"Value\":42}");
        answer("/nocount", "{\"ApiResultType\":1}");
        answer("/refused", "{\"ApiResultType\":2,\"ResultMessage\":\"标签已存在\"}");
        answer("/notinclass", "{\"ApiResultType\":3,\"ResultMessage\":\"你已不在该班级\"}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void answersAreParsedIntoBeansListsAndValues() {
        Screen screen = new Screen();
        ClassRoomResultModel classes = screen.await(client(GsonConverterFactory.create())
                .request(base + "/classes", null, new GetClassListModel(), "classes", ClassRoomResultModel.class, ClassRoomResultModel.class, 0, null));
        ResultWithList<Lecture> lectures = screen.await(client(ResultListConverterFactory.create())
                .request(base + "/lectures", null, null, "lectures", ResultWithList.class, Lecture.class, 0, null));
        ResultWithValue<Integer> count = screen.await(client(ResultValueConverterFactory.create())
                .request(base + "/count", null, null, "count", ResultWithValue.class, Integer.class, 0, null));
        // A success without a value ends in onSuccess(null) through onApiResult.
        screen.result = "unset";
        ResultWithValue<Integer> none = screen.await(client(ResultValueConverterFactory.create())
                .request(base + "/nocount", null, null, "nocount", ResultWithValue.class, Integer.class, 0, null));

        assertEquals("初二(3)班", classes.getClassRoomSchoolPersonModel().get(0).getClassRoomName());
        assertEquals(2, lectures.getValue().size());
        assertEquals("一次函数", lectures.getValue().get(0).getLectureName());
        assertEquals(Integer.valueOf(42), count.getValue());
        assertNull(none);
        assertTrue(screen.messages.isEmpty());
    }

    @Test
    public void errorEnvelopesAndRefusedConnectionReachTheErrorPath() throws Exception {
        Screen screen = new Screen();
        NotInClass notInClass = new NotInClass();
        EventBus.getDefault().register(notInClass);
        screen.await(client(GsonConverterFactory.create())
                .request(base + "/refused", null, null, "refused", ClassRoomResultModel.class, ClassRoomResultModel.class, 0, null));
        assertEquals(2, ((ApiResponseException) screen.failure).getApiResultType());
        screen.await(client(GsonConverterFactory.create())
                .request(base + "/notinclass", null, null, "notinclass", ClassRoomResultModel.class, ClassRoomResultModel.class, 0, null));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(notInClass);
        assertEquals("你已不在该班级", notInClass.message);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        screen.await(client(GsonConverterFactory.create())
                .request("http://127.0.0.1:" + closedPort + "/classes", null, null, "closed", ClassRoomResultModel.class, ClassRoomResultModel.class, 0, null));
        assertTrue(screen.failure instanceof NetworkConnectionException);

        // Only the plain failure and the connection error are shown; result type 3 goes to its event.
        assertEquals(2, screen.messages.size());
        assertEquals("标签已存在", screen.messages.get(0));
        assertEquals(NetworkConnectionException.SERVICE_NOT_FOUND, screen.messages.get(1));
    }

    private ApiClient<Response> client(Converter.ConverterFactory<Response> converters) {
        return new ApiClient<>(new OkHttpTransport(), converters, new RxCallAdapterFactory());
    }

    private static void answer(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The plain OkHttp transport: POSTs JSON bodies, GETs without one, maps refusals and non-200 codes. */
    private static final class OkHttpTransport implements Transport<Response> {
        private final OkHttpClient client = new OkHttpClient();

        @Override
        public Response request(String url, Map<String, String> headers, Object tag) throws NetworkConnectionException {
            return requestWithBody(url, headers, null, tag);
        }

        @Override
        public Response requestWithBody(String url, Map<String, String> headers, String body, Object tag) throws NetworkConnectionException {
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            if (body != null) {
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
            }
            try {
                return client.newCall(builder.build()).execute();
            } catch (IOException e) {
                throw new NetworkConnectionException(NetworkConnectionException.SERVICE_NOT_FOUND, e);
            }
        }

        @Override
        public Response requestWithBodyAndTag(String url, Map<String, String> headers, String body, Object tag, String requestTag) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isSuccess(Response response) throws NetworkConnectionException {
            if (response.code() != 200) {
                throw new NetworkConnectionException(NetworkConnectionException.SERVICE_ERROR);
            }
            return true;
        }

        @Override
        public void cancel(Object tag) {
        }

        @Override
        public boolean needsRetry(Response response) {
            return false;
        }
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
        Object result;
        private boolean done;

        @SuppressWarnings("unchecked")
        <T> T await(Flowable<T> flowable) {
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
            messages.add(message);
        }
    }
}

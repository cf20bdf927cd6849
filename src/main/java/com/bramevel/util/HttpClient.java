/*
 * Process-wide OkHttp wrapper that sends the app's requests and routes results to presenters and
 * EventBus. Asynchronous posts go through enqueueStringRequest or enqueueBodyRequest, which check
 * connectivity, call start on the presenter and hand an AsyncStringPost or AsyncBodyPost to the
 * shared executor. Their callbacks call the same method again for one retry. requestWithCallback
 * and postForResponse block the calling thread instead. buildHeaders adds the same fixed and
 * per-user headers to each request. setupSsl rebuilds the shared client from the kept builder, so
 * only calls created afterwards use the new settings.
 */
package com.bramevel.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonsend.UserBehaviorData;
import com.bramevel.common.event.MsgEvent;
import com.bramevel.common.net.BasePresenter;
import com.bramevel.common.net.ProgressPresenter;
import com.bramevel.color.GpsUtil;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.base.ActivityStack;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpClient sInstance;
    final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every request path and by cancelByTag; setupSsl replaces it.
     */
    OkHttpClient client;
    /**
     * Kept after construction so setupSsl can add a socket factory while keeping the same timeouts
     * and cookie jar.
     */
    OkHttpClient.Builder clientBuilder;

    private HttpClient() {
        // The manager also becomes the JVM-wide default handler, and its ACCEPT_ALL policy lets
        // the OkHttp cookie jar keep every cookie it receives across all calls from this client.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager));

        client = clientBuilder.build();
    }


    /**
     * Builds the header set for one request in this order: an encrypted time string, the current
     * user's identifier when a top activity and a user exist, three fixed client values, then the
     * caller's entries. Headers.Builder.add appends rather than replaces, so a caller key equal to
     * a fixed one sends both values.
     */
    Headers buildHeaders(Map<String, String> urlHeaders) {
        Headers headers;
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("DATESIGNATURE", TripleDesCipher.encryptDefault(StringUtils.getTimeString()));
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // With no activity on the stack, the user header is skipped and the request goes out
        // without it.
        if (topActivity != null) {
            Context context = topActivity.getApplicationContext();
            BaseUser user = UserManager.getInstance().getUser(context);
            if (user != null && user.getUserIDENT() != null) {
                headersBuilder.add("UTAG", user.getUserIDENT());
            }
        }
        headersBuilder.add("FromType", "2");
        headersBuilder.add("Version", "2020051501");
        headersBuilder.add("VersionName", "MOTK_V5.0.1");
        // A null or empty map adds nothing beyond the defaults.
        if (urlHeaders != null) {
            Set<String> keys = urlHeaders.keySet();
            int len = keys.size();
            if (len > 0) {
                for (String key : keys) {
                    headersBuilder.add(key, urlHeaders.get(key));
                }
            }
        }
        headers = headersBuilder.build();
        return headers;
    }


    /**
     * Entry point for string posts and their retry. The connectivity check runs only when a top
     * activity exists; without one, the request is always attempted. When there is no network, the
     * presenter gets onFinish without ever getting start.
     */
    void enqueueStringRequest(String url, Map<String, String> urlHeaders, String body, BasePresenter callback, boolean retry) {
        Activity tpa = ActivityStack.getInstance().getTopActivity();
        if (tpa != null && !GpsUtil.isNetworkAvailable(tpa)) {
            EventBus.getDefault().post(MsgEvent.NETWORK_NOT_OPEN);
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if (callback != null) {
            callback.start();
        }
        // The executor thread performs OkHttp's enqueue, and the result arrives later in
        // StringPostCallback.
        ExecutorManager.getInstance().getExecutor().execute(
                new AsyncStringPost(this, url, body, callback, urlHeaders, retry)
        );
    }

    /**
     * Same flow as enqueueStringRequest, but for a prebuilt RequestBody; BodyPostCallback resends
     * through here with retry set to true.
     */
    void enqueueBodyRequest(String url, Map<String, String> urlHeaders, RequestBody body, ProgressPresenter callback, boolean retry) {
        Activity tpa = ActivityStack.getInstance().getTopActivity();
        if (tpa != null && !GpsUtil.isNetworkAvailable(tpa)) {
            EventBus.getDefault().post(MsgEvent.NETWORK_NOT_OPEN);
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if (callback != null) {
            callback.start();
        }
        ExecutorManager.getInstance().getExecutor().execute(
                new AsyncBodyPost(this, url, callback, urlHeaders, body, retry)
        );
    }

    /**
     * The unsynchronized first read avoids locking once the instance exists, and the second read
     * inside the lock keeps two threads from each building one.
     */
    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Blocking form of the body post: call.execute() runs on the calling thread, so on Android
     * this must be called off the main thread.
     */
    private void requestWithCallback(String url, Map<String, String> urlHeaders, RequestBody body, ProgressPresenter presenter, boolean reReq) {
        Activity tpa = ActivityStack.getInstance().getTopActivity();
        if (tpa != null && !GpsUtil.isNetworkAvailable(tpa)) {
            EventBus.getDefault().post(MsgEvent.NETWORK_NOT_OPEN);
            if (presenter != null) {
                presenter.onFinish();
            }
            return;
        }
        if (presenter != null) {
            presenter.start();
        }
        Request.Builder requestBuilder = new Request.Builder();
        Request request;
        Headers headers;

        requestBuilder.url(url);
        if (presenter != null) {
            requestBuilder.tag(presenter.getTag());
        }
        headers = buildHeaders(urlHeaders);

        requestBuilder.headers(headers);
        requestBuilder.post(body);

        request = requestBuilder.build();

        Call call = null;
        Response response;
        try {
            call = client.newCall(request);
            response = call.execute();

            String date = response.header("Date");
            StringUtils.updateServerTime(date);

            int code = response.code();
            if (code != 200) {
                response.body().close();

                if (code == 401 || code == 404) {

                    // A first 401 or 404 is resent asynchronously with reReq true, so the outcome
                    // of the second try reaches the presenter through BodyPostCallback instead of
                    // here.
                    if (!reReq) {
                        enqueueBodyRequest(url, urlHeaders, body, presenter, true);
                    } else {
                        if (presenter != null) {
                            presenter.onFinish();
                        }
                        EventBus.getDefault().post(MsgEvent.SERVICE_ERRO);
                    }

                } else {

                    if (presenter != null) {
                        presenter.onFinish();
                    }
                    EventBus.getDefault().post(MsgEvent.SERVICE_ERRO);
                }

                return;

            }

            // With no presenter, nothing reads the body, so it is closed and the method ends; past
            // this point presenter is non-null.
            if (presenter == null) {
                response.body().close();
                return;
            }

        } catch (IOException e) {
            // 调用call.cancel()取消请求时也会走到这里，不做处理
            if ("Canceled".equals(e.getMessage())) {
            } else if (e instanceof SocketTimeoutException || e instanceof SocketException) {
                // 网络请求超时
                EventBus.getDefault().post(MsgEvent.NETWORK_TIME_OUT);
                if (presenter != null) {
                    presenter.onFinish();
                }
            } else {
                // 服务器出错
                EventBus.getDefault().post(MsgEvent.SERVICE_NOT_FOUND);
                if (presenter != null) {
                    presenter.onFinish();
                }
            }
            // Every failure returns here, so the code below runs only for a 200 response with a
            // presenter.
            return;
        }

        // The whole body is read as a string and passed on; a read error ends the presenter
        // instead.
        try {
            presenter.onResponse(response.body().string());
        } catch (IOException e) {
            // 读取响应体失败时结束请求
            presenter.onFinish();
        }

    }

    /**
     * Returns the current client, which may be a newer instance after setupSsl.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Synchronous send that hands the raw Response to the caller, who must close it. When there is
     * no network, it posts NETWORK_NOT_OPEN and throws an IOException with that message, so
     * callers see offline and transport errors as the same exception type.
     */
    public Response postForResponse(String url, Map<String, String> urlHeaders, String body, Object tag) throws IOException {

        Activity tpa = ActivityStack.getInstance().getTopActivity();
        if (tpa != null && !GpsUtil.isNetworkAvailable(tpa)) {
            EventBus.getDefault().post(MsgEvent.NETWORK_NOT_OPEN);
            throw new IOException("NETWORK_NOT_OPEN");
        }

        Request.Builder requestBuilder = new Request.Builder();
        Headers myheaders;

        requestBuilder.url(url);

        // A null or empty body leaves the request without one, so OkHttp sends it as a GET.
        if (body != null && !body.equals("")) {
            RequestBody myBody = RequestBody.create(jsonMediaType, body);
            requestBuilder.post(myBody);
        }

        // The tag lets cancelByTag cancel this call while it is executing.
        requestBuilder.tag(tag);

        myheaders = buildHeaders(urlHeaders);

        requestBuilder.headers(myheaders);
        Request request = requestBuilder.build();

        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * Records a user action: the value is serialized to JSON by Gson, or sent as null, together
     * with the user ID parsed as an int and the behavior type. The user ID must be numeric, or
     * parseInt throws. The activity must implement LoadingView because of the cast, and a
     * successful result is ignored.
     */
    public void saveUserBehavior(Activity activity, Object value, int behaviorType) {
        BaseUser user = UserManager.getInstance().getUser(activity);
        Gson json = new Gson();
        UserBehaviorData behaviorData = new UserBehaviorData();
        behaviorData.setUserId(Integer.parseInt(user.getUserID()));
        behaviorData.setUserBehaviorTypeId(behaviorType);
        behaviorData.setBehaviorData(value == null ? null : json.toJson(value));


        ApiClient.createApi(CommonApi.class)
                .saveBehavior(((LoadingView) activity), behaviorData)
                .subscribe(new ApiSubscriber<Response>() {
                    @Override
                    protected void onSuccess(Response data) {

                    }
                });
    }

    /**
     * Cancels every call, queued or running, whose request tag equals the given tag, which must
     * not be null. The callbacks treat the resulting "Canceled" IOException as a quiet finish.
     */
    public void cancelByTag(Object tag) {
        // Both lists are scanned because the dispatcher holds a call in only one of them,
        // depending on whether it has started.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }


    public void postQuick(String url, String body, BasePresenter callback) {
        postString(url, null, body, callback);
    }

    /**
     * Runs FileDownloader on the shared executor; progress and outcome arrive only as
     * DownLoadEvents.
     */
    public void downloadFile(final String url, final String saveDir, final String saveFile) {
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                new FileDownloader().download(url, saveDir, saveFile);
            }
        });

    }

    /**
     * Wraps the stream in StreamRequestBody, together with the presenter, and posts it
     * asynchronously; one retry is allowed on 401 or 404.
     */
    public void postStream(String url, Map<String, String> urlHeaders, InputStream bodyStream, ProgressPresenter presenter) {
        RequestBody body = new StreamRequestBody(bodyStream, presenter);
        enqueueBodyRequest(url, urlHeaders, body, presenter, false);
    }

    /**
     * Same as postStream, but the body is a string wrapped in StringRequestBody.
     */
    public void postStringRaw(String url, Map<String, String> urlHeaders, String bodyString, ProgressPresenter presenter) {
        RequestBody body = new StringRequestBody(bodyString, presenter);
        enqueueBodyRequest(url, urlHeaders, body, presenter, false);
    }

    public void postString(String url, Map<String, String> urlHeaders, String body, BasePresenter callback) {
        enqueueStringRequest(url, urlHeaders, body, callback, false);
    }

    /**
     * Loads each non-null stream as an X.509 certificate into a fresh in-memory key store under
     * the aliases 0, 1, 2 and so on, closing each stream. It then installs a trust manager built
     * from that store. If no certificate is given, the client is rebuilt with its earlier
     * settings. Any exception is logged and leaves the previous client in place.
     */
    public void setupSsl(InputStream... certificates) {

        try {
            if (certificates != null && certificates.length > 0) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null arguments initializes an empty store; setCertificateEntry
                // would fail on an uninitialized one.
                keyStore.load(null, null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    if (certificate == null) {
                        continue;
                    }
                    try {
                        keyStore.setCertificateEntry(Integer.toString(index++),
                                certificateFactory.generateCertificate(certificate));
                    } finally {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            Log.e("HttpClient", e.toString());
                        }
                    }
                }
                if (index > 0) {
                    TrustManagerFactory trustManagerFactory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);
                    // OkHttp's sslSocketFactory takes this X509TrustManager alongside the socket
                    // factory.
                    X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                }
            }
            // A new client instance replaces the old one even when no certificate was added; calls
            // already created keep the client that made them.
            client = clientBuilder.build();
        } catch (Exception e) {
            Log.e("HttpClient", e.toString());
        }
    }

    /**
     * Blocking stream upload through requestWithCallback; a 200 result reaches the presenter on
     * the calling thread.
     */
    public void requestStream(String url, Map<String, String> urlHeaders, InputStream bodyStream, ProgressPresenter presenter) {
        RequestBody body = new StreamRequestBody(bodyStream, presenter);
        requestWithCallback(url, urlHeaders, body, presenter, false);
    }
}

/*
 * Wraps one OkHttp client as the app's Transport<Response>, reached through a singleton. Each
 * request is built from a URL, a header map, an optional body and an optional tag. It then passes
 * through the optional RequestInterceptor, runs synchronously and goes to the optional
 * ResponseListener before it is returned. Socket and I/O failures become
 * NetworkConnectionException, with an empty message when the call was cancelled through
 * cancel(tag). The client is rebuilt from a retained builder whenever addInterceptor or initSsl
 * changes it, and it shares cookies with the JVM-wide CookieHandler.
 */
package com.bramevel.data.net.client;

import android.util.Log;

import com.bramevel.common.MotkApplication;
import com.bramevel.session.UserSession;
import com.bramevel.color.StringUtils;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.host.Transport;
import com.bramevel.util.StreamRequestBody;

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
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiClient implements Transport<Response> {

    private final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Reassigned on every rebuild; calls already created keep the old client's settings.
     */
    private OkHttpClient client;
    /**
     * Kept so that interceptors and SSL settings accumulate across rebuilds.
     */
    private OkHttpClient.Builder clientBuilder;
    private static final ApiClient INSTANCE = new ApiClient();
    private RequestInterceptor requestInterceptor;
    private ResponseListener responseListener;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    private ApiClient() {
        CookieManager cookieManager = new CookieManager();
        // The manager is installed as the JVM default and wrapped in JavaNetCookieJar, so OkHttp
        // and java.net share one cookie store, and every cookie is accepted.
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // Timeouts: 10 s to connect, 30 s per write, 20 s per read.
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager));
        client = clientBuilder.build();
    }


    /**
     * A null map yields empty headers; add keeps repeated names as separate entries.
     */
    private Headers buildHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Without a stream the builder keeps OkHttp's default GET; with one it POSTs the stream
     * through StreamRequestBody.
     */
    private Request buildRequest(String url, Map<String, String> headers,
                                 InputStream entityInputStream, Object tag) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (entityInputStream != null) {
            builder.post(new StreamRequestBody(entityInputStream, null));
        }
        if (null != tag) {
            //加入 tag, 也可使用request.url()判断重复请求
            builder.tag(tag);
        }
        builder.headers(buildHeaders(headers));
        return builder.build();
    }

    private Request buildRequest(String url, Map<String, String> headers, String body, Object tag) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // A null or empty body gives a GET; anything else is POSTed as UTF-8 JSON.
        if (body != null && !body.equals("")) {
            builder.post(RequestBody.create(jsonMediaType, body));
        }
        if (null != tag) {
            //加入 tag, 也可使用request.url()判断重复请求
            builder.tag(tag);
        }
        builder.headers(buildHeaders(headers));
        return builder.build();
    }

    public Response executeWithStream(String url, Map<String, String> headers, InputStream entityInputStream, Object tag) throws NetworkConnectionException {
        Request request = buildRequest(url, headers, entityInputStream, tag);
        Request requestBld = request;
        if (requestInterceptor != null) {
            requestBld = requestInterceptor.intercept(request);
        }

        BaseUser baseUser = UserSession.getInstance().getBaseUser(MotkApplication.getInstance());
        // These four headers are added after the interceptor, so they appear on every stream
        // request whatever the interceptor returns. addHeader appends, so a caller header with the
        // same name is sent alongside. UTAG reads the session user, and DATESIGNATURE is the
        // TripleDesCipher encryption of the signature source.
        requestBld = requestBld.newBuilder()
                .addHeader("FromType", "2")
                .addHeader("Version", "2020051501")
                .addHeader("DATESIGNATURE", TripleDesCipher.encryptDefault(StringUtils.getSignatureSource(MotkApplication.getInstance())))
                .addHeader("UTAG", baseUser.getUserIDENT()).build();

        try {

            // execute blocks the calling thread until a response arrives or a timeout fires.
            Response response = client.newCall(requestBld).execute();

            if (responseListener != null) {
                // The listener sees every response that arrives, whatever its status, before the
                // caller does; thrown failures skip it.
                responseListener.onResponse(response);
            }

            return response;
        } catch (SocketTimeoutException e) {
            // Both specific catches must stay above the IOException catch, which would otherwise
            // swallow them.
            throw new NetworkConnectionException("链接超时", e);
        } catch (SocketException e) {
            throw new NetworkConnectionException("未找到服务器", e);
        } catch (IOException e) {
            // OkHttp reports a call cancelled through cancel(tag) as an IOException with the
            // message "Canceled"; it is rethrown here with an empty message instead of the
            // server-error one.
            if (!"Canceled".equals(e.getMessage())) {
                throw new NetworkConnectionException("服务器异常", e);
            } else {
                throw new NetworkConnectionException("", e);
            }
        }
    }

    @Override
    public Response request(String url, Map<String, String> headers, Object tag) throws NetworkConnectionException {
        return requestWithBody(url, headers, (String) null, tag);
    }

    @Override
    public Response requestWithBody(String url, Map<String, String> headers, String body, Object tag) throws NetworkConnectionException {
        // Unlike executeWithStream, this method adds no FromType, Version, DATESIGNATURE or UTAG
        // headers.
        Request request = buildRequest(url, headers, body, tag);
        Request requestBld = request;
        if (requestInterceptor != null) {
            requestBld = requestInterceptor.intercept(request);
        }

        try {
            Response response = client.newCall(requestBld).execute();
            if (responseListener != null)
                responseListener.onResponse(response);

            return response;
        } catch (SocketTimeoutException e) {
            throw new NetworkConnectionException("链接超时", e);
        } catch (SocketException e) {
            throw new NetworkConnectionException("未找到服务器", e);
        } catch (IOException e) {
            if (!"Canceled".equals(e.getMessage())) {
                throw new NetworkConnectionException("服务器异常", e);
            } else {
                throw new NetworkConnectionException("", e);
            }
        }
    }

    @Override
    public Response requestWithBodyAndTag(String url, Map<String, String> headers, String body, Object tag, String bodyStr) {
        // Makes no network call. The request is built only to attach to a synthetic 200 HTTP/1.1
        // response whose JSON body is bodyStr, and neither the interceptor nor the listener is
        // invoked.
        Request request = buildRequest(url, headers, body, tag);
        //build response
        Response.Builder builder = new Response.Builder();
        builder.code(200);
        builder.body(ResponseBody.create(jsonMediaType, bodyStr));
        builder.request(request);
        builder.message("");
        builder.protocol(Protocol.HTTP_1_1);
        return builder.build();
    }

    public void setRequestInterceptor(RequestInterceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    //添加拦截器
    public void addInterceptor(Interceptor interceptor) {
        if (client != null) {
            clientBuilder.addInterceptor(interceptor);
            // Rebuilding from the shared builder keeps the earlier interceptors and SSL settings.
            client = clientBuilder.build();
        }
    }

    public void initSsl(InputStream... certificates) {
        try {

            if (certificates != null && certificates.length > 0) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                // Aliases count non-null streams only: with three streams where the second is
                // null, the aliases are "0" and "1".
                int index = 0;
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                    }
                }
                // If no certificate was loaded, the default SSL setup stays and the client is only
                // rebuilt.
                if (index > 0) {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);
                    X509TrustManager trustManager = null;
                    for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                        if (tm instanceof X509TrustManager) {
                            trustManager = (X509TrustManager) tm;
                            break;
                        }
                    }
                    if (trustManager != null) {
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, null);
                        // The trust manager comes from a key store holding only the given
                        // certificates, so servers are checked against those alone.
                        clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                    }
                }
            }

            client = clientBuilder.build();

        } catch (Exception e) {
            // Failures are logged and swallowed; the client field is reassigned only at the last
            // step, so it keeps its previous value.
            Log.e("ApiClient", e.toString());
        }
    }

    @Override
    public boolean needsRetry(Response checkResponse) {
        // Only 401 and 404 count as retryable.
        return (checkResponse.code() == 401 || checkResponse.code() == 404);

    }

    @Override
    public boolean isSuccess(Response response) throws NetworkConnectionException {

        // Never returns false: any status other than 200, 201 and 204 included, throws.
        if (response.code() != 200) {
            throw new NetworkConnectionException("服务器异常");
        }

        return true;
    }

    @Override
    public void cancel(Object tag) {
        // Queued calls are scanned before running ones. A call matches when its request tag equals
        // the given tag, so the tag must not be null.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}

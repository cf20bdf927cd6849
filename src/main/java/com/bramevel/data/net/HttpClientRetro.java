/*
 * Process-wide entry point for HTTP calls, built around one shared low-level client that carries
 * the request interceptor, the response listener and the certificates passed to initSsl. Four
 * wrappers over that client differ only in their response converter: Gson, value envelope, list
 * envelope and raw OkHttp Response. Callers get the lazily created singleton and call a load
 * method, which returns a Flowable, optionally bound to the LoadingView's Rx lifecycle. The list
 * and value loaders parse an envelope, then map it down to its payload. Cache upkeep fans out to
 * all four wrappers, so a removed key or a full clear applies whichever loader filled it.
 */
package com.bramevel.data.net;

import android.content.Context;

import com.bramevel.session.UserSession;
import com.bramevel.color.GpsUtil;
import com.bramevel.color.StringUtils;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.net.client.ApiClient;
import com.bramevel.data.net.client.RequestInterceptor;
import com.bramevel.data.net.client.ResponseListener;
import com.bramevel.data.net.parse.gson.GsonConverterFactory;
import com.bramevel.data.net.parse.list.ResultListConverterFactory;
import com.bramevel.data.net.parse.value.ResultValueConverterFactory;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.host.LoadingView;
import com.bramevel.network.rx.RxCallAdapterFactory;
import com.bramevel.network.converter.OkHttpConverterFactory;

import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpClientRetro {
    /**
     * volatile is required for the double-checked locking in getHttpClient, so other threads never
     * see a partly constructed instance.
     */
    private static volatile HttpClientRetro INSTANCE = null;
    /**
     * Assigned in initApiClient and shared by every wrapper, so interceptors, SSL setup and
     * cancellation apply to all loaders at once.
     */
    private ApiClient apiClient;

    private com.bramevel.host.ApiClient<Response> retroClient;
    private com.bramevel.host.ApiClient<Response> retroClientValue;
    private com.bramevel.host.ApiClient<Response> retroClientList;
    private com.bramevel.host.ApiClient<Response> retroClientDefault;

    private HttpClientRetro(Context context) {
        // initApiClient must run first: initSsl and the four wrapper constructors below all
        // dereference apiClient.
        initApiClient(context);
        // 受信任的服务器证书
        apiClient.initSsl(new Buffer().writeUtf8("-----BEGIN CERTIFICATE-----\nMIICfTCCAeYCCQCKHr7X7qSpuzANBgkqhkiG9w0BAQUFADCBhjELMAkGA1UEBhMCY24xEDAOBgNV\nBAgMB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQL\nDANkZXYxEDAOBgNVBAMMB1JZLU1vdGsxIDAeBgkqhkiG9w0BCQEWEWh1YW5nQHJ1YW55dW4ubmV0\nMB4XDTE2MTExNTAzMzYzM1oXDTI2MTExMzAzMzYzM1owfzELMAkGA1UEBhMCY24xEDAOBgNVBAgM\nB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQLDANk\nZXYxEjAQBgNVBAMMCTEwLjAuMy44MzEXMBUGCSqGSIb3DQEJARYIMUBxcS5jb20wgZ8wDQYJKoZI\nhvcNAQEBBQADgY0AMIGJAoGBAOwCSvm7PdEoqmAFvtj8jQEavpvnD/wGFXTCJmx/xhK6i5JUd/Ea\nDHB+9zPa7kQM+sRfQMNRf1xY1DN2bho3bR1FHtvM1k2rauwlYdHzQN+2BC3lVxygdoQPmKHGLtAI\n8ixc8wAxz62bfNPO4LPxSQRlsI9AsXmWxRf2wN4olMF9AgMBAAEwDQYJKoZIhvcNAQEFBQADgYEA\nbYZ1gjymzxo5Qak91dtJvFcDSQ3Isx2wPEgKJ3dBDBIVzMvz8c5NkQ1EtbWt9Pt3Zndg8zWfw2t1\nFb02M46TqkpjlDSjFaY4jlq0fV6V+opQfcsXEVfi0ruXwY2WV10M7MT0tG/5EvM9v5il7Ds+hSbV\neg/Nj/x8IhBJeluNCl8=\n-----END CERTIFICATE-----").inputStream(),
                new Buffer().writeUtf8("-----BEGIN CERTIFICATE-----\nMIICfzCCAegCCQCKHr7X7qSpvzANBgkqhkiG9w0BAQUFADCBhjELMAkGA1UEBhMCY24xEDAOBgNV\nBAgMB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQL\nDANkZXYxEDAOBgNVBAMMB1JZLU1vdGsxIDAeBgkqhkiG9w0BCQEWEWh1YW5nQHJ1YW55dW4ubmV0\nMB4XDTE2MTExNjAzNTg1M1oXDTI2MTExNDAzNTg1M1owgYAxCzAJBgNVBAYTAmNuMRAwDgYDVQQI\nDAdqaWFuZ3hpMREwDwYDVQQHDAhuYW5jaGFuZzEQMA4GA1UECgwHcnVhbnl1bjEMMAoGA1UECwwD\nZGV2MRMwEQYDVQQDDAoxMC4wLjIuMTk3MRcwFQYJKoZIhvcNAQkBFggxQHFxLmNvbTCBnzANBgkq\nhkiG9w0BAQEFAAOBjQAwgYkCgYEA0ek5Oxpm2rIi964EOF1B6jKTnOwz3gmPJ4yrBnE0TopOiRi/\nwhmSHf/UK57vPdNZh7hnAGX5wavONsS81nICNBtSKz6gggFc2uLR6as0WQFLtrqz9bsvVqZ+Ow0T\nqNZOWwucN9xEz9LzpLuCGcOu3ZH7sw9yDOG7M41TKUCkFocCAwEAATANBgkqhkiG9w0BAQUFAAOB\ngQAtA+Kh+g4Y1IQn+veqb6GathFSd77MU4+whggpDYg1xyt8NjFDZzD6fXchR2VzePLptJCSnyg2\nP19MTO53s2msuYh2zjqkjLaYP7qPMsBlIcc4tISsTpQqqxing49B5iiaPnjrmfWL4SU5KaX31T4D\niWDUN9BHuAm6EkUhgxX6/w==\n-----END CERTIFICATE-----").inputStream(),
                new Buffer().writeUtf8("-----BEGIN CERTIFICATE-----\nMIICfTCCAeYCCQCKHr7X7qSpwTANBgkqhkiG9w0BAQUFADCBhjELMAkGA1UEBhMCY24xEDAOBgNV\nBAgMB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQL\nDANkZXYxEDAOBgNVBAMMB1JZLU1vdGsxIDAeBgkqhkiG9w0BCQEWEWh1YW5nQHJ1YW55dW4ubmV0\nMB4XDTE2MTIxMjAzMjAzMVoXDTI2MTIxMDAzMjAzMVowfzELMAkGA1UEBhMCQ04xEDAOBgNVBAgM\nB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQLDANk\nZXYxEjAQBgNVBAMMCTEwLjAuMi40MTEXMBUGCSqGSIb3DQEJARYIMUBxcS5jb20wgZ8wDQYJKoZI\nhvcNAQEBBQADgY0AMIGJAoGBALwB+at78qS7bgznZ2yZoovNeceHqkJ5Umd0eQOMhB45ZJ21ZSVF\nz2E/IezUtRKwM2PB8val5eUrW+eLZZlMQiBpjv6oCigf0Div+W7a8Qs5c70mAJcGlW5jFP5RuQON\nbA8Elid43wbRRrPxlh4ZZk3y2zMQ4JtZee2kg1HkmwFJAgMBAAEwDQYJKoZIhvcNAQEFBQADgYEA\nQ1Z+iMrxpiU1aRfHPa7+FH/YlSiMT8wwHGlMQkLIzVAahXJgz2fHy4lyOhcI9ifLfHY/+ZQ51Jqq\nBi6FCtTTzNyxKx9UYobHAujMa0g9mvSOwIQaf2xa6YRvUKw47RpgZzO1kaptwyVGLc09UPEPoTN5\nqR+JMohNrr9sBLhJO7k=\n-----END CERTIFICATE-----").inputStream(),
                new Buffer().writeUtf8("-----BEGIN CERTIFICATE-----\nMIIETzCCAzegAwIBAgIDAjpvMA0GCSqGSIb3DQEBCwUAMEIxCzAJBgNVBAYTAlVT\nMRYwFAYDVQQKEw1HZW9UcnVzdCBJbmMuMRswGQYDVQQDExJHZW9UcnVzdCBHbG9i\nYWwgQ0EwHhcNMTMxMTA1MjEzNjUwWhcNMjIwNTIwMjEzNjUwWjBEMQswCQYDVQQG\nEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMUR2VvVHJ1c3Qg\nU1NMIENBIC0gRzMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDjvn4K\nhqPPa209K6GXrUkkTdd3uTR5CKWeop7eRxKSPX7qGYax6E89X/fQp3eaWx8KA7UZ\nU9ulIZRpY51qTJEMEEe+EfpshiW3qwRoQjgJZfAU2hme+msLq2LvjafvY3AjqK+B\n89FuiGdT7BKkKXWKp/JXPaKDmJfyCn3U50NuMHhiIllZuHEnRaoPZsZVP/oyFysx\nj0ag+mkUfJ2fWuLrM04QprPtd2PYw5703d95mnrU7t7dmszDt6ldzBE6B7tvl6QB\nI0eVH6N3+liSxsfQvc+TGEK3fveeZerVO8rtrMVwof7UEJrwEgRErBpbeFBFV0xv\nvYDLgVwts7x2oR5lAgMBAAGjggFKMIIBRjAfBgNVHSMEGDAWgBTAephojYn7qwVk\nDBF9qn1luMrMTjAdBgNVHQ4EFgQU0m/3lvSFP3I8MH0j2oV4m6N8WnwwEgYDVR0T\nAQH/BAgwBgEB/wIBADAOBgNVHQ8BAf8EBAMCAQYwNgYDVR0fBC8wLTAroCmgJ4Yl\naHR0cDovL2cxLnN5bWNiLmNvbS9jcmxzL2d0Z2xvYmFsLmNybDAvBggrBgEFBQcB\nAQQjMCEwHwYIKwYBBQUHMAGGE2h0dHA6Ly9nMi5zeW1jYi5jb20wTAYDVR0gBEUw\nQzBBBgpghkgBhvhFAQc2MDMwMQYIKwYBBQUHAgEWJWh0dHA6Ly93d3cuZ2VvdHJ1\nc3QuY29tL3Jlc291cmNlcy9jcHMwKQYDVR0RBCIwIKQeMBwxGjAYBgNVBAMTEVN5\nbWFudGVjUEtJLTEtNTM5MA0GCSqGSIb3DQEBCwUAA4IBAQCg1Pcs+3QLf2TxzUNq\nn2JTHAJ8mJCi7k9o1CAacxI+d7NQ63K87oi+fxfqd4+DYZVPhKHLMk9sIb7SaZZ9\nY73cK6gf0BOEcP72NZWJ+aZ3sEbIu7cT9clgadZM/tKO79NgwYCA4ef7i28heUrg\n3Kkbwbf7w0lZXLV3B0TUl/xJAIlvBk4BcBmsLxHA4uYPL4ZLjXvDuacu9PGsFj45\nSVGeF0tPEDpbpaiSb/361gsDTUdWVxnzy2v189bPsPX1oxHSIFMTNDcFLENaY9+N\nQNaFHlHpURceA1bJ8TCt55sRornQMYGbaLHZ6PPmlH7HrhMvh+3QJbBo+d4IWvMp\nzNSS\n-----END CERTIFICATE-----").inputStream()
        );

        // Each wrapper gets the same apiClient and its own RxCallAdapterFactory; the converter
        // decides how that wrapper's responses are parsed.
        retroClient = new com.bramevel.host.ApiClient<>(apiClient, GsonConverterFactory.create(), new RxCallAdapterFactory());
        retroClientValue = new com.bramevel.host.ApiClient<>(apiClient, ResultValueConverterFactory.create(), new RxCallAdapterFactory());
        retroClientList = new com.bramevel.host.ApiClient<>(apiClient, ResultListConverterFactory.create(), new RxCallAdapterFactory());
        retroClientDefault = new com.bramevel.host.ApiClient<>(apiClient, OkHttpConverterFactory.create(), new RxCallAdapterFactory());
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists. The context matters
     * only on the very first call; later contexts are ignored.
     */
    public static HttpClientRetro getHttpClient(Context context) {
        if (INSTANCE == null) {
            synchronized (HttpClientRetro.class) {
                if (INSTANCE == null)
                    INSTANCE = new HttpClientRetro(context);
            }
        }
        return INSTANCE;
    }

    public void addInterceptor(Interceptor interceptor) {
        apiClient.addInterceptor(interceptor);
    }

    /**
     * The network check uses the application context, but UserSession and StringUtils receive the
     * context passed to the first getHttpClient call.
     */
    private void initApiClient(final Context context) {
        final Context appContext = context.getApplicationContext();

        apiClient = ApiClient.getInstance();
        apiClient.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public Request intercept(Request request) throws NetworkConnectionException {
                // The check runs before any header is built, so when offline the request fails
                // with NetworkConnectionException instead of being sent.
                if (!GpsUtil.isNetworkAvailable(appContext)) {
                    throw new NetworkConnectionException("无可用网络");
                }
                BaseUser user = UserSession.getInstance().getBaseUser(context);
                // Headers are added to every request; the signature header is an encrypted value
                // computed anew per request, and UTAG comes from the session's current user.
                return request.newBuilder().addHeader("FromType", "2")
                        .addHeader("Version", "2020051501")
                        .addHeader("DATESIGNATURE", TripleDesCipher.encryptDefault(StringUtils.getSignatureSource(context)))
                        .addHeader("UTAG", user.getUserIDENT()).build();
            }
        });
        apiClient.setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(Response response) {
                // Every response carrying a Date header updates StringUtils' server time; a
                // response without one leaves it unchanged.
                String date = response.header("Date");
                if (date != null)
                    StringUtils.updateServerTime(date);
            }
        });
    }

    /**
     * Bypasses the four wrappers, so no converter, Flowable or lifecycle binding applies; the
     * Response comes back directly.
     */
    public Response uploadFile(String url, Map<String, String> params, InputStream is, Object tag) throws NetworkConnectionException {
        return apiClient.executeWithStream(url, params, is, tag);
    }

    public <SendType, ReturnType> Flowable<ReturnType> loadHttp(String url, Map<String, String> params, SendType sendType, Object tag, Class<ReturnType> returnClazz, LoadingView loadingView, int cacheTime, String cacheKey) {
        // returnClazz is passed as both the outer and the element type, because Gson parses the
        // body straight into ReturnType with no envelope.
        Flowable<ReturnType> observable = retroClient.request(url, params, sendType, tag, returnClazz, returnClazz, cacheTime, cacheKey);

        // bindToRxLifecycle is read once to test and again to compose; when it is null the stream
        // is returned unbound.
        if (loadingView.bindToRxLifecycle() == null)
            return observable;
        else
            return observable.compose(loadingView.bindToRxLifecycle());
    }

    public <SendType> Flowable<Response> loadHttpDefault(String url, Map<String, String> params, SendType sendType, Object tag, LoadingView loadingView, int cacheTime, String cacheKey) {
        // Both class arguments are null because the raw Response needs no parse target.
        Flowable<Response> observable = retroClientDefault.request(url, params, sendType, tag, null, null, cacheTime, cacheKey);

        // Unlike the other loaders, this one also accepts a null loadingView.
        if (loadingView == null || loadingView.bindToRxLifecycle() == null)
            return observable;
        else
            return observable.compose(loadingView.bindToRxLifecycle());
    }

    public <SendType, ReturnType> Flowable<List<ReturnType>> loadHttpWithList(String url, Map<String, String> params, SendType sendType, Object tag, Class<ReturnType> returnClazz, LoadingView loadingView, int cacheTime, String cacheKey) {
        // The explicit type arguments fix the envelope's element type; map keeps only getValue, so
        // an envelope whose value holds three items emits that three-item list.
        Flowable<List<ReturnType>> observable = this.<SendType, ReturnType>loadHttpResultWithList(url, params, sendType, tag, returnClazz, cacheTime, cacheKey)
                .map(new io.reactivex.functions.Function<ResultWithList<ReturnType>, List<ReturnType>>() {
                    @Override
                    public List<ReturnType> apply(ResultWithList<ReturnType> returnResult) {
                        return returnResult.getValue();
                    }
                });

        if (loadingView.bindToRxLifecycle() == null)
            return observable;
        else
            return observable.compose(loadingView.bindToRxLifecycle());
    }

    public <SendType, ReturnType> Flowable<ReturnType> loadHttpWithValue(String url, Map<String, String> params, SendType sendType, Object tag, Class<ReturnType> returnClazz, LoadingView loadingView, int cacheTime, String cacheKey) {
        // Same unwrapping as the list loader, but for an envelope holding a single value.
        Flowable<ReturnType> observable = this.<SendType, ReturnType>loadHttpResultWithValue(url, params, sendType, tag, returnClazz, cacheTime, cacheKey)
                .map(new io.reactivex.functions.Function<ResultWithValue<ReturnType>, ReturnType>() {
                    @Override
                    public ReturnType apply(ResultWithValue<ReturnType> returnResult) {
                        return returnResult.getValue();
                    }
                });

        if (loadingView.bindToRxLifecycle() == null)
            return observable;
        else
            return observable.compose(loadingView.bindToRxLifecycle());
    }

    private <SendType, ReturnType> Flowable<ResultWithList<ReturnType>> loadHttpResultWithList(String url, Map<String, String> params, SendType sendType, Object tag, Class<ReturnType> returnClazz, int cacheTime, String cacheKey) {
        // The raw envelope class and the element class are both passed, so the converter knows
        // both the outer and inner types of ResultWithList<ReturnType>.
        Flowable<ResultWithList<ReturnType>> observable = retroClientList.request(url, params, sendType, tag, ResultWithList.class, returnClazz, cacheTime, cacheKey);
        return observable;
    }

    private <SendType, ReturnType> Flowable<ResultWithValue<ReturnType>> loadHttpResultWithValue(String url, Map<String, String> params, SendType sendType, Object tag, Class<ReturnType> returnClazz, int cacheTime, String cacheKey) {
        // Mirrors loadHttpResultWithList, with the value converter and the ResultWithValue
        // envelope.
        Flowable<ResultWithValue<ReturnType>> observable = retroClientValue.request(url, params, sendType, tag, ResultWithValue.class, returnClazz, cacheTime, cacheKey);
        return observable;
    }

    void cancel(String methodName, Object tag) {
        // The cancel key is the two parts joined as text; for example, method "getList" and tag 7
        // give "getList7".
        apiClient.cancel(methodName + tag.toString());
    }

    void clearCache() {
        // Each wrapper's cache is cleared, then the static RxCallAdapterFactory cache, so no
        // loader can serve a stale entry afterwards.
        retroClient.clear();
        retroClientValue.clear();
        retroClientList.clear();
        retroClientDefault.clear();
        RxCallAdapterFactory.clearCache();
    }

    void removeCache(String cacheKey) {
        // The key is removed from all four wrappers, because the caller need not know which loader
        // stored it.
        retroClient.removeCache(cacheKey);
        retroClientValue.removeCache(cacheKey);
        retroClientList.removeCache(cacheKey);
        retroClientDefault.removeCache(cacheKey);
    }
}

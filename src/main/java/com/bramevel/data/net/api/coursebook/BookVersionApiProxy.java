/*
 * Implements BookVersionApi by turning each call into one HTTP request through HttpClientRetro.
 * Every method follows the same steps: look up the endpoint URL from API, get a client for the
 * provider's request context, then pass the URL, the request bean, the reply class and the
 * provider. Every call also passes null as the second argument and 0 and null as the last two. The
 * class has no fields, so its methods share no state and can be called in any order.
 */
package com.bramevel.data.net.api.coursebook;

import com.bramevel.common.beans.jsonreceive.TeacherBookVersion;
import com.bramevel.common.beans.jsonsend.SaveTeacherBookVersionSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.BookVersionListModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.domain.beans.jsonsend.GetBookVersionRequest;
import com.bramevel.domain.beans.jsonsend.SaveUserBookVersionModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class BookVersionApiProxy implements BookVersionApi {

    @Override
    public Flowable<TeacherBookVersion> getTeacherBookVersion(LoadingView provider, BaseSend request) {
        String url = API.getTeacherBookVersion();
        // The provider is used twice: its request context selects the client, and the provider
        // itself is the sixth argument. A null provider throws a NullPointerException at
        // getRequestContext, before any request is built.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url,
                        TeacherBookVersion.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<BookVersionListModel> getBookVersionByCourseId(LoadingView provider, CourseIdModel request) {
        String url = API.getBookVersionByCourseId();
        // This call uses loadHttp, while getTeacherBookVersion uses loadHttpWithValue. The methods
        // in this class are split between the two client calls, so check which one an endpoint
        // uses before swapping it.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        request,
                        url,
                        BookVersionListModel.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<ApiResult> saveUserBookVersionMapping(LoadingView provider, SaveUserBookVersionModel saveUserBookVersionMapping) {
        String url = API.saveUserBookVersionMapping();
        // The bean goes in as the third argument, and the same URL is both the first and fourth,
        // with no tag appended, so repeated saves pass identical URL values.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        saveUserBookVersionMapping,
                        url,
                        ApiResult.class,
                        provider,
                        0,
                        null);
    }

    /**
     * Object.class leaves the response untyped, matching the Flowable<Object> declared in
     * BookVersionApi. Change both together.
     */
    @Override
    public Flowable<Object> saveTeacherBookVersion(LoadingView provider, SaveTeacherBookVersionSend request) {
        String url = API.saveTeacherBookVersion();
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url,
                        Object.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<BookVersionListModel> getGetBookVersion(LoadingView provider, GetBookVersionRequest request) {
        // Like getBookVersionByCourseId, this yields BookVersionListModel, but it uses a different
        // endpoint and client call. Callers choose between them by request type:
        // GetBookVersionRequest here, CourseIdModel there.
        String url = API.getGetBookVersion();
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url,
                        BookVersionListModel.class,
                        provider,
                        0,
                        null);
    }
}

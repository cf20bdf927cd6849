/*
 * Implements the exercise-book calls by taking each endpoint address from API and passing it, with
 * the caller's parameter bean and loading view, to the HttpClientRetro client for that view's
 * request context. The class has no fields, so each call stands alone. Which loader method is
 * called depends on the shape of the result each method returns.
 */
package com.bramevel.data.net.api.exercisebook;

import com.bramevel.common.beans.PublishBook;
import com.bramevel.common.beans.jsonsend.PostGetExBookInfo;
import com.bramevel.common.beans.jsonsend.PublisherBookParam;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonreceive.GetExBookListModel;
import com.bramevel.domain.beans.jsonsend.ExBookListSend;
import com.bramevel.domain.beans.jsonsend.PostGetExBookSection;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.Response;

/**
 * 练习册模块
 */
public final class ExerciseBookApiProxy implements ExerciseBookApi {

    @Override
    public Flowable<List<PublishBook>> getPublisherExerciseBooks(LoadingView loadingView, PublisherBookParam param) {
        String url = API.getPublisherExerciseBooks();
        // A List result goes through loadHttpWithList with the element class. The URL fills both
        // the first and the fourth argument.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, param, url, PublishBook.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ExerciseBook> loadBookDetail(LoadingView loadingView, PostGetExBookInfo param) {
        String url = API.getGetExBookInfo();
        // A single ExerciseBook goes through loadHttpWithValue with its class. The getExBookList
        // method below uses the same loader for GetExBookListModel.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, ExerciseBook.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Response> getExBookSection(LoadingView loadingView, PostGetExBookSection param) {
        String url = API.getGetExBookSection();
        // Section content comes back as the raw okhttp Response through loadHttpDefault, which
        // gets no result class, so any parsing of the body is left to the caller.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpDefault(url, null, param, url, loadingView, 0, null);
    }

    @Override
    public Flowable<GetExBookListModel> getExBookList(LoadingView loadingView, ExBookListSend get) {
        String url = API.getExBookList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, get, url, GetExBookListModel.class, loadingView, 0, null);
    }
}

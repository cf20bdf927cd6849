/*
 * Forwards every ExBookApi call to HttpClientRetro, taking the client from the callback's request
 * context and naming the endpoint through a static getter on API. The loader depends on the
 * declared result: loadHttpWithList receives the element class for List results, loadHttpWithValue
 * receives the model class for single values, and loadHttp serves the two ApiResult calls. The
 * class holds no fields, so calls are independent and need no particular order. Each call passes
 * the endpoint string twice, null as the second argument, and 0 and null as the trailing
 * arguments.
 */
package com.bramevel.data.net.api.exbook;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.BuyExBookModel;
import com.bramevel.domain.beans.jsonreceive.ExBookCommentCountInfo;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExerciseBookCommentModel;
import com.bramevel.domain.beans.jsonreceive.ExerciseContentsModel;
import com.bramevel.domain.beans.jsonreceive.GetExBookListModel;
import com.bramevel.domain.beans.jsonreceive.OrderInfoDetailModel;
import com.bramevel.domain.beans.jsonsend.CommentLevelCountParam;
import com.bramevel.domain.beans.jsonsend.CreateExBookOrderRequest;
import com.bramevel.domain.beans.jsonsend.ExBookCommentOperateModel;
import com.bramevel.domain.beans.jsonsend.ExBookListSend;
import com.bramevel.domain.beans.jsonsend.ExerciseBookLikeOperate;
import com.bramevel.domain.beans.jsonsend.ExerciseBookSend;
import com.bramevel.domain.beans.jsonsend.GetDirectoryExBookListRequest;
import com.bramevel.domain.beans.jsonsend.GetExBookCommentListParam;
import com.bramevel.domain.beans.jsonsend.GetExBookCreatorList;
import com.bramevel.domain.beans.jsonsend.PostBuyExBook;
import com.bramevel.domain.beans.jsonsend.PostGetExBookEvaluation;
import com.bramevel.domain.beans.jsonsend.PostGetExBookSection;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class ExBookApiProxy implements ExBookApi {
    @Override
    public Flowable<GetExBookListModel> getExBookList(LoadingView callBack, ExBookListSend param) {
        String api = API.getExBookList();
        // callBack is dereferenced here, so a null LoadingView throws NullPointerException, and
        // the same holds for every method below.
        return HttpClientRetro
                .getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, GetExBookListModel.class, callBack, 0,
                        null);
    }

    /**
     * Uses the same endpoint and loader as getUserExBook below, so for the same ExerciseBookSend
     * bean both methods send identical requests.
     */
    @Override
    public Flowable<List<ExerciseBook>> getMyExBookList(LoadingView callBack, ExerciseBookSend param) {
        String api = API.getUserExBook();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithList(api, null, param, api, ExerciseBook.class, callBack, 0, null);
    }

    @Override
    public Flowable<BuyExBookModel> getBuyExBook(LoadingView callBack, PostBuyExBook param) {
        // queryExbookStatus reuses this endpoint, model class and loader, so with equal parameters
        // a status query and a purchase are the same request.
        String api = API.getBuyExBook();
        return HttpClientRetro
                .getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, BuyExBookModel.class, callBack, 0, null);
    }

    @Override
    public Flowable<List<ExerciseBook>> getExBookCreatorList(LoadingView callBack,
                                                        GetExBookCreatorList param) {
        // Passing ExerciseBook.class as the element type lets the result be typed as
        // List<ExerciseBook>, and the other list calls follow this pattern with their own element
        // class.
        String api = API.getExBookCreatorList();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithList(api, null, param, api, ExerciseBook.class, callBack, 0, null);
    }

    @Override
    public Flowable<ExerciseContentsModel> getExBookSection(LoadingView callBack,
                                                       PostGetExBookSection param) {
        String api = API.getGetExBookSection();
        return HttpClientRetro
                .getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, ExerciseContentsModel.class, callBack, 0,
                        null);
    }

    @Override
    public Flowable<ExamResultModel> getExBookEvaluation(LoadingView callBack,
                                                    PostGetExBookEvaluation param) {
        String api = API.getExBookEvaluation();
        return HttpClientRetro
                .getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, ExamResultModel.class, callBack, 0, null);
    }

    @Override
    public Flowable<Integer> getStudentExamId(LoadingView callBack, PostGetExBookEvaluation param) {
        String api = API.getStudentExamId();
        // Integer.class makes the response decode to a boxed Integer, so subscribers receive a
        // plain number instead of a model.
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, Integer.class, callBack, 0, null);
    }

    @Override
    public Flowable<List<ExerciseBook>> getUserExBook(LoadingView callBack, ExerciseBookSend param) {
        String api = API.getUserExBook();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithList(api, null, param, api, ExerciseBook.class, callBack, 0, null);
    }

    @Override
    public Flowable<List<ExerciseBookCommentModel>> getExBookCommentList(LoadingView callBack,
                                                                    GetExBookCommentListParam param) {
        // ExerciseBookCommentModel.class sets the element type of the paged comment list.
        String api = API.getExBookCommentList();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithList(api, null, param, api, ExerciseBookCommentModel.class, callBack,
                        0, null);
    }

    @Override
    public Flowable<ApiResult> getExerciseBookLikeOperate(LoadingView callBack,
                                                     ExerciseBookLikeOperate param) {
        String api = API.getExerciseBookLikeOperate();
        // Unlike the value and list calls, the two ApiResult operations go through loadHttp, but
        // they keep the same null, 0 and null arguments as the rest.
        return HttpClientRetro
                .getHttpClient(callBack.getRequestContext())
                .loadHttp(api, null, param, api, ApiResult.class, callBack, 0, null);
    }

    /**
     * The body matches getBuyExBook line for line and differs only in the parameter spelled
     * callback, so equal PostBuyExBook values produce the same call.
     */
    @Override
    public Flowable<BuyExBookModel> queryExbookStatus(LoadingView callback, PostBuyExBook param) {
        String api = API.getBuyExBook();
        return HttpClientRetro
                .getHttpClient(callback.getRequestContext())
                .loadHttpWithValue(api, null, param, api, BuyExBookModel.class, callback, 0, null);
    }

    @Override
    public Flowable<ApiResult> getExBookCommentOperate(LoadingView callBack,
                                                  ExBookCommentOperateModel param) {
        String api = API.getExBookCommentOperate();
        return HttpClientRetro
                .getHttpClient(callBack.getRequestContext())
                .loadHttp(api, null, param, api, ApiResult.class, callBack, 0, null);
    }

    @Override
    public Flowable<List<ExBookCommentCountInfo>> getCommentLevelCount(LoadingView callBack,
                                                                  CommentLevelCountParam param) {
        String api = API.getCommentLevelCount();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithList(api, null, param, api, ExBookCommentCountInfo.class, callBack, 0,
                        null);
    }

    @Override
    public Flowable<OrderInfoDetailModel> createExbookOrder(LoadingView callBack, CreateExBookOrderRequest param) {
        // Uses its own create-order endpoint rather than the buy endpoint shared by getBuyExBook
        // and queryExbookStatus, and expects an OrderInfoDetailModel back.
        String api = API.getCreateExBookOrder();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, OrderInfoDetailModel.class, callBack, 0,
                        null);
    }

    @Override
    public Flowable<GetExBookListModel> getMyDirExBookList(LoadingView callBack, GetDirectoryExBookListRequest param) {
        // Emits the same GetExBookListModel type as getExBookList, but from the endpoint given by
        // API.getGetUserDirExBook() and with a GetDirectoryExBookListRequest instead of
        // ExBookListSend.
        String api = API.getGetUserDirExBook();
        return HttpClientRetro.getHttpClient(callBack.getRequestContext())
                .loadHttpWithValue(api, null, param, api, GetExBookListModel.class, callBack, 0,
                        null);
    }
}

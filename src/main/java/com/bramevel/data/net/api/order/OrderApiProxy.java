/*
 * Implements OrderApi with one pattern per method. It looks up the endpoint string from API at
 * call time and gets an HttpClientRetro client for the LoadingView's request context. It then
 * hands the endpoint, request bean and expected reply type to one of that client's loader methods.
 * No fields are held, so the methods can be called in any order. The endpoint goes in both the
 * first and fourth arguments, and the second argument and the last two are null, null, 0 and null
 * in every call.
 */
package com.bramevel.data.net.api.order;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExerciseBookOrder;
import com.bramevel.domain.beans.jsonreceive.OrderInfoDetailModel;
import com.bramevel.domain.beans.jsonreceive.ParentPayOrderRequest;
import com.bramevel.domain.beans.jsonreceive.ProductPurchasedListView;
import com.bramevel.domain.beans.jsonreceive.WeChatOrderResponse;
import com.bramevel.domain.beans.jsonsend.ActivationCodePlayParam;
import com.bramevel.domain.beans.jsonsend.OrderRequest;
import com.bramevel.domain.beans.jsonsend.PostGetExBookOrder;
import com.bramevel.domain.beans.jsonsend.ProductSellRecordRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.Response;

/**
 * 订单
 */
public final class OrderApiProxy implements OrderApi {

    @Override
    public Flowable<ApiResult> cancelOrder(LoadingView loadingView, OrderRequest send) {
        // loadingView must be non-null, because getRequestContext() is called on it before any
        // request is built; the same holds for every method below.
        String cancelOrder = API.getCancelOrder();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(cancelOrder, null, send, cancelOrder, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<WeChatOrderResponse> createWeChatOrder(LoadingView loadingView, OrderRequest send) {
        // Single-object reads use loadHttpWithValue, while cancelOrder and requestParentPay go
        // through loadHttp with ApiResult.
        String createWeChatOrder = API.getCreateWeChatOrder();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithValue(createWeChatOrder, null, send, createWeChatOrder, WeChatOrderResponse.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Boolean> getCheckOrderSuccess(LoadingView loadingView, OrderRequest send) {
        String checkOrderSuccess = API.getCheckOrderSuccess();
        // Passing Boolean.class makes the Flowable emit a Boolean reply rather than an ApiResult.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithValue(checkOrderSuccess, null, send, checkOrderSuccess, Boolean.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<ExerciseBookOrder>> getExBookOrders(LoadingView loadingView, PostGetExBookOrder send, String orderIDs) {
        String getExBookOrder = API.getGetExBookOrder();
        // Only the fourth argument carries orderIDs. With endpoint E and orderIDs "12,13" it
        // becomes E + "12,13", while the first argument stays E. A null orderIDs is appended as
        // the text "null" by Java string concatenation.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithList(getExBookOrder, null, send, getExBookOrder + orderIDs, ExerciseBookOrder.class, loadingView, 0, null);
    }

    @Override
    public Flowable<OrderInfoDetailModel> getGetOrderInfo(LoadingView loadingView, OrderRequest send) {
        String getOrderInfo = API.getGetOrderInfo();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithValue(getOrderInfo, null, send, getOrderInfo, OrderInfoDetailModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ProductPurchasedListView> getSaleRecord(LoadingView loadingView, ProductSellRecordRequest send) {
        String productSellRecordList = API.getProductSellRecordList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithValue(productSellRecordList, null, send, productSellRecordList, ProductPurchasedListView.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> requestParentPay(LoadingView loadingView, ParentPayOrderRequest send) {
        String parentPayOrder = API.getParentPayOrder();
        // Same shape as cancelOrder; only the endpoint and the bean type differ.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(parentPayOrder, null, send, parentPayOrder, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Response> startUseActivationCode(LoadingView loadingView, ActivationCodePlayParam send) {
        String payOrderByActivationCode = API.getPayOrderByActivationCode();
        // loadHttpDefault takes no reply class, which is why this method's Flowable carries an
        // okhttp3 Response.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpDefault(payOrderByActivationCode, null, send, payOrderByActivationCode, loadingView, 0, null);
    }
}

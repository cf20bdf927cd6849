/*
 * Declares the order calls the app makes. Each method takes a LoadingView and a request bean and
 * returns an RxJava Flowable of the reply. OrderApiProxy in this package implements each one by
 * posting to an endpoint string taken from API.
 */
package com.bramevel.data.net.api.order;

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
public interface OrderApi {

    Flowable<ApiResult> cancelOrder(LoadingView loadingView, OrderRequest send);

    Flowable<WeChatOrderResponse> createWeChatOrder(LoadingView loadingView, OrderRequest send);

    Flowable<Boolean> getCheckOrderSuccess(LoadingView loadingView, OrderRequest send);

    /**
     * orderIDs is not part of the request bean; the proxy appends it to the endpoint string it
     * passes as the fourth argument of the client call.
     */
    Flowable<List<ExerciseBookOrder>> getExBookOrders(LoadingView loadingView, PostGetExBookOrder send, String orderIDs);

    Flowable<OrderInfoDetailModel> getGetOrderInfo(LoadingView loadingView, OrderRequest send);

    Flowable<ProductPurchasedListView> getSaleRecord(LoadingView loadingView, ProductSellRecordRequest send);

    Flowable<ApiResult> requestParentPay(LoadingView loadingView, ParentPayOrderRequest send);

    /**
     * This is the only method here whose Flowable carries the raw okhttp3 Response, so any parsing
     * of the body is left to the caller.
     */
    Flowable<Response> startUseActivationCode(LoadingView loadingView, ActivationCodePlayParam send);
}

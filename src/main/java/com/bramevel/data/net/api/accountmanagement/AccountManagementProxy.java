/*
 * Implements AccountManagement by mapping each operation to one endpoint string from API and one
 * HttpClientRetro call. Every method takes the same path: look up the endpoint, get a client for
 * the LoadingView's request context, then hand the client the endpoint twice, the request body,
 * the reply class and the view, and return its Flowable unchanged. The class has no fields, so any
 * instance behaves the same. The balance, account, withdraw and detail calls use
 * loadHttpWithValue, the trade list uses loadHttpWithList, and unbinding uses loadHttp.
 */
package com.bramevel.data.net.api.accountmanagement;

import com.bramevel.common.beans.jsonreceive.AccountAmountTradeModel;
import com.bramevel.common.beans.jsonreceive.AccountTradeDetailModel;
import com.bramevel.common.beans.jsonsend.AccountTradeRequest;
import com.bramevel.common.beans.jsonsend.UnbindAccountPost;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.AccountBalanceModel;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.UserWithdrawalsModel;
import com.bramevel.domain.beans.jsonreceive.WithdrawResultModel;
import com.bramevel.domain.beans.jsonsend.BasePageSend;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.WithdrawRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 账号管理
 */
public final class AccountManagementProxy implements AccountManagement {
    @Override
    public Flowable<AccountBalanceModel> getAccountBalance(LoadingView loadingView, BaseSend sendModel) {
        String api = API.getGetAccountBalance();
        // The client is fetched on each call from the view's request context rather than kept in a
        // field, so each request uses the context of the view that started it.
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The endpoint fills both the first and the fourth argument, and the null and 0 arguments
        // are passed the same way by every method in this class.
        return httpClient.loadHttpWithValue(api, null, sendModel, api, AccountBalanceModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<UserWithdrawalsModel> getUserWithdrawalsAccount(LoadingView loadingView, BaseSend sendModel) {
        String api = API.getGetUserWithdrawalsAccount();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttpWithValue(api, null, sendModel, api, UserWithdrawalsModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<WithdrawResultModel> getWithdraw(LoadingView loadingView, WithdrawRequest sendModel) {
        String api = API.getWithdraw();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttpWithValue(api, null, sendModel, api, WithdrawResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<AccountAmountTradeModel>> getAccountTradeList(LoadingView loadingView, BasePageSend sendModel) {
        String api = API.getGetAccountTradeList();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // loadHttpWithList is given the element class AccountAmountTradeModel rather than a List
        // type, and it returns a Flowable of a List of that element.
        return httpClient.loadHttpWithList(api, null, sendModel, api, AccountAmountTradeModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<AccountTradeDetailModel> getAccountTradeDetail(LoadingView loadingView, AccountTradeRequest sendModel) {
        String api = API.getAccountTradeDetail();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttpWithValue(api, null, sendModel, api, AccountTradeDetailModel.class,
                loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> postUnbinding(LoadingView loadingView, UnbindAccountPost host) {
        String api = API.unbindWithdrawalsAccount();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // Unbinding goes through loadHttp instead of loadHttpWithValue and expects a plain
        // ApiResult reply.
        return httpClient.loadHttp(api, null, host, api, ApiResult.class, loadingView, 0, null);
    }

}

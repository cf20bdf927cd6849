/*
 * Declares the account operations as calls that each take a LoadingView and a request body and
 * return an RxJava Flowable of the parsed reply. The operations are balance, withdrawal account,
 * withdrawal, trade list, trade detail and unbinding. AccountManagementProxy in the same package
 * implements it by sending each body through HttpClientRetro, so callers depend only on this
 * contract and subscribe to the stream they get back.
 */
package com.bramevel.data.net.api.accountmanagement;

import com.bramevel.common.beans.jsonreceive.AccountAmountTradeModel;
import com.bramevel.common.beans.jsonreceive.AccountTradeDetailModel;
import com.bramevel.common.beans.jsonsend.AccountTradeRequest;
import com.bramevel.common.beans.jsonsend.UnbindAccountPost;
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
 * Every method takes the LoadingView first because the implementation reads its request context to
 * get the HTTP client, so a null view fails before any request is built.
 */
public interface AccountManagement {
    /**
     * 获取余额
     */
    Flowable<AccountBalanceModel> getAccountBalance(LoadingView loadingView, BaseSend sendModel);

    /**
     * 获取提现账号
     */
    Flowable<UserWithdrawalsModel> getUserWithdrawalsAccount(LoadingView loadingView, BaseSend sendModel);

    /**
     * 提现
     */
    Flowable<WithdrawResultModel> getWithdraw(LoadingView loadingView, WithdrawRequest sendModel);

    /**
     * 获取交易列表
     */
    Flowable<List<AccountAmountTradeModel>> getAccountTradeList(LoadingView loadingView, BasePageSend sendModel);

    /**
     * 获取交易明细
     */
    Flowable<AccountTradeDetailModel> getAccountTradeDetail(LoadingView loadingView, AccountTradeRequest sendModel);

    /**
     * 解除账户绑定
     */
    Flowable<ApiResult> postUnbinding(LoadingView loadingView, UnbindAccountPost host);
}

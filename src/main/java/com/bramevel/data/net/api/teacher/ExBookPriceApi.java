/*
 * Declares one call that sends an ExBookStatusPriceRequest with a loading view and returns the
 * server's ApiResult as a Flowable.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ExBookStatusPriceRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface ExBookPriceApi {

    /**
     * @return 更新练习册状态价格
     */
    Flowable<ApiResult> updateExBookPrice(LoadingView loadingView, ExBookStatusPriceRequest exPriceRequest);
}

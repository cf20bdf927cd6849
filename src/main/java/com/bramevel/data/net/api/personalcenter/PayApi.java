/*
 * Declares one call that sends a BaseSend and returns a Flowable of a list of BoundParentInfo
 * entries.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.domain.beans.jsonreceive.BoundParentInfo;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 支付
 */
public interface PayApi {

    Flowable<List<BoundParentInfo>> getParentInfo(LoadingView loadingView, BaseSend send);
}

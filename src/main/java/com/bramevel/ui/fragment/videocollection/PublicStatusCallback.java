/*
 * Network callback for a change to an item's isPublic value. When an ApiResult of type 1 comes
 * back, it sets the stored isPublic on the item at the stored position in FragmentMyVideo's
 * adapter and redraws the list. Any other result type leaves the list untouched.
 */
package com.bramevel.ui.fragment.videocollection;

import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.host.LoadingView;

class PublicStatusCallback extends ApiSubscriber<ApiResult> {

    final FragmentMyVideo video;
    final int position;
    final int isPublic;

    PublicStatusCallback(FragmentMyVideo video, boolean showErrorToast, boolean showSuccessToast, LoadingView loadingView, int position, int isPublic) {
        super(showErrorToast, showSuccessToast, loadingView);
        this.video = video;
        this.position = position;
        this.isPublic = isPublic;
    }

    @Override
    protected void onSuccess(ApiResult data) {
        if (data.getApiResultType() == 1) {
            video.adapter.getItem(position).setIsPublic(isPublic);
            video.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Collection screen that, on either of two clicks, asks the server whether the user's plan allows
 * creating a report document. It then either opens the course selection screen or shows a plan
 * notice. Both click handlers funnel into checkPermissionAndOpen, and the only difference between
 * them is the album flag passed on to the next screen. The server reply is read in the
 * subscriber's onSuccess.
 */
package com.bramevel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.ui.activity.practsolonline.ActivityStuSelectCourse;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class FragmentCollectOffline extends BaseFragment {

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_collect_offline, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings made in onCreateView once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.layout_take_picture)
    public void onLayoutTakePictureClicked() {
        checkPermissionAndOpen(false);
    }

    @OnClick(R.id.tv_select_album)
    public void onTvSelectAlbumClicked() {
        checkPermissionAndOpen(true);
    }

    /**
     * isAlbum only travels into the IS_ALBUM extra; the permission request is identical for both
     * entry points.
     */
    private void checkPermissionAndOpen(boolean isAlbum) {
        CheckVipPermissionSend body = new CheckVipPermissionSend();
        body.setRequestUrl("/api/Document/CreateReportDocument");
        ApiClient.createApi(CommonApi.class).checkVipPermission(this, body).subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {
            @Override
            protected void onSuccess(VipPermissionModel vipPermissionModel) {

                List<VipPermissionCheckItem> permissionCheckItems = vipPermissionModel.getCheckList();
                int useTimes = vipPermissionModel.getUseTimes();

                int availablePageCount = 0;
                int totalPageCount = 0;
                boolean isOverPage = false;

                if (VipNotifier.isListNotEmpty(permissionCheckItems)) {
                    for (VipPermissionCheckItem item :
                            permissionCheckItems) {
                        if (item.getCheckItemId() == 1) {
                            // An unlimited item counts as Integer.MAX_VALUE; otherwise its
                            // checkValue is the limit.
                            availablePageCount = item.getIsUnLimit() == 1 ? Integer.MAX_VALUE : item.getCheckValue();
                            // Opens the next screen when the item is unlimited or the limit
                            // exceeds the recorded use count. For example, checkValue 5 with
                            // useTimes 3 gives 5 > 3 and opens it, while checkValue 3 with
                            // useTimes 3 does not.
                            if (item.getIsUnLimit() == 1 || availablePageCount > useTimes) {
                                isOverPage = true;
                            }
                        } else if (item.getCheckItemId() == 2) {
                            // Item 2 supplies the page cap that is passed as MAXCOUNT or shown in
                            // the notice.
                            totalPageCount = item.getIsUnLimit() == 1 ? Integer.MAX_VALUE : item.getCheckValue();
                        }
                    }
                }

                if (isOverPage) {
                    Intent intent = new Intent(FragmentCollectOffline.this.getContext(), ActivityStuSelectCourse.class);
                    intent.putExtra("IS_ALBUM", isAlbum);
                    intent.putExtra("MAXCOUNT", totalPageCount);
                    FragmentCollectOffline.this.startActivity(intent);
                } else {
                    // Also reached when the check list has no items, in which case both counts are
                    // still 0.
                    VipNotifier.postVipStatus(FragmentCollectOffline.this.getContext(), availablePageCount, totalPageCount, "页");
                }
            }
        });
    }


}

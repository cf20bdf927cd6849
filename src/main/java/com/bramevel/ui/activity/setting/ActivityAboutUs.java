/*
 * About screen: it shows the app version, loads a remote document and renders its value as a QR
 * code, and lets the user check for updates with a refresh button. onCreate inflates the layout,
 * injects the views and then runs initView, which starts the document request and wires the
 * button. Requests are built as Flowables from CommonApi and consumed by ApiSubscriber instances
 * bound to this activity. An update check either opens ActivityUpdate with an UpdateEvent or shows
 * a dialog saying the app is current. The button then shows its result briefly before it resets.
 */
package com.bramevel.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.UpdateEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.GetAppPageModel;
import com.bramevel.domain.beans.jsonreceive.NewestAppVersionInfo;
import com.bramevel.domain.beans.jsonsend.GetAppPageRequest;
import com.bramevel.domain.beans.jsonsend.GetNewestAppRequest;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.activity.ActivityUpdate;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SystemUtil;
import com.bramevel.util.qrcodeutil.QrCodeEncoder;

import io.reactivex.Flowable;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们界面
 */
public class ActivityAboutUs extends BaseFragmentActivity {
    /**
     * Bound to R.id.btn_setting by the generated injector; it is null until ButterKnife.inject
     * runs.
     */
    @InjectView(R.id.btn_setting)
    RefreshButton btnUpdate;
    @InjectView(R.id.tv_version_code)
    TextView tvVersionCode;
    @InjectView(R.id.iv_qrcode)
    ImageView ivQRCode;

    private void loadAppPage(int type) {
        // Only a non-null model reaches showQrCode; failures are left to ApiSubscriber.
        buildAppPageRequest(type).subscribe(new ApiSubscriber<GetAppPageModel>(false, false, this) {
            @Override
            protected void onSuccess(GetAppPageModel model) {
                if (null != model) {
                    showQrCode(model);
                }
            }
        });
    }

    private void showQrCode(GetAppPageModel qrModel) {
        if (null == qrModel)
            return;

        // The value is encoded at a size of 125 dp converted to pixels for this screen's density.
        Bitmap bitmap = QrCodeEncoder.encodeQrBitmap(qrModel.getValue(),
                DisplayUtil.dpToPx(125.0F, getResources()), 0);

        dismissLoading();
        ivQRCode.setImageBitmap(bitmap);
    }

    private void checkUpdate() {
        requestNewestVersion().subscribe(new ApiSubscriber<NewestAppVersionInfo>(false, false, this) {
            @Override
            protected void onSuccess(NewestAppVersionInfo info) {
                // Any non-null version code opens the update screen. No comparison happens here,
                // and both the current code and the remote code go into the event.
                if (info != null && info.getVersionCode() != null) {
                    // The current code 2020051501 and the current name must stay in step with
                    // requestNewestVersion and initView. parseLong throws if the server's code is
                    // not numeric.
                    UpdateEvent event = new UpdateEvent(2020051501L, "MOTK_V5.0.1", Long.parseLong(info.getVersionCode()), info.getVersionName(), info.getUpdateDateTime(), info.getUpdateDescription(), info.getDownloadUrl(), info.isNeedForceUpdate());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EVENT", event);
                    intent.putExtras(bundle);
                    intent.setClass(ActivityAboutUs.this, ActivityUpdate.class);
                    startActivity(intent);
                } else {
                    showAlreadyLatest();
                }
                // The button shows its result for 500 ms, then reset(true) restores it. The
                // failure path does the same.
                btnUpdate.showComplete();
                btnUpdate.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnUpdate.reset(true);
                    }
                }, 500);
            }

            @Override
            public void onFailure(Throwable throwable) {
                btnUpdate.showFailed();
                btnUpdate.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnUpdate.reset(true);
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends the user id and a device token as headers, and identifies the app by package, channel
     * and build code.
     */
    private Flowable<NewestAppVersionInfo> requestNewestVersion() {
        Map<String, String> httpHeader = new HashMap<>();
        httpHeader.put(UserId, UserIDENT);
        // The DT header value is the StringUtils key encrypted with TripleDesCipher.
        String deviceToken = TripleDesCipher.encrypt(StringUtils.getKey(), "PLACEHOLDER_KEY_24_BYTES".getBytes(Charset.defaultCharset()));
        httpHeader.put("DT", deviceToken);
        GetNewestAppRequest body = new GetNewestAppRequest();
        body.setPackage("com.bramevel");
        body.setChannelCode(SystemUtil.getChannelCode(getApplicationContext()));
        body.setApkVersion(2020051501);

        // defaultIfEmpty makes an empty response emit a new NewestAppVersionInfo, so onSuccess
        // still runs with an object instead of nothing.
        Flowable<NewestAppVersionInfo> observable = ApiClient.createApi(CommonApi.class)
                .getUpdateUrl(this, body, httpHeader)
                .defaultIfEmpty(new NewestAppVersionInfo());
        return observable;
    }

    /**
     * The page type selects the document. UserId is parsed as an int, which throws
     * NumberFormatException if it is not numeric.
     */
    private Flowable<GetAppPageModel> buildAppPageRequest(int type) {
        String method = API.getAppOfficialDocument();
        GetAppPageRequest body = new GetAppPageRequest();
        body.setPageType(type);
        body.setUserId(Integer.parseInt(UserId));
        Flowable<GetAppPageModel> reqObservable = ApiClient.createApi(CommonApi.class)
                .getAppOfficialDocument(this, body, method).defaultIfEmpty(new GetAppPageModel());
        return reqObservable;
    }

    private void setupRefreshListener() {
        // Each refresh puts the button into its loading state and starts one update check.
        btnUpdate.setOnRefreshListener(new RefreshButton.OnRefreshListener() {
            @Override
            public void onRefresh() {
                btnUpdate.startRefresh();
                checkUpdate();
            }
        });
    }

    private void showAlreadyLatest() {
        // A one-button dialog whose confirm button just dismisses it.
        CommonDialog.CommonDialogBuilder dialog = new CommonDialog.CommonDialogBuilder(this);
        dialog.setMessage((CharSequence) getString(R.string.lastupdatenow));
        dialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void initView() {
        setTitle(R.string.set_about_us);
        // The version label is a fixed string formatted into R.string.app_version.
        tvVersionCode.setText(String.format(getString(R.string.app_version), "V5.0.1"));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Page type 3 selects the document whose value is shown as the QR code.
        loadAppPage(3);
        setupRefreshListener();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.set_about_us);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Views must be injected before initView, which uses them.
        ButterKnife.inject(this);
        initView();
    }
}

/*
 * Shows a QR code for one class and lets the user save it or share the class link. onCreate reads
 * the class name, id and link from the intent, injects the views and sets up the QQ and WeChat
 * APIs. It then encodes the QR bitmap on an executor thread and hands it to the image view on the
 * UI thread. Tapping the QR opens a SharePopup whose callbacks send the link to WeChat, QQ or
 * Qzone, while the save button first requests storage permission. A loading overlay covers
 * encoding and sharing and is hidden when the bitmap arrives, in onActivityResult, or in onResume
 * after a share has set isSharing.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.ui.view.popupwindow.SharePopup;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SdkKeys;
import com.bramevel.util.qrcodeutil.QrCodeEncoder;
import com.bramevel.util.qrcodeutil.QrSaveUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityClassQRCode extends BaseFragmentActivity implements
        SharePopup.ShareCallback {

    @InjectView(R.id.tv_qr_class_name)
    TextView tvQrClassName;
    @InjectView(R.id.tv_qr_class_id)
    TextView tvQrClassId;
    @InjectView(R.id.iv_qr)
    ImageView ivQr;
    @InjectView(R.id.btn_save_qrcode)
    RefreshButton btnSaveQrcode;
    @InjectView(R.id.v_share)
    View vShare;
    private String className;
    private String classId;
    private SharePopup sharePopup;
    /**
     * Sent as the app name in QQ shares and as the title of Qzone shares.
     */
    public String title = "魔题库";
    private String shareUrl;
    private String shareDesc;
    /**
     * Set on the executor thread by createQrBitmap and freed in onDestroy. While it is null, the
     * save button's refresh does nothing.
     */
    private Bitmap qrBitmap;
    private Tencent tencentApi;
    private IWXAPI wxApi;
    /**
     * Marks that a share has left this screen, so onResume knows to drop the loading overlay once
     * the user comes back.
     */
    private boolean isSharing = false;

    /**
     * Without the WeChat app no request can be sent, so the overlay shown by the caller is
     * dismissed here. Otherwise the link goes out as a web page, with the app name as title and
     * the launcher icon as PNG-byte thumbnail. In that case the overlay stays until onResume.
     */
    private void shareToWeChat(boolean isToFriend) {
        if (!wxApi.isWXAppInstalled()) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.share_not_install_wx)));
            dismissLoading();
            return;
        }
        isSharing = true;
        WXWebpageObject seedGrootPageObject = new WXWebpageObject();
        seedGrootPageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(seedGrootPageObject);
        msg.title = getResources().getString(R.string.app_name);
        msg.description = shareDesc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        msg.thumbData = compressBitmap(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareWeiXin passes true and gets WXSceneTimeline; shareWeiXinfriend passes false and
        // gets WXSceneSession.
        if (isToFriend) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxApi.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality of 100 is ignored, and returns
     * the bytes. With needRecycle the bitmap is recycled right after encoding, so the caller must
     * not use it again.
     */
    private byte[] compressBitmap(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = bos.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the ignored IOException cannot lose
        // the bytes already taken.
        try {
            bos.close();
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Going through runOnUiThread lets the save callbacks call this from any thread. The button
     * shows success or failure, then returns to its idle look 500 ms later.
     */
    private void setSaveButtonState(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    btnSaveQrcode.showComplete();
                } else {
                    btnSaveQrcode.showFailed();
                }
                btnSaveQrcode.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSaveQrcode.reset(false);
                    }
                }, 500);
            }
        });
    }

    /**
     * Runs on the executor thread started in onCreate. The class id behind a fixed prefix is
     * encrypted with TripleDesCipher.encryptDefault and encoded at 225 dp converted to pixels for
     * this screen.
     */
    private void createQrBitmap() {
        qrBitmap = QrCodeEncoder.encodeQrBitmap(
                TripleDesCipher.encryptDefault("MOTK:CLASSID:" + classId), DisplayUtil.dpToPx(225, getResources()), 0);

        // Only the UI thread may touch the ImageView and the overlay, so the result is posted
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ivQr.setImageBitmap(qrBitmap);
            }
        });
    }

    /**
     * Saving needs the bitmap, so a refresh is ignored before encoding finishes or after
     * onDestroy. Otherwise storage permission is requested, and the answer comes back through
     * onRequestPermissionsResult.
     */
    private void setRefreshListener() {
        btnSaveQrcode.setOnRefreshListener(new RefreshButton.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (qrBitmap != null) {
                    QrCodePermissions.requestStoragePermission(ActivityClassQRCode.this);
                }
            }
        });
    }

    /**
     * Only logs the outcome of a QQ or Qzone share. The overlay is cleared in onActivityResult and
     * onResume instead.
     */
    class QQShareListener implements IUiListener {

        @Override
        public void onCancel() {
            Log.d("ShareLog", "cancel!");
        }

        @Override
        public void onComplete(Object response) {
            JSONObject jo = (JSONObject) response;
            Log.d("ShareLog", jo.toString());
        }

        @Override
        public void onError(UiError e) {
            Log.d("ShareLog", e.errorMessage + "null");
        }

    }

    /**
     * Must run before any QQ or Qzone share, since both share methods use tencentApi.
     */
    private void initTencent() {
        tencentApi = Tencent.createInstance(SdkKeys.getQqAppId(), getApplicationContext());
    }

    /**
     * The true argument is the SDK's signature-check flag. Registering the app id here precedes
     * every sendReq in this class.
     */
    private void initWeChatApi() {
        wxApi = WXAPIFactory.createWXAPI(ActivityClassQRCode.this, SdkKeys.getWxAppId(), true);
        wxApi.registerApp(SdkKeys.getWxAppId());
    }

    /**
     * Builds the QQ share bundle: the link as targetUrl, shareDesc as summary and the title field
     * as appName, with a fixed title and logo URL.
     */
    private void shareQqMessage() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "快来使用魔题库吧!");
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", "http://static.example/comments/icon_logo@120_120.png");
        params.putString("appName", title);
        tencentApi.shareToQQ(ActivityClassQRCode.this, params, new QQShareListener());
    }

    /**
     * Qzone takes its image as a list of URLs, so the single logo goes into an ArrayList. The
     * title here is the title field, not the fixed QQ title.
     */
    private void shareQzoneMessage() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://static.example/comments/icon_logo@120_120.png");
        params.putStringArrayList("imageUrl", imageUrls);
        tencentApi.shareToQzone(ActivityClassQRCode.this, params, new QQShareListener());
    }

    /**
     * The class id is formatted into the class_num string resource. The back arrow just calls
     * onBackPressed.
     */
    private void initView() {
        tvQrClassName.setText(className);
        tvQrClassId.setText(getString(R.string.class_num, classId));
        setTitle(R.string.class_qr_code);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Also reached through the click listener the injector puts on the QR image. sharePopup is
     * built in initPopupShare during onCreate.
     */
    @OnClick(R.id.iv_qr)
    void shareTwoCode() {
        sharePopup.show();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.class_qr_code);
    }

    /**
     * Sends a WeChat authorization request for the snsapi_userinfo scope with a fixed state
     * string.
     */
    public void auth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "motk";
        wxApi.sendReq(req);
    }

    /**
     * Puts the button into its busy state and hands the bitmap, name and id to QrSaveUtil. Either
     * callback ends in setSaveButtonState, which later resets the button.
     */
    void saveQrCode() {
        btnSaveQrcode.startRefresh();
        QrSaveUtil.saveQrCard(ActivityClassQRCode.this, qrBitmap, className, classId, new
                QrSaveUtil.SaveCallback() {
            @Override
            public void onSaveSucceeded() {
                setSaveButtonState(true);
            }
            @Override
            public void onSaveFailed() {
                setSaveButtonState(false);
            }
        });
    }

    @Override
    public void shareWeiXin() {
        showLoading();
        shareToWeChat(true);
    }

    @Override
    public void shareWeiXinfriend() {
        showLoading();
        shareToWeChat(false);
    }

    /**
     * Unlike the WeChat path, QQ and Qzone shares set isSharing without first checking for an
     * installed app.
     */
    @Override
    public void shareQQ() {
        showLoading();
        shareQqMessage();
        isSharing = true;
    }

    @Override
    public void shareQzone() {
        showLoading();
        isSharing = true;
        shareQzoneMessage();
    }

    /**
     * shareDesc is rebuilt from className on every call. The popup, anchored on the save button
     * and vShare, is made only once.
     */
    public void initPopupShare() {
        shareDesc = "亲爱的老师、同学们，魔题库<" + className + ">已创建，快加入进来吧！";
        if (sharePopup == null) {
            sharePopup = new SharePopup(ActivityClassQRCode.this, btnSaveQrcode, vShare);
            sharePopup.setShareListener(ActivityClassQRCode.this);
        }
    }

    /**
     * Any returning activity result clears the overlay. The result is also forwarded to the QQ SDK
     * once that SDK has been created.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissLoading();
        if (tencentApi != null) {
            tencentApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras are required. If any is missing, the screen leaves before
        // setContentView, so no view is injected and nothing below runs.
        if (!getIntent().hasExtra("CLASS_NAME") || !getIntent().hasExtra("CLASS_ID")
                || !getIntent().hasExtra("SHARED_LINK")) {
            onBackPressed();
            return;
        }
        shareUrl = getIntent().getStringExtra("SHARED_LINK");
        className = getIntent().getStringExtra("CLASS_NAME");
        classId = getIntent().getStringExtra("CLASS_ID");
        setContentView(R.layout.activity_class_qr_code);
        ButterKnife.inject(this);
        initView();
        initTencent();
        initWeChatApi();
        // Paired with the dismissLoading at the end of createQrBitmap.
        showLoading();
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                createQrBitmap();
            }
        });
        // Needs the injected btnSaveQrcode and vShare, so it must come after ButterKnife.inject.
        initPopupShare();
        setRefreshListener();
    }

    @Override
    protected void onDestroy() {
        // Frees the pixel memory and clears the field, so the save listener no longer acts on it.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * super.onNewIntent does not replace getIntent, so the class data read in onCreate stays in
     * use.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The result goes first to the QR-code storage handler, then to PermissionHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QrCodePermissions.onStoragePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a share app ends the share. The overlay is hidden and the flag cleared,
        // so later resumes leave the overlay alone.
        if (isSharing) {
            dismissLoading();
            isSharing = false;
        }
    }
}

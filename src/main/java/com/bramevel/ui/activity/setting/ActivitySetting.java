/*
 * Runs the settings screen: three lists of tappable items, a cache-size row with a clear action,
 * and a log-out action. onCreate injects the views, builds the items, starts a background
 * cache-size read and shows the locally saved user's bound phone and email, then fetches fresh
 * user info from the server and saves it. Cache work runs on ExecutorManager's executor and writes
 * cacheSize, and CacheSizeHandler brings the result back to the main thread to show it and
 * re-enable the clear row. Phone and email changes go through ActivityUpdateAccount with request
 * code 0, after which the saved user info is reloaded.
 */
package com.bramevel.ui.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.RefreshView;
import com.bramevel.ui.view.usercenteritem.OnItemActionListener;
import com.bramevel.ui.view.usercenteritem.UserCenterItem;
import com.bramevel.ui.view.usercenteritem.UserCenterItemLayout;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.FileUtil2;
import com.bramevel.util.NotificationHelper;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */
public class ActivitySetting extends BaseFragmentActivity implements OnItemActionListener {
    @InjectView(R.id.setting_block1)
    UserCenterItemLayout settingBlock1;
    @InjectView(R.id.setting_block2)
    UserCenterItemLayout settingBlock2;
    @InjectView(R.id.setting_block3)
    UserCenterItemLayout settingBlock3;
    @InjectView(R.id.tv_cachesize)
    TextView tvCachesize;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    @InjectView(R.id.ll_clear_cache)
    LinearLayout llClearCche;

    /**
     * phoneItem and emailItem are kept so refreshBindingStatus can change their values after the
     * lists are built.
     */
    private UserCenterItem phoneItem;
    private UserCenterItem emailItem;
    /**
     * Starts as the saved copy and is replaced by the server reply or by a reload after returning
     * from ActivityUpdateAccount.
     */
    private UserInfoModel userInfo;
    private CacheSizeHandler cacheHandler;
    /**
     * Stays null until the first background size read finishes, so clearCache ignores taps until
     * then.
     */
    private String cacheSize;

    @Override
    protected String getActionTitle() {
        return getString(R.string.setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        // Injection must come before initView, which fills settingBlock1 to settingBlock3.
        ButterKnife.inject(this);
        // The handler must exist before initView, because loadCacheSize, called from initView,
        // posts to it from a worker thread.
        cacheHandler = new CacheSizeHandler(this);
        setTitle(R.string.setting);
        userInfo = SpUtil.getUserInfo(this);
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        // Needs userInfo from SpUtil and the items created by initView, so it must follow both.
        refreshBindingStatus();
        // UserId is used both as the requested user info id and, parsed, as the user id in
        // fetchUserInfo.
        requestUserInfo(UserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views; CacheSizeHandler checks destroyed() before touching them in
        // case a size read finishes later.
        ButterKnife.reset(this);
    }

    void onStoragePermissionGranted() {
        clearCacheInBackground();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 21 is handled by SettingPermissions; the same results also go to
        // PermissionHelper.
        SettingPermissions.onStoragePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    @OnClick(R.id.ll_clear_cache)
    void clearCache() {
        // Nothing happens while the size is still being computed (null) or when it is "0B" (empty).
        if (cacheSize != null && !"0B".equals(cacheSize)) {
            // Either clears at once when write-storage access is already held, or asks for it and
            // clears in onStoragePermissionGranted once the reply grants it.
            SettingPermissions.requestStoragePermission(this);
        }
    }

    private void clearCacheInBackground() {
        // The spinner shows and the row is disabled, so further taps do nothing until
        // CacheSizeHandler re-enables it after the clear finishes.
        refreshView.setStart(true);
        refreshView.setVisibility(View.VISIBLE);
        llClearCche.setEnabled(false);
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                FileUtil2.clearAllData(ActivitySetting.this.getApplicationContext());
                // The size is measured again after clearing, so the row shows what is left rather
                // than the old value.
                cacheSize = FileUtil2.getCacheSize(ActivitySetting.this.getApplicationContext());
                cacheHandler.sendEmptyMessage(0);
            }
        });
    }

    protected void initView() {
        // The third argument given to each item is the code onAction switches on. The codes 1 to 3
        // here, 5 and 6 in block two, and 7 and 8 in block three must stay in step with those
        // cases; no item uses 4.
        List<UserCenterItem> itemList = new ArrayList<UserCenterItem>();
        phoneItem = new UserCenterItem(getString(R.string.set_binding_phone), "", 1, true);
        itemList.add(phoneItem);
        emailItem = new UserCenterItem(getString(R.string.set_binding_email), "", 2, true);
        itemList.add(emailItem);
        UserCenterItem pwdItem = new UserCenterItem(getString(R.string.set_update_pwd), "", 3, true);
        itemList.add(pwdItem);
        settingBlock1.setUserCenterItemList(itemList, this);

        List<UserCenterItem> itemList2 = new ArrayList<UserCenterItem>();
        UserCenterItem agreement = new UserCenterItem(getString(R.string.set_use_clause), "", 5, true);
        itemList2.add(agreement);
        UserCenterItem question = new UserCenterItem(getString(R.string.set_often_question), "", 6, true);
        itemList2.add(question);
        settingBlock2.setUserCenterItemList(itemList2, this);

        List<UserCenterItem> itemList3 = new ArrayList<UserCenterItem>();
        UserCenterItem aboutUs = new UserCenterItem(getString(R.string.set_about_us), "", 7, true);
        itemList3.add(aboutUs);
        UserCenterItem contactUs = new UserCenterItem(getString(R.string.set_contact_us), "", 8, true);
        itemList3.add(contactUs);
        settingBlock3.setUserCenterItemList(itemList3, this);
        loadCacheSize();
    }

    @Override
    public void onAction(int action) {
        Intent intent = null;
        // An unknown code, including 4, falls through to default and does nothing.
        switch (action) {
            case 1:
                startUpdatePhone();
                break;
            case 2:
                startUpdateEmail();
                break;
            case 3:
                openVerification();
                break;
            case 6:
                openOftenQuestion();
                break;
            case 5:
                openClauseQuestion();
                break;
            case 7:
                intent = new Intent(this, ActivityAboutUs.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(this, ActivityContactUs.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Reads off the main thread; message 0 then shows the result, hides the spinner and enables
     * the clear row.
     */
    private void loadCacheSize() {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cacheSize = FileUtil2.getCacheSize(getApplicationContext());
                cacheHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Holds the activity only weakly and runs on its main looper, so a read finishing after the
     * screen closes does not keep it in memory; destroyed() is checked before any view is touched.
     */
    static class CacheSizeHandler extends Handler {
        WeakReference<ActivitySetting> activityRef;

        CacheSizeHandler(ActivitySetting activity) {
            super(activity.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySetting activity = activityRef.get();
            if (activity == null || activity.destroyed())
                return;
            // The first size read and the post-clear read both send 0, so the same steps also
            // restore the row after a clear.
            if (msg.what == 0) {
                activity.tvCachesize.setText(activity.cacheSize);
                activity.refreshView.setStart(false);
                activity.refreshView.setVisibility(View.INVISIBLE);
                activity.llClearCche.setEnabled(true);
            }
        }
    }

    private void requestUserInfo(String userInfoId) {
        fetchUserInfo(userInfoId)
                .subscribe(new ApiSubscriber<UserInfoModel>(false, false, this) {

                    @Override
                    protected void onSuccess(UserInfoModel bean) {
                        // A null reply leaves the current values. A non-null one replaces
                        // userInfo, updates the items and is saved, so later SpUtil.getUserInfo
                        // calls return it.
                        if (bean != null) {
                            userInfo = bean;
                            refreshBindingStatus();
                            SpUtil.saveUserInfo(getApplicationContext(), bean);
                        }
                    }
                });
    }

    private Flowable<UserInfoModel> fetchUserInfo(String userInfoId) {
        GetUserInfoModel infoModel = new GetUserInfoModel();
        // UserId must parse as a decimal int, or Integer.parseInt throws NumberFormatException
        // before any request is made.
        infoModel.setUserId(Integer.parseInt(UserId));
        infoModel.setUserInfoId(userInfoId);

        return ApiClient.createApi(CommonApi.class).getUserInformation(this, infoModel);
    }

    /**
     * Needs a non-null userInfo and the items from initView. An empty bound phone or email shows
     * the set_unbound text; otherwise the stored value is shown as is.
     */
    private void refreshBindingStatus() {
        phoneItem.setValue(StringUtils.isEmpty(userInfo.getBindPhoneNo()) ?
                getResources().getString(R.string.set_unbound) : userInfo.getBindPhoneNo());

        emailItem.setValue(StringUtils.isEmpty(userInfo.getBindEmailAddress()) ?
                getResources().getString(R.string.set_unbound) : userInfo.getBindEmailAddress());
    }

    private void startUpdatePhone() {
        Intent intent = new Intent(this, ActivityUpdateAccount.class);
        // SETTING_TYPE 2 makes ActivityUpdateAccount show the phone layout; request code 0 ties
        // the result to onActivityResult below.
        intent.putExtra("SETTING_TYPE", 2);
        intent.putExtra("ACC_INFO", userInfo.getBindPhoneNo());
        startActivityForResult(intent, 0);
    }

    private void startUpdateEmail() {
        Intent intent = new Intent(this, ActivityUpdateAccount.class);
        // SETTING_TYPE 1 selects the email layout, and whether ACC_INFO is empty decides if it
        // shows as bound.
        intent.putExtra("SETTING_TYPE", 1);
        intent.putExtra("ACC_INFO", userInfo.getBindEmailAddress());
        startActivityForResult(intent, 0);
    }

    private void openOftenQuestion() {
        Intent intent = new Intent(this, ActivityClauseQuestion.class);
        // FROM carries the same code as the item that opened it: 6 here and 5 for the clause item.
        intent.putExtra("FROM", 6);
        startActivity(intent);
    }

    private void openClauseQuestion() {
        Intent intent = new Intent(this, ActivityClauseQuestion.class);
        intent.putExtra("FROM", 5);
        startActivity(intent);
    }

    private void openVerification() {
        Intent intent = new Intent(this, ActivityVerification.class);
        // Started without a result, so the binding values are not reloaded afterwards.
        intent.putExtra("SETTING_TYPE", 3);
        startActivity(intent);
    }

    @OnClick(R.id.tv_Out_User)
    void outUser() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.set_exit));
        builder.setTitleRes(R.string.tip);
        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout runs in this order: dismiss, unbind the push account, log out,
                        // clear notifications and several saved values, open the login screen,
                        // finish every other tracked activity, post SwithGetMsg(false), then go
                        // back.
                        dialog.dismiss();
                        unbindPush();
                        UserManager.getInstance().logout(ActivitySetting.this);
                        NotificationHelper.getInstance(ActivitySetting.this).cancelAll();
                        SpUtil.clearTeacherBookVersion(ActivitySetting.this);
                        // Resets the HINTCHECKEVA value in the motk_sp_info preferences to "0";
                        // apply writes it to disk asynchronously.
                        Editor ed = SpUtil.getPreferences(ActivitySetting.this, "motk_sp_info", MODE_PRIVATE).edit();
                        ed.putString("HINTCHECKEVA", "0");
                        ed.apply();
                        SpUtil.setIntPref(ActivitySetting.this, "session_feed_back", 0);
                        SpUtil.setIntPref(ActivitySetting.this, "session_sys_msg", 0);
                        startActivity(new Intent(ActivitySetting.this, ActivityLogin.class));
                        ActivityStack.getInstance().finishActivitiesExcept(ActivityLogin.class);
                        EventBus.getDefault().post(new SwithGetMsg(false));
                        onBackPressed();
                    }
                });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        CommonDialog outUserDialog = builder.create();
        outUserDialog.show();
    }

    private void unbindPush() {
        try {
            // Failures, whether thrown as an Exception or reported to the empty callback, are
            // dropped, so the logout steps after this call still run.
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires when ActivityUpdateAccount forwards RESULT_OK; the new values are read from
        // SpUtil, not from data.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            userInfo = SpUtil.getUserInfo(this);
            refreshBindingStatus();
        }
    }
}

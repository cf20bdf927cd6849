/*
 * Lets a user type a VIP exchange code, sends it to the server and acts on the returned status.
 * Text changes control the clear icon and whether submit is enabled. Submit calls
 * submitExchangeCode with isForce 0. A status-4 reply opens a confirmation dialog whose positive
 * button repeats the request with isForce 1. Success shows a VipActivateDialog, and each error
 * outcome posts a MsgShow event on the default EventBus.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonsend.VipActivateSend;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.beans.jsonreceive.VipActivateModel;
import com.bramevel.ui.activity.ActivityUserCenter;
import com.bramevel.ui.activity.setting.ActivityClauseQuestion;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.KeyboardHelper;
import com.bramevel.ui.view.VipActivateDialog;
import com.bramevel.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class ActivityVipActivate extends BaseFragmentActivity {


    /**
     * The three fields are filled by ButterKnife.inject in onCreate, and are null before that and
     * after the injector's reset.
     */
    @InjectView(R.id.iv_clear)
    ImageView ivClear;

    @InjectView(R.id.et_changed)
    EmojiBannedEditText etChanged;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected String getActionTitle() {
        return getString(R.string.vip_activate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_activate);
        // Must run after setContentView so the injected fields exist, and before applyHeadPadding,
        // which dereferences them.
        ButterKnife.inject(this);
        applyHeadPadding();
    }

    /**
     * The text watcher only reacts to later edits, so the starting state of the clear icon and
     * submit button is set here once.
     */
    private void applyHeadPadding() {
        setTitle(R.string.vip_activate);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        new KeyboardHelper().attach(etChanged, (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // If the field starts non-empty, nothing changes here and both views keep their layout
        // defaults until the first edit.
        if (StringUtils.isEmpty(etChanged.getText().toString())) {
            ivClear.setVisibility(View.INVISIBLE);
            btnSubmit.setEnabled(false);
        }

        etChanged.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String districtName = s.toString();
                    // Clearing through onIvClearClicked also lands here, so the icon hides and
                    // submit disables without extra code. For example, 9 characters show the icon
                    // with submit disabled, the tenth enables submit, and an eleventh disables it
                    // again.
                    if (TextUtils.isEmpty(districtName)) {

                        ivClear.setVisibility(View.INVISIBLE);
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    // exchange codes are exactly 10 characters long
                    btnSubmit.setEnabled(districtName.length() == 10);
                }
            }
        });

    }

    @OnClick(R.id.tv_clause)
    public void onTvClauseClicked() {
        Intent intent = new Intent(this, ActivityClauseQuestion.class);
        intent.putExtra("FROM", 9);
        startActivity(intent);
    }


    @OnClick(R.id.iv_clear)
    public void onIvClearClicked() {
        etChanged.setText("");
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        submitExchangeCode(0);
    }

    /**
     * isForce is 0 for a first attempt from the submit button and 1 only after the user confirms
     * the dialog in initDensity. The code is trimmed before sending, so surrounding spaces are not
     * part of the request.
     */
    private void submitExchangeCode(int isForce) {

        VipActivateSend vipActivateSend = new VipActivateSend();
        vipActivateSend.setExchangeCode(etChanged.getText().toString().trim());
        vipActivateSend.setIsForce(isForce);
        CommonApi vipApi = ApiClient.createApi(CommonApi.class);
        // Each call builds a new CommonApi and subscription. A server reply is handled in
        // onSuccess by its exchangeCodeStatus, and errors go to onFailure.
        vipApi.vipActivate(this, vipActivateSend).subscribe(new ApiSubscriber<VipActivateModel>(false,true,this) {
            @Override
            protected void onSuccess(final VipActivateModel data)
            {
                switch (data.getExchangeCodeStatus()) {
                    case 1:
                        final String activateName = data.getExchangeVipName();
                        String day;
                        // Worked example: name Gold with isLifeLong 0 and 30 days gives the title
                        // Gold x 30天. With isLifeLong 1 the day count is ignored and 终身 is used
                        // instead.
                        if(data.getIsLifeLong() == 1){
                            day = "终身";
                        }else{
                            day = String.format("%d天", data.getExchangeVipDays());
                        }
                        String title = String.format("%s x %s",activateName,day);
                        VipActivateDialog vipActivateDialog = new VipActivateDialog(ActivityVipActivate.this, title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityVipActivate.this.onBackPressed();
                                // The user center is started after onBackPressed, carrying the
                                // inherited UserId under the USERID key.
                                startActivity(new Intent(ActivityVipActivate.this, ActivityUserCenter.class).putExtra("USERID",UserId));
                            }
                        });
                        vipActivateDialog.show();
                        break;
                    // Statuses 2 and 3 and any status outside 1 to 4 post a MsgShow of type
                    // Dialog, with a message and icon, on the default EventBus instead of showing
                    // a dialog here. The default branch uses the same generic failure text as
                    // onFailure.
                    case 2:
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "兑换码错误", R.drawable.ic_dialog_failed));
                        break;
                    case 3:
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "该兑换码已被使用", R.drawable.ic_dialog_warning));
                        break;
                    case 4:
                        // VIP type differs from the current one: ask before forcing the exchange
                        initDensity();
                        break;
                    default:
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "兑换失败", R.drawable.ic_dialog_failed));
                        break;
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog,"兑换失败",R.drawable.ic_dialog_failed));
            }
        });
    }

    /**
     * Continuing sends the field text again with isForce 1, so the new reply goes through the same
     * onSuccess switch. Cancelling only closes the dialog and leaves the code in the field.
     */
    private void initDensity() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("兑换提示");
        builder.setMessage((CharSequence) "您的VIP类型与即将兑换的VIP类型不一致，继续兑换将为您使用新的VIP类型。建议您当前VIP到期后再兑换。");
        builder.setPositiveButton("继续兑换", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submitExchangeCode(1);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, for example when returning from the clause page or closing a
        // dialog, so the keyboard is shown for the code field each time.
        if (hasFocus) {
            KeyboardUtil.showKeyboard(etChanged, new Handler());
        }
    }
}

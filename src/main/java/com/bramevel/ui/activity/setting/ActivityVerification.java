/*
 * Lets a user bind, change or verify a phone number or email by requesting a code and typing it
 * back. The SETTING_TYPE extra picks the mode, and setupMode sets hints, input types, the button
 * texts and bindMode. AccountTextWatcher checks the account field, enabling the get-code button
 * and the code field, while getVerificationCode sends a phone or email code and starts a per-mode
 * countdown whose ticks reach countdownHandler. submitCode, fired by the RefreshButton, sends the
 * code to one of three server checks. On success the bind modes store the value and finish, verify
 * mode moves on to ActivityChangePwd, and the change modes first ask for the password and call
 * rebind. userInfo, settingType, bindMode, countingDown and passwordEdit are shared across these
 * steps.
 */
package com.bramevel.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonsend.SendActivedEmail;
import com.bramevel.common.beans.jsonsend.UserBindModel;
import com.bramevel.common.beans.jsonsend.VerifCode;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.common.LoginApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ReBindUserResponse;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ReBindUserModel;
import com.bramevel.ui.activity.studentcenter.ActivityChangePwd;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CountdownHelper;
import com.bramevel.ui.view.InputItemViewHolder;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

public class ActivityVerification extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the setup*Mode method for the current settingType; read by getActionTitle and
     * passed to setTitle in setupMode.
     */
    private String pageTitle;
    /**
     * accountRow wraps rl_account and codeRow wraps ll_code; both are created in initView and are
     * null before it runs.
     */
    InputItemViewHolder accountRow;
    InputItemViewHolder codeRow;
    @InjectView(R.id.rl_account)
    LinearLayout rl_account;
    @InjectView(R.id.ll_code)
    LinearLayout ll_code;
    @InjectView(R.id.btn_verification_get)
    Button btn_get;
    @InjectView(R.id.btn_binding)
    RefreshButton btn_binding;
    @InjectView(R.id.tv_hint)
    TextView tv_hint;
    @InjectView(R.id.view_acc)
    View viewAcc;
    /**
     * Loaded from SpUtil in onCreate; bind flows write the new phone or email into it, and
     * finishWithDelay saves it back except in mode 3.
     */
    private UserInfoModel userInfo;
    // 1 绑定邮箱, 2 绑定手机, 3 安全验证, 4 修改邮箱, 5 修改手机
    int settingType;
    /**
     * Built once in onCreate with a single confirm button; mode 3 reuses it to say the typed value
     * is not the one on record.
     */
    private CommonDialog.CommonDialogBuilder confirmDialog;
    /**
     * Must be built by createCodeWatcher before initView attaches it to the code field.
     */
    TextWatcher codeWatcher;
    /**
     * True while a countdown is running; AccountTextWatcher leaves btn_get alone while it is set,
     * so typing cannot re-enable the button mid-countdown.
     */
    boolean countingDown = false;
    /**
     * bindMode is also the slot key given to CountdownHelper, so each of the seven cases keeps its
     * own countdown start time.
     */
    private int bindMode;//验证：手机和邮箱都已绑定->1，仅绑定手机->2，仅绑定邮箱->3；绑定/修改->4~7

    /**
     * Receives countdown ticks with the seconds left as an Integer in msg.obj, and is also the
     * Handler given to KeyboardUtil for the password dialog. Every tick shows the seconds and
     * disables the button. At 0 it restores the label and enables the button only if the account
     * text is still a valid phone or email.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int sec = (Integer) msg.obj;
            btn_get.setText(getString(R.string.num_second, sec));
            btn_get.setEnabled(false);
            countingDown = true;
            if (sec == 0) {
                countingDown = false;
                btn_get.setText(getString(R.string.login_get));
                // Spaces are stripped only for the phone check, since AccountTextWatcher inserts
                // them: "138 1234 5678" is tested as "13812345678".
                btn_get.setEnabled(StringUtils.isPhoneNumber(accountRow.contentEditText.getText().toString().replace(" ", ""))
                        || StringUtils.isEmail(accountRow.contentEditText.getText().toString()));
            }
        }

    };
    /**
     * passwordEdit and passwordSwitch are set by createPasswordDialogView and stay null until the
     * first password dialog is built.
     */
    private EditText passwordEdit;
    /**
     * Snapshot of the password text taken before each edit, restored when the edit brings in an
     * illegal character.
     */
    private String lastPasswordText = "";
    private View passwordSwitch;
    private boolean passwordVisible = false;
    /**
     * Set by submitCode to 1 when the account text is an email and 2 otherwise; this becomes the
     * infoType sent to the server.
     */
    private int checkType = 0;

    /**
     * The only view registered with this listener is the show/hide switch inside the password
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_pwd://密码可视
                // Guards against a click arriving before createPasswordDialogView has set the
                // fields.
                if (passwordEdit == null ||
                        passwordSwitch == null)
                    return;

                //Make button and edittext change states each toggle
                passwordVisible = !passwordVisible;

                // After the flip, false means mask the text again and true means show it plainly;
                // the switch background follows the same state.
                if (!passwordVisible) {
                    passwordSwitch.setBackgroundResource(R.drawable.login_pwd_hide);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordSwitch.setBackgroundResource(R.drawable.login_pwd_show);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Make sure the cursor is at the end of text
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
        }
    }
    /**
     * Bound to rl_left by the injector.
     */
    @OnClick(R.id.rl_left)
    void clickBack() {
        onBackPressed();
    }

    /**
     * Modes 2 and 5 send a phone code and modes 1 and 4 send an email code, both with content type
     * 4. Mode 3 sends type 5, but only when the typed value equals the phone or email already on
     * record. Otherwise it shows confirmDialog. In mode 3, text that is neither a phone nor an
     * email does nothing.
     */
    @OnClick(R.id.btn_verification_get)
    void getVerificationCode() {
        // Removing the format spaces lets "138 1234 5678" match a stored "13812345678".
        String temp = accountRow.contentEditText.getText().toString().replace(" ", "");
        switch (settingType) {
            case 5:
            case 2:
                sendPhoneCode(temp, 4);
                break;
            case 1:
            case 4:
                sendEmailCode(temp, 4);
                break;
            case 3:
                if (StringUtils.isPhoneNumber(temp)) {
                    if (temp.equals(userInfo.getBindPhoneNo())) {
                        sendPhoneCode(temp, 5);
                    } else {
                        confirmDialog.setMessage(getResources().getString(R.string.input_binding_phone));
                        confirmDialog.create().show();
                    }
                } else if (StringUtils.isEmail(temp)) {
                    if (temp.equals(userInfo.getBindEmailAddress())) {
                        sendEmailCode(temp, 5);
                    } else {
                        confirmDialog.setMessage(getResources().getString(R.string.input_binding_email));
                        confirmDialog.create().show();
                    }
                }
                break;
        }
    }

    /**
     * Final step of the change modes (4 and 5), run after the code has been validated and the
     * password entered. It sends the user id, the dialog's password, the new value and its type (1
     * email, 2 phone). A null response is ignored and handleRebindResult is not called.
     */
    private void rebindAccount(final int infoType, final String info) {
        BaseUser loginUser = UserManager.getInstance().getUser(this);
        ReBindUserModel bindUser = new ReBindUserModel();
        bindUser.setUserId(Integer.parseInt(loginUser.getUserID()));
        bindUser.setPassword(passwordEdit.getText().toString());
        bindUser.setInfo(info);
        bindUser.setInfoType(infoType);
        ApiClient.createApi(LoginApi.class).rebind(this, bindUser)
                .subscribe(new ApiSubscriber<ReBindUserResponse>() {
                    @Override
                    protected void onSuccess(ReBindUserResponse data) {
                        if (data != null) {
                            handleRebindResult(data, infoType, info);
                        }
                    }
                });
    }

    /**
     * Any result code other than 1, 2 or 3 falls through with no change to the button or the
     * screen.
     */
    private void handleRebindResult(ReBindUserResponse data, int infoType, String info) {
        switch (data.getReBindUserResult()) {
            case 1://绑定成功
                // infoType 1 is email and 2 is phone, as decided by checkType in
                // submitCode.
                if (infoType == 1) userInfo.setBindEmailAddress(info);
                else if (infoType == 2) userInfo.setBindPhoneNo(info);
                stopBinding();
                finishWithDelay();
                break;
            case 2://用户名已被绑定
                showAlreadyBoundError();
                break;
            case 3://密码错误
                showPasswordError(data);
                break;
        }

    }

    /**
     * A count below 5 gives the retryable wrong-password dialog (errorType 1); 5 or more gives a
     * fixed lockout message with a single confirm button. For example, a count of 4 offers a retry
     * and a count of 5 does not.
     */
    private void showPasswordError(ReBindUserResponse data) {
        String msg;
        int errorType = 0;
        if (data.getPwdErrorCount() < 5) {
            msg = getString(R.string.rebind_password_error);
            errorType = 1;
        } else {
            msg = "密码错误次数过多，已暂时将您的账户锁定，请30分钟后重试";
        }
        showBindFailed();
        showConfirmDialog(msg, errorType);
    }

    private void showErrorMessage(String errorMsg) {
        showBindFailed();
        showConfirmDialog(errorMsg, 2);
    }

    /**
     * errorType 1 adds a retry button and a cancel button; any other value gives a single confirm
     * button. For retry, the negative slot holds the retry and the positive slot holds cancel.
     */
    private void showConfirmDialog(String msg, int errorType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityVerification.this);
        builder.setMessage(msg);
        if (errorType == 1) {
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Retry reruns the whole submitCode. In modes 4 and 5 that validates the code
                    // again and, on success, reopens the password dialog.
                    submitCode();
                }
            });
            builder.setPositiveButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.create().show();
    }

    /**
     * Server check for bind modes 1 and 2; codeType 0 is skipped. info and type are copied to
     * finals so the callback can pass them to onBindSucceeded.
     */
    private void fetchBindUser(String temp, String code, int codeType) {
        if (codeType == 0) return;
        final String info = temp;
        final int type = codeType;
        UserBindModel model = buildBindModel(info, code, codeType);
        ApiClient.createApi(LoginApi.class).getBindUser(this, model)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        onBindSucceeded(info, type);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The throwable's message is shown as-is in a single-confirm dialog, after
                        // the button shows the failed state.
                        showErrorMessage(e.getMessage());
                    }
                });

    }

    /**
     * Each call inflates a new dialog view, which replaces passwordEdit and passwordSwitch.
     * Confirm with an empty password shows a toast and does not call dismiss. A non-empty password
     * calls rebindAccount with the type and value just validated. Cancel marks the bind as failed.
     */
    private void showPasswordDialog(final int type, final String info) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setContentView(createPasswordDialogView());
        builder.setPositiveButton(getString(R.string.set_sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if ("".equals(passwordEdit.getText().toString()))
                    toastMsg("密码不可为空");
                else {
                    rebindAccount(type, info);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showBindFailed();
                dialog.dismiss();
            }
        });

        builder.create().show();
        // The keyboard is requested only after show, so the dialog's password field exists on
        // screen.
        if (passwordEdit != null) {
            KeyboardUtil.showKeyboard(passwordEdit, countdownHandler);
        }
    }

    /**
     * contentType is 4 from the bind and change modes and 5 from verify mode. Success starts the
     * countdown and posts a MsgShow dialog event through EventBus, not a direct dialog.
     */
    private void sendEmailCode(String temp, final int contentType) {
        SendActivedEmail sentEmail = new SendActivedEmail();
        sentEmail.setUserId(Integer.parseInt(UserId));
        sentEmail.setUserEmailContentType(contentType);
        sentEmail.setEmailAddress(temp);
        ApiClient.createApi(LoginApi.class).sendEmailVerifReq(this, sentEmail)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        refreshCountdown();
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, getString(R.string.email_resend_success)));
                    }
                });
    }

    /**
     * Server check for mode 3. On success onBindSucceeded skips updating userInfo because
     * settingType is 3, and finishWithDelay opens ActivityChangePwd.
     */
    private void checkPasswordChangeCode(String temp, String code, int codeType) {
        if (codeType == 0) return;
        final String info = temp;
        final int type = codeType;
        UserBindModel model = buildBindModel(info, code, codeType);
        ApiClient.createApi(LoginApi.class).getCheckPasswordChangeCode(this, model)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        onBindSucceeded(info, type);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Shared by the three code checks; infoType is the 1 (email) or 2 (phone) value from
     * submitCode.
     */
    private UserBindModel buildBindModel(String info, String code, int codeType) {
        UserBindModel model = new UserBindModel();
        model.setCode(code);
        model.setInfo(info);
        model.setInfoType(codeType);
        model.setUserId(Integer.parseInt(UserId));
        return model;
    }

    /**
     * Shows the failed state, then resets the button 500 ms later so the user can submit again.
     */
    private void showBindFailed() {
        btn_binding.showFailed();
        btn_binding.postDelayed(new Runnable() {
            public void run() {
                btn_binding.reset(true);
            }
        }, 500L);
    }

    /**
     * Phone codes go through CommonApi, while email codes go through LoginApi; codeTypeId takes
     * the same 4 and 5 values as the email content type.
     */
    private void sendPhoneCode(String temp, final int codeTypeId) {
        VerifCode verifCode = new VerifCode();
        verifCode.setCodeTypeId(codeTypeId);
        verifCode.setPhoneNumber(temp);
        ApiClient.createApi(CommonApi.class).sendPhoneVerifReq(ActivityVerification.this, verifCode)
                .subscribe(new ApiSubscriber<ApiResult>() {
                               @Override
                               protected void onSuccess(ApiResult data) {
                                   refreshCountdown();
                                   EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, getString(R.string.success_send_phoneVerif)));
                               }
                           }

                );
    }

    /**
     * Swaps the account icon between its normal and focused drawables. In mode 3 the icon depends
     * on what is on record: both bound gives the combined icon, an empty phone gives the email
     * icon, and otherwise the phone icon. The underline viewAcc changes colour on focus in every
     * mode, including settingType 0.
     */
    private void initFocusListeners() {
        accountRow.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                switch (settingType) {
                    case 5:
                    case 2:
                        if(!hasFocus) {
                            accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
                        }else{
                            accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon_pressed);
                        }
                        break;
                    case 1:
                    case 4:
                        if(!hasFocus) {
                            accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e);
                        }else{
                            accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e_sel);
                        }
                        break;
                    case 3:
                        if (hasFocus) {
                            // Example: phone empty and email set gives the email icon. Phone set
                            // and email empty fails the first inner check and gives the phone
                            // icon.
                            if (StringUtils.isEmpty(userInfo.getBindPhoneNo()) || StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
                                if (StringUtils.isEmpty(userInfo.getBindPhoneNo())) {
                                    accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e_sel);
                                } else {
                                    if (StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
                                        accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon_pressed);
                                    }
                                }
                            } else {
                                accountRow.itemNameView.setBackgroundResource(R.drawable.ic_verify_phone_email_sel);
                            }
                        } else {
                            if (StringUtils.isEmpty(userInfo.getBindPhoneNo()) || StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
                                if (StringUtils.isEmpty(userInfo.getBindPhoneNo())) {
                                    accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e);
                                } else {
                                    if (StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
                                        accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
                                    }
                                }
                            } else {
                                accountRow.itemNameView.setBackgroundResource(R.drawable.ic_verify_phone_email);
                            }
                        }
                        break;
                }
                if (hasFocus)
                    viewAcc.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                else
                    viewAcc.setBackgroundColor(getResources().getColor(R.color.common_line_color));
            }
        });
        // The code row only swaps its verify icon; it has no mode-dependent behaviour.
        codeRow.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) codeRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_verify_sel);
                else codeRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_verify);

            }
        });

    }

    /**
     * Modes 4 and 5 do not store anything yet: the new value is only written after rebind
     * succeeds. Modes 1 and 2 store it here by type (1 email, 2 phone). Mode 3 stores nothing and
     * just finishes.
     */
    private void onBindSucceeded(String info, int type) {
        if (settingType == 4 || settingType == 5) {
            showPasswordDialog(type, info);
        } else {
            if (settingType != 3) {
                if (type == 1) userInfo.setBindEmailAddress(info);
                else if (type == 2) userInfo.setBindPhoneNo(info);
            }
            stopBinding();
            finishWithDelay();
        }

    }

    /**
     * First step of the change modes: a valid code leads to the password dialog through
     * onBindSucceeded.
     */
    private void validateBindCode(String temp, String code, int codeType) {
        if (codeType == 0) return;
        final String info = temp;
        final int type = codeType;
        UserBindModel model = buildBindModel(info, code, codeType);
        ApiClient.createApi(LoginApi.class).validateBindUserCode(this, model)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        onBindSucceeded(info, type);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showErrorMessage(e.getMessage());
                    }
                });

    }

    /**
     * Builds a new password view each time, capped at 18 characters and starting masked.
     * passwordVisible is reset so the next switch click shows the text rather than masking it
     * again.
     */
    private View createPasswordDialogView() {
        LayoutInflater minflater = getLayoutInflater();
        View myDetail = minflater.inflate(R.layout.dialog_valid_password, null);
        passwordEdit = (EditText) myDetail.findViewById(R.id.et_pwd);
        passwordSwitch = myDetail.findViewById(R.id.switch_pwd);
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // Set password type at first time
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordVisible = false;
        // Set listeners
        passwordSwitch.setOnClickListener(this);

        // beforeTextChanged keeps the previous text, and afterTextChanged restores it when the new
        // text has an illegal character. For example, "abc" plus an illegal key returns to "abc"
        // with the cursor at the end. The restored text passes the check, so the re-entered
        // watcher stops there.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastPasswordText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (StringUtils.hasIllegalChar(s.toString())) {
                        passwordEdit.setText(lastPasswordText);
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    }
                }

            }


        });
        return myDetail;
    }

    private void showAlreadyBoundError() {
        // Reached only from a rebind result, so settingType is 4 (email message) or 5 (phone
        // message).
        String msg = getString(settingType == 4 ? R.string.bound_email : R.string.bound_phone);
        showBindFailed();
        showConfirmDialog(msg, 2);

    }

    /**
     * Must run after initView, because every setup method writes to accountRow and btn_binding.
     * The CountdownHelper call happens on every open, not only after a send, and uses the bindMode
     * slot chosen above.
     */
    private void setupMode() {
        switch (settingType) {
            case 3:
                setupVerifyMode();
                break;
            case 2:
                setupBindPhoneMode();
                break;
            case 1:
                setupBindEmailMode();
                break;
            case 5:
                setupUpdatePhoneMode();
                break;
            case 4:
                setupUpdateEmailMode();
                break;
        }
        initFocusListeners();
        setTitle(pageTitle);
        CountdownHelper.startCountdownForSlot(btn_get, countdownHandler, bindMode);
    }

    /**
     * The submit button is enabled only for exactly 4 characters. Together with the
     * LengthFilter(4) in initView, this means "123" stays disabled and "1234" enables it.
     */
    private void createCodeWatcher() {
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if (!StringUtils.isEmpty(temp)) {
                    btn_binding.setEnabled(temp.length() == 4);
                } else {
                    btn_binding.setEnabled(false);
                }
            }
        };
    }

    /**
     * After 500 ms on the UI thread, mode 3 opens ActivityChangePwd with FROM=1. Other modes save
     * userInfo and set RESULT_OK. Every path then closes this screen with onBackPressed.
     */
    private void finishWithDelay() {
        tv_hint.postDelayed(new Runnable() {
            public void run() {
                if (settingType == 3) {
                    Intent intent = new Intent(ActivityVerification.this, ActivityChangePwd.class);
                    intent.putExtra("FROM", 1);
                    startActivity(intent);
                } else {
                    SpUtil.saveUserInfo(ActivityVerification.this, userInfo);
                    setResult(RESULT_OK);
                }
                onBackPressed();
            }
        }, 500);
    }

    /**
     * Both buttons and the code field start disabled; AccountTextWatcher enables them once the
     * account text is valid. The clear button empties both fields and drops focus from the code
     * field.
     */
    private void initView() {
        accountRow = new InputItemViewHolder(rl_account);
        codeRow = new InputItemViewHolder(ll_code);
        btn_get.setEnabled(false);
        btn_binding.setEnabled(false);
        accountRow.clearButton.setVisibility(View.INVISIBLE);
        accountRow.clearButton.setBackgroundResource(R.drawable.clear_normal);
        accountRow.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountRow.contentEditText.setText("");
                codeRow.contentEditText.setText("");
                codeRow.contentEditText.clearFocus();
            }
        });
        // The watcher keeps settingType as read now, so onCreate must read the intent extra before
        // calling initView.
        accountRow.contentEditText.addTextChangedListener(new AccountTextWatcher(settingType));
        codeRow.clearButton.setVisibility(View.GONE);
        // The 4-character cap matches the length test in codeWatcher and AccountTextWatcher.
        codeRow.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        codeRow.contentEditText.setEnabled(false);
        codeRow.contentEditText.addTextChangedListener(codeWatcher);
        codeRow.contentEditText.setHint(getString(R.string.register_fillcode));
        codeRow.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_verify);
        // Submitting the code goes through submitCode.
        btn_binding.setOnRefreshListener(new RefreshButton.OnRefreshListener() {
            @Override
            public void onRefresh() {
                submitCode();
            }
        });
    }

    /**
     * Called only after a successful send. It records the start time under the button id and
     * bindMode slot, then starts ticking from it.
     */
    private void refreshCountdown() {
        CountdownHelper.saveStartTimeForSlot(ActivityVerification.this, btn_get.getId(), bindMode);
        CountdownHelper.startCountdownForSlot(btn_get, countdownHandler, bindMode);
    }

    /**
     * Bind-email mode uses slot 4; the change-email mode sets the same hint and input type but
     * uses slot 6.
     */
    private void setupBindEmailMode() {
        pageTitle = getResources().getString(R.string.bind_email);
        btn_binding.setText(getResources().getString(R.string.binding), getResources().getString(R.string.is_binding), getResources().getString(R.string.binding_failed), getResources().getString(R.string.binding_success));
        accountRow.contentEditText.setHint(getString(R.string.hint_email));
        accountRow.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e);
        bindMode = 4;
    }

    private void setupBindPhoneMode() {
        pageTitle = getResources().getString(R.string.bind_phone);
        btn_binding.setText(getResources().getString(R.string.binding), getResources().getString(R.string.is_binding), getResources().getString(R.string.binding_failed), getResources().getString(R.string.binding_success));
        accountRow.contentEditText.setHint(getString(R.string.register_fillphone));
        accountRow.contentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters fit 11 digits plus the two spaces of the 3-4-4 format, for example "138
        // 1234 5678".
        accountRow.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
        bindMode = 5;
    }

    private void setupUpdateEmailMode() {
        pageTitle = getResources().getString(R.string.update_email);
        btn_binding.setText(getResources().getString(R.string.updating), getResources().getString(R.string.is_updating), getResources().getString(R.string.updating_failed), getResources().getString(R.string.updating_success));
        accountRow.contentEditText.setHint(getString(R.string.hint_email));
        accountRow.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e);
        bindMode = 6;
    }

    /**
     * Change-phone mode uses slot 7. Unlike mode 2, AccountTextWatcher adds no spaces here, but
     * the 13-character cap still applies.
     */
    private void setupUpdatePhoneMode() {
        pageTitle = getResources().getString(R.string.update_phone);
        btn_binding.setText(getResources().getString(R.string.updating), getResources().getString(R.string.is_updating), getResources().getString(R.string.updating_failed), getResources().getString(R.string.updating_success));
        accountRow.contentEditText.setHint(getString(R.string.register_fillphone));
        accountRow.contentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        accountRow.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
        bindMode = 7;
    }

    /**
     * With both phone and email on record, the field accepts either one (bindMode 1) and keeps its
     * default input type. With no phone, it expects an email and shows the hint text (bindMode 3);
     * this also covers the case where neither is bound. With only a phone, it expects a phone
     * (bindMode 2).
     */
    private void setupVerifyMode() {
        pageTitle = getResources().getString(R.string.security_verify);
        btn_binding.setText(getResources().getString(R.string.verify), getResources().getString(R.string.is_verify), getResources().getString(R.string.verify_failed), getResources().getString(R.string.verify_success));
        if (!StringUtils.isEmpty(userInfo.getBindPhoneNo()) && !StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
            accountRow.contentEditText.setHint(getString(R.string.update_pwd_hint));
            bindMode = 1;
            accountRow.itemNameView.setBackgroundResource(R.drawable.ic_verify_phone_email);
            return;
        }
        if (StringUtils.isEmpty(userInfo.getBindPhoneNo())) {
            accountRow.contentEditText.setHint(getString(R.string.hint_email));
            accountRow.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            tv_hint.setText(R.string.use_mobile_hint);
            tv_hint.setVisibility(View.VISIBLE);
            bindMode = 3;
            accountRow.itemNameView.setBackgroundResource(R.drawable.ic_bind_e);
            return;
        } else if (StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
            accountRow.contentEditText.setHint(getString(R.string.register_fillphone));
            accountRow.contentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            accountRow.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            bindMode = 2;
            accountRow.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
        }

    }

    private void stopBinding() {
        btn_binding.showComplete();
    }

    @Override
    protected String getActionTitle() {
        return pageTitle;
    }

    /**
     * Starts the button's refresh state before the server call; each result path later ends it
     * with showComplete or showFailed.
     */
    void submitCode() {
        btn_binding.startRefresh();
        String temp = accountRow.contentEditText.getText().toString();
        if (temp.contains(" ")) temp = temp.replace(" ", "");
        String code = codeRow.contentEditText.getText().toString();
        if (code.contains(" ")) temp = temp.replace(" ", "");
        checkType = StringUtils.isEmail(temp) ? 1 : 2;
        switch (settingType) {
            case 1:
            case 2:
                fetchBindUser(temp, code, checkType);
                break;
            case 4:
            case 5:
                validateBindCode(temp, code, checkType);
                break;
            case 3:
                checkPasswordChangeCode(temp, code, checkType);
                break;
        }
    }

    /**
     * The order matters: views are injected, userInfo and settingType are loaded, and
     * confirmDialog and codeWatcher are built before initView uses them. setupMode runs last,
     * because it needs both the rows and userInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.inject(this);
        userInfo = SpUtil.getUserInfo(this);
        // Without the extra, settingType stays 0. No setup, send or submit branch matches, so the
        // screen keeps its defaults.
        if (getIntent().hasExtra("SETTING_TYPE"))
            settingType = getIntent().getIntExtra("SETTING_TYPE", 0);

        confirmDialog = new CommonDialog.CommonDialogBuilder(this);

        confirmDialog.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        createCodeWatcher();
        initView();

        setupMode();
    }

    /**
     * Each time the window regains focus, an empty account field gets the keyboard; otherwise
     * focus moves to the code field.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (StringUtils.isEmpty(accountRow.contentEditText.getText().toString())) {
                KeyboardUtil.showKeyboard(accountRow.contentEditText, new Handler());
            } else {
                codeRow.contentEditText.requestFocus();
            }

        }
    }

    /**
     * Validates and formats the account field for the mode fixed at construction, and keeps
     * btn_get, the code field and btn_binding in step with it.
     */
    class AccountTextWatcher implements TextWatcher {
        int mode;

        AccountTextWatcher(int mode) {
            this.mode = mode;
        }

        /**
         * Modes 1 and 4 accept only an email and modes 2 and 5 only a phone. Mode 3 follows the
         * bindMode chosen by setupVerifyMode. Any other mode returns false.
         */
        boolean isValidInput(String text) {
            boolean ret = false;
            switch (mode) {
                case 4:
                case 1:
                    ret = StringUtils.isEmail(text);
                    break;
                case 5:
                case 2:
                    ret = StringUtils.isPhoneNumber(text);
                    break;
                case 3:
                    if (bindMode == 1) {
                        ret = StringUtils.isEmail(text) || StringUtils.isPhoneNumber(text);
                    } else if (bindMode == 3) {
                        ret = StringUtils.isEmail(text);
                    } else if (bindMode == 2) {
                        ret = StringUtils.isPhoneNumber(text);
                    }
                    break;
            }
            return ret;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Only mode 2 formats the number. At 4 characters a space is inserted after the third
         * digit: "1381" becomes "138 1". Deleting back to "138 " removes the space. The same is
         * done at 9 characters after the eighth. Because setText re-enters this method, the new
         * lengths (5, 3, 10 or 8) match no branch, which stops it from looping.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 绑定手机时按 3-4-4 格式插入空格
            if (mode == 2) {
                int len = 0;
                String phone = s.toString();
                len = phone.length();

                if ((len == 4) && (!(phone.substring(3).equals(" ")))) {
                    phone = phone.substring(0, 3) + ' ' + phone.substring(3);
                    accountRow.contentEditText.setText(phone);
                    accountRow.contentEditText.setSelection(phone.length());
                } else if (len == 4) {
                    phone = phone.substring(0, 3);
                    accountRow.contentEditText.setText(phone);
                    accountRow.contentEditText.setSelection(phone.length());
                } else if ((len == 9) && (!(phone.substring(8).equals(" ")))) {
                    phone = phone.substring(0, 8) + ' ' + phone.substring(8);
                    accountRow.contentEditText.setText(phone);
                    accountRow.contentEditText.setSelection(phone.length());
                } else if (len == 9) {
                    phone = phone.substring(0, 8);
                    accountRow.contentEditText.setText(phone);
                    accountRow.contentEditText.setSelection(phone.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed before validation, so a formatted phone still counts as valid.
            String text = s.toString();
            if (text.contains(" ")) text = text.replace(" ", "");
            accountRow.clearButton.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            if (!countingDown) {
                btn_get.setEnabled(isValidInput(text));
            }
            codeRow.contentEditText.setEnabled(isValidInput(text));
            // The submit button is updated only when it is already enabled or the code is
            // complete. An invalid account disables it; a valid one re-enables it only when 4 code
            // digits are present.
            if (btn_binding.isEnabled() || codeRow.contentEditText.length() == 4) {
                btn_binding.setEnabled(isValidInput(text));
            }
        }
    }
}

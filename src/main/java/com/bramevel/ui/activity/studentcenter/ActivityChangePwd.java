/*
 * Changes the signed-in user's password and then forces a fresh login. The old password sent to
 * the server is the one stored under USERAUTH in the motk_sp_info preferences. The new one comes
 * from a single text field whose watcher rejects illegal characters and enables confirm only for a
 * valid password. The confirm button's refresh callback sends the change. A failure flashes the
 * button and resets it. A success shows completion, waits 500 ms and asks the server to log out;
 * in either logout outcome it clears stored user keys, opens login and closes this screen.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.LoginApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.UpdateUserPwdModel;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.ActivityUserCenter;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityChangePwd extends BaseFragmentActivity {

    @InjectView(R.id.et_new_pwd)
    EditText et_new_pwd;

    @InjectView(R.id.btn_confirm)
    RefreshButton     btn_confirm;
    private int       fromSource;
    /**
     * Snapshot of the field taken in beforeTextChanged, used to undo an edit that introduces an
     * illegal character.
     */
    String previousText = "";
    /**
     * Set on success. It blocks onBackPressed until goToLogin clears it right before closing.
     */
    private boolean passwordChanged = false;
    /**
     * Read once in onCreate from the USERAUTH preference and sent as the old password.
     */
    private String  userAuth;

    private void changePassword(String oldPwd, String newPwd) {
        UpdateUserPwdModel pwdModel = new UpdateUserPwdModel();
        // UserId must parse as an int, or parseInt throws NumberFormatException before any request
        // is sent.
        pwdModel.setUserId(Integer.parseInt(UserId));
        pwdModel.setNewPassword(newPwd);
        pwdModel.setOldPassword(oldPwd);
        ApiClient.createApi(LoginApi.class)
                 .updateUserPassword(this, pwdModel)
                 .subscribe(new ApiSubscriber<ApiResult>() {
                     @Override
                     protected void onFailure(Throwable throwable) {
                         btn_confirm.showFailed();
                         // The failed state shows for 500 ms before reset(true) returns the button
                         // so the user can try again.
                         btn_confirm.postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 btn_confirm.reset(true);
                             }
                         }, 500L);
                     }

                     @Override
                     protected void onSuccess(ApiResult result) {
                         passwordChanged = true;
                         showSuccessThenLogout();
                     }
                 });
    }

    /**
     * Runs once the logout request ends, whether it succeeds or fails. It removes the saved user
     * keys, finishes the home and user center screens, and opens login.
     */
    private void goToLogin() {
        SharedPreferences sp = SpUtil.getPreferences(getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE);
        // 清除保存用户信息
        List<String> keyList = new ArrayList<>();
        // Only these three keys are passed for removal; USERAUTH is not among them.
        keyList.add("USERID");
        keyList.add("USERTYPE");
        keyList.add("USERTRUENAME");
        SpUtil.removeKeys(sp, keyList);
        ActivityStack.getInstance().finishActivities(ActivityHomeStudent.class);
        ActivityStack.getInstance().finishActivities(ActivityUserCenter.class);
        startActivity(new Intent(this, ActivityLogin.class));
        passwordChanged = false;
        onBackPressed();
    }

    private void showSuccessThenLogout() {
        btn_confirm.showComplete();
        // The 500 ms delay lets the completed state show before the logout request starts.
        btn_confirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLogout();
            }
        }, 500L);
    }

    private void requestLogout() {
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(LoginApi.class)
                 .getLogout(this, baseSend)
                 .subscribe(new ApiSubscriber<ApiResult>() {
                     @Override
                     protected void onFailure(Throwable throwable) {
                         // The password has already changed, so the user must log in again anyway.
                         goToLogin();
                     }

                     @Override
                     protected void onSuccess(ApiResult result) {
                         goToLogin();
                     }
                 });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.pc_changePwd);
    }

    void submitNewPassword() {
        // The watcher already disables the button for an invalid password, but the text is checked
        // again here because this is where the request is actually made.
        if (StringUtils.isValidPassword(et_new_pwd.getText().toString()) && userAuth != null) {
            // startRefresh puts the button in its busy state; changePassword's callbacks move it
            // to failed or complete.
            btn_confirm.startRefresh();
            changePassword(userAuth, et_new_pwd.getText().toString());
        }
    }

    @OnClick(R.id.rl_left)
    void clickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 修改密码成功后，禁止用户点击返回键，必须重新登录
        if (passwordChanged){return;}
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        setTitle(R.string.pc_changePwd);
        ButterKnife.inject(this);
        // 50 dp is converted to pixels for the current screen density.
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        SharedPreferences sp = SpUtil.getPreferences(getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE);
        userAuth = SpUtil.getStringPref(sp, "USERAUTH", "");
        Intent intent = getIntent();
        if (intent.hasExtra("FROM")) {
            fromSource = intent.getIntExtra("FROM", 0);
        }
        // Stays disabled until the watcher sees a valid password.
        btn_confirm.setEnabled(false);
        et_new_pwd.addTextChangedListener(new PasswordTextWatcher(et_new_pwd));
        // Characters are shown as typed rather than masked.
        et_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        btn_confirm.setOnRefreshListener(new RefreshButton.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Submitting runs through the button's refresh callback, not a plain click
                // listener.
                ActivityChangePwd.this.submitNewPassword();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The keyboard is requested every time the window regains focus, not only on first
            // display.
            KeyboardUtil.showKeyboard(et_new_pwd, new Handler());
        }
    }

    private class PasswordTextWatcher implements TextWatcher {

        EditText editText;

        PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.hasIllegalChar(s.toString())) {
                // setText re-enters this watcher with the restored text, and the cursor is moved
                // to its end.
                editText.setText(previousText);
                editText.setSelection(editText.getText()
                                              .toString()
                                              .length());
            }

            // For example, a partly typed password that fails isValidPassword keeps confirm
            // disabled, and the next keystroke that makes it valid enables it.
            if (!StringUtils.isValidPassword(s.toString())) {
                btn_confirm.setEnabled(false);
            } else {
                btn_confirm.setEnabled(true);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Taken before every change, so it always holds the text as it was just before the
            // current edit.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

}

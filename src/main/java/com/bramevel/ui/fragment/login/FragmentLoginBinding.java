/*
 * Handles a login form that links the entered username and password with an open id and open type
 * taken from an AuthUser argument. onCreate reads the argument, and onCreateView injects the views
 * with ButterKnife before setupInputs uses them. The login button posts a UserNameLogin carrying
 * all four values on EventBus. The register link posts a SwitchPage to the student register page
 * with the AuthUser in its bundle. As on the account screen, the password is enabled only after a
 * username, and login only after a valid password.
 */
package com.bramevel.ui.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.AuthUser;
import com.bramevel.common.beans.jsonsend.UserNameLogin;
import com.bramevel.common.event.SwitchPage;
import com.bramevel.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class FragmentLoginBinding extends Fragment {

    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_pwd)
    EditText et_pwd;

    @InjectView(R.id.iv_clear_name)
    ImageView iv_clear_name;
    @InjectView(R.id.switch_pwd)
    ImageView switch_pwd;
    @InjectView(R.id.btn_loginBinding)
    Button btn_loginBinding;

    @InjectView(R.id.tv_registerBinding)
    TextView tv_registerBinding;

    @InjectView(R.id.view_username)
    View view_username;
    @InjectView(R.id.view_pwd)
    View view_pwd;
    @InjectView(R.id.iv_phone_icon)
    ImageView iv_phone_icon;
    @InjectView(R.id.iv_pwd_icon)
    ImageView iv_pwd_icon;
    /**
     * Null when the fragment has no arguments; clickRegisterBind then puts null into the bundle.
     */
    private AuthUser authUser;

    /**
     * Bound by the view injector through a debounced listener; the open id and type are empty
     * strings when no arguments were given.
     */
    @OnClick(R.id.btn_loginBinding)
    void clickLoginBind() {

        UserNameLogin userNameLogin = new UserNameLogin();
        userNameLogin.setUserName(et_name.getText().toString().trim());
        userNameLogin.setPassWord(et_pwd.getText().toString().trim());

        userNameLogin.setOpenId(openId);
        userNameLogin.setOpenType(openType);
        EventBus.getDefault().post(userNameLogin);
    }

    /**
     * Filled from the AuthUser in onCreate and read only by clickLoginBind.
     */
    String openId = "";
    String openType = "";

    /**
     * The "FROM" value "Auth" and the AuthUser travel with the page switch in one Bundle.
     */
    @OnClick(R.id.tv_registerBinding)
    void clickRegisterBind() {

        Bundle bundle = new Bundle();

        bundle.putString("FROM", "Auth");
        bundle.putParcelable("AuthUser", authUser);

        EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.REGISTERSTUDENT, bundle));
    }

    /**
     * Must run after ButterKnife.inject, because every view field it touches is null until then.
     */
    private void setupInputs() {
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {
                    return;
                }

                String username = s.toString();
                iv_clear_name.setVisibility(StringUtils.isEmpty(username) ? View.INVISIBLE : View.VISIBLE);
                // An empty username disables the password field, which also starts disabled below.
                et_pwd.setEnabled(!StringUtils.isEmpty(username));
            }
        });
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pwd.setEnabled(false);

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before each change so that a rejected edit can be rolled back
                // to it.
                lastPassword = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {
                    return;
                }

                String password = s.toString();

                if (StringUtils.hasIllegalChar(password)) {
                    // For example, "ab" followed by a rejected character goes back to "ab" with
                    // the cursor at 2.
                    et_pwd.setText(lastPassword);
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                }

                btn_loginBinding.setEnabled(StringUtils.isValidPassword(password));
            }
        });

        switch_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordVisible false means masked: it picks the password transformation and the
                // hide icon. The cursor moves back to the end after the switch.
                passwordVisible = !passwordVisible;
                if (!passwordVisible) {
                    switch_pwd.setImageResource(R.drawable.login_pwd_hide);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    switch_pwd.setImageResource(R.drawable.login_pwd_show);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                et_pwd.setSelection(et_pwd.getText().toString().length());
            }
        });

        iv_clear_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the name first disables the password field through the name watcher,
                // then the password is emptied and the keyboard is requested again for the name.
                et_name.setText("");
                et_pwd.setText("");
                KeyboardUtil.showKeyboard(et_name, new Handler());
            }
        });

        btn_loginBinding.setEnabled(false);

        setupFocusListeners();
    }

    /**
     * On focus change, each divider swaps between main_color_04 and common_line_color and each
     * icon between its select and plain drawable.
     */
    public void setupFocusListeners() {
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_username.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    iv_phone_icon.setBackgroundResource(R.drawable.login_acc_select);
                } else {
                    view_username.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    iv_phone_icon.setBackgroundResource(R.drawable.login_acc);
                }
            }
        });

        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    view_pwd.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    iv_pwd_icon.setBackgroundResource(R.drawable.login_pwd_select);
                } else {
                    view_pwd.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    iv_pwd_icon.setBackgroundResource(R.drawable.login_pwd);

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, authUser stays null and openId and openType keep "". Otherwise
        // openType is the AuthUser's from value turned into a string by concatenation, whatever
        // its type.
        if (getArguments() != null) {
            authUser = getArguments().getParcelable("AuthUser");
            openId = authUser.getOpenid();
            openType = "" + authUser.getFrom();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_binding, null);
        ButterKnife.inject(this, view);
        setupInputs();
        // Asks for the keyboard on the name field once the views are injected and set up.
        KeyboardUtil.showKeyboard(et_name, new Handler());
        return view;
    }

    /**
     * Starts false to match the password transformation set in setupInputs, so the field starts
     * masked.
     */
    private boolean passwordVisible = false;
    private String lastPassword = "";
}

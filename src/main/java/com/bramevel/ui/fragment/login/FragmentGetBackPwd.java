/*
 * First step of password recovery: the user types a phone number, email or account name, and the
 * account watcher sorts the input into a UserType, shows the code row only for phone numbers and
 * decides which buttons are enabled. For a phone number, the get-code button posts a send-code
 * request, and only a successful reply starts a countdown through dismissHandler and
 * countdownHandler. The next button calls submitVerification, which picks an endpoint and body
 * from userType; for the email case it only shows a dialog. ResponseHandler ends the loading
 * indicator and posts the chosen SwitchPage, or a toast MsgShow, on EventBus. The counting flag is
 * shared by the countdown handler and the account watcher, and userType is set by the watcher and
 * read on submit.
 */
package com.bramevel.ui.fragment.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SendEmailResultModel;
import com.bramevel.common.beans.jsonsend.RegistUser;
import com.bramevel.common.beans.jsonsend.VerifCode;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SwitchPage;
import com.bramevel.common.net.BasePresenter;
import com.bramevel.common.net.ToastPresenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CountdownHelper;
import com.bramevel.ui.view.InputItemViewHolder;
import com.bramevel.util.HttpClient;
import com.bramevel.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码1
 */
public class FragmentGetBackPwd extends Fragment implements View.OnClickListener {
    InputItemViewHolder accountInput;
    InputItemViewHolder codeInput;
    Button               getCodeButton;
    Button               nextButton;
    boolean              counting = false;
    /**
     * Gets the seconds left as an Integer in msg.obj, so a message with any other obj type would
     * fail on the cast. Each tick shows the number and keeps the button disabled. At 0 it restores
     * the label and enables the button only if the account field has text. The isAdded check skips
     * ticks after the fragment leaves its activity, because getString needs an attached fragment.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }
            int second = (int) msg.obj;
            getCodeButton.setText(getString(R.string.num_second, second));
            getCodeButton.setEnabled(false);
            // Set on every tick so the account watcher leaves the get-code button alone while the
            // countdown runs.
            counting = true;

            if (second == 0) {
                counting = false;
                getCodeButton.setText(getString(R.string.login_get));
                getCodeButton.setEnabled(!StringUtils.isEmpty(accountInput.contentEditText.getText().toString()));
            }
        }
    };
    /**
     * Triggered from the send-code success callback. It saves the start time keyed by the button
     * id, then starts the countdown, which feeds countdownHandler.
     */
    Handler      dismissHandler   = new Handler() {
        public void handleMessage(Message message) {
            CountdownHelper.saveStartTime(getActivity(), getCodeButton.getId());
            CountdownHelper.startCountdown(getCodeButton, countdownHandler);
        }
    };
    private LinearLayout codeLayout;
    private UserType userType;
    private View usernameLine;
    private View passwordLine;

    /**
     * Chosen again on every account edit and read by submitVerification to pick the request.
     */
    private enum UserType {
        PHONE, EMAIL, USERACCOUNT
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_getbackpwd, null);
        accountInput = new InputItemViewHolder(view.findViewById(R.id.rl_username), false);
        KeyboardUtil.showKeyboard(accountInput.contentEditText, new Handler());
        codeInput = new InputItemViewHolder(view.findViewById(R.id.ll_code), false);
        getCodeButton = (Button) view.findViewById(R.id.btn_password_get);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        usernameLine = view.findViewById(R.id.view_username);
        passwordLine = view.findViewById(R.id.view_pwd);
        // Both buttons start disabled, and only the text watchers below enable them.
        getCodeButton.setEnabled(false);
        // Runs on every view creation as well as after a successful send, so the button state here
        // comes from what CountdownHelper holds for this button.
        CountdownHelper.startCountdown(getCodeButton, countdownHandler);
        getCodeButton.setOnClickListener(this);
        codeLayout = (LinearLayout) view.findViewById(R.id.layout_input_code);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        accountInput.contentEditText.setHint(getString(R.string.phoneomail));
        // Account input is capped at 50 characters.
        InputFilter lengthFilter1 = new InputFilter.LengthFilter(50);
        InputFilter[] filters1 = {lengthFilter1};
        accountInput.contentEditText.setFilters(filters1);
        accountInput.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
        accountInput.clearButton.setBackgroundResource(R.drawable.clear_normal);
        // Starts GONE, while the watcher later switches it between INVISIBLE and VISIBLE.
        accountInput.clearButton.setVisibility(View.GONE);
        accountInput.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the account also empties the code, and both watchers fire, leaving next
                // disabled.
                accountInput.contentEditText.setText("");
                codeInput.contentEditText.setText("");
                accountInput.contentEditText.requestFocus();
            }
        });
        accountInput.contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (StringUtils.isEmpty(input)) {
                    accountInput.clearButton.setVisibility(View.INVISIBLE);
                } else {
                    accountInput.clearButton.setVisibility(View.VISIBLE);
                }
                userType = UserType.USERACCOUNT;
                if (StringUtils.isEmpty(input) ||
                    !StringUtils.isPhoneNumber(input) &&
                    !StringUtils.isEmail(input)) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
                // During a countdown, typing must not re-enable the get-code button.
                if (!counting) {
                    // Any non-empty text enables get-code, but requestVerifyCode sends only for
                    // phone numbers.
                    getCodeButton.setEnabled(!StringUtils.isEmpty(input));
                }
                if (StringUtils.isPhoneNumber(input)) {
                    codeLayout.setVisibility(View.VISIBLE);
                    passwordLine.setVisibility(View.VISIBLE);
                    userType = UserType.PHONE;
                    // A phone number also needs a code, so next stays off until the code watcher
                    // sees 4 digits.
                    String codeInput1 = codeInput.contentEditText.getText().toString();
                    if (StringUtils.isEmpty(codeInput1)) {
                        nextButton.setEnabled(false);
                    }
                } else {
                    codeLayout.setVisibility(View.GONE);
                    passwordLine.setVisibility(View.GONE);
                }
                if (StringUtils.isEmail(input)) {
                    nextButton.setEnabled(true);
                    userType = UserType.EMAIL;
                }
            }
        });

        // The code is limited to 4 numeric characters.
        InputFilter lengthFilter = new InputFilter.LengthFilter(4);
        InputFilter[] filters = {lengthFilter};
        codeInput.contentEditText.setFilters(filters);
        codeInput.contentEditText.setHint(getString(R.string.getbackpwd_hint2));
        codeInput.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Next is enabled only when the text is exactly 4 characters long. This watcher does
            // not look at the account field.
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!StringUtils.isEmpty(string)) {
                    nextButton.setEnabled(string.length() == 4);
                } else {
                    nextButton.setEnabled(false);
                }

            }
        });
        codeInput.itemNameView.setBackgroundResource(R.drawable.random_code_icon);
        codeInput.clearButton.setVisibility(View.GONE);
        setFocusListeners();

        return view;
    }

    /**
     * Highlights the underline and icon of whichever field has focus and restores the plain look
     * when focus leaves.
     */
    public void setFocusListeners() {
        accountInput.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    accountInput.itemNameView.setBackgroundResource(R.drawable.phone_number_icon_pressed);
                } else {
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    accountInput.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
                }
            }
        });

        codeInput.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    codeInput.itemNameView.setBackgroundResource(R.drawable.random_code_icon_pressed);
                } else {
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    codeInput.itemNameView.setBackgroundResource(R.drawable.random_code_icon);
                }
            }
        });
    }

    /**
     * Builds a URL, a JSON body and a ResponseHandler that carries the page to open on success.
     * The EMAIL case builds no handler, so no request is sent and the loading indicator is never
     * shown.
     */
    private void submitVerification() {
        Gson gson = new Gson();
        Bundle bundle;
        String url = null;
        String json = null;
        BasePresenter responseHandler = null;

        switch (userType) {
            case PHONE:
                url = API.getValidateCodeReset();
                RegistUser verificationParams = new RegistUser();
                verificationParams.setPhoneNumber(accountInput.contentEditText.getText().toString().trim());
                verificationParams.setPhoneCode(codeInput.contentEditText.getText().toString().trim());
                json = gson.toJson(verificationParams);
                bundle = new Bundle();
                // These keys must match those read in FragmentGetBackPwd2.onCreate, which uses
                // them for the reset request.
                bundle.putString("PHONENUMBLE", verificationParams.getPhoneNumber());
                bundle.putString("PHONECODE", verificationParams.getPhoneCode());
                responseHandler = new ResponseHandler(new SwitchPage(SwitchPage.LoginPage.GETBACKPWD2, bundle));
                break;
            case USERACCOUNT:
                url = API.getRestPasswordByEmail();
                // The body is a single-field object, {"UserName": trimmed account text}.
                Map<String, String> params = new HashMap<>();
                params.put("UserName", accountInput.contentEditText.getText()
                                                                   .toString()
                                                                   .trim());
                json = gson.toJson(params);
                bundle = new Bundle();
                // The bundle starts empty, and ResponseHandler fills it with "emailaddress" and
                // "email" after a successful reply.
                responseHandler = new ResponseHandler(new SwitchPage(SwitchPage.LoginPage.PSWGETBACKEMAIL, bundle));

                break;
            case EMAIL:
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setMessage(getString(R.string.hint_mail));
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create()
                       .show();
                break;
        }

        // Only a case that created a handler sends a request, and the loading indicator is shown
        // just before it.
        if (responseHandler != null) {
            ((BaseFragmentActivity) getActivity()).showLoadingWithText(getString(R.string.is_verify));
            HttpClient.getInstance()
                      .postQuick(url, json, responseHandler);
        }
    }

    /**
     * Empty or non-phone input does nothing. After a successful send, dismissHandler records the
     * time and starts the countdown. If the send fails, no countdown starts and the button stays
     * usable.
     */
    private void requestVerifyCode() {
        String phoneNum = accountInput.contentEditText.getText().toString()
                                                      .trim();
        if (phoneNum.equals("")) {
            return;
        }
        if (StringUtils.isPhoneNumber(phoneNum)) {
            VerifCode verifCode = new VerifCode();
            verifCode.setCodeTypeId(3);
            verifCode.setPhoneNumber(accountInput.contentEditText.getText().toString().trim());
            Gson gson = new Gson();
            HttpClient.getInstance()
                      .postQuick(API.getSendCodeApi(), gson.toJson(verifCode), new ToastPresenter((LoadingIndicator)
                                                                                                     getActivity(), null) {
                          @Override
                          protected void onSuccess(String result) {
                              dismissHandler.sendEmptyMessage(0);
                          }
                      });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_password_get:
                requestVerifyCode();
                break;
            case R.id.btn_next:
                submitVerification();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the submit reply for the page held in switchPage: it ends the loading indicator,
     * then posts either the page switch or the server's message.
     */
    class ResponseHandler implements BasePresenter {

        private SwitchPage switchPage;

        ResponseHandler(SwitchPage SwitchPage) {
            this.switchPage = SwitchPage;
        }

        @Override
        public void start() {

        }

        @Override
        public void onResponse(String result) {
            // The loading indicator is dismissed before parsing, so the early return below still
            // leaves the UI usable.
            if (getActivity() != null) {
                ((BaseFragmentActivity) getActivity()).dismissLoading();
            }
            Gson gson = new Gson();
            ApiResult apiResult = ApiResult.read(result);
            // A reply that ApiResult cannot read ends here with no event posted.
            if (apiResult == null) {
                onFinish();
                return;
            }
            // Result type 1 counts as success, and any other value posts the server message as a
            // toast.
            if (apiResult.getApiResultType() == 1) {
                if (switchPage.getPage() == SwitchPage.LoginPage.PSWGETBACKEMAIL) {
                    SendEmailResultModel model = gson.fromJson(result, SendEmailResultModel.class);
                    switchPage.getBundle().putString("emailaddress", model.getEmailAddress());
                    String email = model.getEmailAddress() == null ? null
                                        : model.getEmailAddress().trim();
                    int index;
                    if (email != null && !email.equals("")) {
                        index = email.indexOf('@');
                        email = email.substring(index);
                    }

                    switchPage.getBundle().putString("email", email);
                }
                EventBus.getDefault()
                        .post(switchPage);
            } else {
                EventBus.getDefault()
                        .post(new MsgShow(MsgShow.MsgType.Toast, apiResult.getResultMessage()));
            }
        }


        @Override
        public void onFinish() {
            if (getActivity() != null) {
                ((BaseFragmentActivity) getActivity()).dismissLoading();
            }
        }

        @Override
        public String getTag() {
            return null;
        }
    }
}

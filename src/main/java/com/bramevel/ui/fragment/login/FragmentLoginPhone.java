/*
 * Drives a phone-number login screen: the user types a number, requests a verification code, types
 * the four-digit code and logs in. Text watchers on the two fields put spaces into the number and
 * recompute which of the get-code button, code field and login button are enabled. A code request
 * posts JSON to the send-code API. On success, sendCodeHandler records a start time and starts a
 * countdown, and its ticks arrive in countdownHandler, which keeps the get-code button disabled
 * until zero. The login button only builds a UserPhoneLogin from the space-free number and code
 * and posts it on the default EventBus.
 */
package com.bramevel.ui.fragment.login;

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

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.UserPhoneLogin;
import com.bramevel.common.beans.jsonsend.VerifCode;
import com.bramevel.common.net.ToastPresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.CountdownHelper;
import com.bramevel.ui.view.InputItemViewHolder;
import com.bramevel.util.HttpClient;
import com.bramevel.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class FragmentLoginPhone extends Fragment {
    Button btnGet;
    InputItemViewHolder phoneField;
    InputItemViewHolder codeField;
    Button btnLogin;
    private View usernameLine;
    private View codeLine;
    /**
     * Set by countdownHandler while ticks arrive and cleared on the zero tick. The phone watcher
     * reads it so that typing a valid number cannot re-enable the get-code button mid-countdown.
     */
    boolean isCountingDown = false;

    /**
     * Each message carries the seconds left as an Integer in obj, so senders must use that type or
     * the cast throws. Ticks are dropped once the fragment is detached, because getString needs an
     * attached fragment. Every other tick disables the button and shows the count. The zero tick
     * restores the label and enables the button only if the current number, with spaces removed,
     * is a valid phone number.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 界面不可见即返回
            if (!isAdded()) {
                return;
            }
            int restSecond = (Integer) msg.obj;
            btnGet.setText(getString(R.string.num_second, restSecond));
            btnGet.setEnabled(false);
            isCountingDown = true;
            if (restSecond == 0) {
                isCountingDown = false;
                btnGet.setText(getString(R.string.login_getrad));
                btnGet.setEnabled(StringUtils.isPhoneNumber(phoneField.contentEditText.getText().toString().replace(" ", "")));
            }

        }
    };

    /**
     * Reached only from the send-code success callback. It saves the start time under the get-code
     * button's id, then starts the countdown, the same call onCreateView makes without saving a
     * new start time.
     */
    Handler sendCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountdownHelper.saveStartTime(getActivity(),btnGet.getId());
            CountdownHelper.startCountdown(btnGet, countdownHandler);
        }
    };

    /**
     * Removes every space from the typed number, since the watcher inserts them, and returns
     * without sending anything when the result is empty or not a valid phone number. Example: '138
     * 1234 5678' becomes '13812345678'.
     */
    private void sendCode() {
        String phone = phoneField.contentEditText.getText().toString().trim();
        if (phone.contains(" "))
            phone = phone.replace(" ","");
        if (phone.equals("")) {
            return;
        }

        if (!StringUtils.isPhoneNumber(phone)) {
            return;
        }

        VerifCode verifCode = new VerifCode();
        verifCode.setCodeTypeId(1);
        verifCode.setPhoneNumber(phone);
        Gson gson = new Gson();
        // The host activity must implement LoadingIndicator or this cast throws. Only onSuccess is
        // overridden, so only a successful response starts the countdown.
        HttpClient.getInstance().postQuick(API.getSendCodeApi(), gson.toJson(verifCode), new ToastPresenter((LoadingIndicator) getActivity(), null) {
            @Override
            protected void onSuccess(String jsonData) {
                sendCodeHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Ties each field's focus to its underline colour and icon. Gaining focus shows the highlight
     * colour and pressed icon; losing it restores the normal line colour and icon. Called at the
     * end of onCreateView, after both holders and both lines exist.
     */
    public void setupFocusListeners() {
        phoneField.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    phoneField.itemNameView.setBackgroundResource(R.drawable.phone_number_icon_pressed);
                } else {
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    phoneField.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
                }
            }
        });

        codeField.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeLine.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    codeField.itemNameView.setBackgroundResource(R.drawable.random_code_icon_pressed);
                } else {
                    codeLine.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    codeField.itemNameView.setBackgroundResource(R.drawable.random_code_icon);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        btnGet = (Button) view.findViewById(R.id.btn_get);
        phoneField = new InputItemViewHolder(view.findViewById(R.id.ll_username), false);
        KeyboardUtil.showKeyboard(phoneField.contentEditText, new Handler());
        codeField = new InputItemViewHolder(view.findViewById(R.id.ll_pwd), false);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        usernameLine = view.findViewById(R.id.view_username);
        codeLine = view.findViewById(R.id.view_pwd);
        btnGet.setVisibility(View.VISIBLE);
        btnGet.setEnabled(false);
        // Called with no new start time saved, unlike in sendCodeHandler. The button, disabled
        // just above, stays disabled until a tick or the phone watcher enables it.
        CountdownHelper.startCountdown(btnGet, countdownHandler);
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });

        final String hintPhoneNo = getActivity().getResources().getString(R.string.login_phone);
        final String hintCode = getActivity().getResources().getString(R.string.login_randomcode);

        phoneField.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);
        phoneField.contentEditText.setHint(hintPhoneNo);
        phoneField.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneField.clearButton.setBackgroundResource(R.drawable.clear_normal);
        phoneField.clearButton.setVisibility(View.INVISIBLE);
        // Clearing the number also clears the code, since the code field's enabled state depends
        // on both, and focus returns to the number field.
        phoneField.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneField.contentEditText.setText("");
                codeField.contentEditText.setText("");
                phoneField.contentEditText.requestFocus();
            }
        });

        // 限制输入框输入13字符
        InputFilter inputFilter = new InputFilter.LengthFilter(13);
        // Thirteen characters fit eleven digits plus the two spaces the watcher inserts, as in
        // '138 1234 5678'.
        phoneField.contentEditText.setFilters(new InputFilter[]{inputFilter});

        phoneField.contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 按 3-4-4 分组插入空格
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only lengths 4 and 9 are rewritten. Typing '1381' gives '138 1', and '138 12345'
                // gives '138 1234 5'. Deleting back to '138 ' drops the trailing space to give
                // '138'. setText fires this watcher again, but the new lengths (5, 10, 3 or 8)
                // fall through to the return, so it does not loop. The cursor is then moved to the
                // end.
                String phoneString = s.toString();
                int length = phoneString.length();
                if (length == 4) {
                    if (!phoneString.substring(3).equals(" ")) {
                        phoneString = new StringBuilder().append(s.subSequence(0, 3)).append(" ").append(s.subSequence(3, s.length()))
                                .toString();
                    } else {
                        phoneString = s.subSequence(0, 3).toString();
                    }
                } else if (length == 9) {
                    if (!phoneString.substring(8).equals(" ")) {
                        phoneString = new StringBuilder().append(s.subSequence(0, 8)).append(" ").append(s.subSequence(8, s.length()))
                                .toString();
                    } else {
                        phoneString = s.subSequence(0, 8).toString();
                    }
                } else
                    return;
                phoneField.contentEditText.setText(phoneString);
                phoneField.contentEditText.setSelection(phoneString.length());

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                phoneField.clearButton.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
                // Skipped while counting down, so a valid number cannot re-enable the button
                // before the zero tick.
                if (!isCountingDown) {
                    btnGet.setEnabled(StringUtils.isPhoneNumber(text.replace(" ", "")));
                }

                // The code field stays enabled while it holds text even if the number becomes
                // invalid, so the user can still edit or clear the code.
                codeField.contentEditText.setEnabled(StringUtils.isPhoneNumber(text.replace(" ", "")) || codeField.contentEditText.length() > 0);
                // The login button is recomputed only when it is already enabled or the code is
                // complete at 4 digits. It then follows number validity, so breaking the number
                // disables login, and fixing it with a full code re-enables login.
                if (btnLogin.isEnabled() || codeField.contentEditText.length() == 4) {
                    btnLogin.setEnabled(StringUtils.isPhoneNumber(text.replace(" ", "")));
                }

            }
        });

        codeField.itemNameView.setBackgroundResource(R.drawable.random_code_icon);
        codeField.contentEditText.setHint(hintCode);
        codeField.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Codes are capped at 4 digits, the exact length the login checks require.
        codeField.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // Starts disabled; the phone watcher enables it once the number is valid.
        codeField.contentEditText.setEnabled(false);
        codeField.clearButton.setVisibility(View.GONE);
        codeField.contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Login is enabled only with a non-empty code of exactly 4 characters and a valid
                // number. For example, code '123' with a valid number leaves it disabled.
                if(!StringUtils.isEmpty(s.toString()) && StringUtils.isPhoneNumber(phoneField.contentEditText.getText().toString().replace(" ", ""))){
                    btnLogin.setEnabled(text.length() == 4);
                }else{
                    btnLogin.setEnabled(false);
                }
                // Same rule as in the phone watcher: enabled while it holds text or while the
                // number is valid.
                codeField.contentEditText.setEnabled(!StringUtils.isEmpty(s.toString()) || StringUtils.isPhoneNumber(phoneField.contentEditText.getText().toString().replace(" ", "")));
            }
        });

        btnLogin.setEnabled(false);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the number without spaces and the trimmed code. Nothing is rechecked here;
                // the enable rules above are the only gate.
                UserPhoneLogin login = new UserPhoneLogin();
                String phone = phoneField.contentEditText.getText().toString();
                login.setPhoneNumber(phone.contains(" ") ? phone.replace(" ", "") : phone);
                login.setPhoneCode(codeField.contentEditText.getText().toString().trim());
                // Posts on the default EventBus, and the login request is made by whichever
                // subscriber handles UserPhoneLogin.
                EventBus.getDefault().post(login);
            }
        });
        setupFocusListeners();

        return view;
    }
}

/*
 * Second step of phone password recovery: onCreate reads the phone number and code that
 * FragmentGetBackPwd passed in its arguments, and the user enters a new password of up to 18
 * characters. The text watcher rolls back input with illegal characters and enables next only for
 * a valid password. Next posts a ResetPassWord to the mobile reset endpoint and, on success, posts
 * SuccessResetPsw on EventBus. Views are bound by ButterKnife in onCreateView and released in
 * onDestroyView.
 */
package com.bramevel.ui.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonsend.ResetPassWord;
import com.bramevel.common.event.SuccessResetPsw;
import com.bramevel.common.net.ToastPresenter;
import com.bramevel.domain.API;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.HttpClient;
import com.bramevel.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class FragmentGetBackPwd2 extends Fragment {

    @InjectView(R.id.btn_next)
    Button    btn_next;
    @InjectView(R.id.et_content)
    EditText  et_content;
    @InjectView(R.id.tv_itemname)
    TextView  tvItemname;
    @InjectView(R.id.btn_clear)
    ImageView btnClear;
    @InjectView(R.id.view_pwd)
    View      viewPwd;
    private String phoneNumber = "";
    /**
     * Holds the text as it was before the latest edit, so an illegal edit can be undone.
     */
    private String lastText = "";
    private String phoneCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_getbackpwd2, null);
        ButterKnife.inject(this, view);
        KeyboardUtil.showKeyboard(et_content, new Handler());
        et_content.setHint(getString(R.string.new_password_makesure_hint));
        InputFilter lengthFilter = new InputFilter.LengthFilter(18);
        InputFilter[] filters = {lengthFilter};
        et_content.setFilters(filters);
        et_content.addTextChangedListener(createTextWatcher());
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseFragmentActivity) getActivity()).showLoading();
                ResetPassWord resetPassWord = new ResetPassWord();
                resetPassWord.setPhoneNumber(phoneNumber);
                // The password is trimmed before sending, while the watcher validates the
                // untrimmed text.
                String password = et_content.getText().toString().trim();
                resetPassWord.setNewPassWord(password);
                resetPassWord.setPhoneCode(phoneCode);
                Gson gson = new Gson();
                HttpClient.getInstance().postQuick(API.getRestPasswordByMobile(), gson.toJson(resetPassWord), new ToastPresenter((BaseFragmentActivity)
                                                                                                                           getActivity(), null) {
                    @Override
                    protected void onSuccess(String result) {
                        EventBus.getDefault().post(new SuccessResetPsw());
                    }
                });
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_content.setText("");
            }
        });
        setFocusListeners();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: with no Bundle, getArguments() returns null and this line
        // throws. onCreate runs before onCreateView, so both values are set before any click.
        phoneNumber = getArguments().getString("PHONENUMBLE");
        phoneCode = getArguments().getString("PHONECODE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null once the view is gone.
        ButterKnife.reset(this);
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before each change, so it holds the previous text.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String newPw = s.toString();
                btnClear.setVisibility(StringUtils.isEmpty(newPw) ? View.INVISIBLE : View.VISIBLE);
                // Restoring lastText calls setText, which runs this watcher again for the restored
                // text. The cursor is then moved to the end.
                if (StringUtils.hasIllegalChar(newPw)) {
                    et_content.setText(lastText);
                    et_content.setSelection(et_content.getText().toString().length());
                }
                if (StringUtils.isValidPassword(newPw)) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        };
    }

    /**
     * The password underline and icon switch to the highlighted look while the field has focus.
     */
    public void setFocusListeners() {
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewPwd.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    tvItemname.setBackgroundResource(R.drawable.login_pwd_select);
                } else {
                    viewPwd.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    tvItemname.setBackgroundResource(R.drawable.login_pwd);
                }
            }
        });
    }

}

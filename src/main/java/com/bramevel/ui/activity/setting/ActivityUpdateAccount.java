/*
 * Shows whether a phone number or an email is bound and offers to bind or change it. onCreate
 * reads SETTING_TYPE and ACC_INFO from the launching intent, and initView draws the phone or the
 * email layout based on bindType and on whether accountInfo is empty. Tapping the update button
 * opens ActivityVerification with a code chosen from those same two facts. When that returns
 * RESULT_OK for request 0, this screen passes RESULT_OK back and closes, which lets
 * ActivitySetting reload the binding values.
 */
package com.bramevel.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseFragmentActivity;

/**
 * 更换手机号/邮箱
 */
public class ActivityUpdateAccount extends BaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_bind)
    ImageView ivBind;
    @InjectView(R.id.tv_bind_status)
    TextView tvBindStatus;
    @InjectView(R.id.tv_phone_email)
    TextView tvPhoneEmail;
    @InjectView(R.id.tv_question_type)
    TextView tvQuestionType;
    @InjectView(R.id.tv_prompt)
    TextView tvPrompt;
    @InjectView(R.id.tv_prompt_code)
    TextView tvPromptCode;
    @InjectView(R.id.btn_update)
    Button btnUpdate;
    /**
     * 账户信息，手机号或者邮箱
     */
    private String accountInfo;
    /**
     * 绑定类型
     */
    private int bindType;

    @Override
    protected String getActionTitle() {
        return "绑定手机号/邮箱";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_account);
        ButterKnife.inject(this);
        // Without SETTING_TYPE, bindType stays 0, so initView and onClick fall into their email
        // branches.
        if (getIntent().hasExtra("SETTING_TYPE")) {
            bindType = getIntent().getIntExtra("SETTING_TYPE", 0);
        }
        if (getIntent().hasExtra("ACC_INFO")) {
            accountInfo = getIntent().getStringExtra("ACC_INFO");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    private void initView() {
        // The phone and email prompts share the account_main_color suffix, and all three prompts
        // pass through Html.fromHtml before they are shown.
        String pStr = getString(R.string.account_main_color);
        String phonePrompt = getString(R.string.str_phone) + pStr;
        String emailPrompt = getString(R.string.str_email) + pStr;
        String codePrompt = getString(R.string.str_code);

        // Only 2 selects the phone layout; 1, the 0 default and any other value show the email
        // layout.
        if (bindType == 2) {//phone
            showPhoneBinding(phonePrompt);
        } else {//email
            showEmailBinding(emailPrompt);
        }
        tvPromptCode.setText(Html.fromHtml(codePrompt));
        btnUpdate.setOnClickListener(this);
    }

    private void showPhoneBinding(String phonePrompt) {
        tvTitle.setText(getString(R.string.bind_phone));
        tvQuestionType.setText(getString(R.string.why_bind_phone));
        tvPrompt.setText(Html.fromHtml(phonePrompt));
        // The phone image always gets the bind_p_w by bind_p_h size and a top margin of the fifty
        // dimension, bound or not; only its drawable and texts change.
        int w = getResources().getDimensionPixelOffset(R.dimen.bind_p_w);
        int h = getResources().getDimensionPixelOffset(R.dimen.bind_p_h);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.fifty), 0, 0);
        ivBind.setLayoutParams(params);
        // An empty accountInfo leaves tvPhoneEmail untouched and labels the button as a bind
        // action; otherwise the number is shown and the button offers a change.
        if (StringUtils.isEmpty(accountInfo)) {
            ivBind.setImageResource(R.drawable.img_unbind_p);
            tvBindStatus.setText(getString(R.string.unbind_p));
            btnUpdate.setText(getString(R.string.bind_phone));
        } else {
            ivBind.setImageResource(R.drawable.img_bind_p);
            tvBindStatus.setText(getString(R.string.already_bind_p));
            tvPhoneEmail.setText(accountInfo);
            btnUpdate.setText(getString(R.string.update_phone));
        }
    }

    private void showEmailBinding(String emailPrompt) {
        tvTitle.setText(getString(R.string.bind_email));
        tvQuestionType.setText(getString(R.string.why_bind_email));
        tvPrompt.setText(Html.fromHtml(emailPrompt));
        int wE = getResources().getDimensionPixelOffset(R.dimen.bind_e_w);
        int wunE = getResources().getDimensionPixelOffset(R.dimen.unbind_e_w);
        // The email image height comes from the bind_p_w dimension. The unbound state uses width
        // bind_e_w and the bound state uses width unbind_e_w, both with the bind_e_margin top
        // margin.
        int h = getResources().getDimensionPixelOffset(R.dimen.bind_p_w);
        LinearLayout.LayoutParams params;
        if (StringUtils.isEmpty(accountInfo)) {
            params = new LinearLayout.LayoutParams(wE, h);
            params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.bind_e_margin), 0, 0);
            ivBind.setLayoutParams(params);
            ivBind.setImageResource(R.drawable.img_unbind_e);
            tvBindStatus.setText(getString(R.string.unbind_e));
            btnUpdate.setText(getString(R.string.bind_email));
        } else {
            params = new LinearLayout.LayoutParams(wunE, h);
            params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.bind_e_margin), 0, 0);
            ivBind.setLayoutParams(params);
            ivBind.setImageResource(R.drawable.img_bind_e);
            tvBindStatus.setText(getString(R.string.already_bind_e));
            tvPhoneEmail.setText(accountInfo);
            btnUpdate.setText(getString(R.string.update_email));
        }
    }

    @OnClick(R.id.rl_left)
    void back() {
        this.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one onClick uses for ActivityVerification; forwarding RESULT_OK
        // makes ActivitySetting's onActivityResult re-read the saved user info.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            this.onBackPressed();
        }
    }

    /**
     * Handles only btnUpdate, which initView registers with this listener. The code sent to
     * ActivityVerification encodes type and state: phone unbound 2, phone bound 5, email unbound
     * 1, email bound 4. For example, bindType 2 with accountInfo set yields 5.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ActivityVerification.class);
        if (bindType == 2) {//phone
            if (StringUtils.isEmpty(accountInfo)) {
                intent.putExtra("SETTING_TYPE", 2);
            } else {
                intent.putExtra("SETTING_TYPE", 5);
            }
        } else {//email
            if (StringUtils.isEmpty(accountInfo)) {
                intent.putExtra("SETTING_TYPE", 1);
            } else {
                intent.putExtra("SETTING_TYPE", 4);
            }
        }
        startActivityForResult(intent, 0);
    }
}

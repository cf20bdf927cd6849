/*
 * Asks the current user to complete their profile. complete opens the user center with the user
 * id, and later goes on to the student home screen with this activity's extras. Both then leave
 * this page through onBackPressed.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.util.UserManager;

/**
 * 登录提示页面
 */

public class ActivityLoginWarn extends BaseActivity {

    private String userId;
    @InjectView(R.id.tv_hint)
    TextView tvHint;

    @Override
    protected String getActionTitle() {
        return getString(R.string.fill_info);
    }

    @OnClick(R.id.btn_go)
    void complete() {
        Intent intent = new Intent(this, ActivityUserCenter.class);
        intent.putExtra("USERID", userId);
        startActivity(intent);
        onBackPressed();
    }

    @OnClick(R.id.tv_later)
    void later() {
        Intent intent = new Intent(this, ActivityHomeStudent.class);
        // Every extra this activity received is passed on to the home screen unchanged.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_warn);
        setTitle(R.string.app_name);
        ButterKnife.inject(this);

        // The id is looked up once here, and complete passes it on as USERID.
        userId = UserManager.getInstance().getUser(ActivityLoginWarn.this).getUserID();
        tvHint.setText(Html.fromHtml(getString(R.string.complete_info)));
    }
}

/*
 * Entry screen for a remote login hand-off. It reads the token, salt and key extras from the
 * launching intent, stores them when the token differs from the saved one, then opens ActivityMain
 * and finishes itself. A changed token first clears the existing user session, so the new values
 * replace it.
 */
package com.bramevel.ui.activity.remote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.bramevel.R;
import com.bramevel.ui.activity.ActivityMain;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

/**
 * WK远程登录界面
 */
public class WKRemoteActivity extends BaseActivity {

    @Override
    protected String getActionTitle() {
        return "";
    }

    @Override
    public void onBackPressed() {
        // Back removes the activity through ActivityStack instead of the default handling.
        ActivityStack.getInstance().finishActivity(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityStack.getInstance().pushActivity(this);
        setContentView(R.layout.fragment_welcome_04);
        saveRemoteToken();
    }

    private void saveRemoteToken() {
        Intent intent = getIntent();
        // With no intent the method returns before openMain, so this screen stays open.
        if (intent == null)
            return;
        String outToken = intent.getStringExtra("token");
        String outSalt = intent.getStringExtra("salt");
        String outKey = intent.getStringExtra("key");
        SharedPreferences sp1 = SpUtil.getPreferences(getApplicationContext(), "motk_sp_info", MODE_PRIVATE);
        // A missing extra is null. equals then returns false, and concatenation stores the text
        // null in each pair.
        if (!SpUtil.getStringPref(sp1, "wk_token", "").equals(outToken)) {
            UserManager.getInstance().clearUserSession(this);
            // Each value is saved as one name:value string, so token abc gives wk_token:abc.
            SpUtil.putColonPair(sp1, "wk_token:" + outToken);
            SpUtil.putColonPair(sp1, "wk_salt:" + outSalt);
            SpUtil.putColonPair(sp1, "wk_key:" + outKey);
        }
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, ActivityMain.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ActivityStack.getInstance().finishActivity(this);
    }


}

/*
 * Shows a notice built from an HTML string resource, opens the parent help pages from a help link,
 * and turns the left title button into a logout action.
 */
package com.bramevel.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.util.UserManager;

public class ActivityHomeParentTemp extends BaseActivity {

    @Override
    protected String getActionTitle() {
        return getString(R.string.parent_home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_parent_temp);

        TextView textView = (TextView) findViewById(R.id.tv_temp_notice);
        // Html.fromHtml turns the markup in parent_notice into styled text, so its tags are
        // rendered rather than shown.
        Spanned spanned = Html.fromHtml(getString(R.string.parent_notice));
        textView.setText(spanned);

        findViewById(R.id.tv_parent_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityHomeParentTemp.this, ActivityParentHelp.class));
            }
        });

        setTitle(R.string.app_name);
        setLeftBtnClassRoomTxt("退出登录");
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs first and the login screen starts next. onBackPressed then closes
                // this screen so it does not stay beneath the login screen.
                UserManager.getInstance().logout(ActivityHomeParentTemp.this);
                startActivity(new Intent(ActivityHomeParentTemp.this, ActivityLogin.class));
                onBackPressed();
            }
        });
    }

}

/*
 * Full-screen splash that shows the cached theme pictures and, after 2000 ms, forwards its own
 * launch intent to the screen chosen by the USERTYPE extra, then closes itself. onCreate reads the
 * extras, retargets the intent, builds the pager and posts the delayed switch. The activity is
 * registered in ActivityStack on creation and removed in onDestroy.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.activity.parent.ActivityHomeParentTemp;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.ui.adapter.ThemePlayPagerAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.view.springindicator.SpringIndicator;
import com.bramevel.util.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityTheme extends FragmentActivity {
    ViewPager pager;
    SpringIndicator indicator;
    private String[] themePics;

    /**
     * Only URLs whose file already exists in the cache, keyed by StringUtils.toFileName, are
     * passed on; a null extra or a fully uncached array gives the adapter an empty array.
     */
    private void initPager() {
        setContentView(R.layout.activity_theme);

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (SpringIndicator) findViewById(R.id.indicator);

        ThemePlayPagerAdapter themePlayPagerAdapter = new ThemePlayPagerAdapter(getSupportFragmentManager());
        List<String> picUrls = new ArrayList<>();
        if (themePics != null) {
            for (String url : themePics) {
                if (CacheUtils.exists(StringUtils.toFileName(url))) {
                    picUrls.add(url);
                }
            }
        }
        themePlayPagerAdapter.setUrls(picUrls.toArray(new String[picUrls.size()]));
        pager.setAdapter(themePlayPagerAdapter);
        indicator.setViewPager(pager);

        // The indicator is made visible only for two or more pictures; otherwise it keeps its
        // layout visibility.
        if (picUrls.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActivityStack.getInstance().pushActivity(this);
        final Intent intent = getIntent();
        int userType = intent.getIntExtra("USERTYPE", 0);
        themePics = intent.getStringArrayExtra("PARAM_THEME_PICS");
        // USERTYPE 0, which is also the default, goes to login, 1 to the teacher home, 2 to the
        // student home and 3 to the parent home; any other value leaves the intent's target
        // unchanged. The launch extras travel along with the reused intent.
        if (userType == 0) {
            intent.setClass(this, ActivityLogin.class);
        } else if (2 == userType) {
            intent.setClass(this, ActivityHomeStudent.class);
        } else if (3 == userType) {
            intent.setClass(this, ActivityHomeParentTemp.class);
        } else if (1 == userType) {
            intent.setClass(this, ActivityHomeTeacherNew.class);
        }
        initPager();
        // The Handler is created on the main thread in onCreate, so the switch runs there after
        // 2000 ms; onBackPressed then ends the splash after starting the target with a fade.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(intent);
                ActivityTheme.this.overridePendingTransition(
                        android.R.anim.fade_in, android.R.anim.fade_out);
                ActivityTheme.this.onBackPressed();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}

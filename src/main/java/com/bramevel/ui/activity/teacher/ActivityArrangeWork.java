/*
 * Screen where a teacher chooses how to arrange homework. Each of three rows starts its own
 * activity for online, offline or smart homework. A level-setting link opens
 * ActivityIntelligentGroup through its manage starter.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.group.ActivityIntelligentHomework;

public class ActivityArrangeWork extends BaseFragmentActivity {

    @Override
    protected String getActionTitle() {
        return this.getString(R.string.arrange_as_homework);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_arrange_work);
        // Must come after setContentView, because the click listeners are attached by looking the
        // ids up in the inflated layout.
        ButterKnife.inject(this);
        this.setTitle(R.string.arrange_as_homework);
        this.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityArrangeWork.this.onBackPressed();
            }
        });
    }

    @OnClick({R.id.ll_arr_online_work})
    public void onLlArrOnlineWorkClicked() {
        this.startActivity(new Intent(this, ActivityArrangeOnline.class));
    }

    @OnClick({R.id.ll_arr_offline_work})
    public void onLlArrOfflineWorkClicked() {
        this.startActivity(new Intent(this, ActivityArrangeOffline.class));
    }

    @OnClick({R.id.ll_arr_smart_work})
    public void onLlArrSmartWorkClicked() {
        this.startActivity(new Intent(this, ActivityIntelligentHomework.class));
    }

    @OnClick({R.id.tv_level_setting})
    public void onTvLevelSettingClicked() {
        // Hands launching to ActivityIntelligentGroup's static starter instead of building an
        // Intent here.
        ActivityIntelligentGroup.startForManage(this);
    }
}

/*
 * Hosts FragmentTeaArrangeOffline in frame_container, under a title-only header whose left button
 * goes back.
 */
package com.bramevel.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentTeaArrangeOffline;

public class ActivityArrangeOffline
        extends BaseFragmentActivity {
    @Override
    protected String getActionTitle() {
        return this.getString(R.string.arrange_work_offline);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_arrange_offline);
        this.setTitleJustTitle(this.getString(R.string.arrange_work_offline));
        this.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityArrangeOffline.this.onBackPressed();
            }
        });
        // On recreation the fragment manager restores the earlier fragment from saved state, so
        // adding one here would stack a second copy; returning early avoids that.
        if (bundle != null) {
            return;
        }
        FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        FragmentTeaArrangeOffline fragmentTeaArrangeOffline = new FragmentTeaArrangeOffline();
        beginTransaction.add(R.id.frame_container, fragmentTeaArrangeOffline, FragmentTeaArrangeOffline.class.getName());
        // commitAllowingStateLoss lets the add go through even after state has been saved, but
        // then the add is lost if the activity is restored.
        beginTransaction.commitAllowingStateLoss();
    }
}

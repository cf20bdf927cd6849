/*
 * Hosts the teacher play-record list. It inflates a layout with a fragment container, binds the
 * back button and adds a FragmentTeacherSchoolPlayRecord to that container.
 */
package com.bramevel.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.videocollection.FragmentTeacherSchoolPlayRecord;

public class ActivityTeacherPlayRecord extends BaseFragmentActivity {
    @Override
    protected String getActionTitle() {
        return getString(R.string.play_record);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_play_record);
        ButterKnife.inject(this);
        setTitle(getString(R.string.play_record));
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTeacherSchoolPlayRecord fragment = new FragmentTeacherSchoolPlayRecord();
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.add(R.id.fl_container, fragment);
            tx.show(fragment);
            // commitAllowingStateLoss avoids an exception if state has already been saved when
            // this runs, at the cost that the transaction may be lost.
            tx.commitAllowingStateLoss();
        }
    }
}

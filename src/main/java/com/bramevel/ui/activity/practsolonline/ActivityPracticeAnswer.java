/*
 * Shows the answer sheet by hosting a FragmentPracticeSubmit in its container, and closes the
 * sheet with a zoom-out animation. It closes on the close button, on a question switch event, and
 * on an answer event unless the exam type is 4.
 */
package com.bramevel.ui.activity.practsolonline;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.PostAnser;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.practsolonline.FragmentPracticeSubmit;

public class ActivityPracticeAnswer extends BaseFragmentActivity {
    
    private FragmentPracticeSubmit submitFragment;
    private int examType;

    @OnClick(R.id.btn_close)
    void close() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override runs after super.onBackPressed, so the finishing activity uses
        // the zoom-out animation.
        overridePendingTransition(R.anim.zoom_none, R.anim.zoomout_ansersheet);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.answersheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        ButterKnife.inject(this);
        // A missing ExamType leaves examType at 0, and that value is passed to the fragment.
        if (getIntent().hasExtra("ExamType"))
            examType = getIntent().getIntExtra("ExamType", 1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment restored from saved state is reused; a fresh one is added only when none
        // exists.
        submitFragment = (FragmentPracticeSubmit) getSupportFragmentManager().findFragmentById(R.id.fragment_answer);
        if (submitFragment == null) {
            submitFragment = FragmentPracticeSubmit.newInstance(true, examType, 0);
            transaction.add(R.id.fragment_answer, submitFragment);
        }
        transaction.show(submitFragment);
        // Committed while allowing state loss, so a commit after the state has been saved does not
        // throw.
        transaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(QuesTionSwith event) {
        onBackPressed();
    }

    public void onEventMainThread(PostAnser anser) {
        // For exam type 4, an answer post keeps the sheet open.
        if (examType != 4) {
            onBackPressed();
        }
    }
}

/*
 * Screen where the teacher picks how students join a class and, when that mode needs it, a class
 * password; the choice goes back to the caller as an activity result. The join type and password
 * arrive as extras and seed the ClassVerifyModeSetView. Once the confirm button passes the
 * password check, a short two-step button animation runs and then the selection is returned.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ClassVerifyModeSetView;
import com.bramevel.ui.view.RefreshButton;

public class ActivitySetJoinType extends BaseFragmentActivity implements RefreshButton.OnRefreshListener {
    @InjectView(R.id.msv_joinType)
    ClassVerifyModeSetView msvJoinType;
    @InjectView(R.id.btn_confirm)
    RefreshButton btnConfirm;

    private int joinType;
    private String classPwd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only when all three keys are present; otherwise joinType stays 0 and
        // classPwd stays empty.
        if (getIntent().hasExtra("JOIN_TYPE") && getIntent().hasExtra("CLASS_TYPE")
                && getIntent().hasExtra("CLASS_PWD")) {
            joinType = getIntent().getExtras().getInt("JOIN_TYPE");
            getIntent().getExtras().getInt("CLASS_TYPE");
            classPwd = getIntent().getExtras().getString("CLASS_PWD");
        }
        setContentView(R.layout.activity_join_type);
        ButterKnife.inject(this);
        setTitle(R.string.set_join_type);
        initViews();
    }

    private void initViews() {
        // The view's getLlAll panel is shown only for join type 1.
        msvJoinType.getLlAll().setVisibility(joinType == 1 ? View.VISIBLE : View.GONE);
        msvJoinType.setSelected(joinType);
        msvJoinType.setClassPwd(classPwd);
        btnConfirm.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A failed check resets the button and returns without setting any result.
        if (!msvJoinType.checkClassPwd(this)) {
            btnConfirm.reset(true);
            return;
        }
        btnConfirm.startRefresh();
        // Two 500 ms delays: the first shows the spinner, the second shows the complete state with
        // the keyboard hidden. The result is then set and the screen closes, about one second
        // after the tap.
        btnConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnConfirm.showComplete();
                KeyboardUtil.hide(msvJoinType);
                btnConfirm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("JOIN_TYPE", msvJoinType.getSelected());
                        intent.putExtra("ClassCode", msvJoinType.getClassPwd());
                        // Result code 1 equals Activity.RESULT_FIRST_USER rather than RESULT_OK,
                        // so the caller has to check for 1.
                        setResult(1, intent);
                        onBackPressed();
                    }
                }, 500);

            }
        }, 500);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.set_join_type);
    }

    @OnClick({R.id.rl_left})
    void back() {
        onBackPressed();
    }
}

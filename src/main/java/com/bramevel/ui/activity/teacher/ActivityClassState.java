/*
 * Lets a teacher mark a class as graduated or closed and hands the choice to a password dialog for
 * confirmation. Tapping either option selects it, deselects the other, sets classState and the
 * warning text, and enables the confirm button; confirm then passes CLASS_ID, CLASS_STATE and
 * DIALOG_WARNING to VerifyPwdDialogFragment as arguments. This activity sends no request itself.
 */
package com.bramevel.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.VerifyPwdDialogFragment;

/**
 * 班级状态设置
 */
public class ActivityClassState extends BaseFragmentActivity {

    @InjectView(R.id.ll_graduation)
    LinearLayout llGraduation;//毕业
    @InjectView(R.id.ll_close)
    LinearLayout llClose;//关闭
    @InjectView(R.id.btn_confirm)
    Button btnConfirm; //确认
    private VerifyPwdDialogFragment verifyPwdDialog;//密码框
    /**
     * 1 is never sent, since confirm stays disabled until an option sets 2 for graduation or 3 for
     * close.
     */
    private int classState = 1;//默认值为正常
    private String dialogWarning = "";//警示语
    private int classId;//班级id

    @Override
    protected String getActionTitle() {
        return getString(R.string.update_class_state);
    }

    /*
     * 初始化按钮点击事件
     */
    private void initButtons() {
        // Confirm starts disabled so the dialog cannot open with the default state and an empty
        // warning.
        btnConfirm.setEnabled(false);
        // Each view gets its own listener instance; they keep no state of their own and dispatch
        // on the view id.
        btnConfirm.setOnClickListener(new ClassStateClickListener());
        llGraduation.setOnClickListener(new ClassStateClickListener());
        llClose.setOnClickListener(new ClassStateClickListener());
    }


    class ClassStateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_confirm://确定
                    if(verifyPwdDialog == null) {
                        verifyPwdDialog = new VerifyPwdDialogFragment();
                    }
                    // The bundle is rebuilt on every confirm so a reused dialog gets the latest
                    // warning and state.
                    // Skips show while the dialog is already added, so one tap cannot stack a
                    // second copy.
                    if(!verifyPwdDialog.isAdded()) {
                        Bundle bundle = createDialogArguments();
                        verifyPwdDialog.setArguments(bundle);
                        verifyPwdDialog.show(getSupportFragmentManager(),"TAG_PWD");
                        // Commits the show transaction immediately so isAdded is already true for
                        // the very next tap.
                        getSupportFragmentManager().executePendingTransactions();
                    }
                    break;
                case R.id.ll_graduation://毕业
                    btnConfirm.setEnabled(true);
                    // Graduation and close share the same flow and differ only in state code and
                    // warning text.
                    classState = 2;
                    dialogWarning = "班级设为“毕业”后不可恢复正常，请输\n入登录密码进行核实";
                    llGraduation.setSelected(true);
                    llClose.setSelected(false);
                    break;
                case R.id.ll_close://关闭
                    btnConfirm.setEnabled(true);
                    classState = 3;
                    dialogWarning = "班级设为“关闭”后不可恢复正常，请输\n入登录密码进行核实";
                    llClose.setSelected(true);
                    llGraduation.setSelected(false);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // classId stays 0 when the intent carries no CLASS_ID.
        if (getIntent().hasExtra("CLASS_ID")) {
            classId = getIntent().getExtras().getInt("CLASS_ID");
        }
        setContentView(R.layout.activity_class_state);
        ButterKnife.inject(this);
        setTitle(R.string.update_class_state);
        initButtons();
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * 弹窗传值
     * @return
     */
    private Bundle createDialogArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_WARNING",dialogWarning);
        bundle.putInt("CLASS_ID",classId);
        bundle.putInt("CLASS_STATE",classState);
        return bundle;
    }
}

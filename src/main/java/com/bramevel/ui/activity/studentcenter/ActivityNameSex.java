/*
 * Screen where the user edits their real name and picks one of two sex options, then saves both to
 * the server. onCreate reads the starting values from the intent extras "NAME" and "SEX", shows
 * them, and wires the listeners. initialSex holds the current choice and changes on each tap. The
 * confirm button's refresh callback runs checkName, which either shows a dialog or calls
 * saveNameSex. saveNameSex posts a NickNameSexChangeEvent on the default EventBus when the request
 * succeeds, then closes the screen after 500 ms; on failure the button is reset so the user can
 * retry.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.NickNameSexChangeEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.UpdateUserInfoModel;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SystemUtil;

import de.greenrobot.event.EventBus;

public class ActivityNameSex extends BaseActivity {

    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.ll_boy)
    View ll_boy;
    @InjectView(R.id.ll_girl)
    View ll_girl;
    @InjectView(R.id.iv_selBoy)
    ImageView iv_selBoy;
    @InjectView(R.id.iv_selGirl)
    ImageView iv_selGirl;
    @InjectView(R.id.btn_confirm)
    RefreshButton btn_confirm;
    @InjectView(R.id.v_clear)
    View vClear;
    @InjectView(R.id.tv_boy)
    TextView tvBoy;
    @InjectView(R.id.tv_girl)
    TextView tvGirl;

    private String initialName = "";
    /**
     * -1 means no choice, so both markers show unselected; 1 and 2 are the two options and are the
     * values sent to the server.
     */
    private int initialSex = -1;

    /**
     * Sends the name and sex both in the request body and appended to the URL, for example "Li"
     * with sex 2 adds "Li2". The event carries the name that was sent, not one read back from the
     * response.
     */
    private void saveNameSex(final String name, final int sex) {
        final String url = API.updateUserInformation() + name + sex;
        UpdateUserInfoModel updateModel = new UpdateUserInfoModel();
        updateModel.setUserId(Integer.parseInt(UserId));
        updateModel.setUserTrueName(name);
        updateModel.setUserSex(sex);
        
        ApiClient.createApi(UserInfoApi.class).updateUserInformation(ActivityNameSex.this, url, updateModel)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onFailure(Throwable e) {
                showSaveFailed();
            }

            @Override
            protected void onSuccess(ApiResult apiResult) {
                NickNameSexChangeEvent event = new NickNameSexChangeEvent();
                event.setNickname(name);
                event.setUserSex(sex);
                EventBus.getDefault().post(event);
                showSaveSucceeded();
            }
        });
    }

    /**
     * After 500 ms the button leaves its failed state, so the user can tap confirm again.
     */
    private void showSaveFailed() {
        btn_confirm.showFailed();
        btn_confirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_confirm.reset(true);
            }
        }, 500);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.sex_name_change);
    }

    @OnClick({R.id.rl_left})
    void back() {
        onBackPressed();
    }

    @OnClick({R.id.v_clear})
    void clearName() {
        et_name.setText("");
    }

    private void initListeners() {
        ll_boy.setOnClickListener(new SexClickListener());
        ll_girl.setOnClickListener(new SexClickListener());

        // The text watcher is added after initView has already filled in the name, so the button's
        // starting state has to be set here from the current text.
        btn_confirm.setEnabled(!StringUtils.isEmpty(et_name.getText().toString()));
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                String text = s.toString();
                if (StringUtils.isEmpty(text)) {
                    btn_confirm.setEnabled(false);
                } else {
                    btn_confirm.setEnabled(true);
                }

                // The clear control is hidden but still takes its space when the field is empty.
                vClear.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * One class serves both rows and tells them apart by view id. Each tap writes into initialSex,
     * so the value saved is the last choice, not the one passed in.
     */
    class SexClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_boy:
                    SystemUtil.hideKeyboard(ActivityNameSex.this, et_name);
                    initialSex = 1;
                    iv_selBoy.setBackgroundResource(R.drawable.icon_select);
                    iv_selGirl.setBackgroundResource(R.drawable.icon_unselected);
                    break;
                case R.id.ll_girl:
                    SystemUtil.hideKeyboard(ActivityNameSex.this, et_name);
                    initialSex = 2;
                    iv_selBoy.setBackgroundResource(R.drawable.icon_unselected);
                    iv_selGirl.setBackgroundResource(R.drawable.icon_select);
                    break;
            }
        }
    }

    /**
     * Validates the whole field before saving. A failed length check, or any character that
     * isChinese rejects, clears isword and shows the dialog. Empty text skips the loop, so isword
     * stays true.
     */
    private void checkName() {

        boolean isword = true;
        String text = et_name.getText().toString();
        int start = 0;

        // The length check runs on the full text on every pass. It is placed inside the loop, so
        // it only runs when the text has at least one character.
        for (int i = 0; i < (text.length()); i++) {
            if (!StringUtils.isValidNameLength(text)) {
                start = i;
                isword = false;
                break;
            }

            // start moves to i + 1 after each accepted character, so each call checks exactly one
            // character. For "张a": i=0 checks "张", then i=1 checks "a", which ends the loop.
            if (StringUtils.isChinese(text.substring(start, i + 1))) {
                start = i + 1;
                continue;
            } else {
                isword = false;
                break;

            }
        }
        // startRefresh puts the button into its busy state. onSuccess or onFailure in saveNameSex
        // later moves it to complete or failed.
        if (isword) {
            //网络请求保存信息
            btn_confirm.startRefresh();
            saveNameSex(text, initialSex);
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage("姓名必须为2~8位中文汉字");
            builder.setPositiveButton(R.string.set_sure, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    /**
     * The 500 ms delay lets the completed state show before the activity is removed through
     * ActivityStack.
     */
    private void showSaveSucceeded() {
        btn_confirm.showComplete();
        btn_confirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishActivity(ActivityNameSex.this);
            }
        },500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_sex);
        setTitle(R.string.name_sex);
        ButterKnife.inject(this);

        // For user type 1 the two option labels are swapped for the R.string.man and
        // R.string.woman texts. For other types the layout's own labels stay.
        if (SpUtil.getUserInfo(this).getUserType() == 1) {
            tvBoy.setText(R.string.man);
            tvGirl.setText(R.string.woman);
        }

        onStatusChanged(DisplayUtil.dpToPx(50.0F, getResources()));
        //获取传递过来的值
        if (getIntent().hasExtra("NAME")) {
            initialName = getIntent().getExtras().getString("NAME");
        }
        // Without a "SEX" extra, initialSex stays -1 and neither option starts selected.
        if (getIntent().hasExtra("SEX")) {
            initialSex = getIntent().getExtras().getInt("SEX");
        }

        // initView must come after the extras are read, because it shows initialName and
        // initialSex.
        initView();

        btn_confirm.setOnRefreshListener(new RefreshButton.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SystemUtil.hideKeyboard(ActivityNameSex.this, et_name);
                checkName();
            }
        });

        initListeners();
    }

    /**
     * 数据赋值处理
     */
    private void initView() {
        // getString returns null if "NAME" exists but holds no string, so this check keeps the
        // field's current text in that case.
        if (initialName != null) {
            et_name.setText(initialName);
        }

        vClear.setVisibility(StringUtils.isEmpty(et_name.getText().toString()) ? View.INVISIBLE : View.VISIBLE);

        switch (initialSex) {
            case 1:
                iv_selBoy.setBackgroundResource(R.drawable.icon_select);
                iv_selGirl.setBackgroundResource(R.drawable.icon_unselected);
                break;
            case 2:
                iv_selBoy.setBackgroundResource(R.drawable.icon_unselected);
                iv_selGirl.setBackgroundResource(R.drawable.icon_select);
                break;
            default:
                iv_selBoy.setBackgroundResource(R.drawable.icon_unselected);
                iv_selGirl.setBackgroundResource(R.drawable.icon_unselected);
                break;
        }

    }

    /**
     * Each time the window gains focus the keyboard is shown for the name field, including when
     * the user comes back from another window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Handler handler = new Handler();
            KeyboardUtil.showKeyboard(et_name, handler);
        }
    }
}

/*
 * Lets a teacher create a class by picking a school, typing a class name, setting the join mode
 * and password, and submitting. The class-name watcher enables the submit button, and the button's
 * refresh listener validates the password before calling submitCreateClass. The network result
 * then flows into handleCreateResult or showCreateFailed. The school picked in
 * ActivitySelectSchool comes back through onActivityResult and is kept in schoolId, which
 * submitCreateClass reads along with the current field values. On success the stored user info is
 * updated, events are posted, and every activity except the teacher home is finished.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CreateClassApi;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.CreateClassResultModel;
import com.bramevel.domain.beans.jsonreceive.School;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.CreateClassModel;
import com.bramevel.ui.activity.studentcenter.ActivitySelectSchool;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ClassVerifyModeSetView;
import com.bramevel.ui.view.KeyboardHelper;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SystemUtil;

import de.greenrobot.event.EventBus;

public class ActivityCreateClass extends BaseFragmentActivity {
    @InjectView(R.id.edit_school)
    TextView editSchool;

    @InjectView(R.id.ll_search_school)
    LinearLayout llSearchSchool;

    @InjectView(R.id.edit_class_name)
    EditText editClassName;

    @InjectView(R.id.rb_create_class)
    RefreshButton rbCreateClass;

    @InjectView(R.id.sv_create_class)
    ScrollView svCreateClass;

    @InjectView(R.id.msv_create_class)
    ClassVerifyModeSetView msvCreateClass;

    @InjectView(R.id.ll_create_class)
    LinearLayout llCreateClass;

    /**
     * Set only from a school picker result; it stays 0 when no school was picked, and 0 is then
     * what gets submitted.
     */
    private int schoolId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class);
        ButterKnife.inject(this);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setTitle(R.string.create_class);
        // Starts disabled; only the class-name watcher below turns it on, once the name is
        // non-empty.
        rbCreateClass.setEnabled(false);

        KeyboardHelper keyboardHelper = new KeyboardHelper();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardHelper.attach(editClassName, imm);

        editClassName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the whole field rather than the change, so typing, pasting and deleting
                // all end in the same check, and clearing the field disables the button again.
                boolean isEmpty = StringUtils.isEmpty(editClassName.getText().toString());
                rbCreateClass.setEnabled(!isEmpty);
            }
        });

        rbCreateClass.setOnRefreshListener(new RefreshButton.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The join-mode view validates its password first; on failure the button is reset
                // and no request goes out.
                if (!msvCreateClass.checkClassPwd(ActivityCreateClass.this)) {
                    rbCreateClass.reset(true);
                } else {
                    rbCreateClass.startRefresh();
                    submitCreateClass();
                }
            }
        });

        // Runs on every global layout pass, so the minimum height follows later size changes of
        // the ScrollView, not just the first layout; an unchanged height asks for no new layout.
        svCreateClass.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //重新测量 ScrollView 中容器的高度
                if (llCreateClass.getMinimumHeight() == svCreateClass.getHeight()) return;
                llCreateClass.setMinimumHeight(svCreateClass.getHeight());
                llCreateClass.requestLayout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used by searchSchool; other requests, or a result code
        // other than 1, leave the current school untouched.
        if (requestCode == 2 && resultCode == 1 && data != null) {
            School model = data.getExtras().getParcelable("SCHOOL");
            if (model != null) {
                String name = model.getSchoolName();
                if (!StringUtils.isEmpty(name)) {
                    editSchool.setText(name);
                }
                // schoolId updates even when the returned name is empty, in which case the label
                // keeps its previous text.
                schoolId = model.getSchoolId();
            }
        }
    }

    @OnClick(R.id.ll_search_school)
    void searchSchool() {
        Intent intent = new Intent(getApplicationContext(), ActivitySelectSchool.class);
        intent.putExtra("ID", getString(R.string.pc_school));
        startActivityForResult(intent, 2);
    }

    private void submitCreateClass() {
        CreateClassModel subModel = new CreateClassModel();
        // UserId is a string from the base activity; Integer.parseInt throws NumberFormatException
        // if it is not a decimal integer, before any request is made.
        subModel.setUserId(Integer.parseInt(UserId));
        subModel.setClassRoomName(editClassName.getText().toString());
        subModel.setSchoolId(schoolId);
        // Mode and password come from the same view that checkClassPwd has just validated.
        subModel.setClassRoomOpenType(msvCreateClass.getSelected());
        subModel.setClassRoomCode(msvCreateClass.getClassPwd());
        // onSuccess hands the response to handleCreateResult and any failure goes to
        // showCreateFailed, so either way the button leaves its spinner state.
        ApiClient.createApi(CreateClassApi.class).createClass(this, subModel).subscribe(new ApiSubscriber<CreateClassResultModel>(true, false, this) {
            @Override
            protected void onSuccess(CreateClassResultModel model) {
                handleCreateResult(model);
            }

            @Override
            public void onFailure(Throwable e) {
                showCreateFailed();
            }
        });
    }

    /** Shows the failed state and resets the button after 1000 ms. */
    private void showCreateFailed() {
        rbCreateClass.showFailed();
        rbCreateClass.postDelayed(new Runnable() {
            @Override
            public void run() {
                rbCreateClass.reset(true);
            }
        }, 1000);
    }

    /**
     * When the result carries no classroom model, this shows the failed state and resets the
     * button after 1000 ms, without touching stored user info.
     */
    private void handleCreateResult(CreateClassResultModel model) {
        final ClassRoomTeacherModel classRoomTeacherModel = model.getValue();
        if (classRoomTeacherModel == null) {
            showCreateFailed();
            return;
        }
        // The returned classroom is marked with person type 1 before it is broadcast below.
        classRoomTeacherModel.setSchoolPersonTypeId(1);
        rbCreateClass.showComplete();

        UserInfoModel userModel = SpUtil.getUserInfo(this);
        // Only the assignment is guarded by this if; the save on the next line always runs, so an
        // existing class name is kept but the user info is written again anyway.
        if (StringUtils.isEmpty(userModel.getClassName()))
            userModel.setClassName(editClassName.getText().toString());
        SpUtil.saveUserInfo(this, userModel);
        // The page switch is posted at once, while the classroom model waits for the delayed
        // block, so subscribers see SwitchPageEvent first.
        EventBus.getDefault().post(new SwitchPageEvent(2, null));

        // After 500 ms the classroom is posted, the keyboard is hidden, and every activity on the
        // shared stack except ActivityHomeTeacherNew is finished, which closes this screen if it
        // is on that stack.
        rbCreateClass.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(classRoomTeacherModel);
                SystemUtil.hideKeyboard(ActivityCreateClass.this, rbCreateClass);
                ActivityStack.getInstance().finishActivitiesExcept(ActivityHomeTeacherNew.class);
            }
        }, 500);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.create_class);
    }
}

/*
 * Lets a teacher pick classes to move up a grade or to graduate, then submits the choice and signs
 * the user out. The server's list of upgradable and graduating classes feeds a checkable adapter.
 * Row taps and the select-all control keep the select-all mark and the upgrade button's enabled
 * state in step with the adapter. Submitting with graduating classes first shows a dialog listing
 * them. A successful request shows a toast and, 1.5 seconds later, logs out, clears local state
 * and returns to the login screen. Back navigation asks for confirmation first.
 */
package com.bramevel.ui.activity.teacher;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UpgradeClassRoomListModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.UpgradeClassRoomsRequest;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.adapter.AdapterUpgradeClass;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:升级班级
 */
public class ActivityUpgradeClass extends BaseActivity {

    @InjectView(R.id.lv_upgrade_class)
    ListView lvUpgradeClass;
    @InjectView(R.id.v_check_all)
    View vCheckAll;
    @InjectView(R.id.btn_upgrade)
    Button btnUpgrade;
    /**
     * Created in onCreate and used only to delay the logout after a successful upgrade.
     */
    private Handler handler;
    /**
     * Null until the class list request finishes. Success and failure both then assign one, with
     * empty lists in the fallback cases.
     */
    private AdapterUpgradeClass classAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_class);
        ButterKnife.inject(this);

        handler = new Handler();
        initView();
        loadClasses();
    }

    private void initView() {
        setTitle(R.string.title_upgrade_class);
        // Starts with nothing selected and the button disabled, so upgradeClass cannot run before
        // a row is checked or select-all is used.
        vCheckAll.setSelected(false);
        btnUpgrade.setEnabled(false);
        lvUpgradeClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classAdapter.toggleCheck(position);
                // After each toggle, the select-all mark follows whether every row is checked, and
                // the button is enabled only while at least one is; e.g. unchecking the last
                // checked row disables it.
                vCheckAll.setSelected(classAdapter.isAllSelected());
                btnUpgrade.setEnabled(classAdapter.getSelectedCount() > 0);
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getResources().getString(R.string.title_upgrade_class);
    }

    @OnClick({R.id.v_check_all, R.id.tv_check_all})
    void checkAll() {
        // Ignored until the list has loaded and an adapter exists.
        if (classAdapter != null) {
            // Flips the current mark: one tap checks every row and enables the button, and a
            // second tap unchecks all rows and disables it.
            boolean selectAll = !vCheckAll.isSelected();
            vCheckAll.setSelected(selectAll);
            btnUpgrade.setEnabled(selectAll);
            classAdapter.selectAll(selectAll);
        }
    }

    @Override
    @OnClick(R.id.rl_left)
    public void onBackPressed() {
        // Shown for both the system back key and the back area in the layout; only the positive
        // button calls the superclass and closes the screen.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.upgrade_back_hint));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityUpgradeClass.super.onBackPressed();
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 构造弹窗视图
     */
    private View buildDialogView(List<ClassRoomTeacherModel> gradClasses) {
        // Returns null for a null or empty list, which confirmUpgrade treats as no dialog needed.
        if (gradClasses != null && !gradClasses.isEmpty()) {
            String classNames = buildClassNames(gradClasses);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_graduate_class, null);
            TextView tvContent = (TextView) dialogView.findViewById(R.id.text);
            ScrollView scrollView = (ScrollView) dialogView.findViewById(R.id.scroll_view);
            //当超过5个时修改高度
            if (gradClasses.size() > 5) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                int lineHeight = tvContent.getLineHeight();
                lp.height = (int) (5.5f * lineHeight) + scrollView.getPaddingBottom()
                        + scrollView.getPaddingTop();
            }

            tvContent.setText(classNames);
            return dialogView;
        }

        return null;
    }

    /**
     * 构造班级名称
     *
     * @param list 班级列表
     */
    private String buildClassNames(List<ClassRoomTeacherModel> list) {
        // Each class becomes its name followed by its class number in parentheses, one class per
        // line. E.g. two classes give two lines with no trailing newline; a null or empty list
        // yields an empty string.
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            final int size = list.size();
            for (int i = 0; i < size; i++) {
                ClassRoomTeacherModel classRoomTeacherModel = list.get(i);
                sb.append(classRoomTeacherModel.getClassRoomName())
                        .append("（班级编号：")
                        .append(classRoomTeacherModel.getClassRoomIndicateId())
                        .append(')');
                if (i < size - 1) {
                    sb.append('\n');
                }
            }

            return sb.toString();
        }

        return "";
    }

    /**
     * 获取可升级及毕业的班级列表
     */
    private void loadClasses() {
        BaseSend p = new BaseSend();
        p.setUserId(Integer.parseInt(UserId));

        ApiClient.createApi(HomeTeacherApi.class).getUpgradeClsList(this, p)
                .subscribe(new ApiSubscriber<UpgradeClassRoomListModel>(true, true, this) {
                    @Override
                    protected void onSuccess(UpgradeClassRoomListModel data) {
                        // A null body falls back to empty lists, so the screen still gets an
                        // adapter.
                        if (data != null) {
                            classAdapter = new AdapterUpgradeClass(data.getUpgradeClassRoom(), data.getGraduateClassRoom(), ActivityUpgradeClass.this);
                            lvUpgradeClass.setAdapter(classAdapter);
                        } else {
                            showEmptyClasses();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // After the base failure handling, the list still gets an empty adapter,
                        // so checkAll and the item listener have something to act on.
                        super.onFailure(e);
                        showEmptyClasses();
                    }
                });
    }

    @OnClick(R.id.btn_upgrade)
    void upgradeClass() {
        // Graduating classes need confirmation; classes that are only upgraded are submitted
        // without it.
        List<ClassRoomTeacherModel> gradClasses = classAdapter.getCheckedGraduateClasses();
        if (gradClasses != null && !gradClasses.isEmpty()) {
            // When the dialog is shown, submission waits for its positive button, so the method
            // returns here.
            if (confirmUpgrade(gradClasses)) return;
        } else {
            // An empty selection is normalised to null; toIdList turns either into an empty id
            // list in the request.
            gradClasses = null;
        }

        submitUpgrade(gradClasses);
    }

    /**
     * 确认升级
     *
     * @param gradClasses 毕业班级
     * @return 是否有提示
     */
    private boolean confirmUpgrade(final List<ClassRoomTeacherModel> gradClasses) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        View dialogView = buildDialogView(gradClasses);
        if (dialogView == null) return false;

        builder.setContentView(dialogView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitUpgrade(gradClasses);
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
        return true;
    }

    /**
     * 提交升级申请
     */
    private void submitUpgrade(final List<ClassRoomTeacherModel> gradClasses) {
        UpgradeClassRoomsRequest p = new UpgradeClassRoomsRequest();
        // Upgrade ids are read from the adapter's current checks at submit time, while graduate
        // ids come from the list passed in.
        List<Integer> upgradeClassIds = toIdList(classAdapter.getCheckedUpgradeClasses());
        List<Integer> gradClassIds = toIdList(gradClasses);
        p.setUserId(Integer.parseInt(UserId));
        p.setUpgradeClassRoomIds(upgradeClassIds);
        p.setGraduateClassRoomIds(gradClassIds);

        ApiClient.createApi(HomeTeacherApi.class).getUpgradeClassRooms(this, p)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.teacher_upgrade_success)));

                        // The delay gives the toast time to be seen before the user is logged out.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                logoutToLogin();
                            }
                        }, 1500L);
                    }
                });
    }

    /**
     * Collects class room ids in list order and skips null entries; null or empty input gives an
     * empty, non-null list.
     */
    private List<Integer> toIdList(List<ClassRoomTeacherModel> gradClasses) {
        List<Integer> liids = new ArrayList<Integer>();
        if (gradClasses != null && !gradClasses.isEmpty()) {
            for (ClassRoomTeacherModel g : gradClasses) {
                if (g == null) continue;
                liids.add(g.getClassRoomId());
            }
        }

        return liids;
    }

    /**
     * 退出登录
     */
    private void logoutToLogin() {
        // Logs out, cancels every notification this app has shown, clears the stored teacher book
        // version and sets HINTCHECKEVA to 0 in the motk_sp_info preferences.
        UserManager.getInstance().logout(this);
        NotificationManager n = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        n.cancelAll();
        SpUtil.clearTeacherBookVersion(this);
        SpUtil.getPreferences(this, "motk_sp_info", Context.MODE_PRIVATE).
                edit().putString("HINTCHECKEVA", "0").apply();

        // The login activity is started before the stack is cleared, so finishActivitiesExcept
        // keeps it while finishing every other activity.
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
        ActivityStack.getInstance().finishActivitiesExcept(ActivityLogin.class);
        EventBus.getDefault().post(new SwithGetMsg(false));
        onBackPressed();
    }


    /**
     * 使用空班级列表填充列表
     */
    private void showEmptyClasses() {
        // Both lists are set to new empty ArrayLists, so the adapter receives non-null lists.
        UpgradeClassRoomListModel data = new UpgradeClassRoomListModel();
        data.setUpgradeClassRoom(new ArrayList<ClassRoomTeacherModel>());
        data.setGraduateClassRoom(new ArrayList<ClassRoomTeacherModel>());
        classAdapter = new AdapterUpgradeClass(data.getUpgradeClassRoom(), data.getGraduateClassRoom(), ActivityUpgradeClass.this);
        lvUpgradeClass.setAdapter(classAdapter);
    }
}

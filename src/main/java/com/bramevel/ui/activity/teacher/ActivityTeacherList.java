/*
 * Shows the teachers of one classroom in a pull-to-refresh list; the classroom id and member count
 * arrive as intent extras. A refresh fetches that classroom's teachers from the server, replaces
 * the adapter's data and corrects the header count if it differs. The adapter's delete callback
 * asks for confirmation, then calls the removal endpoint, and on success drops that row and lowers
 * the count. memberCount is the counter kept in step with the header label across these paths.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassTeacherModel;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.RemoveUser;
import com.bramevel.ui.adapter.AdapterTeacher;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

/**
 * Function:老师列表
 */
public class ActivityTeacherList extends BaseFragmentActivity {

    @InjectView(R.id.tv_teaNum)
    TextView tvTeaNum;
    @InjectView(R.id.ptv_tea)
    PtrListView ptvTea;
    /**
     * Teacher count shown in the header. It starts from the intent extra (0 when absent), is
     * overwritten by the loaded list size, and is decremented after each removal.
     */
    private int memberCount;

    private AdapterTeacher teacherAdapter;
    private int classId;

    @Override
    protected String getActionTitle() {
        return getString(R.string.tea_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras default to 0 when missing; classId is sent with every load and removal
        // request.
        classId = getIntent().getExtras().getInt("CLASS_ID", 0);
        memberCount = getIntent().getExtras().getInt("CLASS_MEMBER_NUM", 0);

        setContentView(R.layout.activity_teacher_list);
        ButterKnife.inject(this);

        setTitle("教师");

        // The number is wrapped in a colored font tag, so Html.fromHtml renders it, e.g. 3, as a
        // highlighted figure inside the sentence.
        tvTeaNum.setText(Html.fromHtml("共有<font color=#4782f6>" + memberCount + "</font>名教师"));

        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter receives the logged-in user's id as an int; UserId is a string from the base
        // activity and must parse as an integer.
        teacherAdapter = new AdapterTeacher(Integer.parseInt(UserId), this);

        teacherAdapter.setOnDeleteListener(new AdapterTeacher.OnTeacherDeleteListener() {
            @Override
            public void onDelete(final int position, final int userId, String userName) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityTeacherList.this);
                builder.setTitleRes(R.string.tip);
                builder.setMessage(getString(R.string.remove_tch, userName));
                builder.setPositiveButton(getString(R.string.set_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Removal runs only after the positive button; the negative button just
                        // closes the dialog.
                        removeTeacher(position, userId);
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

        });

        ptvTea.setAdapter(teacherAdapter);
        ptvTea.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads the whole teacher list for this classroom.
                loadTeachers();
            }
        });

        ptvTea.completeRefresh();
    }

    private void loadTeachers() {

        ClassRooDetail p = new ClassRooDetail();
        p.setUserId(Integer.parseInt(UserId));
        p.setClassRoomId(classId);

        // defaultIfEmpty supplies a blank model when the call completes without emitting, so
        // onSuccess still runs and the refresh indicator is still cancelled.
        ApiClient.createApi(HomeTeacherApi.class).getClassroomTeacherInfo(this, p)
                .defaultIfEmpty(new ClassTeacherModel())
                .subscribe(new ApiSubscriber<ClassTeacherModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ClassTeacherModel data) {
                        teacherAdapter.setTeachers(data.getValue());
                        teacherAdapter.notifyDataSetChanged();
                        ptvTea.cancelRefresh();

                        // The count comes from what the adapter now holds. E.g. the header said 5
                        // but 4 teachers came back, so memberCount becomes 4 and the label is
                        // rewritten as plain text.
                        int num = teacherAdapter.getCount();
                        if (memberCount != num) {
                            memberCount = num;
                            tvTeaNum.setText("共有" + memberCount + "名教师");
                        }
                    }
                });

    }

    /**
     * 删除教师
     */
    private void removeTeacher(final int position, int userId) {
        RemoveUser p = new RemoveUser();
        p.setUserId(Integer.parseInt(UserId));
        p.setRemovedUserId(userId);
        p.setClassRoomId(classId);

        ApiClient.createApi(HomeTeacherApi.class).removeUserFromClassRoom(this, p)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        // Drops the row at the confirmed position from the adapter's backing list,
                        // only after the server reports success.
                        teacherAdapter.getTeachers().remove(position);
                        teacherAdapter.notifyDataSetChanged();
                        // The pre-decrement updates the field before the text is built, e.g. 5
                        // becomes 4 and the label shows 4.
                        tvTeaNum.setText("共有" + --memberCount + "名教师");
                    }
                });
    }
}

/*
 * Shows one classroom's details and its member list, and lets the user leave that classroom.
 * onCreate takes the classroom from the CLASSMODEL intent extra, binds the header TextViews,
 * attaches the header to the member ListView and starts loadAllData. loadAllData zips a detail
 * request and a member request, and both fill the screen from their own map steps. The exit button
 * opens a confirm dialog whose OK calls removeFromClass. removeFromClass picks the API by
 * classroom type and, on success, posts a ClassChangeEvent and closes the screen.
 */
package com.bramevel.ui.activity.clspace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.ClassChangeEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.SchoolPersonInfo;
import com.bramevel.domain.beans.jsonreceive.SchoolPersonModel;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.ui.adapter.MembersAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.CommonDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityClassDetail extends TopClickActivity {

    @InjectView(R.id.tv_d_examnumber)
    TextView tv_d_examnumber;
    @InjectView(R.id.tv_d_grade)
    TextView tv_d_grade;
    @InjectView(R.id.tv_d_hmwork)
    TextView tv_d_hmwork;
    @InjectView(R.id.tv_d_school)
    TextView tv_d_school;
    @InjectView(R.id.tv_d_time)
    TextView tv_d_time;
    private MembersAdapter membersAdapter;

    private ListView memberListView;
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    /**
     * Classroom passed in by the caller; every load, the dialog text and the header title read it
     * without a null check.
     */
    private ClassRoomTeacherModel classRoom;

    /**
     * Sends the remove request and, on success, tells other screens through EventBus that class
     * membership changed.
     */
    private void removeFromClass(int classRoomId, int classRoomType) {
        ApiSubscriber<ApiResult> subscriber = new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onSuccess(ApiResult result) {
                EventBus.getDefault().post(new ClassChangeEvent());
                // The view's handler runs the back navigation on the UI thread 500 ms after the
                // event is posted.
                tv_d_grade.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 500);
            }
        };
        ClassRoomId req = new ClassRoomId();
        // UserId is inherited as a string; a non-numeric value makes parseInt throw before any
        // request is made.
        req.setUserId(Integer.parseInt(UserId));
        req.setClassRoomId(classRoomId);
        // Type 1 classrooms go through userRemoveClass; every other type goes through
        // removeStudentFromClassRoom, with the same request body.
        ClassroomApi classroomApi = ApiClient.createApi(ClassroomApi.class);
        (classRoomType == 1 ? classroomApi.userRemoveClass(this, req) : classroomApi.removeStudentFromClassRoom(this, req)).subscribe(subscriber);
    }

    /**
     * The id parameter is a long and is narrowed to int only when OK is pressed.
     */
    private void showRemoveConfirm(final long classRoomId, String classRoomName, final int classRoomType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        // Message is the sure_exit string, then the class name and, in full-width parentheses, the
        // classroom's indicate id.
        builder.setMessage((CharSequence) (getString(R.string.sure_exit) + classRoomName + "（" + classRoom.getClassRoomIndicateId() + "）？"));
        builder.setPositiveButton(this.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                removeFromClass((int) classRoomId, classRoomType);
            }
        });
        builder.setNegativeButton(this.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.titile_class_info);
    }

    @Override
    protected View getScrollableView() {
        return memberListView;
    }

    private void showClassInfo(ClassRoomInfoResultModel classRoomInfoModel) {
        // A reply with no class name leaves the header unchanged.
        if (classRoomInfoModel == null || classRoomInfoModel.getClassRoomName() == null) {
            return;
        }
        tv_d_grade.setText(classRoomInfoModel.getClassRoomName() + "（" + classRoom.getClassRoomIndicateId() + "）");
        tv_d_school.setText(classRoomInfoModel.getSchoolName());
        // Shows the class_d_time label directly followed by createTime.
        tv_d_time.setText(String.format(Locale.getDefault(), "%s%s", getString(R.string.class_d_time), classRoomInfoModel.getCreateTime()));
        tv_d_hmwork.setText(String.valueOf(classRoomInfoModel.getHomeWorkCount()));
        tv_d_examnumber.setText(String.valueOf(classRoomInfoModel.getExamCount()));
    }

    private void showMembers(SchoolPersonModel personModel) {
        ArrayList<SchoolPersonInfo> schoolPersonInfos = personModel.getSchoolPersonInfos();
        ArrayList<SchoolPersonInfo> personInfos = new ArrayList<>();
        // Groups members by user type 2 then 1; type 3 members head the type 2 group
        for (int userType = 2; userType > 0; userType--) {
            // Bucket for the current type; on the type 2 pass it first takes all type 3 members,
            // so the order is type 3, type 2, then type 1, and any other type is dropped.
            ArrayList<SchoolPersonInfo> userTypePersonInfos = new ArrayList<>();
            if (userType == 2) {
                for (SchoolPersonInfo temp : schoolPersonInfos) {
                    if (temp.getUserType() == 3) {
                        userTypePersonInfos.add(temp);
                    }
                }
            }
            for (SchoolPersonInfo temp : schoolPersonInfos) {
                if (temp.getUserType() == userType) {
                    userTypePersonInfos.add(temp);
                }
            }

            if (userTypePersonInfos.size() > 0) {
                // Only the first entry of each group carries the group size. Example: two type 3,
                // three type 2 and four type 1 members give a first group of five with 5 on its
                // first entry, then a group of four with 4.
                userTypePersonInfos.get(0).setGroubNum(userTypePersonInfos.size());
                for (SchoolPersonInfo values : userTypePersonInfos) {
                    personInfos.add(values);
                }
            }
        }
        // The adapter's list is replaced wholesale, then the adapter is told to redraw.
        membersAdapter.setMembers(personInfos);
        membersAdapter.notifyDataSetChanged();
    }

    private Flowable<Boolean> loadMembers() {
        ClassRooDetail req = new ClassRooDetail();
        req.setUserId(Integer.parseInt(UserId));
        req.setClassRoomId(classRoom.getClassRoomId());
        // defaultIfEmpty turns an empty reply into a blank model, so the map still emits a value
        // and the zip in loadAllData can complete.
        return ApiClient.createApi(ClassroomApi.class).getClassRoomSchoolPersonByUserId(this, req)
                .defaultIfEmpty(new SchoolPersonModel())
                .map(new io.reactivex.functions.Function<SchoolPersonModel, Boolean>() {
                    @Override
                    public Boolean apply(SchoolPersonModel personModel) {
                        // False marks a reply without a member list; the screen keeps its previous
                        // members.
                        if (personModel == null || personModel.getSchoolPersonInfos() == null) {
                            return false;
                        } else {
                            showMembers(personModel);
                            return true;
                        }
                    }
                });
    }

    private Flowable<Boolean> loadClassInfo() {
        ClassRooDetail req = new ClassRooDetail();
        req.setUserId(Integer.parseInt(UserId));
        req.setClassRoomId(classRoom.getClassRoomId());
        // Same empty-reply handling as loadMembers, so this side of the zip also yields a value on
        // an empty reply.
        return ApiClient.createApi(ClassroomApi.class).getClassRooDetail(this, req)
                .defaultIfEmpty(new ClassRoomInfoResultModel())
                .map(new io.reactivex.functions.Function<ClassRoomInfoResultModel, Boolean>() {
                    @Override
                    public Boolean apply(ClassRoomInfoResultModel classRoomInfoResultModel) {
                        if (classRoomInfoResultModel == null || classRoomInfoResultModel.getClassRoomName() == null) {
                            return false;
                        } else {
                            showClassInfo(classRoomInfoResultModel);
                            return true;
                        }
                    }
                });
    }

    private void loadAllData() {
        // zipWith pairs the detail and member results; the combined flag is ignored in onSuccess,
        // so the UI updates happen only inside each map step.
        loadClassInfo().zipWith(loadMembers(), new io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean t1, Boolean t2) {
                return t1 && t2;
            }
        }).subscribe(new ApiSubscriber<Boolean>(true, true, this) {
            @Override
            protected void onSuccess(Boolean result) {

            }
        });
    }

    private void initView() {
        // Order matters: the adapter must be set on the list before loadAllData, whose member
        // callback writes into it.
        setLeftOnClickListener(backClickListener);
        membersAdapter = new MembersAdapter(this);
        memberListView.setAdapter(membersAdapter);
        loadAllData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra classRoom stays null, and the loads started from initView read it.
        if (getIntent().hasExtra("CLASSMODEL")) {
            classRoom = getIntent().getParcelableExtra("CLASSMODEL");
        }
        setContentView(R.layout.activity_class_detailsb);
        setTitle(getString(R.string.titile_class_info));
        // The right title-bar button is the exit-class action; its listener opens the confirm
        // dialog for the current classroom.
        setRightBtnBackground("退出班级", 0, true);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveConfirm(classRoom.getClassRoomId(), classRoom.getClassRoomName(), classRoom.getClassRoomType());
            }
        });
        memberListView = (ListView) findViewById(R.id.lv_class_member);
        // The header is inflated without a parent, and the five TextViews are injected from it,
        // not from the content view.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_classinfo_head, null);
        ButterKnife.inject(this, headView);
        // The header is added before initView sets the adapter, the order older ListView versions
        // require.
        memberListView.addHeaderView(headView);
        initView();
    }
}

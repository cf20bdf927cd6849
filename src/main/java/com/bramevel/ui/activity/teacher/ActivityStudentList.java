/*
 * Lists the students of one classroom for a teacher, sorted by the first letter of each spelled
 * name, with a letter side bar to jump through the list and a header showing the count. onCreate
 * reads the class id, member count and teacher type from the intent, then initList sets up the
 * adapter and triggers a refresh that runs loadStudents. The adapter calls remove, which asks for
 * confirmation before removeStudent calls the server. On success removeStudent drops the row and
 * lowers the count. memberCount is shared by the header, the load and the removal path.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomStudentInfoForTeacher;
import com.bramevel.domain.beans.jsonreceive.GetClassRoomStudentRequest;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.RemoveUser;
import com.bramevel.ui.adapter.StudentAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.lettersort.CharacterParser;
import com.bramevel.ui.view.lettersort.LetterComparator;
import com.bramevel.ui.view.lettersort.SideBar;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.SpUtil;

import java.util.Collections;
import java.util.List;

public class ActivityStudentList extends BaseFragmentActivity implements StudentAdapter.RemoveListener {

    @InjectView(R.id.tv_stuNum)
    TextView tvStuNum;

    @InjectView(R.id.ptv_stu)
    PtrListView ptvStu;

    @InjectView(R.id.sideBar)
    SideBar sideBar;

    @InjectView(R.id.tv_floatView)
    TextView tvFloatView;

    /**
     * Stays -1 when the intent extras are absent, and is then sent as the classroom id in both
     * requests.
     */
    private int classId = -1;
    /**
     * Count from the intent, shown until the first load replaces it with the number of students
     * actually returned.
     */
    private int memberCount = 0;

    private CharacterParser characterParser;
    private LetterComparator pinyinComparator;

    private int teacherType;
    private StudentAdapter studentAdapter;
    private UserInfoModel userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras must be present. If any one is missing, none are read and the defaults
        // remain, with teacherType left at 0.
        if (getIntent().hasExtra("CLASS_ID") && getIntent().hasExtra("CLASS_MEMBER_NUM")
                && getIntent().hasExtra("TCH_TYPE")) {
            classId = getIntent().getExtras().getInt("CLASS_ID");
            memberCount = getIntent().getExtras().getInt("CLASS_MEMBER_NUM");
            teacherType = getIntent().getExtras().getInt("TCH_TYPE");
        }
        setContentView(R.layout.activity_student_list);
        // userInfo is read before initList, which passes it to the adapter.
        this.userInfo = SpUtil.getUserInfo(this);
        ButterKnife.inject(this);
        setTitle(R.string.tch_student);
        initList();
    }

    /**
     * position is the adapter index captured when the dialog opened, and it is removed locally
     * only after the server call succeeds. The header is then set as plain text, without the
     * colour used in initList.
     */
    private void removeStudent(final int position, int removedId) {
        RemoveUser removeUser = new RemoveUser();
        removeUser.setUserId(Integer.parseInt(UserId));
        removeUser.setRemovedUserId(removedId);
        removeUser.setClassRoomId(classId);
        ApiClient.createApi(HomeTeacherApi.class)
                .removeUserFromClassRoom(this, removeUser)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        studentAdapter.getStudents().remove(position);
                        studentAdapter.notifyDataSetChanged();
                        memberCount--;
                        tvStuNum.setText("共有" + memberCount + "名学生");
                    }
                });
    }

    /**
     * Gives each student a sort letter: the upper-cased first character of the name's spelling if
     * it is A to Z, else "#". For example, a spelling starting with "z" gives "Z", while an empty
     * spelling or one starting with a digit gives "#".
     */
    private void assignSortLetters(List<ClassRoomStudentInfoForTeacher> studentList) {
        for (int i = 0; i < studentList.size(); i++) {
            ClassRoomStudentInfoForTeacher model = studentList.get(i);
            String pinyin = characterParser.getSpelling(studentList.get(i).getUserTrueName());
            String sortString = "";
            if (pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            if (sortString.matches("[A-Z]")) {
                model.setSortLetter(sortString.toUpperCase());
            } else {
                model.setSortLetter("#");
            }
        }
    }

    /**
     * Sends the user id and classroom id. defaultIfEmpty substitutes an empty response object if
     * the stream emits nothing. Sort letters are assigned before sorting and before the adapter
     * receives the list.
     */
    private void loadStudents() {
        ClassRooDetail detail = new ClassRooDetail();
        detail.setUserId(Integer.parseInt(UserId));
        detail.setClassRoomId(classId);
        ApiClient.createApi(HomeTeacherApi.class)
                .getClassroomStudentInfo(this, detail)
                .defaultIfEmpty(new GetClassRoomStudentRequest())
                .subscribe(new ApiSubscriber<GetClassRoomStudentRequest>(true, false, this) {
                    @Override
                    protected void onSuccess(GetClassRoomStudentRequest response) {
                        List<ClassRoomStudentInfoForTeacher> stuList = response.getValue();
                        assignSortLetters(stuList);
                        Collections.sort(stuList, pinyinComparator);
                        studentAdapter.setStudents(stuList);
                        studentAdapter.notifyDataSetChanged();
                        // completeRefresh ends the pull-to-refresh indicator once the list is
                        // updated.
                        ptvStu.completeRefresh();
                        int size = studentAdapter.getCount();
                        // The header is corrected from the loaded list size: if the intent said 30
                        // and 28 students arrive, the header shows 28.
                        if (memberCount != size) {
                            memberCount = size;
                            tvStuNum.setText("共有" + memberCount + "名学生");
                        }
                    }
                });
    }

    private void initList() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new LetterComparator();
        // The first header draws the count in blue through HTML markup.
        Spanned text = Html.fromHtml("共有<font color=#4782f6>" + memberCount + "</font>名学生");
        tvStuNum.setText(text);
        studentAdapter = new StudentAdapter(this, userInfo, teacherType);
        studentAdapter.setRemoveListener(this);
        ptvStu.setAdapter(studentAdapter);
        // The listener is set before autoRefresh, so the first load also goes through
        // loadStudents.
        ptvStu.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStudents();
            }
        });
        ptvStu.autoRefresh();

        // The side bar shows the touched letter in tvFloatView.
        sideBar.setTextView(tvFloatView);
        sideBar.setOnTouchChangedListener(new SideBar.OnTouchChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = studentAdapter.getPositionForSection(s.charAt(0));
                // -1 means no student has that letter, so the list position is left unchanged.
                if (position != -1) {
                    ptvStu.setSelection(position);
                }
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.stu_list);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * Called by StudentAdapter. Only the positive button calls removeStudent, and cancelling just
     * closes the dialog, so nothing is removed without confirmation.
     */
    @Override
    public void remove(final int position, final int removedId, String stuName) {
        CommonDialog.CommonDialogBuilder dialog = new CommonDialog.CommonDialogBuilder(this);
        dialog.setTitleRes(R.string.tip);
        dialog.setMessage((CharSequence) getString(R.string.remove_stu, stuName));
        dialog.setPositiveButton(getString(R.string.set_sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                removeStudent(position, removedId);
            }
        });
        dialog.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}

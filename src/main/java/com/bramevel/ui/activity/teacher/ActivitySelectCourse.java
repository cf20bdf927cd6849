/*
 * Shows the teacher's courses, highlights the one named in the TEACHER_COURSE extra, and saves a
 * different choice when the user leaves. The list reloads on every onResume, and taps only move
 * the adapter's highlight. onBackPressed compares that highlight with the index matched at load
 * time. When they differ it sends updateTeacherCourse and closes the screen only after the server
 * accepts the change.
 */
package com.bramevel.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherResultModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.ui.adapter.AdapterTeaSelectCourse;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

public class ActivitySelectCourse extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_course_list)
    ListView lv_course_list;
    private AdapterTeaSelectCourse courseAdapter;
    /**
     * Holds the position of the course matched by name at load time, or -1 when none matched;
     * onBackPressed compares against it. Example: a match at position 2 sets 2, and tapping
     * position 4 afterwards saves position 4.
     */
    private int selectedIndex = -1;
    private String teacherCourseName = "";

    private void onCoursesLoaded(GetTeacherResultModel data) {
        // A missing model or list leaves the adapter's previous courses in place.
        if (data == null || data.getUserCourses() == null) {
            return;
        }
        for (int i = 0; i < data.getUserCourses().size(); i++) {
            // The first name match wins, and it is set before the new list reaches the adapter.
            // selectedIndex changes only on a match, so a reload without one keeps the earlier
            // value.
            if (teacherCourseName.equals(data.getUserCourses().get(i).getName())) {
                selectedIndex = i;
                courseAdapter.setSelectedPosition(selectedIndex);
                break;
            }
        }
        courseAdapter.setCourses(data.getUserCourses());
        courseAdapter.notifyDataSetChanged();
    }

    private void loadCourses() {
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(HomeTeacherApi.class).getTeacherCourseList(this, baseSend).defaultIfEmpty(new GetTeacherResultModel()).subscribe(new ApiSubscriber<GetTeacherResultModel>(true, true, ActivitySelectCourse.this) {

            @Override
            protected void onSuccess(GetTeacherResultModel data) {
                onCoursesLoaded(data);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // After the base handling runs, the loading indicator is dismissed.
                ActivitySelectCourse.this.dismissLoading();
            }
        });

    }

    /**
     * On success, super.onBackPressed is called so that the override's comparison does not run and
     * send the save again. The screen closes only from onSuccess.
     */
    private void saveSelectedCourse(int position) {
        GetTeacherCourseModel course = courseAdapter.getItem(position);
        CourseIdModel courseIdModel = new CourseIdModel();
        courseIdModel.setUserId(Integer.parseInt(UserId));
        courseIdModel.setCourseId(course.getId());
        ApiClient.createApi(HomeTeacherApi.class).updateTeacherCourse(this, courseIdModel).subscribe(new ApiSubscriber<ApiResult>(ActivitySelectCourse.this) {
            @Override
            protected void onSuccess(ApiResult data) {
                ActivitySelectCourse.super.onBackPressed();
            }
        });
    }

    private void initView() {
        courseAdapter = new AdapterTeaSelectCourse(this);
        lv_course_list.setAdapter(courseAdapter);
        lv_course_list.setOnItemClickListener(this);
    }


    @Override
    protected String getActionTitle() {
        return getString(R.string.select_course);
    }


    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Before initView there is no adapter or selection, so back behaves normally.
        if (courseAdapter == null) {
            super.onBackPressed();
            return;
        }
        // save the course first when the selection has changed
        int selectedIndex = courseAdapter.getSelectedPosition();
        if (selectedIndex != this.selectedIndex) {
            saveSelectedCourse(selectedIndex);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        ButterKnife.inject(this);
        setTitle(R.string.tch_subject);
        if (getIntent().hasExtra("TEACHER_COURSE")) {
            teacherCourseName = getIntent().getStringExtra("TEACHER_COURSE");
        }
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only moves the highlight; nothing is saved until the user leaves.
        courseAdapter.setSelectedPosition(position);
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpUtil.getUserInfo(this);
        // Reloading on each resume refreshes the list and runs the name match again.
        loadCourses();
    }
}

/*
 * Course picker. It loads every course CourseDao returns into a grid and scales the grid's padding
 * and spacing to the screen width. Tapping a course opens ActivityPreview for it and passes on the
 * caller's IS_ALBUM and MAXCOUNT extras. The adapter and onItemClick share one courses list, so a
 * grid position indexes straight into it. When the preview returns RESULT_OK, this screen is left
 * and ActivityPracticeRecord is started.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.db.CourseDao;
import com.bramevel.ui.adapter.StuSelectCourseAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.DisplayUtil;

import java.util.List;

public class ActivityStuSelectCourse extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.grid_view)
    GridView gridView;
    private StuSelectCourseAdapter courseAdapter;
    /**
     * The same list handed to the adapter; onItemClick indexes it by grid position.
     */
    private List<ClassRoomCourseDataModel> courses;

    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        onBackPressed();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.select_course);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_select_course);
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        ButterKnife.inject(this);
        setTitle(R.string.select_course);
        setLeftOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        courseAdapter = new StuSelectCourseAdapter(this);
        CourseDao courseDao = new CourseDao(this);
        courses = courseDao.queryAll();
        courseAdapter.setCourses(courses);
        gridView.setAdapter(courseAdapter);
        gridView.setOnItemClickListener(this);

        // Scale side padding and column spacing to the width left over by the three columns
        float rate = (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dpToPx(60.0F, getResources()) * 3) /
                242.0F;
        // Example: if dpToPx(60) gives 180 on a 1080 px wide screen, rate = (1080 - 540) / 242 ≈
        // 2.23. Padding is then (int)(55 * 2.23) = 122 and the spacing below is (int)(44 * 2.23) =
        // 98, since each cast truncates.
        int padding = (int) (55 * rate);
        gridView.setPadding(padding, gridView.getPaddingTop(),
                padding, gridView.getPaddingBottom());
        gridView.setHorizontalSpacing((int) (44 * rate));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityPreview.class);
        // position comes from the tapped cell and indexes the same list the adapter shows.
        intent.putExtra("COURSE_ID", courses.get(position).getCourseId());
        intent.putExtra("IS_ALBUM", getIntent().getBooleanExtra("IS_ALBUM", false));
        // Defaults pass through unchanged when the caller sent no extras: false for IS_ALBUM and 0
        // for MAXCOUNT.
        intent.putExtra("MAXCOUNT", getIntent().getIntExtra("MAXCOUNT", 0));
        // onActivityResult does not check request code 1; only the result code decides what
        // happens.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success this screen is left first, and then the practice record screen is started
        // from it.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed();
            startActivity(new Intent(this, ActivityPracticeRecord.class));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

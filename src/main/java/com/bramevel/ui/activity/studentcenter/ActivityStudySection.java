/*
 * Shows the course types fetched from the server as a selectable list, marking the one whose id
 * came in as "SECTION_ID". onCreate reads that id, inflates and injects the layout, and sets up
 * the adapter with its listener. It then requests the types; on success they are converted to
 * IdNameModel items and given to the adapter with the preselected id. Tapping an item returns it
 * as a CourseType under "SECTION" with result code 1 and closes the screen.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CourseType;
import com.bramevel.common.beans.jsonreceive.CourseTypeModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.ui.adapter.AdapterSelectGrade;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学段
 */
public class ActivityStudySection extends BaseActivity {

    @InjectView(R.id.lv_choose)
    MeasureListView lvChoose;
    /**
     * One instance is reused; each tap overwrites its id and name before sending it back.
     */
    private CourseType selectedSection = new CourseType();
    private AdapterSelectGrade gradeAdapter;
    /**
     * Stays -1 when the extra is absent and is passed to setSelectedId as is.
     */
    private int sectionId = -1;

    /**
     * Maps each CourseType to an IdNameModel of its id and name, keeping order. A null list gives
     * an empty list.
     */
    private List<IdNameModel> toIdNameModels(List<CourseType> courseTypes) {
        SpUtil.getUserInfo(this).getUserType();
        List<IdNameModel> ids = new ArrayList<IdNameModel>();
        if (courseTypes != null)
            for (CourseType courseType : courseTypes) {
                ids.add(new IdNameModel(courseType.getCourseTypeId(), courseType.getCourseTypeName()));
            }
        return ids;
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.course_type_change);
    }

    @OnClick(R.id.rl_left)
    void back() {
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("SECTION_ID")) {
            sectionId = intent.getExtras().getInt("SECTION_ID");
        }
        // Inject must follow setContentView. initSectionList must run before loadSections, since
        // onSuccess uses gradeAdapter.
        setContentView(R.layout.activity_study_section);
        setTitle(R.string.pc_studySection);
        ButterKnife.inject(this);
        initSectionList();
        loadSections();
    }

    /**
     * 初始化学段列表
     */
    private void initSectionList() {
        gradeAdapter = new AdapterSelectGrade();
        lvChoose.setAdapter(gradeAdapter);
        gradeAdapter.setListener(new AdapterSelectGrade.OnGradeSelectListener() {
            @Override
            public void onGradeSelected(IdNameModel gradeId) {
                // Copies the tapped item's id and name into the CourseType that is returned.
                selectedSection.setCourseTypeId(gradeId.getId());
                selectedSection.setCourseTypeName(gradeId.getName());
                Intent intent = new Intent();
                intent.putExtra("SECTION", selectedSection);
                ActivityStudySection.this.setResult(1, intent);
                ActivityStudySection.this.onBackPressed();
            }
        });
    }

    /**
     * 获取学段
     */
    private void loadSections() {
        ApiClient.createApi(CommonApi.class).getCourseType(this).subscribe(new ApiSubscriber<CourseTypeModel>(this) {
            @Override
            protected void onSuccess(CourseTypeModel json) {
                List<CourseType> sectionModels = json.getCourseTypes();
                gradeAdapter.setGrades(toIdNameModels(sectionModels));
                // The selected id is set after the new items, and notifyDataSetChanged then
                // redraws the list with the mark.
                gradeAdapter.setSelectedId(sectionId);
                gradeAdapter.notifyDataSetChanged();
            }
        });
    }
}

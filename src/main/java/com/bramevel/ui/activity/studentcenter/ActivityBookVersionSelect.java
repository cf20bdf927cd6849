/*
 * Shows the locally stored courses in a list, and a tap on a course that has a book version opens
 * ActivityBookVersionSpecify with FROM set to 1 and the course itself. onCreate only inflates,
 * injects and wires the back button. The list, its adapter and the item listener are set in
 * onResume from a fresh CourseDao query, so changes made on the next screen appear on return.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.db.CourseDao;
import com.bramevel.ui.adapter.BookVersionSelectAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;

import java.util.List;

public class ActivityBookVersionSelect extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_course_list)
    ListView lv_course_list;
    private List<ClassRoomCourseDataModel> courseModels;
    private BookVersionSelectAdapter bookVersionAdapter;

    @Override
    protected String getActionTitle() {
        return getString(R.string.book_course);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_version_select);
        setTitle(R.string.book_version_select);
        ButterKnife.inject(this);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position maps straight onto courseModels because the adapter was built from that list; a
        // tap on a course without a book version does nothing.
        ClassRoomCourseDataModel courseModel = courseModels.get(position);
        if (courseModel.isHasBookVersion()) {
            Intent intent = new Intent(this,ActivityBookVersionSpecify.class);
            Bundle bundle = new Bundle();
            bundle.putInt("FROM", 1);
            bundle.putParcelable("COURSE", courseModel);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requeried and rebound on every resume, so the list shows the courses as they are stored
        // at that moment.
        courseModels = new CourseDao(getApplicationContext()).queryAll();
        if (courseModels != null) {
            bookVersionAdapter = new BookVersionSelectAdapter(courseModels, this);
            lv_course_list.setAdapter(bookVersionAdapter);
            lv_course_list.setOnItemClickListener(this);
        }
    }
}

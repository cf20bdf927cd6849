/*
 * Inflates choose_que_type into this layout and shows a course name above a grid of categories,
 * where each tap toggles that category's selection inside AdapterQueType. setCourseData loads a
 * CourseCategoryModel and keeps its course id. getCourseCategory packages that id with the
 * adapter's current selection into a CourseCategory.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Category;
import com.bramevel.common.beans.jsonreceive.CourseCategoryModel;
import com.bramevel.common.beans.jsonsend.CourseCategory;
import com.bramevel.ui.adapter.AdapterQueType;

public class ChooseQueTypeView extends LinearLayout {

    private AdapterQueType adapter;

    private int courseId;

    private TextView  subjectView;

    private GridView queTypeGrid;

    public ChooseQueTypeView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseQueTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.choose_que_type, this);
        subjectView = (TextView)findViewById(R.id.subject);
        queTypeGrid = (GridView)findViewById(R.id.choose_que_type);
        adapter = new AdapterQueType(context);
        queTypeGrid.setAdapter(adapter);
        queTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All selection state lives in the adapter; this view keeps none of its own.
                adapter.toggleSelect(position);
            }
        });
    }

    public void setCourseData(CourseCategoryModel group) {
        if (group == null){
            return;
        }
        courseId =  group.getCourseId();
        subjectView.setText(group.getCourses().getCourseShortName());
        // The "全部" entry with id -1 is inserted into the model's own list at index 0, so the list
        // passed in is changed in place, and passing the same model twice adds a second such
        // entry.
        group.getCategories().add(0, new Category(-1, "全部"));
        adapter.setCategories(group.getCategories());
    }

    /**
     * courseId stays 0 until setCourseData has run with a non-null model.
     */
    public CourseCategory getCourseCategory() {
        CourseCategory category = new CourseCategory();
        category.setCourseId(courseId);
        category.setCategorys((adapter.getSelectedCategories()));
        return category;
    }
}

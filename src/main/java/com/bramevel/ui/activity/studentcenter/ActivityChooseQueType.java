/*
 * Shows one ChooseQueTypeView for each CourseCategoryModel passed in the "data" extra and returns
 * the user's choices to the caller. onCreate inflates the layout, binds views with ButterKnife and
 * fills container. The right header button reads each child's CourseCategory back in child order,
 * stores the list under "MODEL_LIST", sets RESULT_OK and goes back. The left button goes back
 * without setting a result.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CourseCategoryModel;
import com.bramevel.common.beans.jsonsend.CourseCategory;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ChooseQueTypeView;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;

public class ActivityChooseQueType extends BaseFragmentActivity {
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.txt_left)
    TextView txtLeft;
    @InjectView(R.id.rl_left)
    RelativeLayout rlLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.rl_right)
    RelativeLayout rlRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_already_correction)
    TextView tvAlreadyCorrection;
    @InjectView(R.id.rl_body)
    RelativeLayout rlBody;
    @InjectView(R.id.rl_headroot)
    RelativeLayout rlHeadroot;
    @InjectView(R.id.rl_head)
    LinearLayout rlHead;
    @InjectView(R.id.container)
    LinearLayout container;
    @InjectView(R.id.root)
    LinearLayout root;
    /**
     * Categories taken from the launching intent; the same order decides the order of views in
     * container and of the returned list.
     */
    ArrayList<CourseCategoryModel> courseCategoryList;

    @Override
    protected String getActionTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_que_type);
        // Must come after setContentView so the ids exist, and before setupViews, which uses
        // container.
        ButterKnife.inject(this);
        setupViews();
    }

    private void setupViews() {
        setTitle("选择题型");
        setRightBtnBackground(getString(R.string.done), 0, true);
        courseCategoryList = getIntent().getParcelableArrayListExtra("data");
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CourseCategory> list = new ArrayList<>();
                int count = container.getChildCount();
                for (int i = 0; i < count; i++) {
                    // The cast expects every child of container to be a ChooseQueTypeView, as the
                    // loop at the end of setupViews adds; any other child type would throw
                    // ClassCastException here.
                    list.add(((ChooseQueTypeView) container.getChildAt(i)).getCourseCategory());
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("MODEL_LIST", list);
                // The result is set before onBackPressed so it is in place when the activity
                // finishes.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        // The loop runs only when VipNotifier.isListNotEmpty accepts the list; otherwise container
        // stays empty and the done button returns an empty list.
        if (VipNotifier.isListNotEmpty(courseCategoryList)) {
            for (CourseCategoryModel model : courseCategoryList) {
                ChooseQueTypeView view = new ChooseQueTypeView(this);
                view.setCourseData(model);
                container.addView(view);
            }
        }
    }
}

/*
 * Lets the user pick a grade from a server-loaded list, highlighting the grade passed in by the
 * caller. Tapping a row records that grade, returns it to the caller as a parcelable id-name pair
 * under result code 1, and closes the screen. The back button closes without a result.
 * selectedGradeId carries the current choice between the load callback and the click handler.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.GradeList;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.domain.beans.jsonreceive.GradeByUserModel;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.ui.adapter.GradeAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;

import java.util.List;

/**
 * Function:选择年级
 */
public class ActivityUpdateGrade extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_grade)
    ListView lvGrade;

    private GradeAdapter gradeAdapter;
    /**
     * -1 means no grade is chosen; it stays -1 when the caller sent no grade or sent 0.
     */
    private int selectedGradeId = -1;
    /**
     * Defaults to 0 when the GRADE_ID extra is absent, and 0 is treated as no initial selection.
     */
    private int initialGradeId;
    private String gradeName;
    private List<GradeList> gradeList;

    @Override
    protected String getActionTitle() {
        return getString(R.string.update_grade);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //选中的年级id
        if (getIntent().hasExtra("GRADE_ID")) {
            initialGradeId = getIntent().getExtras().getInt("GRADE_ID");
        }
        setContentView(R.layout.activity_update_grade);
        ButterKnife.inject(this);
        setTitle(R.string.update_grade);

        initView();
    }

    /**
     * 初始化ui
     */
    private void initView() {
        if (initialGradeId != 0) {
            selectedGradeId = initialGradeId;
        }

        gradeAdapter = new GradeAdapter(this);
        lvGrade.setAdapter(gradeAdapter);
        lvGrade.setOnItemClickListener(this);
        loadGrades();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        selectedGradeId = gradeAdapter.getItem(position).getGradeId();
        gradeName = gradeAdapter.getItem(position).getGradeName();
        gradeAdapter.setSelectedGradeId(selectedGradeId);

        // A result is set only after the list has loaded and the tapped item has a name; either
        // way the screen closes below.
        if (gradeList != null && selectedGradeId != -1 && gradeName != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            IdNameModel gradeInfo = new IdNameModel(selectedGradeId, gradeName);
            // The outgoing key reuses GRADE_ID, but it now holds an IdNameModel rather than the
            // int the caller sent.
            bundle.putParcelable("GRADE_ID", gradeInfo);
            data.putExtras(bundle);
            setResult(1, data);
        }

        onBackPressed();
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    private void loadGrades() {

        BaseSend p = new BaseSend();
        p.setUserId(Integer.parseInt(UserId));

        ApiClient.createApi(UserInfoApi.class).getGradeByUser(this, p)
                .defaultIfEmpty(new GradeByUserModel())
                .subscribe(new ApiSubscriber<GradeByUserModel>(true, false, this) {

                    @Override
                    protected void onSuccess(GradeByUserModel data) {
                        gradeList = data.getGradeList();
                        gradeAdapter.setGrades(gradeList);
                        // Reapplied after the data arrives, so the caller's initial grade, or a
                        // choice made earlier, is highlighted in the freshly set list.
                        gradeAdapter.setSelectedGradeId(selectedGradeId);
                        gradeAdapter.notifyDataSetChanged();
                    }
                });
    }

}

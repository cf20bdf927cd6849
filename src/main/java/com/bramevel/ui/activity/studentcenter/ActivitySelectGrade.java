/*
 * Lets the user pick a grade from the server's list and returns it to the caller. onCreate takes
 * the stored grade as the initial choice, sets up the list with the confirm button disabled, and
 * requests the grades for the user. When they arrive, the stored grade is highlighted, and the
 * button is enabled only if that grade is still in the list. Tapping a row replaces the choice and
 * enables the button. sure returns the choice under GRADEINFO with result code 1.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
import com.bramevel.ui.adapter.AdapterSelectGrade;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectGrade extends BaseActivity {
    private AdapterSelectGrade adapter;

    @InjectView(R.id.lv_choose)
    MeasureListView lvChoose;

    @InjectView(R.id.btn_sure)
    Button btnSure;

    /**
     * Current pick. It starts as the stored grade, possibly null, and each row tap replaces it
     * with a new GradeList built from that row's id and name.
     */
    private GradeList choosed;

    private View.OnClickListener onLeftClickListener =new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * A null list yields an empty list, never null.
     */
    private List<IdNameModel> toIdNames(List<GradeList> list) {
        List<IdNameModel> idNameModels = new ArrayList<IdNameModel>();
        if (list != null) {
            for (GradeList k : list) {
                idNameModels.add(new IdNameModel(k.getGradeId(), k.getGradeName()));
            }
        }
        return idNameModels;
    }

    private void loadGrades() {
        BaseSend send = new BaseSend();
        send.setUserId(Integer.parseInt(UserId));
        UserInfoApi userInfoApi=ApiClient.createApi(UserInfoApi.class);
        userInfoApi.getGradeByUser(this,send).subscribe(new ApiSubscriber<GradeByUserModel>(this) {
            @Override
            protected void onSuccess(GradeByUserModel result) {
                List<GradeList> list = result.getGradeList();
                adapter.setGrades(toIdNames(list));
                // Example: a stored grade id 3 with grades 2 and 4 leaves the button disabled,
                // though the adapter still marks id 3 as selected.
                if (choosed != null && list != null) {
                    boolean isIn = false;
                    for (GradeList g : list) {
                        if (g.getGradeId() == (choosed.getGradeId())) {
                            isIn = true;
                            break;
                        }
                    }
                    btnSure.setEnabled(isIn);
                    adapter.setSelectedId(choosed.getGradeId());
                }
                // Runs even when there is no choice, so the new grades are always shown.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        setTitle(R.string.pc_grade);
        // Stays disabled until a grade is known to be valid or is tapped, so sure cannot return a
        // null choice before that.
        btnSure.setEnabled(false);
        adapter = new AdapterSelectGrade();
        lvChoose.setAdapter(adapter);

        adapter.setListener(new AdapterSelectGrade.OnGradeSelectListener() {
            @Override
            public void onGradeSelected(IdNameModel gradeIdNameModel) {
                GradeList grade = new GradeList();
                grade.setGradeId(gradeIdNameModel.getId());
                grade.setGradeName(gradeIdNameModel.getName());
                choosed = grade;
                adapter.setSelectedId(choosed.getGradeId());
                adapter.notifyDataSetChanged();
                btnSure.setEnabled(true);
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.select_grade);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade);
        ButterKnife.inject(this);
        // When the user has no grade this is null, nothing is preselected, and the button waits
        // for a tap.
        choosed = SpUtil.getUserInfo(this).getGrade();
        initView();
        loadGrades();
        // The back arrow only goes back without setting a result, so the caller gets no result
        // code 1 and changes nothing.
        setLeftOnClickListener(onLeftClickListener);
    }

    @OnClick(R.id.btn_sure)
    void sure() {
        Intent intent = new Intent();
        intent.putExtra("GRADEINFO", choosed);
        // setResult is called before onBackPressed so the result is in place when the screen
        // closes.
        setResult(1, intent);
        onBackPressed();
    }

}

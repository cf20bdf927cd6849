/*
 * Lets the user pick either a school or a grade, chosen by whether the "ID" extra equals the
 * pc_school or pc_grade string. In school mode it checks that location is on and asks for
 * permission. It fetches schools near the coordinates stored on the application, or runs a name
 * search whenever SchoolSelectView reports edited text; results are parsed into schoolHolder and
 * pushed back into that view. Grades are requested at creation in either mode; if the user taps
 * before they arrive, a loading state is shown and the popup opens on arrival. The confirm button
 * returns result code 1 with "SCHOOL" and "GRADEINFO" extras.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.SchoolHolder;
import com.bramevel.common.beans.jsonreceive.GradeList;
import com.bramevel.common.beans.jsonsend.LocationSearchSchool;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.domain.beans.jsonreceive.GradeByUserModel;
import com.bramevel.domain.beans.jsonreceive.School;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.SchoolSearch;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.GradePopupWindow;
import com.bramevel.ui.view.SchoolSelectView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.LocationHelper;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.location.LocationCallback;
import com.bramevel.util.location.LocationInfo;
import com.bramevel.util.location.LocationManager2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ActivitySelectSchool extends BaseActivity implements SchoolSelectView.OnSchoolSelectListener {

    @InjectView(R.id.rl_studySection)
    LinearLayout     rl_studySection;
    @InjectView(R.id.tv_studySection)
    TextView         tv_schoolname;
    @InjectView(R.id.btn_sure)
    TextView         btn_sure;
    /**
     * Stays "" when the extra is absent; then neither mode matches, so no title or hint is set and
     * tapping the section row does nothing.
     */
    private String   selectType = "";
    private School   selectedSchool;
    private GradeList   selectedGrade;
    private GradePopupWindow        gradePopup;
    private SchoolSelectView schoolSelectView;
    private List<GradeList>    gradeList;
    /**
     * Holds the last parsed school list; selected(int) indexes into it, so indexes must match the
     * array last given to updateSchools.
     */
    private SchoolHolder schoolHolder = new SchoolHolder();
    /**
     * Set when the user asked for grades before they arrived, so onGradesLoaded knows to dismiss
     * the spinner and open the popup.
     */
    private boolean      gradeLoadPending = false;
    /**
     * Set only by a failed request; showGradeList retries only when this is set, so a request
     * still in flight is not sent twice.
     */
    private boolean      gradeLoadFailed = false;

    private LocationHelper gpsHelper;

    /**
     * Stores the grades and opens the popup only if a tap is waiting for them.
     */
    private void onGradesLoaded(GradeByUserModel model) {
        gradeList = model.getGradeList();
        if (gradeLoadPending) {
            dismissLoading();
            showGradeList();
        }
    }

    private TextWatcher schoolNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Both a school pick and a grade pick write into tv_schoolname, so the confirm button is
        // enabled exactly while that text is non-empty.
        @Override
        public void afterTextChanged(Editable editable) {
            if (!StringUtils.isEmpty(tv_schoolname.getText().toString())) {
                btn_sure.setEnabled(true);
            } else {
                btn_sure.setEnabled(false);
            }
        }
    };

    /**
     * Gson decodes a JSON array into a List of School, which it builds as an ArrayList, so the
     * cast holds. If decoding throws, the holder and the view keep their previous list.
     */
    private void parseSchools(String json) {
        try {
            List<School> schools = new Gson().fromJson(json, new TypeToken<List<School>>() {
            }.getType());
            schoolHolder.setSchools((ArrayList<School>) schools);
            schoolSelectView.updateSchools(schoolHolder.toStringArray());
        } catch (Exception e) {
        }
    }

    /**
     * Must run after ButterKnife.inject, because it uses the injected views. Confirm starts
     * disabled until text appears.
     */
    private void initView() {

        btn_sure.setEnabled(false);
        tv_schoolname.addTextChangedListener(schoolNameWatcher); // 保存按钮监听
        // 设置标题
        if (selectType.equals(getString(R.string.pc_school))) {
            setTitle(R.string.pc_school);
            tv_schoolname.setHint(R.string.set_school);
            // The location check and permission request happen only in school mode.
            gpsHelper = LocationHelper.getInstance(getApplicationContext());
            checkGpsEnabled();
        }
        // 设置年级
        if (selectType.equals(getString(R.string.pc_grade))) {
            setTitle(R.string.pc_grade);
            tv_schoolname.setHint(R.string.set_grade);
        }
        // Created before the search starts, because parseSchools calls updateSchools on it when
        // results arrive.
        if (schoolSelectView == null) {
            schoolSelectView = new SchoolSelectView(this, this);
        }
        searchNearbySchools();
    }

    /**
     * 查找附近的学校
     */
    private void searchNearbySchools() {
        double latitude = ((MotkApplication) getApplication()).latitude;
        double longitude = ((MotkApplication) getApplication()).longitude;
        // The request is skipped when either stored coordinate is exactly 0, so the list stays
        // empty until the user types.
        if (0 != latitude && 0 != longitude) {
            LocationSearchSchool jsonSend = new LocationSearchSchool();
            jsonSend.setLatitude(latitude);
            jsonSend.setLongitude(longitude);
            jsonSend.setTop(100);
            // observeOn(io) comes before map, so reading the response body, which is blocking I/O,
            // happens off the main thread. The second observeOn returns to the main thread before
            // parseSchools touches views.
            ApiClient.createApi(CommonApi.class).getAllSchoolByLocat(this, jsonSend).observeOn(Schedulers.io()).map(new Function<Response, String>() {
	            @Override
	            public String apply(Response response) {
		            try {
			            return response.body().string();
		            } catch (Exception e) {
		            }
		            return null;
	            }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<String>() {
	            @Override
	            protected void onSuccess(String json) {
		            if (json != null) {
			            parseSchools(json);
		            }
	            }
            });
        }
    }

    /**
     * If grades are not loaded, it marks the tap as pending, shows loading and returns. It resends
     * the request only after a failure. Otherwise it builds the popup once and shows it.
     */
    private void showGradeList() {
        if (gradeList == null) {
            gradeLoadPending = true;
            showLoading();
            if (gradeLoadFailed) {
                loadUserGrades();
            }
            return;
        }
        if (gradePopup == null) {
            // Built once from the list as it is now; later loads do not rebuild it.
            gradePopup = new GradePopupWindow(this, rl_studySection, gradeList);
            gradePopup.setItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes gradeList, the same list the popup was built from.
                    selectedGrade = gradeList.get(position);
                    tv_schoolname.setText(selectedGrade.getGradeName());
                    gradePopup.dismiss();
                }
            });
        }
        gradePopup.showAsDropDown(tv_schoolname);
    }

    private void showSchoolList() {
        schoolSelectView.show(rl_studySection);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.select_school);
    }

    @OnClick(R.id.rl_left)
    void clickBack() {
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        ButterKnife.inject(this);
        int actionBarHeight = DisplayUtil.dpToPx(50.0F, getResources());
        onStatusChanged(actionBarHeight);
        // A missing extra leaves selectType as "".
        if (getIntent().hasExtra("ID")) {
            selectType = getIntent().getExtras().getString("ID");
        }
        // initView runs before loadUserGrades, so the views are set before any grade result
        // arrives. Grades are requested in both modes.
        initView();
        loadUserGrades();
    }

    /**
     * 选择年级
     */
    private void selectGrade() {
        showGradeList();
    }

    /**
     * Dispatches by mode; with any other selectType the tap is ignored.
     */
    @OnClick(R.id.rl_studySection)
    void studySelect() {
        if (selectType.equals(getString(R.string.pc_school))) {
            showSchoolList();
        }
        if (selectType.equals(getString(R.string.pc_grade))) {
            selectGrade();
        }
    }

    /**
     * Both extras are put even when null. School mode always sets result 1. Grade mode sets it
     * only when text is shown. For example, grade mode with empty text closes without calling
     * setResult.
     */
    @OnClick(R.id.btn_sure)
    void sure() {
        Intent intent = new Intent();
        intent.putExtra("SCHOOL", selectedSchool);
        intent.putExtra("GRADEINFO", selectedGrade);
        if (selectType.equals(getString(R.string.pc_school)) || (selectType.equals(getString(R.string.pc_grade)) && !StringUtils.isEmpty(tv_schoolname.getText().toString()))) {
            this.setResult(1, intent);
        }
        this.onBackPressed();
    }

    /**
     * The index refers to schoolHolder's current list; the school is kept for sure to return.
     */
    @Override
    public void selected(int index) {
        tv_schoolname.setText(schoolHolder.getSchools().get(index).getSchoolName());
        schoolHolder.getSchools().get(index).getSchoolId();
        selectedSchool = schoolHolder.getSchools().get(index);
    }

    /**
     * Only the shown text changes; selectedSchool keeps its earlier value.
     */
    public void selected(String text) {
        tv_schoolname.setText(text);
    }

    /**
     * Null or empty text falls back to the nearby search. Any other text runs a fuzzy query; both
     * paths end in parseSchools, which replaces the shown list.
     */
    @Override
    public void edit(String edit) {
        if (null == edit || edit.equals("")) {
            searchNearbySchools();
        } else {
            SchoolSearch jsonSend = new SchoolSearch();
            jsonSend.setSearchStr(edit);
            // Same threading as searchNearbySchools: the body is read on io, and the result is
            // handled on the main thread.
            ApiClient.createApi(CommonApi.class).getAllSchoolByFuzzyQuery(this, jsonSend).observeOn(Schedulers.io()).map(new Function<Response, String>(){
				@Override
				public String apply(Response response) {
					try {
                        return response.body().string();
					} catch (Exception e) {
					}
					return null;
				}
			}).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<String>() {
                @Override
                protected void onSuccess(String json) {
					if (json!=null){
						parseSchools(json);
					}
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any location run started by startLocating.
        LocationManager2.getInstance(MotkApplication.getInstance()).stopLocation();
    }

    /**
     * The result goes to both SelectSchoolPermissions and PermissionHelper, in that order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SelectSchoolPermissions.onLocationPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    /**
     * 判断设备是否已经打开GPS
     */
    private void checkGpsEnabled() {
        // If location services are off, a dialog offers the system settings and no permission is
        // requested. Only when they are on is location permission requested.
        if (!gpsHelper.isLocationEnabled()) {
            CommonDialog.CommonDialogBuilder dialog = new CommonDialog.CommonDialogBuilder(this);
            dialog.setMessage(getString(R.string.opengps));
            dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    gpsHelper.openLocationSettings();
                }
            });
            dialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        } else {
            SelectSchoolPermissions.requestLocationPermission(this);
        }
    }

    /**
     * 获取用户年级
     */
    private void loadUserGrades() {
        BaseSend jsonSend = new BaseSend();
        // Integer.parseInt throws NumberFormatException if UserId is not a decimal integer.
        jsonSend.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(UserInfoApi.class).getGradeByUser(this, jsonSend).subscribe(new ApiSubscriber<GradeByUserModel>() {
            @Override
            protected void onSuccess(GradeByUserModel json) {
                onGradesLoaded(json);
            }

            @Override
            protected void onFailure(Throwable e) {
                // The flag lets the next tap on the grade row resend the request; the spinner is
                // dismissed so the screen is usable again.
                gradeLoadFailed = true;
                dismissLoading();
            }
        });
    }

    /**
     * 开始定位
     */
    void startLocating() {
        LocationManager2.getInstance(this).startLocation(new LocationCallback() {
            @Override
            public void onLocationSuccess(LocationInfo locationInfo) {
            }

            @Override
            public void onLocationFailed(String msg) {
            }
        });
    }
}

/*
 * Lets the user create an online report document from a location, a course and a date range. When
 * the view is created, it sets the default range: start three months back at midnight and end
 * today at 23:59:59. It then takes a default location id from the stored user info and starts the
 * location and course loads. Those loads share two flags that decide when the loading indicator is
 * dismissed. Each selection goes through updateReportName, which rebuilds the default name and
 * enables confirm. A date change also reloads the courses for the new range. Confirm posts the
 * chosen values and, on success, goes back.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.LocationIdNameModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.db.LocationDao;
import com.bramevel.domain.beans.jsonreceive.Course;
import com.bramevel.domain.beans.jsonreceive.Location;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CreateTfcSend;
import com.bramevel.domain.beans.jsonsend.GetTfcCourseSend;
import com.bramevel.ui.activity.practsolonline.ActivitySetReportName;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.popupwindow.DatePickerPopup;
import com.bramevel.ui.view.popupwindow.SinglePickerPopup;
import com.bramevel.util.DateUtils;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentAddOnlineReport extends TopClickFragment {
    @InjectView(R.id.tv_report_name)
    TextView tvReportName;
    @InjectView(R.id.layout_report_name)
    LinearLayout layoutReportName;
    @InjectView(R.id.tv_course_name)
    TextView tvCourseName;
    @InjectView(R.id.layout_select_course)
    LinearLayout layoutSelectCourse;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.layout_area)
    LinearLayout layoutArea;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    /**
     * minStartTime is the earliest start date offered, one year before now. now is the latest end
     * date offered, and startTime and endTime hold the selected range.
     */
    private Calendar minStartTime;
    private Calendar startTime;
    private Calendar endTime;
    private Calendar now;
    @InjectView(R.id.root)
    LinearLayout root;
    //课程列表
    private List<Course> courses;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * A value of 0 means no location has been chosen yet. applyLocations uses this id to pick the
     * initial location from the loaded list.
     */
    private int locationId;
    private List<Location> locations;
    private LocationDao locationDao;
    /**
     * Each load sets its own flag when it finishes, whether it succeeds or fails. It dismisses the
     * loading indicator only if the other flag is already set, so the indicator stays visible
     * until both loads are done.
     */
    private boolean locationLoaded;
    private boolean courseLoaded;
    /**
     * Each picker is created once, on first use, and then reused. Its listener writes straight
     * into the shared startTime or endTime instance.
     */
    private DatePickerPopup startTimePicker;
    private DatePickerPopup endTimePicker;
    private Location selectedLocation;
    private Course selectedCourse;

    private void setDateText(TextView tv, Calendar c) {
        tv.setText(DateUtils.formatChineseDate(c.getTime()));
    }

    /**
     * Locations are read from the local table first. When that table has rows, they are applied
     * with no request and no loading indicator. Otherwise the province list is fetched and each
     * entry is stored, so the next visit can use the cached copy.
     */
    private void loadLocations() {
        List<Location> locations = new LocationDao(getContext()).queryAll();
        if (locations != null && !locations.isEmpty()) {
            locationLoaded = true;
            applyLocations(locations);
            return;
        }
        showLoading();
        ApiClient.createApi(ReportApi.class).getProvinceList(this, new BaseSend()).subscribe(new ApiSubscriber<List<Location>>(false, false, this) {
            @Override
            protected void onSuccess(List<Location> data) {
                if (data != null && !data.isEmpty()) {
                    locationLoaded = true;
                    if (courseLoaded) {
                        dismissLoading();
                    }
                    for (Location location : data) {
                        locationDao.add(location);
                    }
                    applyLocations(data);
                } else {
                    // An empty response is handled like a failure: the flag is set and no list is
                    // applied. The area picker then does nothing and confirm stays disabled.
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                locationLoaded = true;
                if (courseLoaded) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Callers pass only non-empty lists. This method picks the entry whose id equals locationId.
     * If none matches and no location was chosen before, it uses the first entry; for example,
     * locationId 0 with ids 3 and 7 selects the entry with id 3.
     */
    private void applyLocations(List<Location> locations) {
        this.locations = locations;
        for (Location location : locations) {
            if (locationId == location.getLocationId()) {
                selectedLocation = location;
                break;
            }
        }
        if (selectedLocation == null) {
            selectedLocation = this.locations.get(0);
        }
        tvArea.setText(selectedLocation.getLocationName());
        updateReportName();
    }

    /**
     * The course flag is cleared first so that a location load finishing meanwhile does not hide
     * the indicator too early. The request carries the current range as formatted date-times.
     */
    private void loadCourses() {
        courseLoaded = false;
        showLoading();
        GetTfcCourseSend send = new GetTfcCourseSend();
        send.setStartDateTime(DateUtils.formatDateTime(startTime.getTimeInMillis()));
        send.setEndDateTime(DateUtils.formatDateTime(endTime.getTimeInMillis()));
        ApiClient.createApi(ReportApi.class).getCourseByQuestionCount(this, send).subscribe(new ApiSubscriber<List<Course>>(false, false, this) {
            @Override
            protected void onSuccess(List<Course> data) {
                courses = data;
                // With no courses for the range, the load is marked done, the selection is cleared
                // and the name is rebuilt, which also disables confirm.
                if (data == null || data.isEmpty()) {
                    onError(null);
                    selectedCourse = null;
                    tvCourseName.setText("");
                    updateReportName();
                } else {
                    courseLoaded = true;
                    if (locationLoaded) {
                        dismissLoading();
                    }
                    // The previous course is kept if the new list still contains it, as judged by
                    // Course.equals. Otherwise the first course becomes the selection.
                    if (!courses.contains(selectedCourse)) {
                        selectedCourse = courses.get(0);
                        tvCourseName.setText(selectedCourse.getCourseShortName());
                        updateReportName();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                courseLoaded = true;
                if (locationLoaded) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * The default name combines the location name, the course short name and today's date in the
     * string resource, using an empty string for any missing part. It overwrites any name the user
     * entered through the name screen.
     */
    private void updateReportName() {
        String reportName;
        reportName = getString(R.string.report_name_edit,
                selectedLocation == null ? "" : selectedLocation.getLocationName(),
                selectedCourse == null ? "" : selectedCourse.getCourseShortName(),
                DateUtils.formatChineseDate(new Date()));
        tvReportName.setText(reportName);

        btnConfirm.setEnabled(selectedCourse != null && selectedLocation != null);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_online_report, container, false);
        ButterKnife.inject(this, view);

        locationDao = new LocationDao(getContext());

        // All four calendars start at the current instant, and only the fields set below are
        // changed.
        now = Calendar.getInstance();
        minStartTime = Calendar.getInstance();
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        //当前日期的去年
        minStartTime.set(Calendar.YEAR, now.get(Calendar.YEAR) - 1);
        //三个月前
        startTime.set(Calendar.MONTH, now.get(Calendar.MONTH) - 3);
        // Calendar is lenient, so three months back from February gives month -2, which rolls over
        // to November of the previous year. The start time is then moved to 00:00:00.
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        //当前日期
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);

        setDateText(tvStartTime, startTime);
        setDateText(tvEndTime, endTime);

        // When no location was set, the first location in the stored user info becomes the
        // default. If that info is empty, the id stays 0 and applyLocations falls back to the
        // first loaded location.
        if (locationId == 0) {
            List<LocationIdNameModel> locationInfo = SpUtil.getUserInfo(getContext()).getLocationInfo();
            if (locationInfo != null && !locationInfo.isEmpty()) {
                locationId = locationInfo.get(0).getId();
            }
        }

        // Both loads run together. The location load can finish at once from the local table, in
        // which case it never shows the indicator.
        loadLocations();
        loadCourses();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The click does nothing until courses have loaded. The picker is filled with course short
     * names and highlights the current course, or the first course when none is selected yet.
     */
    @OnClick(R.id.layout_select_course)
    public void onLayoutSelectCourseClicked() {
        if (courses != null && !courses.isEmpty()) {
            SinglePickerPopup picker = new SinglePickerPopup(getContext(), root);
            picker.setOnSelectListener(index -> {
                selectedCourse = courses.get(index);
                tvCourseName.setText(selectedCourse.getCourseShortName());
                updateReportName();
            });
            ArrayList<String> items = new ArrayList<>();
            for (Course course : courses) {
                if (course != null) {
                    items.add(course.getCourseShortName());
                }
            }
            if (selectedCourse == null) {
                selectedCourse = courses.get(0);
            }
            picker.setData2(items, selectedCourse.getCourseShortName());
            picker.show();
        }
    }

    /**
     * The current name is passed under "CONTENT" so the editing screen can start from it. The
     * result comes back through onActivityResult.
     */
    @OnClick(R.id.layout_report_name)
    public void onLayoutReportNameClicked() {
        Intent intent = new Intent(getActivity(), ActivitySetReportName.class);
        if (!tvReportName.getText().equals("")) {
            intent.putExtra("CONTENT", tvReportName.getText().toString());
        }

        startActivityForResult(intent, 1);
    }

    /**
     * Any successful result that carries data replaces the displayed name, whatever the request
     * code. Every other result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String reportName = data.getStringExtra("CONTENT");
            tvReportName.setText(reportName);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.layout_area)
    public void onLayoutAreaClicked() {
        // locations is set only in applyLocations, which also sets selectedLocation, so the name
        // lookup below never sees a null selection.
        if (locations != null && !locations.isEmpty()) {
            SinglePickerPopup picker = new SinglePickerPopup(getContext(), root);
            picker.setOnSelectListener(index -> {
                selectedLocation = locations.get(index);
                tvArea.setText(selectedLocation.getLocationName());
                updateReportName();
            });
            ArrayList<String> items = new ArrayList<>();
            for (Location location : locations) {
                if (location != null) {
                    items.add(location.getLocationName());
                }
            }
            picker.setData2(items, selectedLocation.getLocationName());
            picker.show();
        }
    }

    /**
     * Start dates are limited to the range from minStartTime to the current end date. The
     * listener's month is turned into Calendar's zero-based month, so 3 becomes MARCH. Only date
     * fields change, so the time stays at midnight.
     */
    @OnClick(R.id.layout_start_time)
    public void onLayoutStartTimeClicked() {
        if (startTimePicker == null) {
            startTimePicker = new DatePickerPopup(getContext(), root);
            startTimePicker.setListener((year, month, dayOfMonth) -> {
                startTime.set(Calendar.YEAR, year);
                startTime.set(Calendar.MONTH, month - 1);
                startTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                setDateText(tvStartTime, startTime);
                loadCourses();
            });
        }
        startTimePicker.setDate2(minStartTime, endTime, startTime);
        startTimePicker.show();
    }

    /**
     * End dates are limited to the range from the current start date to today. Each pick keeps
     * 23:59:59 and reloads the courses for the new range.
     */
    @OnClick(R.id.layout_end_time)
    public void onLayoutEndTimeClicked() {
        if (endTimePicker == null) {
            endTimePicker = new DatePickerPopup(getContext(), root);
            endTimePicker.setListener((year, month, dayOfMonth) -> {
                endTime.set(Calendar.YEAR, year);
                endTime.set(Calendar.MONTH, month - 1);
                endTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                setDateText(tvEndTime, endTime);
                loadCourses();
            });
        }
        endTimePicker.setDate2(startTime, now, endTime);
        endTimePicker.show();
    }

    /**
     * The guard matches the enabled state of confirm. The entered name, or the generated one, is
     * sent as the document name. The screen closes only if the fragment is still attached when the
     * request succeeds.
     */
    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        if (selectedCourse == null || selectedLocation == null) {
            return;
        }

        CreateTfcSend send = new CreateTfcSend();
        send.setBeginTime(DateUtils.formatDateTime(startTime.getTimeInMillis()));
        send.setEndTime(DateUtils.formatDateTime(endTime.getTimeInMillis()));
        send.setCourseId(selectedCourse.getCourseId());
        send.setLocationId(selectedLocation.getLocationId());
        send.setDocumentName(tvReportName.getText().toString());

        ApiClient.createApi(ReportApi.class).createTfcDocument(this, send).subscribe(new ApiSubscriber<String>(true, true, this) {
            @Override
            protected void onSuccess(String data) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}

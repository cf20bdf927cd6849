/*
 * Lets a student build a summary error-book report: a date range, an online and/or offline
 * teaching type, one or more subjects, optional question types and a name, which are then sent to
 * the server. onCreate binds views, sets up the subject grid and defaults the range to the last
 * week. Ticking a type check box asks ReportApi which subjects have data in the range and marks
 * those enabled in the adapter; confirming a new date unticks both boxes, so the type must be
 * picked again. Subject or type changes drop chosen question types, and refreshConfirmButton
 * enables confirm only while a name and a subject are set.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CourseCategoryModel;
import com.bramevel.common.beans.jsonsend.CourseCategory;
import com.bramevel.common.beans.jsonsend.CourseCategorySend;
import com.bramevel.common.beans.jsonsend.CreateProcessDocumentSend;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.db.CourseDao;
import com.bramevel.ui.activity.practsolonline.ActivitySetReportName;
import com.bramevel.ui.adapter.AdapterSubject;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.popupwindow.DatePickerPopup;
import com.bramevel.util.DateUtils;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新增汇总错题本
 *
 */

public class ActivityAddErrBook extends BaseFragmentActivity implements
        CompoundButton.OnCheckedChangeListener {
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
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @InjectView(R.id.tv_questionType)
    TextView tvQuestionType;
    @InjectView(R.id.on_line)
    CheckBox onLine;
    @InjectView(R.id.off_line)
    CheckBox offLine;
    @InjectView(R.id.subject_gridview)
    MeasuredGridView subjectGridview;
    @InjectView(R.id.process_analysis)
    Switch processAnalysis;
    @InjectView(R.id.switch_auto_submit)
    Switch switchAutoSubmit;
    @InjectView(R.id.choose_que_type_ll)
    LinearLayout chooseQueTypeLl;
    @InjectView(R.id.tv_report_name)
    TextView tvReportName;
    @InjectView(R.id.layout_report_name)
    LinearLayout layoutReportName;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    private AdapterSubject subjectAdapter;
    /**
     * today is captured once and passed to the end picker; earliestDate is one year before today
     * and goes to the start picker; startCalendar and endCalendar hold the chosen range and are
     * read by both loadCourseCategories and buildCreateRequest.
     */
    private Calendar endCalendar, startCalendar, today, earliestDate;
    /**
     * Created on first click and then reused, so each keeps the listener it was given at creation.
     */
    private DatePickerPopup startTimePicker, endTimePicker;
    /**
     * Last server answer for the current type and range; set to null when the type boxes end up
     * cleared, and onLayoutQueTypeClicked does nothing while it is empty.
     */
    private List<CourseCategoryModel> courseCategoryModels;
    /**
     * Mirror the two check boxes; each is updated in onCheckedChanged before the other one is read
     * to choose the teaching type.
     */
    private boolean onLineChecked, offLineChecked;
    /**
     * Result of the adapter's last toggleSelected call; reset to false when the type selection is
     * emptied, and one half of the confirm-button rule.
     */
    private boolean subjectSelected;
    private boolean suppressCheckEvents;//避免重复事件响应。注意控制时机，要满足将行为重置为false的同时处理重置时的事件响应
    /**
     * Values sent: 0 when only online is ticked, 1 when only offline is, -1 when both are; it is
     * set only in loadCourseCategories, so it keeps the last loaded value after the boxes are
     * cleared.
     */
    private int typeId;//教学类型
    /**
     * Question types returned by ActivityChooseQueType; null means none were chosen, and
     * buildCreateRequest then fills in a default per selected course.
     */
    private ArrayList<CourseCategory> courseCategories;

    private void showDate(TextView view, Calendar calendar) {
        view.setText(DateUtils.formatChineseDate(calendar.getTime()));
    }

    /**
     * Assembles the create request from the current screen state; called only from addBtnClicked
     * after refreshConfirmButton has passed.
     */
    private CreateProcessDocumentSend buildCreateRequest() {
        CreateProcessDocumentSend createProcessDocumentSend = new CreateProcessDocumentSend();
        createProcessDocumentSend.setTypeId(typeId);
        List<Integer> selected = subjectAdapter.getSelected();
        createProcessDocumentSend.setCourseIds(selected);
        // When no question types were picked, each selected course id gets a CourseCategory with
        // an empty category list, e.g. selected [3, 5] yields two such entries; the list is stored
        // in the field, so a second confirm without changes reuses it.
        if (!VipNotifier.isListNotEmpty(courseCategories)) {
            courseCategories = new ArrayList<>();
            for (int i : selected) {
                CourseCategory courseCategory = new CourseCategory();
                courseCategory.setCourseId(i);
                courseCategory.setCategorys(new ArrayList<>());
                courseCategories.add(courseCategory);
            }
        }
        createProcessDocumentSend.setCourseCategories(courseCategories);
        // Trimmed here just as in the check in refreshConfirmButton.
        createProcessDocumentSend.setDocumentName(tvReportName.getText().toString().trim());
        createProcessDocumentSend.setContainsProcess(processAnalysis.isChecked());
        createProcessDocumentSend.setContainsQuestionExtension(switchAutoSubmit.isChecked());
        // Both times come from the full calendars; the pickers change only year, month and day, so
        // the 00:00:00 start and 23:59:59 end set in initCoursesAndDates are kept.
        createProcessDocumentSend.setBeginTime(DateUtils.formatDateTime(startCalendar.getTimeInMillis()));
        createProcessDocumentSend.setEndTime(DateUtils.formatDateTime(endCalendar.getTimeInMillis()));
        return createProcessDocumentSend;
    }

    /**
     * Stores typeId before the call, so buildCreateRequest sends the type last requested even if
     * the reply fails, then asks the server which courses have data for that type over the current
     * range.
     */
    private void loadCourseCategories(int typeId) {
        this.typeId = typeId;
        CourseCategorySend send = new CourseCategorySend();
        send.setTypeId(typeId);
        send.setBeginTime(DateUtils.formatDateTime(startCalendar.getTimeInMillis()));
        send.setEndTime(DateUtils.formatDateTime(endCalendar.getTimeInMillis()));
        // defaultIfEmpty turns a response stream that completes without an item into an empty
        // list, so an empty answer still reaches onSuccess and clears the enabled subjects.
        ApiClient.createApi(ReportApi.class)
                .getCourseCategory(ActivityAddErrBook.this, send)
                .defaultIfEmpty((List<CourseCategoryModel>) new ArrayList<CourseCategoryModel>())
                .subscribe(
                        new ApiSubscriber<List<CourseCategoryModel>>(true, true,
                                ActivityAddErrBook.this) {
                            @Override
                            protected void onSuccess(List<CourseCategoryModel> result) {
                                courseCategoryModels = result;
                                if (result == null || result.isEmpty()) {
                                    subjectAdapter.clearEnabled();
                                    return;
                                }
                                // Enabled ids are rebuilt on each reply: after clearEnabled, a
                                // result holding courses 2 and 7 adds just 2 and 7.
                                subjectAdapter.clearEnabled();
                                for (CourseCategoryModel courseCategoryModel : result) {
                                    subjectAdapter.addEnabled(courseCategoryModel.getCourseId());
                                }
                                subjectAdapter.notifyDataSetChanged();
                            }
                        });
    }

    /**
     * Must run after initView, because it fills subjectAdapter with the courses that CourseDao has
     * stored locally.
     */
    private void initCoursesAndDates() {
        List<ClassRoomCourseDataModel> courseDataModels = new CourseDao(this).queryAll();
        subjectAdapter.setCourses(courseDataModels);
        today = Calendar.getInstance();
        earliestDate = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        earliestDate.set(Calendar.YEAR, today.get(Calendar.YEAR) - 1);
        // Calendar is lenient here, so a negative day rolls into the previous month: on 3 March of
        // a non-leap year the value 3 - 7 = -4 becomes 24 February.
        startCalendar.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 7); //最近一周
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        // The end stays on today, pushed to the last second so the whole day falls in the range.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        showDate(tvStartTime, startCalendar);
        showDate(tvEndTime, endCalendar);
    }

    /**
     * Returns the result as well as applying it, so addBtnClicked can reuse it as a guard; a name
     * of only spaces trims to empty and disables the button even with a subject picked.
     */
    private boolean refreshConfirmButton() {
        boolean enabled = !TextUtils.isEmpty(tvReportName.getText().toString().trim())
                && subjectSelected;
        btnConfirm.setEnabled(enabled);
        return enabled;
    }

    private void fillDefaultReportName() {
        // The default name is a fixed prefix plus today's date in the same format as the date
        // labels; the user can replace it through onLayoutReportNameClicked.
        tvReportName.setText("错题本报告" + DateUtils.formatChineseDate(new Date()));
    }

    private void initView() {
        setTitle("新增汇总错题本");
        // Created here, before onCreate calls initCoursesAndDates, which fills it with courses.
        subjectAdapter = new AdapterSubject(this);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        onLine.setOnCheckedChangeListener(this);
        offLine.setOnCheckedChangeListener(this);
        subjectGridview.setAdapter(subjectAdapter);
        subjectGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any change of subjects discards chosen question types, because those were picked
                // from the models of the previous subject set.
                subjectSelected = subjectAdapter.toggleSelected(position);
                courseCategories = null;
                refreshConfirmButton();
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return "新增汇总错题本";
    }

    @OnClick(R.id.btn_confirm)
    public void addBtnClicked() {
        // Rechecks the name and subject before sending, which also refreshes the button state.
        if (!refreshConfirmButton()) {
            return;
        }
        CreateProcessDocumentSend createProcessDocumentSend = buildCreateRequest();
        ApiClient.createApi(ReportApi.class)
                .createProcessDocument(this, createProcessDocumentSend)
                .subscribe(new ApiSubscriber<String>(true, true, this) {
                    @Override
                    protected void onSuccess(String s) {
                        // The screen closes only when the server returns a non-empty string; an
                        // empty reply leaves the form open.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        ActivityAddErrBook.this.onBackPressed();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results go to the base class unchanged.
        if (resultCode != RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 1:
                // Request 1 comes from onLayoutReportNameClicked; the new name re-runs the confirm
                // rule, so an empty name disables the button.
                String reportName = data.getStringExtra("CONTENT");
                tvReportName.setText(reportName);
                refreshConfirmButton();
                break;
            // Request 2 returns the question types from ActivityChooseQueType, which
            // buildCreateRequest sends unchanged.
            case 2:
                courseCategories = data.getParcelableArrayListExtra("MODEL_LIST");
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Every check change, including the ones made in code after a date change, empties the
        // subject selection and any question types, since the enabled subjects are about to be
        // replaced.
        subjectAdapter.clearSelected(); //clear subject
        courseCategories = null;
        switch (compoundButton.getId()) {
            case R.id.off_line:
                offLineChecked = b;
                // The other box's stored state decides the type: ticking offline alone loads 1,
                // ticking it while online is ticked loads -1, and unticking it while online stays
                // ticked falls back to online's 0.
                boolean bothChecked = onLineChecked;
                //线上线下是否都选择
                if (b) {
                    if (bothChecked) {
                        loadCourseCategories(-1);
                    } else {
                        loadCourseCategories(1);
                    }
                } else {
                    // The fallback load is skipped while suppressCheckEvents marks a date-driven
                    // reset.
                    if (bothChecked && !suppressCheckEvents) {
                        loadCourseCategories(0);
                    } else {
                        courseCategoryModels = null;
                        subjectAdapter.clearEnabled();
                        subjectSelected = false;
                        refreshConfirmButton();
                    }
                }
                break;
            case R.id.on_line:
                onLineChecked = b;
                //线上线下是否都选择
                bothChecked = offLineChecked;
                // Mirrors the offline case with the codes swapped, so online alone loads 0.
                if (b) {
                    if (bothChecked) {
                        loadCourseCategories(-1);
                    } else {
                        loadCourseCategories(0);
                    }
                } else {
                    // After a date change online is unticked first while offline is still ticked;
                    // without the flag this would start a load for type 1, but with it both
                    // programmatic unticks end in the clearing branch.
                    if (bothChecked && !suppressCheckEvents) {
                        loadCourseCategories(1);
                    } else {
                        courseCategoryModels = null;
                        subjectAdapter.clearEnabled();
                        subjectSelected = false;
                        refreshConfirmButton();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_err_book);
        // Views must be injected before initView attaches listeners and the adapter, and initView
        // must run before initCoursesAndDates fills that adapter.
        ButterKnife.inject(this);
        initView();
        initCoursesAndDates();
        fillDefaultReportName();
    }

    @OnClick(R.id.layout_end_time)
    public void onLayoutEndTimeClicked() {
        if (endTimePicker == null) {
            endTimePicker = new DatePickerPopup(this, findViewById(R.id.root));
            endTimePicker.setListener(new DatePickerPopup.OnDateConfirmListener() {
                @Override
                public void onDateConfirmed(int year, int month, int day) {
                    endCalendar.set(Calendar.YEAR, year);
                    // The popup reports months from 1 while Calendar.MONTH counts from 0, hence
                    // the minus one.
                    endCalendar.set(Calendar.MONTH, month - 1);
                    endCalendar.set(Calendar.DATE, day);
                    showDate(tvEndTime, endCalendar);
                    // Unticking both boxes makes the user pick the teaching type again, which
                    // reloads subjects for the new range; the flag is true only around these two
                    // calls, so later user taps act normally, and setChecked(false) on a box
                    // already unticked does not call the listener.
                    suppressCheckEvents = true;
                    onLine.setChecked(false);
                    offLine.setChecked(false); //避免事件响应
                    suppressCheckEvents = false;
                }
            });
        }
        // Refreshed on every open with the live calendars, so a start date chosen in the meantime
        // reaches this popup as well.
        endTimePicker.setDate2(startCalendar, today, endCalendar);
        endTimePicker.show();
    }

    @OnClick(R.id.choose_que_type_ll)
    public void onLayoutQueTypeClicked() {
        // Question types are listed per subject, so at least one subject must be selected first.
        if (!VipNotifier.isListNotEmpty(subjectAdapter.getSelected())) {
            ToastHelper.getInstance(getApplicationContext()).show("请先选择学科");
            return;
        }
        // Without a loaded server answer there is nothing to offer, and the click is ignored
        // without a message.
        if (!VipNotifier.isListNotEmpty(courseCategoryModels)) {
            return;
        }
        // Only models whose course id is among the selected subjects are passed on, e.g. loaded
        // courses 2, 5 and 7 with 5 selected send just course 5.
        ArrayList<CourseCategoryModel> modelArrayList = new ArrayList<>();
        for (CourseCategoryModel model : courseCategoryModels) {
            if (subjectAdapter.getSelected().contains(model.getCourseId())) {
                modelArrayList.add(model);
            }
        }
        Intent intent = new Intent(ActivityAddErrBook.this, ActivityChooseQueType.class);
        intent.putParcelableArrayListExtra("data", modelArrayList);
        // The reply arrives in onActivityResult as request 2.
        startActivityForResult(intent, 2);
    }
    //1:报告标题

    @OnClick(R.id.layout_report_name)
    public void onLayoutReportNameClicked() {
        Intent intent = new Intent(this, ActivitySetReportName.class);
        // The current name, default or edited, is passed as CONTENT so the next screen can start
        // from it; the reply comes back as request 1.
        if (!tvReportName.getText().equals("")) {
            intent.putExtra("CONTENT", tvReportName.getText().toString());
        }
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_start_time)
    public void onLayoutStartTimeClicked() {
        if (startTimePicker == null) {
            startTimePicker = new DatePickerPopup(this, findViewById(R.id.root));
            startTimePicker.setListener(new DatePickerPopup.OnDateConfirmListener() {

                @Override
                public void onDateConfirmed(int year, int month, int day) {
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, month - 1); //指MONTH字段为0-11。
                    startCalendar.set(Calendar.DATE, day);
                    showDate(tvStartTime, startCalendar);
                    // Same reset as for the end date: both boxes are unticked with events
                    // suppressed, so subjects reload only once a type is ticked again for the new
                    // range.
                    suppressCheckEvents = true;
                    onLine.setChecked(false);
                    offLine.setChecked(false);//避免事件响应
                    suppressCheckEvents = false;
                }
            });
        }
        startTimePicker.setDate2(earliestDate, endCalendar, startCalendar);
        startTimePicker.show();
    }
}

/*
 * Lets a teacher assign a paper as homework or an exam to one or more classes. onCreate reads the
 * type, paper id and paper name from the intent, sets up the form and a class-picker popup, then
 * fetches the teacher's classes, stores them locally and asks the server which of them already
 * have this paper. The popup adapter and a second adapter for the confirmed selection are kept in
 * step through selectedClasses, which confirming in the popup replaces. The finish button checks
 * the end time, builds a request from the form and the selected ids, and on success posts events
 * and closes back to the teacher home screen.
 */
package com.bramevel.ui.activity.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonsend.AssignHomeworkExamRequestModel;
import com.bramevel.common.event.BuzhiSuccess;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.ArrangeWorkApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.beans.jsonreceive.AssignHomeworkExamModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomIsAssignResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomIsAssignView;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;
import com.bramevel.domain.beans.jsonreceive.PreviewScantronModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.IsAssignExamRequestModel;
import com.bramevel.domain.beans.jsonsend.PreviewScantronRequest;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.adapter.AdapterArrangeAddClass;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.popupwindow.TimePickerPopup;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementing the adapter callback lets both class adapters drive the popup's confirm and
 * select-all views.
 */
public class ActivityArrangeWE extends BaseFragmentActivity implements AdapterArrangeAddClass.ArrangeCallback {

    @InjectView(R.id.tv_add_class)
    TextView tv_add_class;
    @InjectView(R.id.lv_selected_class)
    ListView lv_selected_class;
    @InjectView(R.id.tv_support_online_exam)
    TextView tvSupportOnlineExam;
    /**
     * 完成 btn
     */
    @InjectView(R.id.tv_arrange_finish)
    TextView tv_arrange_finish;
    @InjectView(R.id.sv_container)
    NotifyingScrollView mNotifyingScrollView;
    @InjectView(R.id.tv_sheet_preview)
    TextView tvSheetPreview;
    @InjectView(R.id.tv_work_name)
    TextView tvWorkName;
    @InjectView(R.id.layout_work_name)
    LinearLayout layoutWorkName;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @InjectView(R.id.tv_we_hint_name)
    TextView tvWeHintName;
    @InjectView(R.id.tv_time_title)
    TextView tvTimeTitle;
    /**
     * PopupWindow
     */
    private PopupWindow classPopupWindow;
    /**
     * class list from web database
     */
    private AdapterArrangeAddClass classAdapter;
    /**
     * the tv of select all class
     */
    private TextView selectAllView;
    private ListView selectClassListView;
    /**
     * Mirrors the popup's select-all state; it is flipped by a tap on select-all and overwritten
     * whenever the adapter reports through isCheckAll.
     */
    boolean selectAllChecked = false;

    private TextView confirmView;
    /**
     * default class id
     */
    private int defaultClassRoomId;
    /**
     * selected classes list
     */
    private List<ClassRoomTeacherModel> selectedClasses = new ArrayList<ClassRoomTeacherModel>();
    private AdapterArrangeAddClass selectedAdapter;

    private int teacherExamId;
    /**
     * Read from the TEATYPE extra: 1 means homework and 2 means exam throughout this screen.
     * Without the extra it stays 0, which gives exam titles but neither of initView's hint
     * branches.
     */
    int examType;
    /**
     * Compared with 2 in finishSelect to decide whether the offline confirmation dialog is shown
     * first.
     */
    private int supportOnline;

    private String paperName;

    public ActivityArrangeWE() {
        new Handler();
    }

    /**
     * Collects the form into the request body; parseInt throws NumberFormatException if UserId is
     * not a number. Only homework (examType 1) gets start, end and entry-prohibit values: start is
     * the current time and end is the text shown in tvEndTime. For other types those fields keep
     * the model's defaults, and buildExamInfo copies them as they are.
     */
    private AssignHomeworkExamRequestModel buildArrangeRequest(int[] classIds) {
        AssignHomeworkExamRequestModel body = new AssignHomeworkExamRequestModel();

        body.setUserId(Integer.parseInt(UserId));
        body.setExamType(examType);
        body.setClassRoomList(classIds);
        body.setTeacherExamId(teacherExamId);
        body.setSupportOnline(supportOnline);
        body.setHomeworkExamName(tvWorkName.getText().toString());

        if (examType == 1) {
            body.setStartDateTime(DateUtil.formatDateTime(DateUtil.getNow()));
            body.setEndDateTime(tvEndTime.getText().toString());
            body.setEntryProhibitDuration(0);
        }

        return body;
    }

    private void handleClassRoomResult(ClassRoomResultModel roomResultModel) {
        List<ClassRoomTeacherModel> dataList = roomResultModel.getClassRoomSchoolPersonModel();

        // A null or empty list leaves the local class table and the popup untouched, so an empty
        // fetch keeps whatever was shown before.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        ClassListDao classListDao = new ClassListDao(this);
        // Deleting before inserting leaves the local table holding exactly the classes of the
        // latest response.
        classListDao.deleteAll();

        ClassRoomTeacherModel defaultClass = null;

        for (ClassRoomTeacherModel classRoomSchoolPerson : dataList) {
            classListDao.add(classRoomSchoolPerson);
            if (classRoomSchoolPerson.getIsDefaultClassRoom()) {
                defaultClass = classRoomSchoolPerson;
            }
        }
        if (defaultClass == null) {
            defaultClass = dataList.get(0);
        }
        // The finish button starts enabled only when the adapter's checkClassById accepts the
        // default class id and the list is not empty.
        classAdapter.setClasses(dataList);
        tv_arrange_finish.setEnabled(classAdapter.checkClassById(defaultClassRoomId)
                && classAdapter.classes.size() > 0);
        classAdapter.notifyDataSetChanged();
        // The assignment-status request runs only after the list is in the adapter, because it
        // sends the adapter's current class ids.
        loadClassIsAssign(classAdapter);
    }

    private void loadClassIsAssign(final AdapterArrangeAddClass adapter) {

        IsAssignExamRequestModel body = new IsAssignExamRequestModel();

        body.setUserId(Integer.parseInt(UserId));
        body.setExamType(examType);
        body.setClassRoomList(adapter.getClassRoomIds());
        body.setTeacherExamId(teacherExamId);

        // defaultIfEmpty makes a response with no item still reach onSuccess with an empty result
        // instead of completing silently.
        ApiClient.createApi(ArrangeWorkApi.class).getClsIsAssignExam(this, body)
            .defaultIfEmpty(new ClassRoomIsAssignResult())
            .subscribe(new ApiSubscriber<ClassRoomIsAssignResult>(true, false, this) {

                @Override
                protected void onSuccess(ClassRoomIsAssignResult result) {
                    List<ClassRoomIsAssignView> classRoomIsAssignViewList = result
                            .getClassRoomList();
                    if (classRoomIsAssignViewList == null || classRoomIsAssignViewList.size() < 0) {
                        return;
                    }
                    int total = classRoomIsAssignViewList.size();
                    // Flags are applied by position, so the server's list must come back in the
                    // same order as the ids sent from getClassRoomIds; a shorter list leaves the
                    // later classes unflagged.
                    for (int i = 0; i < total; i++) {
                        adapter.setArranged(i, classRoomIsAssignViewList.get(i).getIsAssign());
                    }
                    classAdapter.notifyDataSetChanged();
                    adjustListHeight(classAdapter.getCount());

                    // Rebuilds the confirmed selection from what the popup adapter now has
                    // checked, so the visible selected list matches it once loading ends.
                    selectedClasses = classAdapter.getCheckedClasses();
                    selectedAdapter.setClasses(selectedClasses);
                    selectedAdapter.notifyDataSetChanged();
                }
            });
    }

    private void openImagePreview(List<String> urls) {
        Intent intent = new Intent(this, ActivityNoteImgPlay.class);
        // toArray fills the presized array, so the viewer gets the urls in the order received and
        // opens at the first one.
        String[] imgList = new String[urls.size()];
        intent.putExtra("IMGLIST", urls.toArray(imgList));
        intent.putExtra("IMGPOSITION", 0);
        startActivity(intent);
    }

    /**
     * Switches the home page and clears the cart right away. After 500 ms it dismisses loading,
     * posts BuzhiSuccess (only if the default class was included) and then the response, and
     * finishes every stacked activity except the teacher home screen.
     */
    private void onArrangeSuccess(final boolean triggerPlantList, final AssignHomeworkExamRequestModel body, final AssignHomeworkExamModel response) {
        Bundle b = new Bundle();
        b.putInt("work_type", 0);
        EventBus.getDefault().post(new SwitchPageEvent(0, b));
        tv_arrange_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (triggerPlantList) {
                    // 先更新切换页，再操作planlist
                    BuzhiSuccess event = new BuzhiSuccess();
                    event.setType(examType);
                    ExamInfoModel examInfo = buildExamInfo(body);
                    event.setExamInfoModel(examInfo);
                    EventBus.getDefault().post(event);
                }

                EventBus.getDefault().post(response);
                ActivityStack.getInstance().finishActivitiesExcept(ActivityHomeTeacherNew.class);
            }
        }, 500l);
        ((MotkApplication) getApplication()).clearCartQuestion();
    }

    /**
     * Shows loading first. On success onArrangeSuccess dismisses it after its delay; on failure it
     * is dismissed at once.
     */
    private void submitArrange(final int[] classIds, final boolean triggerPlantList) {
        showLoading();
        final AssignHomeworkExamRequestModel body = buildArrangeRequest(classIds);

        ApiClient.createApi(ArrangeWorkApi.class).arrangeWork(this, body)
            .subscribe(new ApiSubscriber<AssignHomeworkExamModel>(true, false, this) {
                @Override
                protected void onSuccess(AssignHomeworkExamModel response) {
                    onArrangeSuccess(triggerPlantList, body, response);
                }

                @Override
                protected void onFailure(Throwable e) {
                    dismissLoading();
                }
            });
    }

    /**
     * Copies the selected ids in order and notes whether the default class is among them. Example:
     * selected ids 12 and 7 with default 7 give classIds [12, 7] and triggerPlantList true; with
     * default 0 the flag stays false. An empty selection sends an empty array.
     */
    private void arrange() {
        int[] classIds = new int[selectedClasses.size()];
        boolean triggerPlantList = false;

        for (int i = 0; i < selectedClasses.size(); i++) {
            int classroomId = selectedClasses.get(i).getClassRoomId();
            classIds[i] = classroomId;
            if (!triggerPlantList && classroomId == defaultClassRoomId) {
                triggerPlantList = true;
            }
        }
        submitArrange(classIds, triggerPlantList);
    }

    /**
     * Caps the popup list at four rows: with 6 classes its height becomes 4 × dpToPx(30). With 4
     * or fewer classes the layout height is left unchanged.
     */
    private void adjustListHeight(int listCount) {
        if (listCount > 4) {
            ViewGroup.LayoutParams params = selectClassListView.getLayoutParams();
            params.height = 4 * DisplayUtil.dpToPx(30, getResources());
            selectClassListView.requestLayout();
        }
    }

    private void loadClasses() {

        GetClassListModel body = new GetClassListModel();
        body.setUserId(Integer.parseInt(UserId));

        // UserId is sent twice, once parsed as an int and once as the raw string.
        body.setUserIdFold(UserId);
        ApiClient.createApi(ArrangeWorkApi.class).getClassList(this, body)
            .defaultIfEmpty(new ClassRoomResultModel())
            .subscribe(new ApiSubscriber<ClassRoomResultModel>(true, false, this) {
                @Override
                protected void onSuccess(ClassRoomResultModel data) {
                    handleClassRoomResult(data);
                }
            });
    }

    /**
     * init popup window which contain class list
     */
    private void initPopupWindow() {
        // Inflated with no parent, so the popup sizes itself from the wrap-content values passed
        // next.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwin_add_class, null);
        // create popupWindow
        this.classPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        this.classPopupWindow.setFocusable(true);
        // A background drawable, together with the focusable and outside-touchable settings, lets
        // a touch outside the popup or the back key dismiss it.
        this.classPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.classPopupWindow.setOutsideTouchable(true);

        this.classPopupWindow.setAnimationStyle(R.style.popwin_anim_class_style);

        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tapping confirm commits the popup's checks. Closing the popup any other way
                // leaves selectedClasses as it was, and addClass re-applies it when the popup
                // reopens.
                selectedClasses = classAdapter.getCheckedClasses();

                if (selectedClasses != null && selectedClasses.size() > 0) {
                    lv_selected_class.setVisibility(View.VISIBLE);
                    tv_arrange_finish.setEnabled(true);
                } else {
                    lv_selected_class.setVisibility(View.GONE);
                    tv_arrange_finish.setEnabled(false);
                }
                selectedAdapter.setClasses(selectedClasses);
                selectedAdapter.notifyDataSetChanged();

                classPopupWindow.dismiss();
            }
        });

        selectAllView = (TextView) view.findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // is select all
                selectAllChecked = !selectAllChecked;
                classAdapter.setAllChecked(selectAllChecked);
                selectAllView.setText(selectAllChecked ? R.string.select_all_cancel
                        : R.string.select_all);
            }
        });

        selectClassListView = (ListView) view.findViewById(R.id.lv_select_class);
        // The adapter is created only if absent, and loadData runs last, so the adapter exists
        // before any response reaches handleClassRoomResult.
        if (null == classAdapter) {
            classAdapter = new AdapterArrangeAddClass(this, true);
        }
        classAdapter.setCallback(this);
        selectClassListView.setAdapter(classAdapter);

        loadData();
    }

    private void initEndTime() {
        Date now = DateUtil.getNow();

        DateUtil.addMinutes(now, (long) 30 * 24 * 60 * 3);
        // The label shows the date one day from now followed by the current clock time, in the
        // yyyy/MM/dd HH:mm form that parseDateTime reads back. For example, at 14:05 it shows
        // tomorrow's date then 14:05.
        now = DateUtil.addMinutes(now, (long) 24 * 60);

        SimpleDateFormat hhmmdateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = DateUtil.formatNow(hhmmdateFormat);
        tvEndTime.setText(DateUtil.formatWith(now, "yyyy/MM/dd") + " " + time);

    }

    private void initSheetPreview() {
        // setFlags replaces the whole flag set, so anti-aliasing has to be turned back on
        // afterwards.
        tvSheetPreview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSheetPreview.getPaint().setAntiAlias(true);
    }

    private void loadData() {
        loadClasses();
    }

    @OnClick(R.id.tv_add_class)
    void addClass() {
        // With no classes loaded, only a toast is shown, worded for homework or exam according to
        // examType.
        if (classAdapter.classes.size() == 0) {
            toastMsg(examType == 1 ? "班级没有学生，不能布置作业" : "班级没有学生，不能布置考试");
            return;
        }
        // The popup opens only once initPopupWindow has built it and only when it is not already
        // showing.
        if (null != classPopupWindow && !classPopupWindow.isShowing()) {
            classAdapter.restoreChecked(selectedClasses);
            classPopupWindow.showAsDropDown(tv_add_class);
        }
    }

    /**
     * Depends on examType and on the injected views, which is why onCreate calls it after reading
     * the extras and after ButterKnife.inject.
     */
    private void initView() {
        int w_screen = DisplayUtil.dpToPx(40f, getResources());
        int w_edittext = DisplayUtil.dpToPx(20f, getResources());

        setTitle(getString(examType == 1 ? R.string.arrange_work
                : R.string.arrange_exam));

        setLeftOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityArrangeWE.this.onBackPressed();
            }
        });

        if (examType == 1) {
            tvWeHintName.setText(getString(R.string.work_name));
            tvSupportOnlineExam.setVisibility(View.GONE);
        } else if (examType == 2) {
            tvWeHintName.setText(getString(R.string.exam_name));
            tvSupportOnlineExam.setVisibility(View.VISIBLE);
            tvTimeTitle.setText(getString(R.string.start_time));
        }
        tvWorkName.setText(paperName);

        selectedAdapter = new AdapterArrangeAddClass(this, false);
        selectedAdapter.setCallback(this);
        lv_selected_class.setAdapter(selectedAdapter);

        tv_arrange_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelect();
            }
        });

    }

    /**
     * Builds the summary carried by BuzhiSuccess. Status is 2 for homework and 1 otherwise,
     * creation time is now in yyyy/MM/dd HH:mm, and the other values come straight from the sent
     * request.
     */
    ExamInfoModel buildExamInfo(AssignHomeworkExamRequestModel body) {

        ExamInfoModel examInfoModel = new ExamInfoModel();
        examInfoModel.setStatus(examType == 1 ? 2 : 1);

        SimpleDateFormat ymhDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE);
        examInfoModel.setCreateDateTime(DateUtil.formatNow(ymhDateFormat));
        examInfoModel.setStartDateTime(body.StartDateTime);
        examInfoModel.setEndDateTime(body.EndDateTime);
        examInfoModel.setLastTime(body.EntryProhibitDuration);
        examInfoModel.setExamName(body.HomeworkExamName);

        return examInfoModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order matters: the content view and injection come first so the fields exist, and
        // the extras are read before initView because its titles depend on examType.
        // initPopupWindow goes last because it starts the network load that uses the views and
        // both adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_we);
        ButterKnife.inject(this);

        if (getIntent().hasExtra("TEATYPE")) {
            examType = getIntent().getIntExtra("TEATYPE", 1);
        }

        // preview teacher paper id
        if (getIntent().hasExtra("paperId")) {
            teacherExamId = getIntent().getIntExtra("paperId", 0);
        }

        if (getIntent().hasExtra("paperName")) {
            paperName = getIntent().getStringExtra("paperName");
        }

        ClassRoomTeacherModel model = SpUtil.getClassRoomModel(this);

        // A missing preference model gives 0, so no class is treated as the default.
        defaultClassRoomId = model != null ? model.getClassRoomId() : 0;

        initView();

        initEndTime();
        initSheetPreview();
        initPopupWindow();
    }

    @Override
    protected String getActionTitle() {
        return getString(examType == 1 ? R.string.arrange_work
                : R.string.arrange_exam);
    }

    @OnClick(R.id.tv_sheet_preview)
    void toShowAnswerSheet() {

        PreviewScantronRequest body = new PreviewScantronRequest();

        body.setUserId(Integer.parseInt(UserId));
        body.setTeacherExamId(teacherExamId);

        ApiClient.createApi(ArrangeWorkApi.class).getPreviewScantron(this, body)
            .subscribe(new ApiSubscriber<PreviewScantronModel>(false, true, this) {

                @Override
                protected void onFailure(Throwable e) {
                    showMsg(getString(R.string.answer_sheet_progressing));
                }

                @Override
                protected void onSuccess(PreviewScantronModel data) {
                    if (data != null && VipNotifier.isListNotEmpty(data.getScantronUrList())) {
                        openImagePreview(data.getScantronUrList());
                    } else {
                        onFailure(null);
                    }
                }
            });
    }

    /**
     * Called by the adapters as checks change, so confirm is disabled while nothing is checked; it
     * uses a view that exists only after initPopupWindow.
     */
    @Override
    public void hasChecked(boolean flag) {
        confirmView.setEnabled(flag);
    }

    @Override
    public void isCheckAll(boolean flag) {
        // Keeps the local flag in step when the adapter reports all or not all checked, so the
        // next tap on select-all flips from the right state.
        selectAllChecked = flag;
        selectAllView.setText(flag ? R.string.select_all_cancel : R.string.select_all);
    }

    @Override
    public void deleteItem(int position) {
        // do nothing currently
    }

    /**
     * Compares the selected end time with the current time.
     */
    boolean isEndTimeNotPast() {
        // The value is read back from the label, so it is whatever initEndTime or the picker last
        // wrote there.
        String endTimeString = tvEndTime.getText().toString();
        Date endTime = DateUtil.parseDateTime(endTimeString);

        Date now = DateUtil.getNow();

        return DateUtil.isNotBefore(endTime, now);
    }

    void finishSelect() {
        // The time check runs for every type, so an exam whose shown time has passed is also
        // blocked with the exam-worded tip, and nothing is sent.
        if (!isEndTimeNotPast()) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setTitleRes(R.string.tip);
            builder.setMessage(
                getString(examType == 1 ? R.string.hint_time_pass_homework
                    : R.string.hint_time_pass_exam));
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        // Only supportOnline 2 asks for confirmation first: the positive button runs arrange and
        // then closes the dialog, while cancel sends nothing.
        if (supportOnline != 2) {
            arrange();
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setTitle(getString(R.string.arrange_offline_hw));
            builder.setMessage(Html.fromHtml(getString(R.string.arrange_offline_tips)));
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    arrange();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than OK returns early, without passing the result to super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 1234 is the request code used by onLayoutWorkNameClicked; a null CONTENT keeps the
        // current name.
        if (requestCode == 1234) {
            if (data == null) {
                return;
            }

            String cont = data.getStringExtra("CONTENT");
            if (cont != null) {
                tvWorkName.setText(cont);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.layout_work_name)
    public void onLayoutWorkNameClicked() {
        Intent intent = new Intent(this, ActivitySetWorkName.class);
        // Passes the current name so the editor starts from it; the edited name comes back through
        // onActivityResult.
        intent.putExtra("CONTENT", tvWorkName.getText().toString());
        startActivityForResult(intent, 1234);
    }

    @OnClick(R.id.layout_end_time)
    public void onLayoutEndTimeClicked() {

        String text = tvEndTime.getText().toString();
        Date date = null;
        // An empty label passes a null date to the picker, alongside the current time.
        if (!TextUtils.isEmpty(text)) {
            date = DateUtil.parseDateTime(text);
        }

        // The scroll view is handed to the popup together with the current time and the parsed
        // date.
        TimePickerPopup popup = new TimePickerPopup(this, mNotifyingScrollView, DateUtil.getNow(), date);
        popup.setOnConfirmListener(new TimePickerPopup.OnTimeConfirmListener() {
            @Override
            public void onTimeConfirm(String date, String time) {
                // Stores "date time" with a single space, the form parseDateTime reads back in
                // isEndTimeNotPast and onLayoutEndTimeClicked.
                tvEndTime.setText(date + ' ' + time);
            }
        });
        popup.show();

    }
}

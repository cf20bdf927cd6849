/*
 * Screen where a teacher creates an offline homework task: description, photos, target classes,
 * grading mode, publish and end times, and a work name built from the teacher's course.
 * onCreateView loads cached user and class data, sets default times and builds a class-picker
 * popup, which fetches the class list from the server. Every input change calls
 * updateConfirmButton, which enables confirm only when all required fields are filled. On confirm,
 * the times are checked, any photos are uploaded, and a create request with their returned paths
 * is sent. A success dialog then either switches to the work list or resets the form.
 */
package com.bramevel.ui.fragment.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.common.beans.jsonsend.CreateOffLineWorkSend;
import com.bramevel.common.event.BuzhiSuccess;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.ArrangeWorkApi;
import com.bramevel.data.net.api.teacher.CertifyApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.ui.activity.teacher.ActivitySetWorkName;
import com.bramevel.ui.adapter.AdapterArrangeAddClass;
import com.bramevel.ui.adapter.AdapterOfflineWork;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.dimannotation.OfflineWorkExplainView;
import com.bramevel.ui.view.popupwindow.CameraPopup;
import com.bramevel.ui.view.popupwindow.TimePickerPopup;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DateUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileUtil;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the listener for its own adapters and popups. Photo grid taps and deletes,
 * camera-or-roll choices, and class-picker check-state callbacks all arrive here.
 */
public class FragmentTeaArrangeOffline extends TopClickFragment implements AdapterOfflineWork.OnWorkActionListener, CameraPopup.CameraPopupListener, AdapterArrangeAddClass.ArrangeCallback {

    @InjectView(R.id.et_describe)
    EditText etDescribe;
    @InjectView(R.id.tv_text_count)
    TextView tvTextCount;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.grid_view)
    MeasuredGridView gridView;
    @InjectView(R.id.tv_add_class)
    TextView tvAddClass;
    @InjectView(R.id.lv_selected_class)
    MeasureListView lvSelectedClass;
    @InjectView(R.id.tv_work_name)
    TextView tvWorkName;
    @InjectView(R.id.layout_work_name)
    LinearLayout layoutWorkName;
    @InjectView(R.id.tv_explain)
    OfflineWorkExplainView tvExplain;
    @InjectView(R.id.rb_offline_correct)
    RadioButton rbOfflineCorrect;
    @InjectView(R.id.rb_online_correct)
    RadioButton rbOnlineCorrect;
    @InjectView(R.id.rg_correct_method)
    RadioGroup rgCorrectMethod;
    @InjectView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @InjectView(R.id.layout_publish_time)
    LinearLayout layoutPublishTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.layout_end_time)
    LinearLayout layoutEndTime;

    /**
     * Trimmed text of the description box, refreshed by its TextWatcher; it stays null until the
     * first edit.
     */
    private String description;
    /**
     * Stays null when there are no photos. Otherwise it holds one slot per photo, in grid order,
     * filled by the upload callbacks and sent with the request.
     */
    private String[] imageUrls;
    /**
     * The classes confirmed through the popup, which is what is submitted. Checks made in the
     * picker only count after its confirm button is pressed.
     */
    private List<ClassRoomTeacherModel> selectedClasses=new ArrayList<>();

    /**
     * Per-view folder under the external cache, named with a compact timestamp, that holds camera
     * shots.
     */
    private String photoDir;
    /**
     * Target file of the most recent camera launch; request code 1 in onActivityResult adds this
     * path to the grid.
     */
    private String photoPath;
    private String userId;
    private String publishTime;
    private String endTime;
    /**
     * Number of upload callbacks received so far, success or failure; it is compared with the
     * photo count to decide when to submit.
     */
    private int uploadedCount;
    /**
     * 0 means no choice, 1 offline grading and 2 online grading, set from the radio group. Confirm
     * stays disabled while it is 0.
     */
    private int gradingMode;
    /**
     * Side length in pixels of one photo cell, also used as the grid's height.
     */
    private int itemSize;
    private UserInfoModel userInfo;
    private AdapterOfflineWork offlineWorkAdapter;
    private CameraPopup noticePopup;
    private PopupWindow addClassPopup;
    private AdapterArrangeAddClass classPickerAdapter;
    private AdapterArrangeAddClass selectedClassAdapter;
    private TextView confirmView;
    private TextView selectAllView;
    private ListView classListView;
    /**
     * Class id from the cached classroom model, or 0 if none is cached. It decides which class the
     * picker pre-checks and whether the success event is posted.
     */
    private int defaultClassRoomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a string but later parsed with Integer.parseInt for requests, so it must hold a
        // decimal integer.
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        new Handler();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tea_arrange_offline, container, false);
        ButterKnife.inject(this, view);
        // userInfo must be set before initViews, because initDefaultTimes calls updateWorkName,
        // which reads it.
        userInfo = SpUtil.getUserInfo(getContext());
        ClassRoomTeacherModel classRoomModel = SpUtil.getClassRoomModel(getContext());
        defaultClassRoomId = classRoomModel != null ? classRoomModel.getClassRoomId() : 0;
        // The photo folder must exist before launchCamera writes a file path into it.
        createPhotoDir();
        initViews();
        // Building the popup also creates classPickerAdapter and starts the class-list request, so
        // it runs after initViews has created selectedClassAdapter, which refreshClassList also
        // updates.
        initClassPopup();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    /**
     * mkdirs is only attempted when the folder is missing, and its result is not checked.
     */
    private void createPhotoDir() {
        String time = DateUtils.getCompactNowTimestamp();
        photoDir = getActivity().getExternalCacheDir() + File.separator + time;
        File dir = new File(photoDir);
        if (!dir.exists()) dir.mkdirs();
    }

    private void loadClassList() {
        GetClassListModel getClassListModel = new GetClassListModel();
        getClassListModel.setUserId(Integer.parseInt(userId));
        getClassListModel.setUserIdFold(userId);
        // defaultIfEmpty turns an empty response into a blank ClassRoomResultModel, so onSuccess
        // still runs, and refreshClassList then finds no classes and changes nothing.
        ApiClient.createApi(ArrangeWorkApi.class)
                .getClassList(this, getClassListModel)
                .defaultIfEmpty(new ClassRoomResultModel())
                .subscribe(new ApiSubscriber<ClassRoomResultModel>(true,false,this) {
                    @Override
                    protected void onSuccess(ClassRoomResultModel classRoomResultModel) {
                        refreshClassList(classRoomResultModel);
                    }
                });
    }

    private void refreshClassList(ClassRoomResultModel classRoomResultModel) {
        List<ClassRoomTeacherModel> classRooms = classRoomResultModel.getClassRoomSchoolPersonModel();
        // A null or empty list leaves the local table, the picker and the selection untouched.
        if (classRooms != null && classRooms.size() != 0) {
            ClassListDao classListDao = new ClassListDao(getContext());
            // The local class table is wiped and refilled with this response, so it mirrors the
            // latest server list.
            classListDao.deleteAll();
            ClassRoomTeacherModel defaultClass = null;
            for (ClassRoomTeacherModel classRoom : classRooms) {
                classListDao.add(classRoom);
                if (classRoom.getIsDefaultClassRoom()) {
                    defaultClass = classRoom;
                }
            }
            if (defaultClass == null) {
                defaultClass = classRooms.get(0);
            }
            classPickerAdapter.setClasses(classRooms);
            // The pre-check uses the id cached in onCreateView, not the defaultClass found above.
            // If no class has that id, nothing is checked and selectedClasses comes back empty.
            classPickerAdapter.checkClassById(defaultClassRoomId);
            classPickerAdapter.notifyDataSetChanged();
            // The initial selection is taken straight from the picker without the popup's confirm,
            // so a pre-checked default class is ready to submit at once.
            selectedClasses = classPickerAdapter.getCheckedClasses();
            selectedClassAdapter.setClasses(selectedClasses);
            selectedClassAdapter.notifyDataSetChanged();
            updateConfirmButton();
        }
    }

    private void loadUserInfo() {
        final GetUserInfoModel model = new GetUserInfoModel();
        model.setUserId(Integer.parseInt(userId));
        model.setUserInfoId(userId);
        // The empty-model fallback means onSuccess never receives null here. A blank model still
        // replaces userInfo and is saved, and it then keeps confirm disabled because its course is
        // null.
        ApiClient.createApi(CertifyApi.class)
                .getUserInfo(this,model)
                .defaultIfEmpty(new UserInfoModel())
                .subscribe(new ApiSubscriber<UserInfoModel>(true, false, this) {
                    @Override
                    protected void onSuccess(UserInfoModel userModel) {

                        if (userModel != null) {
                            userInfo = userModel;
                            // updateWorkName is called only when both course fields are present.
                            // Otherwise it would call loadUserInfo again and repeat the request.
                            if (userModel.getCourseType() != null && userModel.getCourse() != null) {
                                updateWorkName();
                            }
                            SpUtil.saveUserInfo(getContext(), userModel);
                        }
                    }
                });
    }

    /**
     * Builds the class picker once per view. Its confirm copies the checked classes into
     * selectedClasses, and select-all toggles every check.
     */
    private void initClassPopup() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popupwin_add_class, null);
        addClassPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popView的focusable属性
        addClassPopup.setFocusable(true);
        // Setting a background drawable lets the focusable popup be dismissed by outside touches
        // and back on older platform versions, together with setOutsideTouchable.
        addClassPopup.setBackgroundDrawable(new BitmapDrawable());
        addClassPopup.setOutsideTouchable(true);
        addClassPopup.setAnimationStyle(R.style.popwin_anim_class_style);
        confirmView = (TextView) popView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm replaces selectedClasses with a fresh list of the picker's checks and
                // hides the selected-class list when nothing is checked.
                selectedClasses = classPickerAdapter.getCheckedClasses();
                if (selectedClasses == null || selectedClasses.size() <= 0) {
                    lvSelectedClass.setVisibility(View.GONE);
                } else {
                    lvSelectedClass.setVisibility(View.VISIBLE);
                }
                selectedClassAdapter.setClasses(selectedClasses);
                selectedClassAdapter.notifyDataSetChanged();
                addClassPopup.dismiss();
                updateConfirmButton();
            }
        });
        selectAllView = (TextView) popView.findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allSelected is also set by isCheckAll from the adapter, so this toggle starts
                // from the adapter's last reported state rather than only from earlier taps.
                allSelected = !allSelected;
                classPickerAdapter.setAllChecked(allSelected);
                selectAllView.setText(allSelected ? R.string.select_all_cancel : R.string.select_all);
            }
        });
        classListView = (ListView) popView.findViewById(R.id.lv_select_class);

        // The adapter is created only if absent, so a second call keeps the existing one and its
        // checks.
        if (classPickerAdapter == null)
            classPickerAdapter = new AdapterArrangeAddClass(getContext(), true);
        classPickerAdapter.setCallback(this);
        classListView.setAdapter(classPickerAdapter);
        // The class list is fetched only here, once per created view.
        reloadClassList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, picker or name screen leaves everything unchanged and skips the
        // super call as well.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Codes 1 and 2 come from launchCamera and openRollPicker, and 1234 from the work-name
        // screen. For 2, the grid is refreshed once, on the last image reported.
        switch (requestCode) {
            case 1:
                offlineWorkAdapter.addPhoto(photoPath);
                offlineWorkAdapter.notifyDataSetChanged();
                break;
            case 2:
                PhotoUtil.onActivityResultImages(2, data, new PhotoUtil.ImageResultCallback() {
                    @Override
                    public void onImageResult(int position, String path, boolean isLast) {
                        offlineWorkAdapter.addPhoto(path);
                        if (isLast) {
                            offlineWorkAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            // A null CONTENT extra keeps the current name; an empty string is applied and then
            // disables confirm.
            case 1234://修改作业名称
                if (data == null)
                    return;
                String info = data.getStringExtra("CONTENT");
                if (info != null) {
                    tvWorkName.setText(info);
                    updateConfirmButton();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Mirrors the picker's all-checked state and picks the select-all label: its cancel text when
     * true.
     */
    boolean allSelected=false;

    @Override
    public void deleteItem(int position) {

    }

    @Override
    public void isCheckAll(boolean isAllChecked) {
        allSelected=isAllChecked;
        selectAllView.setText(isAllChecked ? R.string.select_all_cancel : R.string.select_all);
    }

    @Override
    public void hasChecked(boolean isChecked) {
        // Popup confirm is enabled only while at least one class is checked.
        confirmView.setEnabled(isChecked);
    }

    private void initViews() {

        initDefaultTimes();

        int padding = DisplayUtil.dpToPx(12, getResources());
        // Cell side is (screen width − 1.5 × padding) / 3. If dpToPx gives 36 on a 1080-pixel-wide
        // screen, that is (1080 − 54) / 3 = 342.
        itemSize = (int) ((DisplayUtil.getScreenSize(getActivity()).getWidth() - padding * 3f / 2f) / 3f);
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = itemSize;
        gridView.setLayoutParams(layoutParams);
        offlineWorkAdapter = new AdapterOfflineWork(getActivity(), itemSize);
        offlineWorkAdapter.setListener(this);
        gridView.setAdapter(offlineWorkAdapter);

        selectedClassAdapter = new AdapterArrangeAddClass(getContext(), false);
        selectedClassAdapter.setCallback(this);
        lvSelectedClass.setAdapter(selectedClassAdapter);

        tvExplain.setDimData(getString(R.string.correct_method), getString(R.string.correct_method_explain));
        // Ids other than the two radio buttons leave gradingMode unchanged, but the button state
        // is still recomputed.
        rgCorrectMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_offline_correct:
                        gradingMode = 1;
                        break;
                    case R.id.rb_online_correct:
                        gradingMode = 2;
                        break;
                }
                updateConfirmButton();
            }
        });

        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field again rather than the editable, and trims it. So a
                // description of only spaces counts as 0 characters, keeps confirm disabled, and
                // the counter shows "0/100".
                description = etDescribe.getText().toString().trim();
                int length = description.length();
                tvTextCount.setText(length + "/100");
                updateConfirmButton();
            }
        });

    }

    private void initDefaultTimes() {
        // Offsets are 5 and 24 × 60 + 5 = 1445. The end time defaults to one day after the publish
        // time, and both use the slash format that parseDateTime later reads.
        publishTime = DateUtil.formatTimeOffsetWith(5, "yyyy/MM/dd HH:mm");
        endTime = DateUtil.formatTimeOffsetWith(24 * 60 + 5, "yyyy/MM/dd HH:mm");
        tvPublishTime.setText(publishTime);
        tvEndTime.setText(endTime);

        // Also regenerates the work name, so resetForm gets a fresh name with the current date and
        // time.
        updateWorkName();
    }

    private void updateConfirmButton() {
        // Confirm requires a work name, a non-blank description, a loaded course, both times, at
        // least one confirmed class and a grading mode. The photos are optional.
        boolean enabled = !TextUtils.isEmpty(tvWorkName.getText().toString()) &&
                !TextUtils.isEmpty(description) &&
                userInfo != null &&
                userInfo.getCourse() != null &&
                !TextUtils.isEmpty(publishTime) &&
                !TextUtils.isEmpty(endTime) &&
                selectedClasses != null && selectedClasses.size() > 0 &&
                gradingMode > 0;
        btnConfirm.setEnabled(enabled);
    }

    private void reloadClassList() {
        loadClassList();
    }

    private void updateWorkName() {
        // Missing course data triggers a fetch; its success handler calls back here once both
        // fields are present.
        if (userInfo.getCourseType() == null || userInfo.getCourse() == null) {
            loadUserInfo();
        } else {
            // The name is the course type name, then the course name, then the current date and
            // time in Chinese, joined with no separators.
            StringBuilder workName = new StringBuilder(userInfo.getCourseType().getCourseTypeName()).append(userInfo.getCourse().getName()).append(DateUtils.getChineseDateTimeNow());
            tvWorkName.setText(workName.toString());
        }
    }

    @Override
    public void onPhotoClick(int position, String path) {
        // Indexes past the last photo belong to the trailing add cell; with 3 photos, position 3
        // opens the camera-or-roll popup.
        if (position > offlineWorkAdapter.getPhotoCount() - 1) {//点击的是＋按钮
            if (noticePopup == null) {
                noticePopup = new CameraPopup(getActivity(), scrollView);
                noticePopup.setListener(this);
            }
            noticePopup.show();
        } else {
            PhotoUtil.showImageByPath(getActivity(), path);
        }

    }

    @Override
    public void onPhotoDelete(int position) {
        offlineWorkAdapter.removePhoto(position);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The checks run in order: a publish time already past wins over an end time before
        // publish, and either one stops the submit after showing a dialog.
        Date now = DateUtil.getNow();
        Date publish = DateUtil.parseDateTime(publishTime);
        Date end = DateUtil.parseDateTime(endTime);
        String message = "";
        if (publish.before(now)) {
            message = "作业发布时间已过，请重新设置";
        } else if (end.before(publish)) {
            message = "截止时间必须晚于发布时间，请重新设置";
        }
        if (!TextUtils.isEmpty(message)) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext());
            builder.setMessage(message);
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        // With no photos, imageUrls is reset to null so an earlier upload's paths are not resent;
        // otherwise submitting waits for the uploads.
        List<String> photos = offlineWorkAdapter.getPhotos();
        if (photos == null || photos.isEmpty()) {
            imageUrls = null;
            submitWork();
        } else {
            uploadImages(photos);
        }
    }

    @OnClick(R.id.tv_add_class)
    public void onTvAddClassClicked() {
        // Reads the picker adapter's classes field directly; before the class list has arrived,
        // that field must already be non-null for this check.
        if (classPickerAdapter.classes.size() == 0) {
            showToast("班级没有学生，不能布置作业");
            return;
        }
        // Before showing, the picker's checks are reset to the confirmed selection, so checks left
        // unconfirmed last time are dropped.
        if (addClassPopup != null && !addClassPopup.isShowing()) {
            classPickerAdapter.restoreChecked(selectedClasses);
            addClassPopup.showAsDropDown(tvAddClass);
        }
    }

    @OnClick(R.id.layout_work_name)
    public void onLayoutWorkNameClicked() {
        Intent intent = new Intent(getActivity(), ActivitySetWorkName.class);
        intent.putExtra("CONTENT", tvWorkName.getText().toString());
        startActivityForResult(intent, 1234);
    }

    @OnClick(R.id.layout_publish_time)
    public void onLayoutPublishTimeClicked() {
        // The picker's lower bound is now; the initial value is the current publish time, or now
        // plus 5 minutes if none is set.
        Date now2 = TextUtils.isEmpty(publishTime) ? DateUtil.addMinutes(DateUtil.getNow(), 5L) : DateUtil.parseDateTime(publishTime);
        TimePickerPopup timePickerPopup = new TimePickerPopup(getContext(), scrollView, DateUtil.getNow(), now2);
        timePickerPopup.setOnConfirmListener(new TimePickerPopup.OnTimeConfirmListener() {
            @Override
            public void onTimeConfirm(String date, String time) {
                publishTime = date + " " + time;
                tvPublishTime.setText(publishTime);
                updateConfirmButton();
            }
        });
        timePickerPopup.show();
    }

    @OnClick(R.id.layout_end_time)
    public void onLayoutEndTimeClicked() {
        // Without a publish time there is no lower bound, so the end picker is not opened.
        if (TextUtils.isEmpty(publishTime)) {
            return;
        }
        Date defaultMinDate = TextUtils.isEmpty(endTime) ? null : DateUtil.parseDateTime(endTime);
        // The end picker's lower bound is the publish time; its initial value is the current end
        // time, or null when there is none.
        TimePickerPopup timePickerPopup = new TimePickerPopup(getContext(), scrollView, DateUtil.parseDateTime(publishTime), defaultMinDate);
        timePickerPopup.setOnConfirmListener(new TimePickerPopup.OnTimeConfirmListener() {
            @Override
            public void onTimeConfirm(String date, String time) {
                endTime = date + " " + time;
                tvEndTime.setText(endTime);
                updateConfirmButton();
            }
        });
        timePickerPopup.show();
    }

    private void uploadImages(List<String> photos) {
        // A fresh array and counter per upload round; each photo's URL lands at its own index,
        // whatever order the uploads finish in.
        final int uploadCount = photos.size();
        imageUrls = new String[uploadCount];
        uploadedCount = 0;
        UploadCache uploadCache = new PictureUploadCache(new UploadCallback<UploadPictureModel>() {
            // the last character of the tag is the photo index
            @Override
            public void onUploadFailed(String tag) {
                uploadedCount++;
                // A failed upload still counts toward completion and leaves an empty string in its
                // slot, so the request still goes out with that entry blank.
                imageUrls[Integer.parseInt(tag.substring(tag.length() - 1))] = "";
            }

            @Override
            public void onUploadSuccess(String tag, UploadPictureModel model) {
                imageUrls[Integer.parseInt(tag.substring(tag.length() - 1))] = model.getFilePath();
                uploadedCount++;
            }

            @Override
            public void onAllUploadsDone(boolean b) {
                // Submits only once callbacks for every photo have arrived; with 3 photos,
                // uploadedCount must reach 3.
                if (uploadedCount == uploadCount) {
                    submitWork();
                }
            }
        }, getContext(), 7);
        showLoading();
        for (int i = 0; i < uploadCount; i++) {
            String path = photos.get(i);
            // The index i appended to the tag is read back from the tag's last character. The roll
            // picker asks for at most 5 minus the current count, so its indexes stay single
            // digits.
            uploadCache.upload(path, API.saveNotePicture() + path + i, FileUtil.getFileExtension(path), FileUtil.getFileExtension(path));
        }
    }

    private void submitWork() {
        // Class ids go in the same order as selectedClasses.
        int classIds[] = new int[selectedClasses.size()];
        boolean containsDefaultClass = false;
        for (int i = 0; i < selectedClasses.size(); i++) {
            int classRoomId = selectedClasses.get(i).getClassRoomId();
            classIds[i] = classRoomId;
            // Records whether the cached default class is among the targets; the success dialog
            // uses this to post an extra event.
            if (!containsDefaultClass && classRoomId == defaultClassRoomId) {
                containsDefaultClass = true;
            }


        }
        createOfflineWork(classIds, containsDefaultClass);
    }

    private void createOfflineWork(int[] classIds, final boolean containsDefaultClass) {


        final CreateOffLineWorkSend createOffLineWorkSend = new CreateOffLineWorkSend();
        createOffLineWorkSend.setCourseId(userInfo.getCourse().getId());
        createOffLineWorkSend.setExamExplain(description);
        createOffLineWorkSend.setExamName(tvWorkName.getText().toString());
        // The stored times use slashes; they are parsed and re-formatted with dashes, the form
        // sent in the request.
        createOffLineWorkSend.setReleaseTime(DateUtil.formatDate(DateUtil.parseDateTime(publishTime), "yyyy-MM-dd HH:mm"));
        createOffLineWorkSend.setEndTime(DateUtil.formatDate(DateUtil.parseDateTime(endTime), "yyyy-MM-dd HH:mm"));
        createOffLineWorkSend.setGradingMode(gradingMode);
        createOffLineWorkSend.setClassRoomIds(classIds);
        if (imageUrls != null) {
            createOffLineWorkSend.setExamImgUrls(imageUrls);
        }
        showLoading();

        ApiClient.createApi(ArrangeWorkApi.class).createTeacherExamOffline(this,createOffLineWorkSend)
                .subscribe(new ApiSubscriber<Integer>(true,false,this) {
                    @Override
                    protected void onSuccess(Integer row) {
                        dismissLoading();
                        // Only a result of exactly 1 counts as success; any other value shows a
                        // failure toast and keeps the form as it is.
                        if(row==1){
                            showPublishSuccessDialog(containsDefaultClass);
                        }else{
                            ToastHelper.getInstance(getContext()).show("布置失败");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        dismissLoading();
                    }
                });
    }

    private void showPublishSuccessDialog(final boolean containsDefaultClass) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext());
        builder.setTitle("");
        builder.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.view_arrange_offline_dialog, null));
        builder.setPositiveButton("作业列表", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Bundle bundle = new Bundle();
                // Work type 1 and page 0 go out with SwitchPageEvent; then every activity but the
                // teacher home one is finished.
                bundle.putInt("work_type", 1);
                EventBus.getDefault().post(new SwitchPageEvent(0, bundle));
                ActivityStack.getInstance().finishActivitiesExcept(ActivityHomeTeacherNew.class);
                // BuzhiSuccess with type −1 is posted only when the default class was a target.
                if (containsDefaultClass) {
                    BuzhiSuccess buzhiSuccessEvent = new BuzhiSuccess();
                    buzhiSuccessEvent.setType(-1);
                    EventBus.getDefault().post(buzhiSuccessEvent);
                }
            }
        });
        builder.setNegativeButton("继续布置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                resetForm();
            }
        });
        builder.create().show();
    }

    private void resetForm() {
        initDefaultTimes();
        // selectedClasses is cleared in place before selectedClassAdapter is notified below, while
        // the picker's own checks are left as they were.
        selectedClasses.clear();
        // Clearing the text fires the watcher, which sets description to "", shows "0/100" and
        // disables confirm.
        etDescribe.setText("");
        rbOfflineCorrect.setChecked(false);
        rbOnlineCorrect.setChecked(false);
        gradingMode = 0;
        selectedClassAdapter.notifyDataSetChanged();
        offlineWorkAdapter.clear();
        updateConfirmButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go first to the fragment's permission helper, which may launch the camera or
        // picker, then to PermissionHelper with the activity.
        OfflineFragmentPermissions.handlePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(getActivity(), permissions, grantResults);
    }

    @Override
    public void takePhoto() {
        OfflineFragmentPermissions.requestPermissionsThenLaunchCamera(this);
    }

    /**
     * Package-private so OfflineFragmentPermissions, in the same package, can call it; request
     * code 1 matches onActivityResult.
     */
    void launchCamera() {
        // A random UUID followed by a millisecond timestamp names the file, so repeated shots in
        // one folder get different names.
        photoPath = photoDir + File.separator + UUID.randomUUID() + DateUtils.getMillisTimestamp() + ".jpg";
        PhotoUtil.takePhotoFromFragment(this, 1, new File(photoPath));
    }

    @Override
    public void fromRoll() {
        OfflineFragmentPermissions.requestPermissionsThenOpenRollPicker(this);
    }

    void openRollPicker() {
        // Asks for at most 5 minus the photos already present; with 2 photos, up to 3 more can be
        // picked.
        PhotoUtil.pickImageFromFragment(this, 2, 5 - offlineWorkAdapter.getPhotoCount(), getString(R.string.roll));
    }
}

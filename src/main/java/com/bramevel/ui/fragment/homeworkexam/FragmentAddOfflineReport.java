/*
 * Builds the form for creating or editing an offline exam report. The teacher picks an area and a
 * course, sets a report name, attaches photos and then moves on to the score-entry screen.
 * onCreateView reads an optional existing document from the arguments and prefills ids, name and
 * photos from it. It then loads areas (from the local database first, else from the network) and
 * courses (from the network). The two loads share the areaLoaded and courseLoaded flags, so the
 * loading indicator closes only when both have finished. Camera and gallery results return through
 * onActivityResult. Confirming a new report first checks a VIP usage quota.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.LocationIdNameModel;
import com.bramevel.common.beans.jsonreceive.TfcDocumentModel;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.DocumentImage;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.LocationDao;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherResultModel;
import com.bramevel.domain.beans.jsonreceive.Location;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.ui.activity.ActivityInputScore;
import com.bramevel.ui.activity.practsolonline.ActivitySetReportName;
import com.bramevel.ui.adapter.AdapterOfflineWork;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.popupwindow.CameraPopup;
import com.bramevel.ui.view.popupwindow.SinglePickerPopup;
import com.bramevel.util.DateUtils;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.UserManager;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 创建线下试卷
 */
public class FragmentAddOfflineReport extends TopClickFragment implements AdapterOfflineWork.OnWorkActionListener,
        CameraPopup.CameraPopupListener {

    @InjectView(R.id.grid_view)
    MeasuredGridView gridView;
    @InjectView(R.id.tv_report_name)
    TextView tvReportName;
    @InjectView(R.id.tv_course_name)
    TextView tvCourseName;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.layout_select_course)
    LinearLayout layoutSelectCourse;
    @InjectView(R.id.layout_area)
    LinearLayout layoutArea;
    @InjectView(R.id.layout_report_name)
    LinearLayout layoutReportName;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Backs the photo grid. Its photo count and item count drive the gallery limit, the popup on
     * tap and whether confirm is allowed.
     */
    private AdapterOfflineWork offlineWorkAdapter;
    private LocationDao locationDao;

    /**
     * Cache subdirectory created on each view creation and named by a compact timestamp. Camera
     * shots are written into it.
     */
    private String imageDir;
    /**
     * Target file of the most recent camera request. onActivityResult case 1 reads it back, so it
     * must be set before the camera intent returns.
     */
    private String currentPhotoPath;
    private CameraPopup photoSourcePopup;
    /**
     * Height of one grid tile in pixels. It is also applied to the grid view itself and passed to
     * the adapter.
     */
    private int gridItemHeight;
    private List<GetTeacherCourseModel> courseList;
    private List<Location> areaList;
    private GetTeacherCourseModel selectedCourse;
    private Location selectedArea;
    /**
     * Set once each load finishes, whether it succeeded or failed. When both are true, the loading
     * indicator that the loads showed is dismissed.
     */
    private boolean areaLoaded;
    private boolean courseLoaded;
    /**
     * Existing document being edited, taken from the "CONTENT" argument. Null means a new report,
     * which changes how the name is set and what confirm does.
     */
    private TfcDocumentModel document;

    /**
     * Preferred ids used to preselect an area and a course when their lists arrive. When no entry
     * matches, the first entry is chosen.
     */
    private int locationId;
    private int courseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_offline_report, container, false);
        ButterKnife.inject(this, v);
        createImageDirectory();
        locationDao = new LocationDao(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            document = arguments.getParcelable("CONTENT");
        }
        // Fills locationId only while it is still 0, using the user's first stored location.
        // fillDocument below overwrites it when a document was passed.
        if (locationId == 0) {
            List<LocationIdNameModel> locationInfo = SpUtil.getUserInfo(getContext()).getLocationInfo();
            if (locationInfo != null && !locationInfo.isEmpty()) {
                locationId = locationInfo.get(0).getId();
            }
        }
        // Because padding * 6 / 2.0f is evaluated first, this computes (width − 3 × padding) / 3.
        // For example, a 1080 px screen with 36 px padding gives (1080 − 108) / 3 = 324 px.
        int contentHorizontalPadding = DisplayUtil.dpToPx(12.0f, getResources());
        gridItemHeight =
                (int) ((DisplayUtil.getScreenSize(getActivity()).getWidth() - contentHorizontalPadding * 6 / 2.0f)
                        / 3.0f);
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridItemHeight;
        gridView.setLayoutParams(layoutParams);
        // The adapter must exist before fillDocument, which pushes the document's photos into it.
        offlineWorkAdapter = new AdapterOfflineWork(getActivity(), gridItemHeight);
        offlineWorkAdapter.setListener(this);
        gridView.setAdapter(offlineWorkAdapter);
        fillDocument();

        // The loads start after fillDocument, so the document's courseId and locationId are
        // already in place for preselection.
        loadAreas();
        loadCourses();

        return v;
    }

    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    @Override
    public void fromRoll() {
        // Gallery access goes through OfflineReportPermissions, which is given this fragment. The
        // permission result arrives in onRequestPermissionsResult.
        OfflineReportPermissions.ensurePrimaryPermissions(this);
    }

    @Override
    public void takePhoto() {
        OfflineReportPermissions.ensureSecondaryPermissions(this);
    }

    void pickFromGallery() {
        // Uses request code 2. The limit is 5 minus the photos already held, so 2 photos allow up
        // to 3 more.
        PhotoUtil.pickImageFromFragment(this,
                2,
                5 - offlineWorkAdapter.getPhotoCount(),
                getString(R.string.roll));
    }

    void takePhotoToFile() {
       // A UUID plus a millisecond timestamp keeps the file name unique in the directory. The path
       // is kept so that result case 1 can add it.
       currentPhotoPath = imageDir + File.separator + UUID.randomUUID() + com.bramevel.util.DateUtils.getMillisTimestamp()
                + ".jpg";
        PhotoUtil.takePhotoFromFragment(this, 1, new File(currentPhotoPath));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling below and only reach super.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            // Camera result: the photo was written to currentPhotoPath, not returned in data.
            case 1:
                offlineWorkAdapter.addPhoto(currentPhotoPath);
                offlineWorkAdapter.notifyDataSetChanged();
                updateConfirmButton();
                break;
            case 2:
                // Each chosen image comes through the callback. The grid refresh and the button
                // check wait for the last image, so there is one redraw rather than one per image.
                PhotoUtil.onActivityResultImages(2, data, new PhotoUtil.ImageResultCallback() {
                    @Override
                    public void onImageResult(int requestCode, String imageUrl, boolean isLastResult) {
                        offlineWorkAdapter.addPhoto(imageUrl);
                        if (isLastResult) {
                            offlineWorkAdapter.notifyDataSetChanged();
                            updateConfirmButton();
                        }
                    }
                });
                break;
            case 1024:
                // Without data there is no name to read. This path returns without calling super.
                if (data == null) {
                    return;
                }
                String content = data.getStringExtra("CONTENT");
                tvReportName.setText(content);
                break;
            case 1025:
                // Code 1025 comes from the score-entry screen opened by openInputScore. An OK
                // result there closes this screen too.
                getActivity().onBackPressed();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses areas cached in the local database when any exist; in that case the area load is marked
     * done without showing the indicator. Otherwise it fetches the province list, stores each
     * entry in the database for later calls and applies it. A null or empty response is routed to
     * onError, so the flag is still set and the indicator can close.
     */
    private void loadAreas() {
        List<Location> areas = new LocationDao(getContext()).queryAll();
        if (areas != null && !areas.isEmpty()) {
            areaLoaded = true;
            applyAreas(areas);
            return;
        }
        showLoading();
        BaseSend baseSend = new BaseSend();
        ApiClient.createApi(ReportApi.class)
                .getProvinceList(this, baseSend)
                .subscribe(new ApiSubscriber<List<Location>>(false, false, this) {

                    @Override
                    protected void onSuccess(List<Location> model) {
                        if (model == null || model.isEmpty()) {
                            onError(null);
                            return;
                        }
                        areaLoaded = true;
                        // Dismisses only if courses have also finished. Otherwise the course
                        // callback closes the indicator.
                        if (areaLoaded && courseLoaded) {
                            FragmentAddOfflineReport.this.dismissLoading();
                        }
                        for (Location location : model) {
                            locationDao.add(location);
                        }
                        applyAreas(model);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        areaLoaded = true;
                        if (areaLoaded && courseLoaded) {
                            FragmentAddOfflineReport.this.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Chooses the area whose id equals locationId, or else the first one. Callers only pass
     * non-empty lists, so get(0) always has an element. A new report then gets a generated name,
     * while an existing document keeps its own name and only rechecks the confirm button.
     */
    private void applyAreas(List<Location> model) {
        areaList = model;
        for (final Location location : areaList) {
            if (locationId == location.getLocationId()) {
                selectedArea = location;
                break;
            }
        }
        if (selectedArea == null) {
            selectedArea = areaList.get(0);
        }
        tvArea.setText(selectedArea.getLocationName());
        if (document == null) {
            updateReportName();
        } else {
            updateConfirmButton();
        }
    }

    private void loadCourses() {
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(UserManager.getInstance().getUser(getContext()).getUserID()));
        showLoading();
        // defaultIfEmpty makes onSuccess run with an empty model if the stream completes without
        // an item, so the course flag still gets set.
        ApiClient.createApi(HomeTeacherApi.class)
                .getTeacherCourseList(this, baseSend)
                .defaultIfEmpty(new GetTeacherResultModel())
                .subscribe(new ApiSubscriber<GetTeacherResultModel>(true, true, this) {

                    @Override
                    protected void onSuccess(GetTeacherResultModel model) {
                        final List<GetTeacherCourseModel> temp = model.getUserCourses();
                        // An empty course list is treated as an error, which marks courses as
                        // loaded. The selection and label are then cleared, and a new report's
                        // name is regenerated. The method returns before courseList is assigned,
                        // so courseList keeps its earlier value.
                        if (temp == null || temp.isEmpty()) {
                            onError(null);
                            selectedCourse = null;
                            tvCourseName.setText("");
                            if (document == null) {
                                updateReportName();
                            }
                            return;
                        }
                        courseLoaded = true;
                        if (areaLoaded && courseLoaded) {
                            FragmentAddOfflineReport.this.dismissLoading();
                        }
                        courseList = temp;
                        // If the current selection is still in the new list, it is kept and
                        // nothing else changes. On the first load selectedCourse is null, so
                        // control reaches the matching loop.
                        if (courseList.contains(selectedCourse)) {
                            return;
                        }
                        for (final GetTeacherCourseModel course : courseList) {
                            // courseId comes from the document via fillDocument. If nothing
                            // matches, the first course is used.
                            if (courseId == course.getId()) {
                                selectedCourse = course;
                                break;
                            }
                        }
                        if (selectedCourse == null) {
                            selectedCourse = courseList.get(0);
                        }
                        tvCourseName.setText(selectedCourse.getName());
                        if (document == null) {
                            updateReportName();
                        } else {
                            updateConfirmButton();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Courses are marked done even on failure, so the indicator is not left
                        // showing.
                        courseLoaded = true;
                        if (areaLoaded && courseLoaded) {
                            FragmentAddOfflineReport.this.dismissLoading();
                        }
                    }
                });

    }

    private void createImageDirectory() {
        String imageDirName = DateUtils.getCompactNowTimestamp();
        // The directory sits under the activity's external cache dir. It is created only if it
        // does not already exist.
        imageDir = getActivity().getExternalCacheDir() + File.separator + imageDirName;
        File imageDirFile = new File(imageDir);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results go first to OfflineReportPermissions, and then to
        // PermissionHelper together with the activity.
        OfflineReportPermissions.onPermissionsResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(getActivity(), permissions, grantResults);
    }

    @Override
    public void onPhotoClick(final int position, final String path) {
        // A position past the last photo opens the camera/gallery popup; for example, with 3
        // photos, position 3 does. The popup is created once and then reused.
        if (position > offlineWorkAdapter.getPhotoCount() - 1) {
            if (photoSourcePopup == null) {
                photoSourcePopup = new CameraPopup(getActivity(), scrollView);
                photoSourcePopup.setListener(this);
            }
            photoSourcePopup.show();
            return;
        }
        // Paths starting with "http" are shown as URLs, and anything else as a local file path.
        if (path.startsWith("http")) {
            PhotoUtil.showImageByUrl(getActivity(), path);
        } else {
            PhotoUtil.showImageByPath(getActivity(), path);
        }
    }

    @Override
    public void onPhotoDelete(final int position) {
        offlineWorkAdapter.removePhoto(position);
        // The button is rechecked because the adapter count check may fail after the removal.
        updateConfirmButton();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // Repeats the conditions in updateConfirmButton, so a click does nothing while any
        // requirement is unmet.
        if (selectedCourse == null || selectedArea == null || offlineWorkAdapter.getCount() <= 1) {
            return;
        }
        // A new report must pass the VIP quota check first. An edit goes straight to score entry.
        if (document == null) {
            checkCreatePermission();
        } else {
            openInputScore();
        }
    }

    /**
     * Asks the server whether the account may use the create-offline-document endpoint. Access is
     * granted when any item 9 is unlimited or its checkValue exceeds useTimes: checkValue 5 passes
     * with useTimes 4 but fails with useTimes 5. On refusal, VipNotifier gets the allowed count,
     * which stays 0 if no item 9 is present.
     */
    private void checkCreatePermission() {
        CheckVipPermissionSend send = new CheckVipPermissionSend();
        send.setRequestUrl("/api/TiFenCe/CreateOfflineDocument");
        ApiClient.createApi(CommonApi.class)
                .checkVipPermission(this, send)
                .subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {

                    @Override
                    protected void onSuccess(VipPermissionModel model) {
                        final List<VipPermissionCheckItem> list = model.getCheckList();
                        int useTimes = model.getUseTimes();
                        boolean result = false;
                        int allowUseTimes = 0;
                        if (VipNotifier.isListNotEmpty(list)) {
                            for (VipPermissionCheckItem each : list) {
                                // check item 9 limits how many offline documents may be created
                                if (each.getCheckItemId() == 9) {
                                    allowUseTimes = each.getIsUnLimit() == 1 ? Integer.MAX_VALUE : each.getCheckValue();
                                    if (each.getIsUnLimit() == 1 || allowUseTimes > useTimes) {
                                        result = true;
                                    }
                                }
                            }
                        }
                        if (result) {
                            openInputScore();
                        } else {
                            VipNotifier.postVipStatus(FragmentAddOfflineReport.this.getContext(), allowUseTimes, 0,
                                    null);
                        }
                    }

                });

    }

    /**
     * Sends the photos, the displayed name, the course id and the area's location id to score
     * entry, plus the document when editing. Request code 1025 lets onActivityResult close this
     * screen after an OK result.
     */
    private void openInputScore() {
        Intent intent = new Intent(getContext(), ActivityInputScore.class);
        ArrayList<String> photos = offlineWorkAdapter.getPhotos();
        intent.putStringArrayListExtra("image", photos);
        intent.putExtra("EXAMNAME", tvReportName.getText().toString());
        intent.putExtra("COURSE_ID", selectedCourse.getId());
        intent.putExtra("LOCATION_ID", selectedArea.getLocationId());
        if (document != null) {
            intent.putExtra("CONTENT", document);
        }
        startActivityForResult(intent, 1025);
    }

    @OnClick(R.id.layout_select_course)
    public void onLayoutSelectCourseClicked() {
        // Does nothing until courses have loaded. courseList is only assigned together with a
        // selected course, so selectedCourse.getName() below has a value.
        if (courseList == null || courseList.isEmpty()) {
            return;
        }
        SinglePickerPopup singlePickerPopup = new SinglePickerPopup(getContext(), scrollView);
        singlePickerPopup.setOnSelectListener(new SinglePickerPopup.OnSingleValueSelectedListener() {
            @Override
            public void onValueSelected(int index) {
                selectedCourse = courseList.get(index);
                tvCourseName.setText(selectedCourse.getName());
                // Picking a course regenerates the report name, even when editing a document.
                updateReportName();
            }

        });
        ArrayList<String> courses = new ArrayList<>();
        for (GetTeacherCourseModel course : courseList) {
            if (course != null) {
                courses.add(course.getName());
            }
        }
        singlePickerPopup.setData2(courses, selectedCourse.getName());
        singlePickerPopup.show();
    }

    @OnClick(R.id.layout_area)
    public void onLayoutAreaClicked() {
        // Does nothing until areas have loaded. applyAreas always sets selectedArea whenever it
        // assigns areaList.
        if (areaList == null || areaList.isEmpty()) {
            return;
        }
        SinglePickerPopup singlePickerPopup = new SinglePickerPopup(getContext(), scrollView);
        singlePickerPopup.setOnSelectListener(new SinglePickerPopup.OnSingleValueSelectedListener() {
            @Override
            public void onValueSelected(int index) {
                selectedArea = areaList.get(index);
                tvArea.setText(selectedArea.getLocationName());
                updateReportName();
            }

        });
        ArrayList<String> areas = new ArrayList<>();
        for (Location area : areaList) {
            if (area != null) {
                areas.add(area.getLocationName());
            }
        }
        singlePickerPopup.setData2(areas, selectedArea.getLocationName());
        singlePickerPopup.show();
    }

    @OnClick(R.id.layout_report_name)
    public void onLayoutReportNameClicked() {
        Intent intent = new Intent(getActivity(), ActivitySetReportName.class);
        // A non-empty name is passed as CONTENT so the editor can start from it. The edited name
        // returns under request code 1024.
        if (!tvReportName.getText().equals("")) {
            intent.putExtra("CONTENT", tvReportName.getText().toString());
        }
        startActivityForResult(intent, 1024);
    }

    /**
     * Copies the document's course id and location id into the preselection fields and shows its
     * name. It then loads its images into the adapter, sorted ascending by orderIndex; the sort
     * reorders the document's own list in place. For a new report it does nothing.
     */
    private void fillDocument() {
        TfcDocumentModel document = this.document;
        if (document == null) {
            return;
        }
        courseId = document.getCourse().getCourseId();
        locationId = document.getLocationId();
        tvReportName.setText(document.getDocumentName());
        List<DocumentImage> offlineImages = document.getOfflineImages();
        if (offlineImages != null) {
            ArrayList<String> photos = new ArrayList<>();
            Collections.sort(offlineImages, new Comparator<DocumentImage>() {
                @Override
                public int compare(final DocumentImage lhs, final DocumentImage rhs) {
                    return lhs.getOrderIndex() - rhs.getOrderIndex();
                }
            });
            for (DocumentImage image : offlineImages) {
                photos.add(image.getFileUrl());
            }
            offlineWorkAdapter.setPhotos(photos);
            offlineWorkAdapter.notifyDataSetChanged();
        }
    }

    private void updateConfirmButton() {
        // Requires a course, an area and an adapter count above 1.
        boolean confirmEnable = selectedCourse != null && selectedArea != null && offlineWorkAdapter.getCount() > 1;
        btnConfirm.setEnabled(confirmEnable);
    }

    private void updateReportName() {
        // Fills report_name_edit with the area name, the course name and today's date in Chinese
        // format, using empty strings for missing selections.
        String reportName = getString(R.string.report_name_edit, selectedArea == null ? "" : selectedArea
                        .getLocationName(),
                selectedCourse == null ? "" : selectedCourse.getName(), DateUtils.formatChineseDate(new Date()));
        tvReportName.setText(reportName);
        updateConfirmButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset once the view is destroyed.
        ButterKnife.reset(this);
    }

}

/*
 * Lets the user collect up to five answer pictures from the camera or album into a three-column
 * grid, then uploads them and records them with one of three server calls. onCreate reads the
 * intent to pick the mode: a student exam id leads to submitWork, a teacher exam id leads to
 * uploadExamImages, and neither leads to createDocument with the course id. Adding pictures first
 * goes through PreviewPermissions, and camera and album results come back to onActivityResult with
 * request codes 1 and 2. On done, each file leaves the grid as it uploads, and the returned keys
 * go to the chosen call.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.OssUploader;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.teacher.ArrangeWorkApi;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.DocumentReceive;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.CreateDocumentSend;
import com.bramevel.domain.beans.jsonsend.Image;
import com.bramevel.domain.beans.jsonsend.SubmitWorkSend;
import com.bramevel.domain.beans.jsonsend.UploadExamImgSend;
import com.bramevel.ui.adapter.AdapterPicture;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.MarginItemDecoration;
import com.bramevel.util.DateUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 答题图片预览界面及其上传操作
 */
public class ActivityPreview extends BaseFragmentActivity {

    /**
     * Set in onCreate so that cancelling the first camera or album launch closes the screen. The
     * first accepted result clears it, and after that a cancel just returns.
     */
    private boolean finishOnCancel;

    @Override
    protected String getActionTitle() {
        return "preview";
    }

    private UserInfoModel userInfo;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AdapterPicture pictureAdapter;

    /**
     * Path of the file the camera is asked to write. The result for request 1 adds this path,
     * since that branch does not read the intent data.
     */
    private String photoPath;
    private String saveDir;

    private int courseId;
    private int teacherExamId;
    /**
     * hasTeacherExamId and hasStudentExamId are never both true, because onCreate reads the
     * teacher id only when isStudent is false and the student id only when it is true.
     */
    private boolean hasTeacherExamId;
    private int studentExamId;
    private boolean hasStudentExamId;
    /**
     * Picture limit, read from MAXCOUNT and capped at 5, with 5 as the default.
     */
    private int maxCount;

    void openAlbum() {
        // Asks the picker only for the free slots: with maxCount 5 and two pictures shown,
        // leftCount is 3.
        int leftCount = maxCount - pictureAdapter.getItemCount();
        PhotoUtil.pickImageWithoutCamera(this, 2, leftCount, getString(R.string.roll));
    }

    void openCamera() {
        // A random UUID plus a millisecond stamp keeps file names from colliding inside the
        // session folder.
        String fileName = UUID.randomUUID() + DateUtils.getMillisTimestamp() + ".jpg";
        photoPath = saveDir + File.separator + fileName;
        PhotoUtil.takePhoto(this, 1, new File(photoPath));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera is open, so the path is saved here and
        // restored in onCreate before the result arrives.
        outState.putString("photoPath", photoPath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result is ignored, except that while finishOnCancel is set the screen is
        // closed.
        if(resultCode != Activity.RESULT_OK) {
            if (finishOnCancel) {
                onBackPressed();
            }
            return;
        }
        finishOnCancel = false;
        if (requestCode == 1) {
            pictureAdapter.addPath(photoPath);
            pictureAdapter.notifyDataSetChanged();

        } else if (requestCode == 2) {
            // Each chosen image is appended, and the grid is refreshed once, on the last one.
            PhotoUtil.onActivityResultImages(requestCode, data, new PhotoUtil.ImageResultCallback() {
                @Override
                public void onImageResult(int index, String url, boolean last) {
                    pictureAdapter.addPath(url);
                    if (last)
                        pictureAdapter.notifyDataSetChanged();
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.inject(this);
        // Each creation makes a new folder under the external cache for camera output, named by
        // the compact current timestamp.
        initSaveDir();
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setTitle(R.string.picture_edit);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userInfo = SpUtil.getUserInfo(this);
        pictureAdapter = new AdapterPicture(this);
        // Three columns, with a margin of 5 dp converted to pixels for the current screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(pictureAdapter);
        int i = DisplayUtil.dpToPx(5.0F, getResources());
        recyclerView.addItemDecoration(new MarginItemDecoration(i));

        Intent intent = getIntent();
        boolean fromStudent = intent.getBooleanExtra("isStudent", false);
        // The isStudent flag decides which exam id is read, so an id sent for the other role is
        // ignored.
        if (!fromStudent && intent.hasExtra("TEACHER_EXAM_ID")) {
            teacherExamId = intent.getIntExtra("TEACHER_EXAM_ID", 0);
            hasTeacherExamId = true;
        }
        if(fromStudent && intent.hasExtra("StudentExamId")) {
            studentExamId = intent.getIntExtra("StudentExamId", 0);
            hasStudentExamId = true;
        }
        courseId = intent.getIntExtra("COURSE_ID", 0);
        boolean fromAlbum = getIntent().getBooleanExtra("IS_ALBUM", false);
        // Example: MAXCOUNT 8 becomes 5, a missing extra gives 5, and 3 stays 3, which makes the
        // buttons show the per-level limit message.
        maxCount = intent.getIntExtra("MAXCOUNT", 5);
        if (maxCount > 5) {
            maxCount = 5;
        }
        // The first picker is requested right away: IS_ALBUM true goes to ensurePreviewCapture,
        // otherwise ensurePreviewStorage.
        finishOnCancel = true;
        if (fromAlbum) {
            PreviewPermissions.ensurePreviewCapture(this);
        } else {
            PreviewPermissions.ensurePreviewStorage(this);
        }
    }

    private void initSaveDir() {
        String timeStamp = DateUtils.getCompactNowTimestamp();
        saveDir = getExternalCacheDir() + File.separator + timeStamp;
        File file = new File(saveDir);
        if(! file.exists())
            file.mkdirs();
    }

    @OnClick(R.id.iv_take_photo)
    public void onIvTakePhotoClicked() {
        // When the grid is full, a limit below 5 gives a message with the user's VIP level name,
        // and a limit of 5 gives the generic upload_at_most text.
        if (pictureAdapter.getItemCount() >= maxCount) {
            if (maxCount < 5) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, userInfo.getVipLevelName() + "，仅允许" + maxCount + "张图片"));
            }
            else {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.upload_at_most, maxCount)));
            }
            return;
        }
        PreviewPermissions.ensurePreviewStorage(this);
    }

    @OnClick(R.id.layout_album)
    public void onLayoutAlbumClicked() {
        // Same full-grid check and messages as the camera button, then ensurePreviewCapture
        // instead of ensurePreviewStorage.
        if (pictureAdapter.getItemCount() >= maxCount)  {
            if (maxCount < 5) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, userInfo.getVipLevelName() + "，仅允许" + maxCount + "张图片"));
            }
            else {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.upload_at_most, maxCount)));
            }
            return;
        }
        PreviewPermissions.ensurePreviewCapture(this);
    }

    @OnClick(R.id.layout_done)
    public void onLayoutDoneClicked() {
        List<String> paths = pictureAdapter.getPaths();
        // An empty grid uploads nothing and only shows a toast.
        if(paths == null || paths.isEmpty()) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.no_img_anymore)));
            return;
        }
        showLoadingWithText(getString(R.string.uploading));
        // The uploader is created with 7 when a teacher exam id is present and 10 otherwise. The
        // loading indicator shown above is hidden by the server call that follows.
        OssUploader.create(this, hasTeacherExamId ? 7 : 10).uploadFiles(paths, new OssUploader.UploadCallback() {
            @Override
            public void onProgress(int currentIndex, int size, final String path) {
                // Each uploaded path is removed through a runnable posted to the activity handler
                // instead of inside the callback, so the grid shrinks as the upload moves on.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        pictureAdapter.removePath(path);
                    }
                });
            }

            @Override
            public void onComplete(List<String> paths, String[] keys) {
                int position;
                // Empty or missing keys are dropped in both branches, and a null keys array sends
                // an empty list.
                if(hasStudentExamId || hasTeacherExamId) {
                    List<String> images = new ArrayList<>();
                    if(keys != null) {
                        for (String key: keys) {
                            if(! TextUtils.isEmpty(key))
                                images.add(key);
                        }
                    }
                    if(hasStudentExamId)
                        submitWork(images);
                    else if(hasTeacherExamId)
                        uploadExamImages(images);
                }
                else {
                    List<Image> images = new ArrayList<>();
                    // Positions count only the kept keys: keys a, empty, b give Image(0, a) and
                    // Image(1, b).
                    position = 0;
                    if(keys != null) {
                        for (String key: keys) {
                            if(! TextUtils.isEmpty(key)) {
                                images.add(new Image(position++, key));
                            }
                        }
                    }
                    createDocument(images);
                }
            }
        });

    }


    /**
     * Document mode: sends the images together with courseId.
     */
    private void createDocument(final List<Image> images) {

        CreateDocumentSend data = new CreateDocumentSend();
        data.setImages(images);
        data.setCourseId(courseId);

        ApiClient.createApi(ReportApi.class).getCreateReport(this, data).subscribe(new ApiSubscriber<DocumentReceive>(true, false, this) {
            @Override
            protected void onSuccess(final DocumentReceive receive) {
                dismissLoading();
                // A null body or a failure flag leaves the screen open with a toast.
                if(receive == null) {
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "创建文档失败"));
                    return;
                }
                if(receive.isSuccess()) {
                    // Both buttons close the screen, but only to_list sets RESULT_OK, so the
                    // caller can tell it apart from continue_collect.
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityPreview.this);
                    builder.setTitle("");
                    builder.setMessage(R.string.upload_success);
                    builder.setPositiveButton(R.string.to_list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            onBackPressed();
                        }
                    });
                    builder.setNegativeButton(R.string.continue_collect, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
                    builder.createCancelable(false).show();
                } else {
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, receive.getFailedMessage()));
                }
            }
            @Override
            protected void onFailure(Throwable e) {
                // The base handler runs first, then the loading indicator is hidden, and the
                // screen stays open.
                super.onFailure(e);
                dismissLoading();
            }
        });
    }

    /**
     * Student mode: sends the keys with studentExamId.
     */
    private void submitWork(List<String> imageKeys) {

        SubmitWorkSend data = new SubmitWorkSend();
        data.setImages(imageKeys);
        data.setStudentExamId(studentExamId);

        ApiClient.createApi(ExamOnlineApi.class).submitOfflineWork(this, data).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onSuccess(ApiResult result) {
                dismissLoading();
                if (result == null)
                    return;
                // Only result type 1 counts as success. The success dialog is shown, and the
                // screen closes with RESULT_OK after 2000 ms. Any other result only hides the
                // loading indicator.
                if (result.getApiResultType() == 1) {
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "上传成功", R.drawable.ic_dialog_success));
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(Activity.RESULT_OK);
                            onBackPressed();
                        }
                    }, 2000);
                }
            }
            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                dismissLoading();
            }
        });

    }

    /**
     * Teacher mode: sends the keys with teacherExamId. Any successful response shows the success
     * dialog and closes with RESULT_OK after 2000 ms.
     */
    private void uploadExamImages(List<String> imageKeys) {

        UploadExamImgSend data = new UploadExamImgSend();
        data.setExamImgUrls(imageKeys);
        data.setTeacherExamId(teacherExamId);

        ApiClient.createApi(ArrangeWorkApi.class).uploadExamImg(this, data).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onSuccess(ApiResult result) {
                dismissLoading();
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "上传成功", R.drawable.ic_dialog_success));
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK);
                        onBackPressed();
                    }
                }, 2000);
            }
            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go first to PreviewPermissions with the request code, then to PermissionHelper
        // with the permission names.
        PreviewPermissions.onPreviewPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}

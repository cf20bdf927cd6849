/*
 * Lets a teacher pick a local video, upload it with a cover thumbnail, name it, choose which
 * students to remind and submit it as a lecture, or view and delete an existing one. onCreate
 * reads the exam, question and existing lecture from the launching intent, then initView builds
 * the name field, player and student grid. Choosing a video returns through onActivityResult into
 * pendingVideo, shows the CHOOSE layout and loads students. upload sends the files to storage and
 * then calls submitLecture, whose success moves pendingVideo into microVideo and shows EXIST.
 * onBackPressed hands microVideo back to the caller when lectureChanged is set.
 */
package com.bramevel.ui.activity.teacher;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.jsonreceive.GetStudentListResult;
import com.bramevel.common.beans.jsonreceive.Student;
import com.bramevel.common.beans.jsonsend.GetStudentListPost;
import com.bramevel.common.beans.jsonsend.SubmitLecturePost;
import com.bramevel.common.event.MicroVideoEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.OssUploader;
import com.bramevel.data.net.api.teacher.LectureApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.DeleteMicroVideoPost;
import com.bramevel.ui.activity.ActivityChooseVideo;
import com.bramevel.ui.adapter.AdapterRemindStu;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityMicroVideo extends BaseFragmentActivity implements TextWatcher {

    /**
     * Layout states passed to setViewState: NONE shows the empty panel, CHOOSE the preview with
     * naming and student selection, EXIST the saved lecture with re-upload and delete buttons.
     */
    public static final int NONE = 0;
    public static final int CHOOSE = 1;
    public static final int EXIST = 2;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.btn_choose_upload)
    Button btnChooseUpload;
    @InjectView(R.id.btn_upload)
    Button btnUpload;
    @InjectView(R.id.tv_remind_num)
    TextView tvRemindNum;
    @InjectView(R.id.micro_video)
    JzvdStd jzvdMicroVideo;
    @InjectView(R.id.rv_remind_stu)
    RecyclerView rvRemindStu;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.btn_upload_again)
    Button btnUploadAgain;
    @InjectView(R.id.btn_delete)
    Button btnDelete;
    @InjectView(R.id.tv_none_hint)
    TextView tvNoneHint;
    @InjectView(R.id.et_set_name)
    EmojiBannedEditText etSetName;
    @InjectView(R.id.ll_bottom_preview)
    LinearLayout llBottomPreview;
    @InjectView(R.id.switch_public)
    Switch switchPublic;
    @InjectView(R.id.ll_public)
    LinearLayout llPublic;
    /**
     * Exam and question context read in onCreate and copied into the submit request; examId and
     * isOffline also go into the student-list request.
     */
    private int examId;
    private int questionId;
    private int questionNumber;
    /**
     * Picks the hint text in initView (1 versus any other value) and, when 2, makes onBackPressed
     * also post a MicroVideoEvent.
     */
    private int submitType;
    /**
     * When set, initView hides the re-upload and delete buttons after setViewState may have shown
     * them.
     */
    private boolean editDisabled;
    /**
     * The lecture already saved on the server, or null; a successful submit replaces it with
     * pendingVideo and a successful delete clears it.
     */
    private MicroVideo microVideo;
    private AdapterRemindStu remindAdapter;
    private int isOffline;
    /**
     * Set after a submit or delete succeeds; onBackPressed then returns microVideo as the activity
     * result.
     */
    private boolean lectureChanged;
    /**
     * Number of real students selected, excluding the select-all row at index 0; together with a
     * non-empty name it decides whether the upload button is enabled.
     */
    private int selectedStudentCount = 0;
    /**
     * The video chosen in ActivityChooseVideo but not yet submitted; its lecture URL starts as a
     * local path and its lecture id as the MediaStore video id until upload and submitLecture
     * replace them.
     */
    private MicroVideo pendingVideo;
    private String examName;

    @Override
    protected String getActionTitle() {
        return getString(R.string.micro_video);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * Asks for confirmation first; on confirm it stops all playback before deleteMicroVideo runs.
     */
    @OnClick(R.id.btn_delete)
    void btnDelete() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage("删除后学生将无法继续观看，确定要删除吗？");
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            Jzvd.releaseAllVideos();
            deleteMicroVideo();
        });
        builder.setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void deleteMicroVideo() {
        DeleteMicroVideoPost post = new DeleteMicroVideoPost(microVideo.getLectureId());
        ApiClient.createApi(LectureApi.class).getDeleteLecture(this, post)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult integer) {
                        // An apiResultType of 1 counts as success; the layout returns to NONE and
                        // lectureChanged makes onBackPressed send a null MICRO_VIDEO back to the
                        // caller.
                        if (integer.getApiResultType() == 1) {
                            microVideo = null;
                            setViewState(NONE);
                            lectureChanged = true;
                        } else {
                            showMsg(integer.getResultMessage());
                        }

                    }
                });
    }
    
    @OnClick(R.id.btn_choose_upload)
    void chooseVideo() {
        // Request code 11 is the one onActivityResult checks for.
        startActivityForResult(new Intent(this, ActivityChooseVideo.class), 11);
    }

    @OnClick(R.id.btn_upload_again)
    void uploadAgain() {
        // Stops playback of the current lecture before opening the picker again.
        Jzvd.releaseAllVideos();
        chooseVideo();
    }

    @OnClick(R.id.btn_upload)
    void upload() {
        Jzvd.releaseAllVideos();
        // When StringUtils.isUrl accepts both the lecture and cover URLs, no file upload is needed
        // and the record is submitted directly.
        if (StringUtils.isUrl(pendingVideo.getLectureUrl()) && StringUtils.isUrl(pendingVideo.getCoverUrl())) {
            submitLecture();
            return;
        }
        List<String> files = new ArrayList<>();
        files.add(pendingVideo.getLectureUrl());

        // The loading dialog stays up across both uploads; the error paths in the callbacks
        // dismiss it.
        showLoadingWithText(getString(R.string.uploading));

        // upload cover
        uploadCover();
        // upload video
        OssUploader.create(this, 9).uploadFiles(files, new OssUploader.UploadCallback() {
            @Override
            public void onProgress(int currentSize, int totalSize, String s) {

            }

            @Override
            public void onComplete(List<String> errorKeys, String[] resultKeys) {
                // Any failed key stops the submit and shows the upload-failed message.
                if (VipNotifier.isListNotEmpty(errorKeys)) {
                    dismissLoading();
                    showMsg(getString(R.string.upload_failed));
                    return;
                }
                // With no error and no result key, nothing is submitted.
                if (!VipNotifier.isArrayNotEmpty(resultKeys)) return;
                // The storage key of the uploaded file replaces the local path, so submitLecture
                // sends the remote location.
                pendingVideo.setLectureUrl(resultKeys[0]);
                submitLecture();
            }
        });

    }

    /**
     * NONE and CHOOSE fall through to hiding the re-upload and delete buttons; EXIST returns early
     * to keep them visible, and an unknown type changes nothing.
     */
    private void setViewState(int type) {

        switch (type) {
            case NONE:
                llEmpty.setVisibility(View.VISIBLE);
                jzvdMicroVideo.setVisibility(View.GONE);
                tvRemindNum.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                rvRemindStu.setVisibility(View.GONE);
                llBottomPreview.setVisibility(View.GONE);
                llPublic.setVisibility(View.GONE);
                break;
            case CHOOSE:
                jzvdMicroVideo.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);

                tvRemindNum.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                rvRemindStu.setVisibility(View.VISIBLE);
                llBottomPreview.setVisibility(View.VISIBLE);
                llPublic.setVisibility(View.VISIBLE);
                break;
            // EXIST leaves llEmpty and the player at whatever visibility they already have.
            case EXIST:

                tvRemindNum.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                rvRemindStu.setVisibility(View.GONE);
                llBottomPreview.setVisibility(View.GONE);
                llPublic.setVisibility(View.GONE);
                btnUploadAgain.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);

                return;
            default:
                return;
        }
        btnUploadAgain.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
    }


    private void loadStudents() {
        // Fetches only once per screen: if the adapter already holds students, a later video
        // choice keeps the current selection instead of refetching.
        if (VipNotifier.isListNotEmpty(remindAdapter.getData())) {
            return;
        }

        GetStudentListPost post = new GetStudentListPost(isOffline, examId);
        post.setUserId(Integer.valueOf(UserId));
        ApiClient.createApi(LectureApi.class).getStudentList(this, post)
                .subscribe(new ApiSubscriber<GetStudentListResult>(true, true, this) {
                    @Override
                    protected void onSuccess(GetStudentListResult getStudentListResult) {
                        List<Student> studentInfos = getStudentListResult.getStudentInfos();
                        if (!VipNotifier.isListNotEmpty(studentInfos)) {
                            showMsg("获取学生列表失败");
                            return;
                        }

                        // The count is taken before the select-all row is inserted, so it equals
                        // the number of real students, all of them selected.
                        selectedStudentCount = studentInfos.size();
                        studentInfos.add(0, new Student(-1, "全部", true));
                        // select all by default
                        for (Student student : studentInfos) {
                            student.setSelected(true);
                        }

                        remindAdapter.setNewData(studentInfos);
                        btnUpload.setEnabled(etSetName.getText().length() > 0 && selectedStudentCount > 0);
                        // Shows selected versus total students; size() - 1 leaves out the
                        // select-all row, so 12 entries give 11 of 11.
                        tvRemindNum.setText(getString(R.string.remind_stu_num, selectedStudentCount, studentInfos.size() - 1));
                    }

                    @Override
                    protected void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Builds the lecture record from the exam context, the selected students, pendingVideo's URLs
     * and sizes, the name field and the public switch, then posts it; the returned integer is the
     * new lecture id.
     */
    private void submitLecture() {
        final SubmitLecturePost post = new SubmitLecturePost();
        post.setUserId(Integer.valueOf(UserId));
        post.setIsOffline(isOffline);
        post.setExamId(examId);
        post.setSubmitType(submitType);
        // Offline exams identify the question by its number, so questionNumber is sent in both
        // fields; otherwise questionId is used.
        post.setQuestionId(isOffline == 1 ? questionNumber : questionId);
        post.setQuestionNumber(questionNumber);
        // Student ids come from the adapter's current selection.
        post.setStudentList(remindAdapter.getSelectedStudentIds());
        post.setCoverUrl(pendingVideo.getCoverUrl());
        post.setLectureUrl(pendingVideo.getLectureUrl());
        post.setDuration(pendingVideo.getDuration());
        post.setLectureLength(pendingVideo.getLectureLength());
        post.setTitle(etSetName.getText().toString());
        post.setIsPublic(switchPublic.isChecked() ? 1 : 0);
        ApiClient.createApi(LectureApi.class).getSubmitLecture(this, post).subscribe(new ApiSubscriber<Integer>(true, true, this) {

            @Override
            protected void onSuccess(Integer integer) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, getString(R.string.upload_finished)));
                // The server's id replaces the MediaStore id, so a later delete targets the saved
                // lecture.
                pendingVideo.setLectureId(integer);
                // The switch to EXIST waits 2000 ms on the activity's handler; the player is then
                // set up with the remote URL and the title that was submitted.
                getHandler().postDelayed(() -> {
                    lectureChanged = true;
                    microVideo = pendingVideo;
                    microVideo.setTitle(post.getTitle());
                    jzvdMicroVideo.setUp(microVideo.getLectureUrl(), microVideo.getTitle());
                    setViewState(ActivityMicroVideo.EXIST);
                }, 2000);

            }

            @Override
            protected void onFailure(Throwable e) {
                showMsg(getString(R.string.upload_failed));
            }
        });
    }

    /**
     * Takes the MediaStore mini thumbnail of the chosen video, encodes it as JPEG at quality 100
     * and uploads the bytes; on success the storage key becomes pendingVideo's cover URL. It runs
     * asynchronously alongside the video upload started in upload().
     */
    private void uploadCover() {

        ContentResolver res = getContentResolver();
        // pendingVideo's lecture id is still the MediaStore video id at this point, which is the
        // id the thumbnail lookup expects.
        Bitmap bm = MediaStore.Video.Thumbnails.getThumbnail(res, pendingVideo.getLectureId(), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());
        // Without a thumbnail the lecture goes up without a cover.
        if (bm == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] imageFile = baos.toByteArray();

        OssUploader.create(this, 9).uploadBytes(imageFile, new OssUploader.UploadCallback() {
            @Override
            public void onProgress(int currentSize, int totalSize, String s) {

            }

            @Override
            public void onComplete(List<String> errorKeys, String[] resultKeys) {
                // A failed cover upload dismisses the loading dialog and shows the failure
                // message.
                if (VipNotifier.isListNotEmpty(errorKeys)) {
                    dismissLoading();
                    showMsg(getString(R.string.upload_failed));
                    return;
                }
                if (!VipNotifier.isArrayNotEmpty(resultKeys)) return;
                pendingVideo.setCoverUrl(resultKeys[0]);
            }
        });
    }

    /**
     * Sets up the screen from the values read in onCreate: the hint, the initial state, the
     * default name, the existing lecture's player and cover, the name listener, and the student
     * grid with its selection logic.
     */
    private void initView() {

        if (submitType == 1) {
            tvNoneHint.setText(R.string.upload_mv_hint);
        } else {
            tvNoneHint.setText(R.string.upload_sigle_mv_hint);
        }
        // A saved lecture counts as existing only when its id is positive; otherwise the empty
        // panel is shown.
        setViewState(microVideo != null && microVideo.getLectureId() > 0 ? ActivityMicroVideo.EXIST : ActivityMicroVideo.NONE);

        // Runs after setViewState, since EXIST makes these buttons visible.
        if (editDisabled) {
            btnUploadAgain.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }
        String questionNo = questionNumber == 0 ? "" : "第" + questionNumber + "题";
        // Caps the default name at 20 characters by subtracting the question label and the
        // three-character suffix added below. For question 5 the label is 3 characters, so the
        // exam name is cut to 14 and the result is 14 + 3 + 3 = 20. With question 0 the label is
        // empty and up to 17 characters of exam name are kept.
        int maxlines = 20 - questionNo.length() - 3;
        String name = examName == null ? "" : examName;
        if (name.length() > maxlines) {
            name = name.substring(0, maxlines);
        }

        name += questionNo + "的微课";

        etSetName.setText(name);
        if (microVideo != null) {

            if (!TextUtils.isEmpty(microVideo.getLectureUrl())) {
                jzvdMicroVideo.setUp(microVideo.getLectureUrl(),  microVideo.getTitle());
            }
            // A remote cover is loaded with Glide; otherwise the lecture id is used as a
            // MediaStore video id to read a local thumbnail.
            if (StringUtils.isUrl(microVideo.getCoverUrl())) {
                Glide.with(this)
                        .load(microVideo.getCoverUrl())
                        .into(jzvdMicroVideo.thumbImageView);
            } else {
                jzvdMicroVideo.thumbImageView.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), microVideo.getLectureId(), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options()));
            }
            // A saved title overrides the default name built above.
            if (!TextUtils.isEmpty(microVideo.getTitle())) {
                etSetName.setText(microVideo.getTitle());
            }
        }
        // The listener is added after the name is set, so the setText calls above do not trigger
        // afterTextChanged.
        etSetName.addTextChangedListener(this);
        jzvdMicroVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER);

        rvRemindStu.setLayoutManager(new GridLayoutManager(this, 4));
        rvRemindStu.addItemDecoration(new ItemSpaceDecoration(4));
        // The adapter must exist before onActivityResult calls loadStudents, which reads its data.
        remindAdapter = new AdapterRemindStu();
        rvRemindStu.setAdapter(remindAdapter);
        // Index 0 is the select-all row added in loadStudents; each tap updates
        // selectedStudentCount step by step rather than recounting.
        remindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Student student = (Student) adapter.getData().get(position);
                boolean selected = !student.isSelected();
                int count = adapter.getItemCount();
                // Tapping the select-all row sets every row, itself included, to its new state;
                // count includes that row, so 11 rows give 10 selected or 0.
                if (position == 0) {
                    for (int i = 0; i < count; i++) {
                        ((Student) adapter.getData().get(i)).setSelected(selected);
                    }
                    adapter.notifyDataSetChanged();
                    selectedStudentCount = selected ? count - 1 : 0;
                } else {
                    student.setSelected(selected);
                    // Selecting a student re-checks rows 1 onward and marks select-all only when
                    // none is left unselected; deselecting any student clears it.
                    if (selected) {
                        boolean all = true;
                        for (int i = 1; i < count; i++) {
                            if (!((Student) adapter.getData().get(i)).isSelected()) {
                                all = false;
                                break;
                            }
                        }
                        ((Student) adapter.getData().get(0)).setSelected(all);
                    } else {
                        ((Student) adapter.getData().get(0)).setSelected(false);
                    }

                    adapter.notifyDataSetChanged();
                    // Adds or removes just this one student from the count.
                    selectedStudentCount += (student.isSelected() ? 1 : -1);
                }
                btnUpload.setEnabled(etSetName.getText().length() > 0 && selectedStudentCount > 0);
                tvRemindNum.setText(getString(R.string.remind_stu_num, selectedStudentCount, adapter.getData().size() - 1));
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same rule as in the student click handler: a non-empty name and at least one selected
        // student.
        btnUpload.setEnabled(s.length() > 0 && selectedStudentCount > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the picker started in chooseVideo builds a new
        // pendingVideo; missing numeric extras fall back to 0.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            pendingVideo = new MicroVideo();
            String mGetPath = data.getStringExtra("video_path");
            pendingVideo.setLectureUrl(mGetPath);
            int mLectureId = data.getIntExtra("video_id", 0);
            // The picker's video id is a MediaStore id; it serves thumbnail lookups until
            // submitLecture stores the server id.
            pendingVideo.setLectureId(mLectureId);
            int mDuration = data.getIntExtra("video_duration", 0);
            pendingVideo.setDuration(mDuration);
            double mLength = data.getDoubleExtra("video_length", 0);
            pendingVideo.setLectureLength(mLength);

            // Shows the local thumbnail and prepares the player on the local path with an empty
            // title before switching to CHOOSE.
            jzvdMicroVideo.thumbImageView.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), pendingVideo.getLectureId(), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options()));
            jzvdMicroVideo.setUp(pendingVideo.getLectureUrl(), "");
            setViewState(CHOOSE);
            loadStudents();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The result is set before the player gets a chance to consume the back press, so it is
        // already in place whichever back press finishes the activity.
        if (lectureChanged) {
            Intent intent = new Intent();
            intent.putExtra("MICRO_VIDEO", microVideo);
            setResult(RESULT_OK, intent);
            if (submitType == 2) {
                EventBus.getDefault().post(new MicroVideoEvent(microVideo, questionId));
            }
        }
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_video);
        ButterKnife.inject(this);
        setTitleJustTitle(getString(R.string.micro_video));
        // Missing extras default to -1 for the offline flag, exam id and submit type, and to 0 for
        // the question id and number.
        isOffline = getIntent().getIntExtra("IS_OFFLINE", -1);
        examId = getIntent().getIntExtra("ExamId", -1);
        submitType = getIntent().getIntExtra("SubmitType", -1);
        questionId = getIntent().getIntExtra("QuestionId", 0);
        questionNumber = getIntent().getIntExtra("QuestionNumber", 0);
        editDisabled = getIntent().getBooleanExtra("EDIT_DISABLE", false);
        examName = getIntent().getStringExtra("EXAMNAME");
        // The existing lecture, if any, must be read before initView, which chooses the initial
        // state from it.
        microVideo = getIntent().getParcelableExtra("MICRO_VIDEO");
        initView();
    }

    /**
     * Adds 20 dp above every grid item and 10 dp to its right, except in the last column.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public ItemSpaceDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DisplayUtil.dpToPx(20f, getResources());
            outRect.right = DisplayUtil.dpToPx(10f, getResources());
            // no right spacing for the last column
            if ((parent.getChildLayoutPosition(view) ) % spanCount == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }
}

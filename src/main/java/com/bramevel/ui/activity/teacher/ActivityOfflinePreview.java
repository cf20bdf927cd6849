/*
 * Shows an exam's questions as a list of images and lets the user add photos or open cut
 * correction. onCreate reads the exam ids, role and status from the intent, wires the list
 * adapter, and calls loadPreview. loadPreview fetches the questions and decides which controls
 * show for a student or a teacher. Upload goes straight to the photo-source popup for a teacher,
 * while a student must first pass a VIP quota check that also stores remainingTimes. Any OK result
 * from the photo preview or from cut correction closes this screen with RESULT_OK.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.CutCorrectSend;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonreceive.QuestionModel;
import com.bramevel.domain.beans.jsonreceive.WorkPreviewModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.ui.activity.ActivityCutCorrection;
import com.bramevel.ui.activity.practsolonline.ActivityPreview;
import com.bramevel.ui.adapter.OfflinePreviewAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.popupwindow.CameraPopup;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SubjectResources;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflinePreview extends BaseFragmentActivity implements CameraPopup.CameraPopupListener {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.rv_offline_preview)
    RecyclerView rvOfflinePreview;
    @InjectView(R.id.layout_control)
    LinearLayout layoutControl;
    @InjectView(R.id.btn_re_upload)
    Button btnReUpload;
    @InjectView(R.id.btn_upload)
    Button btnUpload;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.btn_cut_correction)
    Button btnCutCorrection;
    @InjectView(R.id.iv_offline_course)
    ImageView ivOfflineCourse;
    @InjectView(R.id.v_line)
    View vLine;

    private OfflinePreviewAdapter adapter;
    /**
     * Created on first use in showPhotoSourcePopup and reused after that.
     */
    private CameraPopup photoSourcePopup;
    /**
     * Stays -1 when the intent has no TEACHER_EXAM_ID, and loadPreview then loads nothing.
     */
    private int teacherExamId;

    /**
     * Read from the intent's isStudent extra; it selects the upload path, whether MAXCOUNT is
     * sent, and which branch of loadPreview sets the controls.
     */
    private boolean isStudent;
    private int examStatus;
    /**
     * Used only together with examStatus 3: a student with status 3 gets the enabled upload
     * control only when this is 0.
     */
    private int questionTotalCount;
    /**
     * Passed on to ActivityPreview as StudentExamId; -1 when the intent lacks it.
     */
    private int studentExamId;
    /**
     * Set only by the quota check in applyHeadPadding, so it stays 0 until that check succeeds; it
     * is sent as MAXCOUNT only for students.
     */
    private int remainingTimes;

    @Override
    protected String getActionTitle() {
        return "作业预览";
    }

    /**
     * Opens ActivityPreview with IS_ALBUM true under request code 1; takePhoto differs only in
     * sending IS_ALBUM false.
     */
    @Override
    public void fromRoll(){
        Intent intent = new Intent(this, ActivityPreview.class);
        intent.putExtra("isStudent",isStudent);
        intent.putExtra("TEACHER_EXAM_ID", teacherExamId);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("IS_ALBUM", true);
        if (isStudent)
            intent.putExtra("MAXCOUNT", remainingTimes);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 2 (cut correction) and request 1 (photo preview) both report RESULT_OK to
            // the caller and then leave through onBackPressed.
            case 2:
            case 1:
                setResult(RESULT_OK);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_offline_preview);
        // Must follow setContentView so the views can be found; the view fields are null until
        // this runs.
        ButterKnife.inject(this);
        setTitleJustTitle("作业预览");
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvName.setText(String.format("作业名称：%s", getIntent().getStringExtra("EXAMNAME")));
        teacherExamId = getIntent().getIntExtra("TEACHER_EXAM_ID", -1);
        isStudent=getIntent().getBooleanExtra("isStudent",false);
        studentExamId= getIntent().getIntExtra("StudentExamId",-1);
        // Defaults to -1 when absent. That matches no student branch in loadPreview, so the
        // controls are hidden.
        examStatus=getIntent().getIntExtra("STATUS",-1);
        questionTotalCount=getIntent().getIntExtra("QUS_TOTAL_COUNT",0);
        adapter = new OfflinePreviewAdapter();
        // A tap opens that row's image by its URL through PhotoUtil; a null item at the position
        // is skipped.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OfflinePreviewAdapter.PreviewItem item = (OfflinePreviewAdapter.PreviewItem) adapter.getItem(position);
                if (item != null) {
                    PhotoUtil.showImageByUrl(ActivityOfflinePreview.this, item.getImageUrl());
                }
            }
        });
        rvOfflinePreview.setLayoutManager(new LinearLayoutManager(this));
        rvOfflinePreview.setAdapter(adapter);
        // Called after the adapter is attached, because the response handler fills it through
        // setNewData.
        loadPreview();

    }
    // Checks the remaining VIP submission quota before letting the student pick photos.
    private void applyHeadPadding() {
        CheckVipPermissionSend checkVipPermissionSend = new CheckVipPermissionSend();
        // The request URL names the student submit endpoint whose quota is being checked.
        checkVipPermissionSend.setRequestUrl("/api/StudentExam/SubmitExam");
        ApiClient.createApi(CommonApi.class).checkVipPermission(this, checkVipPermissionSend).subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {
            @Override
            protected void onSuccess(VipPermissionModel model) {
                List<VipPermissionCheckItem> list = model.getCheckList();
                // passCheck ends true if any item is unlimited or has a check value above
                // useTimes; when isListNotEmpty rejects the list, it stays false and remain stays
                // 0.
                boolean passCheck = false;
                int remain = 0;
                int useTimes = model.getUseTimes();
                if (VipNotifier.isListNotEmpty(list)) {
                    for (VipPermissionCheckItem item : list) {
                        if (item.getIsUnLimit() == 1) {
                            remain = Integer.MAX_VALUE;
                        } else {
                            remain = item.getCheckValue();
                        }
                        // Each pass overwrites remainingTimes, so the last item decides it.
                        // Example: check value 5 with useTimes 3 gives remain 5 and remainingTimes
                        // 2, and passCheck becomes true; check value 3 with useTimes 3 gives 0 and
                        // leaves passCheck as it was. An unlimited item gives Integer.MAX_VALUE
                        // minus useTimes.
                        remainingTimes = remain - useTimes;
                        if (item.getIsUnLimit() == 1 || remain > useTimes) {
                            passCheck = true;
                        }
                    }
                }
                if (passCheck) {
                    showPhotoSourcePopup();
                } else {
                    // remain here is the last item's value, or 0 when the list was empty.
                    VipNotifier.postVipStatus(ActivityOfflinePreview.this, remain, 0, null);
                }
            }
        });

    }
    @Override
    public void takePhoto() {
        Intent intent = new Intent(this, ActivityPreview.class);
        intent.putExtra("isStudent",isStudent);
        intent.putExtra("TEACHER_EXAM_ID", teacherExamId);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("IS_ALBUM", false);
        if (isStudent)
            intent.putExtra("MAXCOUNT", remainingTimes);
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.btn_upload,R.id.btn_re_upload})
    public void upload() {
        if(isStudent){
            applyHeadPadding();
        }else{
            showPhotoSourcePopup();

        }

    }

    private void showPhotoSourcePopup() {
        // Built lazily and anchored to the recycler view, with this activity registered as its
        // CameraPopupListener.
        if (photoSourcePopup == null) {
            photoSourcePopup = new CameraPopup(this, rvOfflinePreview);
            photoSourcePopup.setListener(this);
        }
        photoSourcePopup.show();
    }

    @OnClick(R.id.btn_cut_correction)
    public void onViewClicked() {
        // Opens cut correction for the teacher exam under request code 2; an OK result from it
        // also closes this screen.
        Intent intent = new Intent(ActivityOfflinePreview.this, ActivityCutCorrection.class);
        intent.putExtra("exam_type", CutCorrectSend.EXAM_TYPE_TEACHER);
        intent.putExtra("exam_id", teacherExamId);
        startActivityForResult(intent, 2);
    }


    // Loads the preview questions of the exam and updates the controls for its state.
    private void loadPreview() {
        if (teacherExamId == -1) {
            return;
        }
        TeaExamIdModel model = new TeaExamIdModel();
        model.setTeacherExamId(teacherExamId);

        ApiClient.createApi(HomeworkExamApi.class).getPreviewQuestions(this, model)
                .subscribe(new ApiSubscriber<WorkPreviewModel>(true, true, this) {
                    @Override
                    protected void onSuccess(WorkPreviewModel workPreviewModel) {
                        // A null body returns early and leaves every view as the layout defined
                        // it.
                        if (workPreviewModel == null) {
                            return;
                        }

                        int count = workPreviewModel.getQuestionCount();
                        // The count text is still set while the view is hidden, which happens when
                        // count is 0 or less.
                        tvQuestionCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        tvQuestionCount.setText(String.format("题目数量：%d", count));
                        tvDesc.setText(String.format("作业说明：%s", workPreviewModel.getExamDescription()));


                        String courseCode = workPreviewModel.getCourseShortCode();
                        // Both the background and the icon are chosen from the course short code.
                        ivOfflineCourse.setBackgroundResource(SubjectResources.getSubjectBackgroundByCode(ActivityOfflinePreview.this, courseCode));
                        ivOfflineCourse.setImageResource(SubjectResources.getSubjectCircleIconByCode(ActivityOfflinePreview.this, courseCode));
                        if(isStudent){
                            // Example: status 3 with QUS_TOTAL_COUNT 0 shows the enabled button.
                            // Status 3 with a count of 4 falls through to the last branch and
                            // hides the controls. Status 2 shows the button disabled.
                            if (examStatus == 1||(examStatus==3&&questionTotalCount==0)) {
                                layoutControl.setVisibility(View.VISIBLE);
                                btnCutCorrection.setVisibility(View.GONE);
                                vLine.setVisibility(View.GONE);
                                btnReUpload.setText("收集作业");
                                btnReUpload.setEnabled(true);
                            } else if(examStatus==2){
                                layoutControl.setVisibility(View.VISIBLE);
                                btnCutCorrection.setVisibility(View.GONE);
                                vLine.setVisibility(View.GONE);
                                btnReUpload.setText("图片处理中...");
                                btnReUpload.setEnabled(false);
                            }else{
                                layoutControl.setVisibility(View.GONE);
                            }
                        }else{
                            // For a teacher, the re-upload button and the control row are both
                            // shown only when getTeacherExamStatus() is 2.
                            btnReUpload.setVisibility(workPreviewModel.getTeacherExamStatus() == 2 ? View.VISIBLE : View.GONE);
                            layoutControl.setVisibility(workPreviewModel.getTeacherExamStatus() == 2 ? View.VISIBLE : View.GONE);
                        }


                        // This block runs after the role branch, so its changes to layoutControl
                        // override the ones made above.
                        List<QuestionModel> questions = workPreviewModel.getQuestions();
                        if (questions != null && !questions.isEmpty()) {
                            llEmpty.setVisibility(View.GONE);
                            rvOfflinePreview.setVisibility(View.VISIBLE);
                            List<OfflinePreviewAdapter.PreviewItem> previewItems = new ArrayList<OfflinePreviewAdapter.PreviewItem>();
                            for (QuestionModel model : questions) {
                                OfflinePreviewAdapter.PreviewItem item = new OfflinePreviewAdapter.PreviewItem();
                                // Each row is labelled from the question index and keeps the image
                                // URL that a tap opens.
                                item.setText("题" + model.getIndex());
                                item.setImageUrl(model.getImageUrl());
                                previewItems.add(item);
                            }
                            // setNewData replaces any earlier rows instead of appending to them.
                            adapter.setNewData(previewItems);
                        } else {

                            llEmpty.setVisibility(View.VISIBLE);
                            rvOfflinePreview.setVisibility(View.GONE);
                            tvEmpty.setText(isStudent ? "老师未上传图片" : "还未上传作业图片");
                            // A student never sees btnUpload here; a teacher sees it only when the
                            // teacher exam status is 2.
                            btnUpload.setVisibility(isStudent ? View.GONE : workPreviewModel.getTeacherExamStatus() == 2 ? View.VISIBLE : View.GONE);
                            // With no questions, a teacher's control row is hidden even at status
                            // 2, undoing the role branch; a student's row keeps the setting from
                            // the status branch.
                            if(!isStudent) {
                                layoutControl.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }
}

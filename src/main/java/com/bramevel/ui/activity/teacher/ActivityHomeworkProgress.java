/*
 * Shows how far each student has got on one teacher exam, either for online work or for offline
 * work. initView reads the exam id, name, page type, virtual set id and offline flag from the
 * launching intent, labels the views and creates the list adapter. onCreate then picks one loader.
 * The online path posts an ExamResultRequestModel, and the offline path posts the teacher exam id.
 * Each loader fills the summary labels, turns the student rows into StudentExamResultView items
 * for StudentGradeAdapter2, and sets up the share popup. In offline mode only, tapping a row opens
 * ActivityProgressDetail, and the adapter's remind callback sends a reminder request whose outcome
 * is shown by posting a MsgShow through EventBus.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.HomeworkProgressModel;
import com.bramevel.domain.beans.jsonreceive.OfflineProgressModel;
import com.bramevel.domain.beans.jsonreceive.OfflineWorkProgressModel;
import com.bramevel.domain.beans.jsonreceive.StudentExamResultView;
import com.bramevel.domain.beans.jsonreceive.StudentProgressModel;
import com.bramevel.domain.beans.jsonsend.ExamResultRequestModel;
import com.bramevel.domain.beans.jsonsend.StudentExamIdModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.ui.activity.ActivityProgressDetail;
import com.bramevel.ui.adapter.StudentGradeAdapter2;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.SharePopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Both listener roles are wired up only in offline mode, in onCreate. In online mode neither
 * onItemClick nor remind is registered.
 */
public class ActivityHomeworkProgress extends BaseFragmentActivity implements AdapterView.OnItemClickListener, StudentGradeAdapter2.OnRemindListener {

    public static final int HOMEWORK = 1;
    @InjectView(R.id.tv_homeworkName)
    TextView tvHomeworkName;
    @InjectView(R.id.tv_finishCount)
    TextView tvFinishCount;
    @InjectView(R.id.tv_totalScore)
    TextView tvTotalScore;
    @InjectView(R.id.tv_maxGrade)
    TextView tvMaxGrade;
    @InjectView(R.id.tv_avgGrade)
    TextView tvAvgGrade;
    @InjectView(R.id.tv_minGrade)
    TextView tvMinGrade;
    @InjectView(R.id.tv_textmax)
    TextView tv_textmax;
    @InjectView(R.id.tv_textavg)
    TextView tv_textavg;
    @InjectView(R.id.tv_textmin)
    TextView tv_textmin;
    @InjectView(R.id.lv_stuGrade_details)
    ListView listview;
    @InjectView(R.id.ll_scoreTotal)
    LinearLayout ll_scoreTotal;
    @InjectView(R.id.btn_bottom)
    TextView sb_shareWx;
    @InjectView(R.id.layout_score)
    LinearLayout layoutScore;
    @InjectView(R.id.tv_question_count_hint)
    TextView tvQuestionCountHint;
    @InjectView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @InjectView(R.id.tv_finishCount_hint)
    TextView tvFinishCountHint;

    /**
     * The id comes from the "ExamId" extra and stays 0 if that extra is absent. It is sent as the
     * teacher exam id by both loaders and passed on to the detail screen.
     */
    private int examId;
    private String examName;
    /**
     * Only used to construct the adapter.
     */
    private int pageType;

    private StudentGradeAdapter2 adapter;
    //分享内容
    private SharePopup shareDialog = null;
    /**
     * Only sent in the online progress request.
     */
    private int examVirtualSetId;
    /**
     * Decides the loading path, the labels shown, and whether row clicks and reminders are active.
     */
    private boolean isOffline;

    /**
     * Maps each online progress row to a list item. The done-question count goes into the
     * correct-question slot, which the adapter and onItemClick read. Exam status, document id and
     * student exam id are not set here. An empty list gives an empty result.
     */
    private List<StudentExamResultView> convertStudentProgress(List<StudentProgressModel> models) {
        List<StudentExamResultView> results = new ArrayList<StudentExamResultView>();
        for (StudentProgressModel model : models) {
            StudentExamResultView view = new StudentExamResultView();
            view.setCorrectQuestionCount(model.getDoneQuestionCount());
            view.setUserId(model.getUserId());
            view.setUserFace(model.getUserFace());
            view.setUserTrueName(model.getUserTrueName());
            results.add(view);
        }
        return results;
    }

    /**
     * Maps offline rows to list items, copying the student's question count into both the
     * correct-question count and the question count. The teacherQuestionCount argument is not read
     * inside this method.
     */
    private List<StudentExamResultView> convertOfflineProgress(List<OfflineProgressModel> models, int teacherQuestionCount) {
        List<StudentExamResultView> results = new ArrayList<StudentExamResultView>();
        for (OfflineProgressModel model : models) {
            StudentExamResultView view = new StudentExamResultView();
            view.setCorrectQuestionCount(model.getStudentQuestionCount());
            view.setUserId(model.getUserId());
            view.setUserFace(model.getUserFace());
            view.setUserTrueName(model.getUserTrueName());
            view.setQuestionCount(model.getStudentQuestionCount());
            view.setStudentExamId(model.getStudentExamId());
            view.setDocumentId(model.getDocumentId());
            // Status 2 marks a submitted row and status 1 an unsubmitted one. For example,
            // isSubmitExam() false gives status 1, and onItemClick then ignores taps on that row.
            view.setExamStatus(model.isSubmitExam() ? 2 : 1);
            results.add(view);
        }
        return results;
    }

    /**
     * Creates the popup once and then only refreshes its data on later loads. The popup stays null
     * until a load returns at least one student, which the share click handler relies on to show
     * its no-data message.
     */
    private void setShareInfo(String link, String title, String content) {
        if (null == shareDialog)
            shareDialog = new SharePopup(this);
        shareDialog.setShareData(link, title, content);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.check_progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order matters: the layout must be set before views are bound, and initView needs the
        // bound views. The loaders and listener setup need the adapter and isOffline that initView
        // sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_grade);
        ButterKnife.inject(this);

        initView();
        if (isOffline) {
            listview.setOnItemClickListener(this);
            adapter.setRemindListener(this);
            // Relabels the finish-count caption to read as a submitted count for offline work.
            tvFinishCountHint.setText("已交人数：");
            loadOfflineProgress();
        } else {
            loadOnlineProgress();
        }
    }

    private void loadOnlineProgress() {
        ExamResultRequestModel requestModel = new ExamResultRequestModel();
        // UserId is an inherited field. Integer.parseInt throws NumberFormatException unless it
        // holds a decimal int.
        requestModel.setUserId(Integer.parseInt(UserId));
        requestModel.setExamStatus(0);
        requestModel.setExamVirtualSetId(examVirtualSetId);
        requestModel.setTeacherExamId(examId);

        // defaultIfEmpty makes onSuccess run with a fresh model even if the call completes without
        // emitting one. The students check below then decides whether anything is shown.
        ApiClient.createApi(HomeTeacherApi.class).getHomeworkProgress(this, requestModel)
                .defaultIfEmpty(new HomeworkProgressModel())
                .subscribe(new ApiSubscriber<HomeworkProgressModel>(true, true, this) {
                    @Override
                    protected void onSuccess(HomeworkProgressModel model) {
                        // With no students, the labels, adapter and share data are all left
                        // untouched, so the share button keeps whatever visibility the layout gave
                        // it.
                        if (model.getStudents() == null || model.getStudents().isEmpty()) {
                            return;
                        }

                        int questionCount = model.getTotalQuestionCount();
                        // The question total is the second format argument of every label here.
                        // For example, a most-done count of 8 out of 10 formats R.string.divide
                        // with 8 and 10.
                        tvMaxGrade.setText(getString(R.string.divide, model.getMostQuestionCount(), questionCount));
                        tvAvgGrade.setText(getString(R.string.float_divide, model.getAvgQuestionCount(), questionCount));
                        tvMinGrade.setText(getString(R.string.divide, model.getLeastQuestionCount(), questionCount));
                        // Doing students over total students, for example 12 and 30.
                        tvFinishCount.setText(getString(R.string.divide, model.getDoingStudentCount(), model.getTotalStudentCount()));
                        sb_shareWx.setVisibility(View.VISIBLE);
                        // Results and question count are set before notifyDataSetChanged, so the
                        // list redraws once with consistent data.
                        adapter.setResults(convertStudentProgress(model.getStudents()));
                        adapter.setQuestionCount(questionCount);
                        adapter.notifyDataSetChanged();
                        setShareInfo(model.getShareUrl(), model.getWeixinMessageTitle(), model.getWeixinMessageBody());
                    }
                });
    }

    private void loadOfflineProgress() {
        TeaExamIdModel teaExamIdModel = new TeaExamIdModel();
        teaExamIdModel.setTeacherExamId(this.examId);
        ApiClient.createApi(HomeTeacherApi.class).getOfflineWorkProgress(this, teaExamIdModel)
                .defaultIfEmpty(new OfflineWorkProgressModel())
                .subscribe(new ApiSubscriber<OfflineWorkProgressModel>(true, true, this) {
                    @Override
                    protected void onSuccess(OfflineWorkProgressModel model) {
                        if (model.getStudents() == null || model.getStudents().isEmpty()) {
                            return;
                        }
                        int questionCount = model.getTeacherQuestionCount();
                        // The question-count views are changed only when the count is positive.
                        // With 0, they keep their layout visibility and text.
                        if (questionCount > 0) {
                            tvQuestionCountHint.setVisibility(View.VISIBLE);
                            tvQuestionCount.setVisibility(View.VISIBLE);
                            tvQuestionCount.setText(String.valueOf(questionCount));
                        }
                        tvFinishCount.setText(getString(R.string.divide, model.getDoingStudentCount(), model.getTotalStudentCount()));
                        sb_shareWx.setVisibility(View.VISIBLE);
                        adapter.setResults(convertOfflineProgress(model.getStudents(), questionCount));
                        adapter.setQuestionCount(questionCount);
                        // Shows per-row question counts only in offline mode; the online path
                        // never sets this.
                        adapter.setShowQuestionCount(true);
                        adapter.notifyDataSetChanged();
                        setShareInfo(model.getShareUrl(), model.getWeixinMessageTitle(), model.getWeixinMessageBody());
                    }
                });
    }


    /**
     * Returns whole numbers without a fractional part: 3.0 gives "3", while 2.5 gives "2.5". -3.0
     * % 1.0 is -0.0, which equals 0.0, so -3.0 gives "-3". NaN fails the test and is returned as
     * "NaN".
     */
    public static String doubleTrans(double num) {
        if (num % 1.0 == 0.0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    private void initView() {
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Each extra is read only if present. Otherwise the field keeps its default of 0 or null,
        // and a null examName reaches setText below.
        if (getIntent().hasExtra("ExamId")) {
            examId = getIntent().getIntExtra("ExamId", 0);
        }
        if (getIntent().hasExtra("ExamName")) {
            examName = getIntent().getStringExtra("ExamName");
        }
        if (getIntent().hasExtra("PAGETYPE")) {
            pageType = getIntent().getIntExtra("PAGETYPE", 0);
        }
        if (getIntent().hasExtra("ExamVirtualSetId")) {
            examVirtualSetId = getIntent().getIntExtra("ExamVirtualSetId", 0);
        }
        // A missing flag means online mode.
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);
        // Before a successful load the popup is null, so a tap only shows the "无数据" message.
        sb_shareWx.setOnClickListener(view -> {
            if (null == ActivityHomeworkProgress.this.shareDialog) {
                showMsg("无数据");
            } else {
                ActivityHomeworkProgress.this.shareDialog.show();
            }
        });

        sb_shareWx.setText("分享给家长");
        setTitle(R.string.check_progress);
        // The score total block is hidden in both modes. Offline mode also hides the max, average
        // and min block. Online mode keeps that block and retitles its captions as fastest,
        // average and slowest progress.
        ll_scoreTotal.setVisibility(View.GONE);
        if (isOffline) {
            layoutScore.setVisibility(View.GONE);
        } else {
            tv_textmax.setText("最快进度");
            tv_textavg.setText("平均进度");
            tv_textmin.setText("最慢进度");
        }


        tvHomeworkName.setText(examName);

        // The adapter must exist before onCreate registers the remind listener and before either
        // loader fills it.
        adapter = new StudentGradeAdapter2(this, pageType);
        adapter.setPreviewMode(true);
        listview.setAdapter(adapter);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos is used directly as the adapter index.
        StudentExamResultView result = adapter.getItem(pos);
        // Ignores unsubmitted rows (status 1) and rows with a count of zero or less. Online rows
        // never get a status set, so they are filtered only by their done count.
        if (result.getExamStatus() == 1 || result.getCorrectQuestionCount() <= 0) {
            return;
        }

        Intent intent = new Intent(this, ActivityProgressDetail.class);
        intent.putExtra("USERFACE", result.getUserFace());
        intent.putExtra("HOMEWORKNAME", this.examName);
        // The question count is taken from the adapter, which holds the total from the last
        // successful load.
        intent.putExtra("QUESTIONALLCOUNT", adapter.getQuestionCount());
        intent.putExtra("CORRECTCOUNT", result.getCorrectQuestionCount());
        intent.putExtra("USERNAME", result.getUserTrueName());
        intent.putExtra("USERID", result.getUserId());
        intent.putExtra("ExamID", examId);
        intent.putExtra("DOCUMENTID", result.getDocumentId());
        startActivity(intent);
    }

    @Override
    public void remind(int studentExamId) {
        StudentExamIdModel studentExamIdModel = new StudentExamIdModel();
        studentExamIdModel.setStudentExamId(studentExamId);
        ApiClient.createApi(HomeTeacherApi.class).remindQuestionCount(this, studentExamIdModel)
                .defaultIfEmpty(new OfflineWorkProgressModel())
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        // Result type 1 posts the "提醒成功" success dialog. Any other type shows the
                        // server's result message with the failure icon.
                        if (apiResult.getApiResultType() == 1) {

                            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "提醒成功", R.drawable.ic_dialog_success));
                        } else {
                            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, apiResult.getResultMessage(), R.drawable.ic_dialog_failed));
                        }
                    }
                });
    }
}

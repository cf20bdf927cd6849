/*
 * Lets a teacher browse a homework's correction items in a grid grouped by question category and
 * then submit the corrections. onCreate reads the homework and exam ids from the intent. initView
 * starts a background wipe of stored correction results and, if the exam's questions are not
 * cached locally, fetches and caches them. onResume fetches correction progress on every resume.
 * Two flags hold the grid back until both loads have finished, successfully or not, and then
 * onDataLoaded regroups the progress list and fills the adapter. Item taps are ignored until the
 * wipe has finished, and submit asks for confirmation before it posts to the server.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.HomeWorkListRefreshEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.CorrectResultModelDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CorrectProgressModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.GetCorrectProgressRequest;
import com.bramevel.domain.beans.jsonsend.SubmitCorrectResultRequest;
import com.bramevel.ui.adapter.AdapterCorrectHome;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.stickygridheaders.StickyGridHeadersGridView;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity serves as its own grid item click listener, which initView registers.
 */
public class ActivityCorrectHomework extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.sticky_grid)
    StickyGridHeadersGridView stickyGrid;

    private int homeworkId;
    /**
     * A single worker thread runs the stored-result wipe off the UI thread; onDestroy shuts it
     * down.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set on the executor thread once all stored correction results are deleted; onItemClick
     * ignores taps until it is true.
     */
    private boolean resultsCleared = false;

    private List<CorrectProgressModel> progressList;
    private AdapterCorrectHome adapter;

    /**
     * Each flag becomes true when its request succeeds or fails, so the grid fills even after an
     * error; progressLoaded is never reset, so later resumes refill the grid as soon as progress
     * returns.
     */
    private boolean progressLoaded;
    private boolean questionLoaded;
    private StudentExamDao studentExamDao;
    private int teacherExamId;

    /**
     * Groups models by question category id in first-seen order, because LinkedHashMap keeps
     * insertion order. Along the way each model gets its 1-based server position and, when the
     * question is cached, its question index. Example: categories [3, 1, 3] become {3: [1st, 3rd],
     * 1: [2nd]} with indexes 1, 2, 3. A null or empty list gives null.
     */
    private Map<Integer, List<CorrectProgressModel>> classify(List<CorrectProgressModel> models) {
        if (!VipNotifier.isListNotEmpty(models)) {
            return null;
        }
        Map<Integer, List<CorrectProgressModel>> modelsMap = new LinkedHashMap<Integer, List<CorrectProgressModel>>();
        QuestionDetalDao dao = new QuestionDetalDao(this);
        int length = models.size();
        for (int i = 0; i < length; i++) {
            CorrectProgressModel model = models.get(i);
            // The lookup uses this screen's teacherExamId; when nothing is cached, the model keeps
            // whatever question index it already had.
            QuestionDetail detail = dao.queryExam(model.getQuestionId(), teacherExamId);
            if (detail != null) {
                model.setQuestionIndex(detail.getQuestionIndex());
            }
            // The index records the position before regrouping, so it still reflects the server
            // order after formatData reorders the items.
            model.setIndex(i + 1);
            int questionCategoyId = model.getQuestionCategoryId();
            if (!modelsMap.containsKey(questionCategoyId)) {
                modelsMap.put(questionCategoyId, new ArrayList<CorrectProgressModel>());
            }
            modelsMap.get(questionCategoyId).add(model);
        }
        return modelsMap;
    }

    /**
     * Flattens the category groups back into one list: [A(cat 3), B(cat 1), C(cat 3)] becomes [A,
     * C, B]. Null or empty input returns null, which is what the adapter then receives.
     */
    private List<CorrectProgressModel> formatData(List<CorrectProgressModel> models) {
        Map<Integer, List<CorrectProgressModel>> modelsMap = classify(models);
        if (!VipNotifier.isMapNotEmpty(modelsMap)) {
            return null;
        }
        List<CorrectProgressModel> newModels = new ArrayList<CorrectProgressModel>();
        for (Integer key : modelsMap.keySet()) {
            newModels.addAll(modelsMap.get(key));
        }
        return newModels;
    }

    /**
     * Deletes every stored correction result, not just this homework's, on the worker thread, then
     * raises resultsCleared.
     */
    private void clearOldResults() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new CorrectResultModelDao(ActivityCorrectHomework.this).deleteAll();
                resultsCleared = true;
            }
        });
    }

    /**
     * Requests the question list for teacherExamId and caches it only when it has at least one
     * question detail. Both outcomes mark questions as loaded and try onDataLoaded, so a failed
     * request does not leave the loading indicator up forever.
     */
    private void initData() {
        ExamPaperQuestionRequestModel models = new ExamPaperQuestionRequestModel();
        models.setUserId(Integer.parseInt(UserId));
        models.setTeacherExamId(teacherExamId);
        ApiClient.createApi(CorrectHWApi.class)
                .getQuestionList(this, models)
                .subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, false, this) {

                    @Override
                    protected void onSuccess(ExamSetQuestionResultModel model) {
                        if (model.getQuestionDetails() != null && model.getQuestionDetails().size() > 0) {
                            studentExamDao.cacheExam(teacherExamId, model, getApplicationContext(), true);
                        }
                        questionLoaded = true;
                        onDataLoaded();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        questionLoaded = true;
                        onDataLoaded();
                    }
                });
    }

    /**
     * The adapter must exist before any load finishes, because onDataLoaded writes into it.
     */
    private void initView() {
        adapter = new AdapterCorrectHome(this);
        stickyGrid.setAdapter(adapter);
        stickyGrid.setAreHeadersSticky(false);
        stickyGrid.setOnItemClickListener(this);
        clearOldResults();
        QuestionListResultModel model = studentExamDao.queryExam(teacherExamId);
        // The network fetch happens only when no exam is cached or the cached one has no option
        // groups; otherwise the question data already counts as loaded and only progress is
        // awaited.
        if (model == null || model.getOptionGroups().size() <= 0) {
            showLoading();
            initData();
        } else {
            questionLoaded = true;
        }
    }

    /**
     * Fetches per-question correction progress for homeworkId; runs on every onResume, so
     * returning from the detail screens refreshes the grid.
     */
    private void getProgress() {
        GetCorrectProgressRequest models = new GetCorrectProgressRequest();
        models.setUserId(Integer.parseInt(UserId));
        models.setExamVirtualSetId(homeworkId);
        ApiClient.createApi(CorrectHWApi.class)
                .getCorrectProgress(this, models)
                .subscribe(new ApiSubscriber<List<CorrectProgressModel>>(true, false, this) {

                    @Override
                    public void onFailure(Throwable e) {
                        progressLoaded = true;
                        onDataLoaded();
                    }

                    @Override
                    protected void onSuccess(List<CorrectProgressModel> correctProgressModels) {
                        progressList = correctProgressModels;
                        progressLoaded = true;
                        onDataLoaded();
                    }
                });
    }

    /**
     * Acts only once both loads are done, whichever finished last. The progress list may still be
     * null after a failure, in which case formatData hands the adapter null.
     */
    private void onDataLoaded() {
        if (progressLoaded && questionLoaded) {
            dismissLoading();
            adapter.setItems(formatData(progressList));
        }
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.correct_homework);
    }

    @OnClick(R.id.rl_left)
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_home);
        ButterKnife.inject(this);
        setTitle(R.string.correct_homework);
        this.studentExamDao = new StudentExamDao(getApplicationContext());
        // Both ids fall back to 0 when the extras are absent.
        homeworkId = getIntent().getIntExtra("HOMEWORK_ID", 0);
        teacherExamId = getIntent().getIntExtra("TEACHER_EXAM_ID", 0);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Blocks opening details while the old results may still be being deleted on the worker
        // thread.
        if (!resultsCleared) {
            return;
        }
        adapter.getItem(position);
        Intent intent = new Intent(this, ActivityCorrectHomeworkDetail.class);
        intent.putExtra("INDEX", position);
        intent.putExtra("HOMEWORK_ID", homeworkId);
        // Passes the whole adapter list together with the tapped position, so the detail screen
        // can page through every item starting at this one.
        intent.putParcelableArrayListExtra("MODEL_LIST", adapter.getItems());
        startActivity(intent);
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(R.string.submit_correct_hint);
        builder.setTitleRes(R.string.whether_submit);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitCorrect2();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate keeps progress current after the teacher
        // corrects items on other screens.
        getProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a wipe that is still running; any exception it throws is ignored.
        if (executor != null && !executor.isShutdown()) {
            try {
                executor.shutdownNow();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Submits the corrections for homeworkId on behalf of UserId. On success it posts
     * HomeWorkListRefreshEvent so homework lists reload, shows a toast and leaves the screen.
     */
    private void submitCorrect2() {
        SubmitCorrectResultRequest request = new SubmitCorrectResultRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setExamVirtualSetId(homeworkId);
        ApiClient.createApi(CorrectHWApi.class)
                .submitCorrect(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {

                    @Override
                    protected void onSuccess(ApiResult model) {
                        EventBus.getDefault().post(new HomeWorkListRefreshEvent());
                        toastMsg(getString(R.string.submit_correct_success));
                        onBackPressed();
                    }
                });
    }
}

/*
 * Shows the signed-in user's practice records for the selected course as a paged list and opens a
 * record's result when it is tapped. Pull-to-refresh calls loadRecords(0) and load-more calls
 * loadRecords(1). The exam id of the last loaded record is the cursor for the next page, and a
 * page of 10 decides whether load-more stays on. A tap first checks the local exam cache through
 * StudentExamDao. A complete cache with statistics opens an evaluation screen directly, a complete
 * cache without statistics fetches the homework result, and a missing or partial cache downloads
 * and caches the questions before fetching the result. Course id and name come from the inherited
 * courseAndBook, and a course id of -1 stops all loading.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionDetailRq;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.SmartExerciseRecord;
import com.bramevel.domain.beans.jsonreceive.SmartExerciseRecordList;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.beans.jsonsend.QuerySmartExerciseRecordsModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluation;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluationPromoteResult;
import com.bramevel.ui.adapter.PracticeHistoryAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.ExamResultHelper;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentRecord extends FragmentCourseBook implements AdapterView.OnItemClickListener {

    /**
     * Created in initListView, so it is null until onCreateView has run.
     */
    private PracticeHistoryAdapter adapter;
    private MotkApplication application;
    /**
     * Exam id of the last record in the most recent non-empty page. buildQueryModel sends it only
     * for later pages, so it is never reset on refresh.
     */
    private long lastRecordId;
    /**
     * Created in onCreate; openRecord and cacheExamQuestions use it, so both depend on onCreate
     * having run.
     */
    private StudentExamDao examDao;

    /**
     * Starts at 0 and is overwritten from courseAndBook when that is set. The value -1 makes
     * loadRecords and both autoRefresh calls do nothing.
     */
    private int courseId = 0;
    /**
     * showEmptyHint compares the name against this default literal to choose the general hint over
     * the course-specific one.
     */
    private String courseName = "全部";
    @InjectView(R.id.lv_practiceHis)
    PtrListView practiceHis;
    @InjectView(R.id.layout_null)
    LinearLayout layoutNull;
    @InjectView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * amountPage is only tested for zero. For example, loadRecords(1) after a page whose last exam
     * id was 512 sends 512, and loadRecords(0) sends 0. A UserID that is not numeric makes
     * Integer.parseInt throw NumberFormatException.
     */
    private QuerySmartExerciseRecordsModel buildQueryModel(int amountPage, BaseUser user) {

        QuerySmartExerciseRecordsModel model = new QuerySmartExerciseRecordsModel();
        model.setUserId(Integer.parseInt(user.getUserID()));
        model.setTheOtherId(Integer.parseInt(user.getUserID()));
        model.setCourseId(courseId);
        // This page size must match the 10 that appendRecords and refreshRecords compare against
        // to decide whether another page may exist.
        model.setAmountPerPage(10);

        // The first page starts from the newest record, later pages continue after the last loaded one
        model.setLastRecordId(amountPage == 0 ? 0 : lastRecordId);
        return model;
    }

    @Override
    protected int getDefaultOperationType() {
        return 9;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast application is kept for the DAO and for the question count read in
        // cacheExamQuestions.
        application = (MotkApplication) getActivity().getApplication();
        examDao = new StudentExamDao(application);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after inflation. initListView uses practiceHis, so it
        // must run after the inject call.
        View result = inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.inject(this, result);
        initListView();
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked row's adapter item is cast to a record, using the position exactly as the
        // list reports it.
        SmartExerciseRecord record = (SmartExerciseRecord) adapter.getItem(position);
        openRecord(record);
    }

    /**
     * Chooses between three paths from the cached exam: open a result screen locally, fetch only
     * the homework result, or download the questions first.
     */
    private void openRecord(SmartExerciseRecord record) {

        QuestionListResultModel questionList = examDao.queryExam(record.getStudentExamId());

        // Use the locally cached exam only when it is complete
        if (questionList != null && questionList.getOptionGroups().size() == record.getExerciseQuestionCount()) {

            // The cached exam holds correct-rate statistics, so the result screen can be opened
            // without a network call.
            if (questionList.getCorrectRateStatisticseLocat() != null && questionList.getCorrectRateStatisticseLocat().size() > 0) {

                Intent intent = new Intent();
                // The scene maps to an exam type: scene 3 gives the promote-result screen with
                // type 7, scene 4 gives type 9, and any other scene gives type 3.
                // openHomeworkResult uses the same mapping.
                if (record.getExerciseScene() == 3) {

                    intent.setClass(getActivity(), ActivityEvaluationPromoteResult.class);
                    intent.putExtra("IsReviewSummary", false);
                    intent.putExtra("ExamType", 7);
                    intent.putExtra("IS_FROM_RECORD", true);
                } else {

                    intent.setClass(getActivity(), ActivityEvaluation.class);
                    if (record.getExerciseScene() == 4) {

                        intent.putExtra("ExamType", 9);
                    } else {

                        intent.putExtra("ExamType", 3);
                    }
                }
                // These extras are set for both target activities.
                intent.putExtra("StudentExamId", record.getStudentExamId());
                intent.putExtra("userType", 1);
                intent.putExtra("EXAMNAME", record.getCourseName());
                intent.putExtra("COURSE_ID", record.getCourseId());
                intent.putExtra("IS_FROM_RECORD", true);
                intent.putExtra("IS_OFFLINE", record.isOffline());
                startActivity(intent);
            } else {

                // The cache is complete but has no statistics, so the result is fetched from the
                // server.
                openHomeworkResult(record, record.isOffline());
            }
        } else {

            // The cache is missing, or its option-group count differs from the record's question
            // count, so the questions are downloaded and cached before the result is fetched.
            loadHomeworkQuestions(record, record.isOffline());
        }
    }

    /**
     * Builds the request, shows loading and downloads the questions. On success it caches them and
     * chains to openHomeworkResult, which shows loading again. An empty or null question list only
     * dismisses loading and shows no message.
     */
    public void loadHomeworkQuestions(final SmartExerciseRecord record, final boolean isOffline) {

        BaseUser user = UserManager.getInstance().getUser(getActivity());

        HomeworkQuestionModel homeworkQuestionModel = new HomeworkQuestionModel();
        homeworkQuestionModel.setUserId(Integer.parseInt(user.getUserID()));
        homeworkQuestionModel.setStudentExamId(record.getStudentExamId());
        homeworkQuestionModel.setCourseId(record.getCourseId());
        homeworkQuestionModel.setTheOtherId(Integer.parseInt(user.getUserID()));
        // Exam type id 3 is fixed here and in openHomeworkResult, whatever the record's scene is.
        homeworkQuestionModel.setExamTypeId(3);

        showLoading();
        // observeOn(Schedulers.io()) delivers the callbacks on an IO thread, so the caching in
        // onSuccess runs off the main thread.
        ApiClient.createApi(ExamOnlineApi.class).getHomeworkQuestions((LoadingView) getActivity(), homeworkQuestionModel)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<QuestionListResultModel>(true, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(QuestionListResultModel result) {

                        if (result == null || result.getQuestionDetails() == null || result.getQuestionDetails().size() <= 0) {
                            FragmentRecord.this.dismissLoading();
                            return;
                        }

                        result.setStudentExamId(record.getStudentExamId());
                        cacheExamQuestions(record, result);

                        // The offline flag from openRecord is passed on unchanged to the result
                        // request.
                        openHomeworkResult(record, isOffline);
                    }

                    @Override
                    protected void onFailure(Throwable e) {

                        // Loading is dismissed before the error is inspected, so every failure
                        // clears it.
                        FragmentRecord.this.dismissLoading();
                        // 105: the homework has been disabled
                        if (e instanceof ApiResponseException && ((ApiResponseException) e).getApiResultType() == 105) {

                            // Result type 105 posts a HomeworkDisabledEvent carrying the record's
                            // exam id on the default EventBus. No message is shown here.
                            EventBus.getDefault().post(new HomeworkDisabledEvent(record.getStudentExamId()));
                        }
                    }
                });
    }

    /**
     * Fetches the exam result and passes it, together with a QuestionDetailRq built from the
     * record, to ExamResultHelper.submitQuestionReview.
     */
    private void openHomeworkResult(final SmartExerciseRecord record, final boolean isOffline) {

        showLoading();
        BaseUser user = UserManager.getInstance().getUser(getActivity());

        HomeworkQuestionModel model = new HomeworkQuestionModel();
        model.setUserId(Integer.parseInt(user.getUserID()));
        model.setStudentExamId(record.getStudentExamId());
        model.setCourseId(record.getCourseId());
        model.setTheOtherId(Integer.parseInt(user.getUserID()));
        model.setExamTypeId(3);

        ApiClient.createApi(HomeworkExamApi.class).getGetHomeworkResult((LoadingView) getActivity(), model).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                new ApiSubscriber<ExamResultModel>(true, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(ExamResultModel result) {
                        QuestionDetailRq questionDetailRq = new QuestionDetailRq();
                        questionDetailRq.StudentExamId = record.getStudentExamId();
                        questionDetailRq.finishSelf = false;
                        // Scene 4 gives type 9, and any other scene gives 3 with a null name and
                        // courseId 0. Scene 3 then overrides the type to 7, sets the
                        // promote-practice name and the record's course id, and turns off the
                        // promote result.
                        questionDetailRq.ExamType = record.getExerciseScene() == 4 ? 9 : 3;
                        questionDetailRq.ExamName = null;
                        questionDetailRq.courseId = 0;

                        if (record.getExerciseScene() == 3) {

                            questionDetailRq.ExamType = 7;
                            questionDetailRq.isShowPromoteResult = false;
                            questionDetailRq.ExamName = getString(R.string.promote_practice);
                            questionDetailRq.courseId = record.getCourseId();
                        }

                        // Loading is dismissed before control passes to the helper.
                        FragmentRecord.this.dismissLoading();

                        // The share flag and the correct-question count are taken from the fetched
                        // result.
                        ExamResultHelper.getInstance().submitQuestionReview(result, (BaseFragmentActivity) getActivity(),
                                questionDetailRq, true, false, result.isShare(), result.getCorrectQuestionCount(), isOffline);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Unlike the failure path in loadHomeworkQuestions, this one calls the
                        // base handler before dismissing loading.
                        super.onFailure(e);
                        FragmentRecord.this.dismissLoading();
                    }
                });

    }

    /**
     * Replaces any cached copy of this exam. It clears the old entry, stores a new model, then
     * caches each downloaded question one by one. The long exam id is narrowed to int, so ids
     * outside the int range would wrap.
     */
    private void cacheExamQuestions(SmartExerciseRecord record, QuestionListResultModel result) {

        long id = record.getStudentExamId();

        // queryExam can return null, as openRecord's check shows, and that value is passed to
        // clearExam as it is.
        QuestionListResultModel oldExam = examDao.queryExam((int) id);

        examDao.clearExam(oldExam, getActivity());

        QuestionListResultModel newExam = new QuestionListResultModel();
        newExam.setStudentExamId((int) id);
        // The stored question count comes from the application, not from the size of the
        // downloaded list.
        newExam.setQuesTionNum(application.getQuestionSize());

        examDao.add(newExam);

        List<QuestionDetail> questionDetails = result.getQuestionDetails();

        for (int i = 0, count = questionDetails.size(); i < count; i++) {

            QuestionDetail detail = questionDetails.get(i);

            examDao.cacheQuestion((int) id, getActivity(), detail, (int) id, false);
        }
    }

    /**
     * Loads page 0, replacing the list, or any other value as the next page, appending to it.
     * Nothing happens if the fragment is not added or courseId is -1.
     */
    public void loadRecords(final int amountPage) {

        if (isAdded()) {

            if (courseId != -1) {

                BaseUser user = UserManager.getInstance().getUser(getActivity());
                QuerySmartExerciseRecordsModel model = buildQueryModel(amountPage, user);
                // Unlike the other two requests, this one sets no observeOn scheduler.
                ApiClient.createApi(ExamOnlineApi.class).getGetSmartExcerciseRecords((LoadingView) getActivity(), model).subscribe(
                        new ApiSubscriber<SmartExerciseRecordList>() {
                            @Override
                            protected void onSuccess(SmartExerciseRecordList result) {

                                if (result != null) {

                                    List<SmartExerciseRecord> records = result.getSmartExerciseRecords();
                                    if (records != null && records.size() > 0) {
                                        // The cursor is updated before choosing refresh or append.
                                        // An empty page leaves the previous cursor in place.
                                        lastRecordId = records.get(records.size() - 1).getStudentExamId();
                                    }

                                    if (amountPage == 0) {

                                        refreshRecords(result);
                                    } else {

                                        appendRecords(result);
                                    }
                                } else {

                                    // A null response body hides the list and shows the empty
                                    // hint, whichever page was requested.
                                    practiceHis.setVisibility(View.GONE);
                                    showEmptyHint();
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {

                                // The fragment may have been detached by the time the callback
                                // runs, so isAdded is checked again before touching views.
                                if (isAdded()) {

                                    if (e instanceof NetworkConnectionException) {

                                        // The message is shown only when it equals this exact
                                        // literal. Other network errors get only the list handling
                                        // below.
                                        if ("无可用网络".equals(e.getMessage())) {

                                            ((LoadingView) getActivity()).showMsg(e.getMessage());
                                        }
                                    }

                                    // A failed first page just ends the refresh animation. A
                                    // failed later page also shows a load-failed toast.
                                    if (amountPage == 0) {

                                        practiceHis.completeRefresh();
                                    } else {

                                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.wqc_loadfailed)));
                                        practiceHis.stopLoadMore();
                                    }

                                    // After any failure, load-more stays off until a refresh
                                    // returns a full page of 10.
                                    practiceHis.setLoadMoreEnable(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Appends a later page. For example, 7 records are added and load-more is turned off because 7
     * < 10; exactly 10 records keep it on; an empty or null list only turns it off.
     */
    private void appendRecords(SmartExerciseRecordList result) {

        List<SmartExerciseRecord> recordList = result.getSmartExerciseRecords();

        if (recordList != null && recordList.size() > 0) {

            for (SmartExerciseRecord record : recordList) {

                adapter.addRecord(record);
            }

            practiceHis.stopLoadMore();

            if (result.getSmartExerciseRecords().size() < 10) {

                practiceHis.setLoadMoreEnable(false);
            }
        } else {

            practiceHis.setLoadMoreEnable(false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter contents with page 0. Load-more is on only when exactly 10 records
     * arrive. For example, 10 records leave it on, 3 turn it off and show the list, and 0 or null
     * show the empty hint.
     */
    private void refreshRecords(SmartExerciseRecordList result) {

        practiceHis.completeRefresh();
        adapter.setRecords(result.getSmartExerciseRecords());
        practiceHis.setLoadMoreEnable(result.getSmartExerciseRecords() != null && result.getSmartExerciseRecords().size() == 10);

        // The adapter count is checked after setRecords, so an empty list from the server also
        // leads to the hint.
        if (result.getSmartExerciseRecords() == null || adapter.getCount() <= 0) {

            practiceHis.setVisibility(View.GONE);
            showEmptyHint();
        } else {

            practiceHis.setVisibility(View.VISIBLE);
            layoutNull.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Shows one of three hints: the general text for the default name, a text with the course name
     * inserted for any other name, and a formatted general text when the name is null. Callers
     * hide the list themselves.
     */
    private void showEmptyHint() {

        layoutNull.setVisibility(View.VISIBLE);

        if (courseName != null) {
            tv_hint.setText(courseName.equals("全部") ? "还没做过任何练习" : "还没做过" + courseName + "的任何练习");
        } else {
            tv_hint.setText(String.format("还没做过%s", "任何练习"));
        }
    }

    /**
     * Copies the course id and name from courseAndBook, so that field must be non-null; both
     * callers check it first. autoRefresh then reaches loadRecords(0) through the refresh
     * listener.
     */
    @Override
    protected void onCourseBookChanged() {

        this.courseId = courseAndBook.getCourseId();
        this.courseName = courseAndBook.getCourseName();

        if (courseId != -1) {

            practiceHis.autoRefresh();
        }
    }

    /**
     * Runs from onCreateView after injection. The listeners and adapter are set before autoRefresh
     * so that the refresh it starts finds them in place.
     */
    public void initListView() {
        practiceHis.setOnRefreshListener(new PtrListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadRecords(0);
            }
        });
        practiceHis.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadRecords(1);
            }
        });
        adapter = new PracticeHistoryAdapter(getActivity());
        practiceHis.setAdapter(adapter);
        practiceHis.setOnItemClickListener(this);

        // When courseAndBook is not set yet, the default id 0 and default name stay in effect.
        if (courseAndBook != null) {

            this.courseId = courseAndBook.getCourseId();
            this.courseName = courseAndBook.getCourseName();
        }

        if (courseId != -1) {

            practiceHis.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (courseAndBook != null) {

            // Runs onCourseBookChanged on the UI thread 100 ms later, through the list view's
            // message queue.
            practiceHis.postDelayed(new Runnable() {

                @Override
                public void run() {

                    onCourseBookChanged();
                }
            }, 100L);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // practiceHis is null until onCreateView injects it, so visibility changes that arrive
            // before the view exists are ignored.
            if (practiceHis != null && courseAndBook != null) {

                practiceHis.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        onCourseBookChanged();
                    }
                }, 100L);
            }
        }
    }
}

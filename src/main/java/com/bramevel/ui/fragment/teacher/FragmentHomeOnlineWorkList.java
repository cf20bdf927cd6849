/*
 * Lists a teacher's online homework for the current course and opens a screen chosen by the status
 * of the tapped item. Each resume reloads the exam list with the course id from the stored user
 * info, posts the to-be-corrected count, then switches between the list and the empty layout. For
 * exams with no finished students, the question preview is built in a chain: question ids come
 * from the local exam cache or from the server, the server's explanation info is fetched for those
 * ids and cached, and then the preview opens. A loading view is shown at the start of that chain
 * and dismissed when it ends or fails. studentExamDao is created in onCreate and used throughout
 * this chain.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.event.ClassWorkCountEvent;
import com.bramevel.common.event.ToBeCorrectCountEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.TeaHomeOnlineWork;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.TeaHomeOnlineWorkSend;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.teacher.ActivityCorrectHomework;
import com.bramevel.ui.activity.teacher.ActivityHomeworkProgress;
import com.bramevel.ui.activity.teacher.ActivityPreviewJ;
import com.bramevel.ui.activity.teacher.ActivityStudentGrade;
import com.bramevel.ui.adapter.TeaHomeOnlineWorkAdapter;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.util.CollectionUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentHomeOnlineWorkList extends TopClickFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    private TeaHomeOnlineWorkAdapter adapter;
    /**
     * Holds the data from the latest server reply and is kept even when the views are gone, so the
     * next refresh can use it.
     */
    private List<ExamInfoModel> examList;
    /**
     * Set on each load that finds a course and passed to the grade screen; it is 0 before any such
     * load.
     */
    private int courseId;
    private StudentExamDao studentExamDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_work_list, container, false);
        ButterKnife.inject(this, view);
       EventBus.getDefault().post(new ClassWorkCountEvent());
        adapter = new TeaHomeOnlineWorkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that returning from progress, grading or correction shows
        // the updated statuses.
        loadWorkList();
    }

    public void loadWorkList() {
        GetTeacherCourseModel course = SpUtil.getUserInfo(getActivity()).getCourse();
        // With no course in the stored user info, nothing is requested and the list stays as it
        // was.
        if (course == null)
            return;
        courseId = course.getId();
        TeaHomeOnlineWorkSend params = new TeaHomeOnlineWorkSend();
        params.setCourseId(courseId);
        ApiClient.createApi(HomeworkExamApi.class)
                .getTeaHomeOnlineWorkList(((LoadingView) getActivity()), params)
                .subscribe(new ApiSubscriber<TeaHomeOnlineWork>() {
                    @Override
                    protected void onSuccess(TeaHomeOnlineWork homeOnlineWork) {
                        // This list fills the first slot with its count and puts -1 in the second,
                        // while the offline list does the reverse.
                        EventBus.getDefault().post(new ToBeCorrectCountEvent(homeOnlineWork.getToBeCorrectCount(), -1));
                        examList = homeOnlineWork.getExamList();
                        // The reply can arrive after onDestroyView has cleared the bound views, so
                        // the screen is refreshed only while they are still set.
                        if (adapter != null && recyclerView != null)
                            refreshList();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final ExamInfoModel item = this.adapter.getItem(position);
        if (item == null)
            return;
        // Status 2 shows progress and 4 opens correction. Statuses 3 and 5 open grades once at
        // least one student has finished and otherwise open the question preview; for example,
        // status 5 with a finished count of 0 leads to openQuestionPreview. Any other status does
        // nothing.
        switch (item.getStatus()) {
            case 2:
                openProgress(item);
                break;
            case 3:
            case 5:
                if (item.getFinishedCount() > 0)
                    openGrade(item);
                else
                    openQuestionPreview(item);
                break;
            case 4:
                openCorrectHomework(item);
                break;
        }
    }

    /**
     * This is the last step of the preview chain, so it dismisses the loading view shown by
     * openQuestionPreview before starting the preview with TEATYPE 1 and From 4.
     */
    private void openPreview(ExamInfoModel model, MicroVideo video) {
        Intent intent = new Intent(getActivity(), ActivityPreviewJ.class);
        intent.putExtra("TEATYPE", 1);
        intent.putExtra("ExamId", model.getTeacherExamId());
        intent.putExtra("From", 4);
        intent.putExtra("ExamName", model.getExamName());
        intent.putExtra("ExamVirtualSetId", model.getExamVirtualSetId());
        intent.putExtra("MICRO_VIDEO", video);
        dismissLoading();
        startActivity(intent);
    }

    private void openGrade(ExamInfoModel model) {
        Intent intent = new Intent(getActivity(), ActivityStudentGrade.class);
        intent.putExtra("ExamVirtualSetId", model.getExamVirtualSetId());
        intent.putExtra("ExamId", model.getTeacherExamId());
        intent.putExtra("ClassRoomID", model.getClassRoomId());
        intent.putExtra("CourseID", courseId);
        intent.putExtra("ExamName", model.getExamName());
        intent.putExtra("FinishedCount", model.getFinishedCount());
        intent.putExtra("AssignedCount", model.getAssignedCount());
        intent.putExtra("PAGETYPE", 1);
        // The receiver gets the scores by position in the order total, max, average, min, so that
        // order must stay in step with ActivityStudentGrade.
        double scores[] = new double[]{model.getTotalScore(), model.getMaxScore(), model.getAverangeScore(), model.getMinScore()};
        intent.putExtra("SCORE", scores);
        startActivity(intent);
    }

    /**
     * A non-empty list hides the empty layout and replaces the adapter data, while an empty list
     * only swaps visibility and leaves the adapter's earlier data in place.
     */
    private void refreshList() {
        if (CollectionUtil.isListNotEmpty(examList)) {
            layoutEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(examList);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Shows the loading view, then uses the cached exam when it has at least one option group and
     * otherwise fetches the questions from the server. Success ends in openPreview and an empty or
     * null result ends in onFailure, and both dismiss the loading view.
     */
    public void openQuestionPreview(ExamInfoModel item) {
        showLoading();
        QuestionListResultModel exam = studentExamDao.queryExam(item.getTeacherExamId());
        // The cache counts as usable only when it has option groups, although the ids are then
        // read from its question details; getOptionGroups must not return null for a cached exam.
        if (exam != null && exam.getOptionGroups().size() > 0) {
            int[] ids = extractQuestionIds(exam);
            loadExplanation(item, ids);
        } else {
            fetchQuestions(item);
        }

    }

    /**
     * Copies the question ids in list order, so details with ids 11, 7 and 20 give the array [11,
     * 7, 20], which is sent in that order.
     */
    private int[] extractQuestionIds(QuestionListResultModel exam) {
        List<QuestionDetail> questionDetails = exam.getQuestionDetails();
        int ids[] = new int[questionDetails.size()];
        int i = 0;
        for (QuestionDetail qd : questionDetails) {
            ids[i] = qd.getQuestionId();
            i++;
        }
        return ids;
    }

    private void fetchQuestions(final ExamInfoModel item) {
        ExamPaperQuestionRequestModel params = new ExamPaperQuestionRequestModel();
        // The stored user id is a string parsed to int, so a non-numeric value throws
        // NumberFormatException.
        params.setUserId(Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID()));
        params.setTeacherExamId(item.getTeacherExamId());
        ApiClient.createApi(CorrectHWApi.class)
                .getQuestionList(this, params)
                .subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ExamSetQuestionResultModel result) {
                        // A null or empty question list is handled as a failure, which only
                        // dismisses the loading view and shows no message.
                        if (result.getQuestionDetails() == null || result.getQuestionDetails().size() <= 0) {
                            onFailure(null);
                        } else {
                            cacheAndLoadQuestions(result, item);

                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        dismissLoading();
                    }
                });
    }

    private void cacheAndLoadQuestions(
            ExamSetQuestionResultModel result,
            ExamInfoModel item) {
        // The exam is cached before loading so that a later tap can find it through queryExam
        // instead of fetching it again.
        studentExamDao.cacheExam(item.getTeacherExamId(), result, getActivity(), true);

        // Builds the id array the same way as extractQuestionIds, keeping the server's question
        // order.
        List<QuestionDetail> questionDetails = result.getQuestionDetails();
        int[] questionIds = new int[questionDetails.size()];
        int index = 0;
        for (QuestionDetail questionDetail : questionDetails) {
            questionIds[index] = questionDetail.getQuestionId();
            index++;
        }
        loadExplanation(item, questionIds);
    }

    /**
     * Requests explanation info for the exam's virtual set and the ordered question ids, using the
     * current user's parsed id.
     */
    private void loadExplanation(final ExamInfoModel examInfo, int[] ids) {
        ExamVirtualSetModel params = new ExamVirtualSetModel();
        params.setUserId(Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID()));
        params.setExamVirtualSetId(examInfo.getExamVirtualSetId());
        params.setOrderedByIndexQuestionIds(ids);
        ApiClient.createApi(ReviewSummaryApi.class)
                .getExamExplainationInfo(this, params)
                .subscribe(new ApiSubscriber<QuestionInfoForExplainationResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(QuestionInfoForExplainationResultModel result) {
                        // A null result is handled as a failure, so the preview is not opened and
                        // only the loading view is dismissed.
                        if (result == null) {
                            onFailure(null);
                        } else {
                            // The explanation is cached under both the virtual set id and the
                            // teacher exam id, together with the assigned count, before the
                            // preview opens with the result's lecture video.
                            studentExamDao.cachExamExplain(examInfo.getExamVirtualSetId(), examInfo.getTeacherExamId(), examInfo.getAssignedCount(), result, getActivity());
                            openPreview(examInfo, result.getLecture());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        dismissLoading();
                    }
                });
    }

    public void openProgress(ExamInfoModel item) {
        Intent intent = new Intent(getActivity(), ActivityHomeworkProgress.class);
        intent.putExtra("ExamVirtualSetId", item.getExamVirtualSetId());
        intent.putExtra("ExamId", item.getTeacherExamId());
        intent.putExtra("ExamName", item.getExamName());
        intent.putExtra("PAGETYPE", 1);
        startActivity(intent);
    }

    public void openCorrectHomework(ExamInfoModel item) {
        Intent intent = new Intent(getActivity(), ActivityCorrectHomework.class);
        // HOMEWORK_ID carries the exam virtual set id, and the teacher exam id is sent separately
        // as TEACHER_EXAM_ID.
        intent.putExtra("HOMEWORK_ID", item.getExamVirtualSetId());
        intent.putExtra("TEACHER_EXAM_ID",item.getTeacherExamId());
        startActivity(intent);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView and onResume, so the DAO exists
        // before any tap can start the preview chain that uses it.
        studentExamDao = new StudentExamDao(getActivity());

    }
}

/*
 * Shows a student's offline homework for the selected class and course as a pull-to-refresh list
 * that pages ten rows at a time. loadWorkList is the single entry for fetching pages: it builds a
 * request with a cursor (lastStudentExamId) and sends the reply either to a first-page merge in
 * refreshWorkList or to an append in appendWorks. Row taps open preview or detail screens, and a
 * row with status 5 runs a chain: fetch the questions, cache them, fetch the result, then hand a
 * built exam to ExamResultHelper. EventBus handlers react to class switches, push messages and
 * count changes by redrawing or reloading. classRoomId 0 or a null courseAndBook blocks all
 * loading, and the list and adapter exist only after onCreateView.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.BaseExam;
import com.bramevel.common.beans.jsonreceive.StuOfflineWork;
import com.bramevel.common.beans.jsonreceive.StuOfflineWorkListModel;
import com.bramevel.common.beans.jsonsend.StuOfflineWorkListSend;
import com.bramevel.common.event.ClassChangeEvent;
import com.bramevel.common.event.ClassWorkCountEvent;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.PushMsgRefreshEvent;
import com.bramevel.common.event.QuestionCountChangeEvent;
import com.bramevel.common.event.SwitchClassPage;
import com.bramevel.common.event.TaskNotifyEvent;
import com.bramevel.common.event.UpdateExamState;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.beans.jsonsend.StudentExamIdModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.ActivityStuOfflineWorkDetail;
import com.bramevel.ui.activity.teacher.ActivityOfflinePreview;
import com.bramevel.ui.adapter.StuOfflineWorkListAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.HttpClient;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.ExamResultHelper;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentWorkOffline extends FragmentCourseBook implements StuOfflineWorkListAdapter.OnItemActionListener {

    /**
     * Filled by the generated injector in onCreateView and set back to null by ButterKnife.reset
     * in onDestroyView.
     */
    @InjectView(R.id.ll_no_homework)
    LinearLayout ll_no_homework;
    @InjectView(R.id.lv_homeworklist)
    PtrListView lv_homeworklist;

    /**
     * Created in initListView, so it is null until the view has been made; handlers that run
     * before then cannot rely on it.
     */
    private StuOfflineWorkListAdapter workAdapter;

    /**
     * Time of the last first-page request in milliseconds, compared in setUserVisibleHint against
     * a 20-minute window.
     */
    private long lastRefreshTime;
    /**
     * Zero means no class is known yet; loadWorkList refuses to run while it stays zero.
     */
    private int classRoomId = 0;
    /**
     * Paging cursor: the studentExamId of the last row received, sent as lastId for every page
     * after the first.
     */
    private int lastStudentExamId = 0;
    /**
     * Set by ClassChangeEvent and read in onResume to force a first-page reload.
     */
    private boolean classChanged = false;

    /**
     * Stays false until the first first-page reply is merged, so the "data updated" toast is not
     * shown for the initial load.
     */
    private boolean hasLoaded = false;

    /**
     * The first page (eventType 0) always sends lastId 0; later pages send the cursor, so the
     * cursor must already hold the last row of what is shown. Page size 10 matches the constants
     * in refreshWorkList.
     */
    private StuOfflineWorkListSend buildWorkListRequest(int eventType, BaseUser user) {
        StuOfflineWorkListSend listSend = new StuOfflineWorkListSend();
        listSend.setUserId(Integer.parseInt(user.getUserID()));
        listSend.setCourseId(courseAndBook.getCourseId());
        listSend.setPageSize(10);
        listSend.setLastId(eventType == 0 ? 0 : lastStudentExamId);
        listSend.setClassRoomId(classRoomId);
        return listSend;
    }

    /**
     * Adds every row of a later page, keeps load-more enabled only when the page was non-empty,
     * and moves the cursor to the page's last row; an empty or null page leaves the cursor
     * unchanged and turns load-more off.
     */
    private void appendWorks(StuOfflineWorkListModel listModel) {
        if(listModel.getData() != null && listModel.getData().size() > 0) {
            for(StuOfflineWork work : listModel.getData()) {
                workAdapter.addWork(work);
            }
            resetLoadMore(true);
        } else {
            resetLoadMore(false);
        }
        workAdapter.notifyDataSetChanged();

        List<StuOfflineWork> works = listModel.getData();
        if(works != null && works.size() > 0) {
            lastStudentExamId = works.get(works.size() - 1).getStudentExamId();
        }
    }

    // Event type 0 reloads the first page, anything else appends the next page
    private void handleWorkListResult(StuOfflineWorkListModel listModel, int eventType, boolean fromNotify) {
        // Drops replies that arrive after the fragment was detached or after its views were reset,
        // since both would leave the list or adapter unusable.
        if(listModel == null || !isAdded() || lv_homeworklist == null) return;

        if(eventType == 0) {
            refreshWorkList(listModel, fromNotify);
        } else {
            appendWorks(listModel);
        }
    }

    /**
     * Merges a first-page reply into what is shown: rows are replaced when they changed, when the
     * reply is empty, or when the user pulled to refresh (fromNotify); otherwise already appended
     * later pages are kept.
     */
    private void refreshWorkList(StuOfflineWorkListModel listModel, boolean fromNotify) {
        List<StuOfflineWork> newList = listModel.getData();
        Gson gson = new Gson();

        int oldCount = workAdapter.getCount();

        // The count test runs first, so subList is only reached when the counts match or more than
        // ten rows are shown. Example: 10 rows shown and 10 received with equal JSON gives no
        // update; 4 shown and 6 received gives an update without comparing JSON.
        int newCount = newList == null ? 0 : newList.size();
        // The list changed if the count differs or the JSON of the first page differs from what is shown
        boolean hasUpdate = (oldCount <= 10 && newCount != oldCount)
                || (newCount > 0 && !gson.toJson(newList).equals(
                gson.toJson(workAdapter.getWorks().subList(0, newCount))));

        // The pull-to-refresh indicator is stopped on every reply, whichever branch follows.
        lv_homeworklist.cancelRefresh();

        if(hasUpdate) {
            // The toast is shown only on reloads after the first and only while this page is
            // visible to the user.
            if(hasLoaded && getUserVisibleHint()) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
            }
            workAdapter.setWorks(listModel.getData());
            workAdapter.notifyDataSetChanged();
        } else if(newCount == 0 || fromNotify) {
            workAdapter.setWorks(listModel.getData());
            workAdapter.notifyDataSetChanged();
        }

        hasLoaded = true;

        // Run after the adapter was updated so the empty view matches the new row count.
        updateEmptyView();
        // Fewer than 10 new rows means no next page. Example: 25 rows shown, 10 received
        // unchanged, not a pull: 25 % 10 = 5 shows the kept list already ended short, so load-more
        // stays off.
        if(newCount < 10 || (!hasUpdate && oldCount % 10 != 0 && !fromNotify)) {
            resetLoadMore(false);
        } else {
            resetLoadMore(true);
        }

        // The cursor is reset to the end of the new first page only when that page replaced the
        // list; rows that were kept keep their cursor.
        if(newCount > 0 && (hasUpdate || fromNotify)) {
            lastStudentExamId = newList.get(newList.size() - 1).getStudentExamId();
        }
    }

    /**
     * Second step of the status-5 chain, run only after the questions were cached; it fetches the
     * result and builds the exam passed to ExamResultHelper.
     */
    private void requestHomeworkResult(final StuOfflineWork work) {

        String requestTag = API.getGetHomeworkResult();
        ((BaseFragmentActivity) getActivity()).addTag(requestTag);
        HomeworkQuestionModel resultModel = buildHomeworkQuestionModel(work);
        Gson gson = new Gson();
        // Cancels any earlier request with the same tag so only one result request per endpoint is
        // in flight.
        HttpClient.getInstance().cancelByTag(requestTag);
        HttpClient.getInstance().postQuick(requestTag,
                gson.toJson(resultModel), new EventApiPresenter(null, false, requestTag) {
                    @Override
                    public void onResponse(String response) {
                        ApiResult apiResult = ApiResult.read(response);
                        if (apiResult == null) {
                            onFinish();
                            return;
                        }
                        // Result type 1 is success, 3 reports the user is not in the current
                        // class, and any other type shows the server message as a toast.
                        switch (apiResult.getApiResultType()) {
                            case 1:
                                onSuccess(response);
                                break;
                            case 3:
                                onFinish();
                                EventBus.getDefault().post(new NotInCurrentClassEvent(apiResult.getResultMessage()));
                                break;
                            default:
                                onFinish();
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult
                                        .getResultMessage()));
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The callback may run off the main thread, so dismissing the loading view
                        // is posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                ((BaseFragmentActivity) getActivity()).dismissLoading();
                            }
                        });

                    }

                    @Override
                    protected void onSuccess(String response) {

                        Gson gson = new Gson();
                        ExamResultModel examResultModel = gson.fromJson(response, ExamResultModel.class);
                        BaseExam exam = new BaseExam();
                        // The exam carries the motkStudentExamId as its exam id and is marked
                        // offline with status 5, taking lecture video from the result and other
                        // fields from the row.
                        exam.setClassRoomID(classRoomId);
                        exam.setCourseId(work.getCourseId());
                        exam.setExamId(work.getMotkStudentExamId());
                        exam.setExamName(work.getExamName());
                        exam.setStatus(5);
                        exam.setHasReview(false);
                        exam.setOffline(true);
                        exam.setMicroVideo(examResultModel.getLecture());
                        exam.setTeacherExamId(work.getTeacherExamId());
                        exam.setRank(work.getRank());
                        exam.setContent(work.getContent());


                        ExamResultHelper.getInstance().submitExamResult(examResultModel, (BaseFragmentActivity) getActivity(),
                                exam,
                                false, 2, "0", 0.0, true, examResultModel.isShare(),
                                examResultModel.getCorrectQuestionCount(), 0);

                    }
                });
    }

    private void resetLoadMore(boolean isHasData) {
        lv_homeworklist.resetLoadMore();
        lv_homeworklist.setLoadMoreEnable(isHasData);
    }

    /**
     * Shared by both requests of the status-5 chain; the current user's id fills both the user and
     * the other-id fields, with exam type 3 and the offline flag set to 1.
     */
    private HomeworkQuestionModel buildHomeworkQuestionModel(StuOfflineWork work) {
        // Throws NumberFormatException if the stored user id is not numeric.
        int userId = Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID());
        HomeworkQuestionModel questionSend = new HomeworkQuestionModel();
        questionSend.setUserId(userId);
        questionSend.setStudentExamId(work.getMotkStudentExamId());
        questionSend.setCourseId(work.getCourseId());
        questionSend.setTheOtherId(userId);
        questionSend.setClassRoomId(classRoomId);
        questionSend.setExamTypeId(3);
        questionSend.setIsOffline(1);
        questionSend.setTeacherExamId(work.getTeacherExamId());
        return questionSend;
    }

    /**
     * First step of the status-5 chain: shows the loading view, fetches the questions and, when at
     * least one comes back, caches them under the motkStudentExamId before requesting the result.
     */
    private void requestHomeworkQuestions(final StuOfflineWork work) {

        String requestTag = API.getHomeworkQuestions();
        ((BaseFragmentActivity) getActivity()).addTag(requestTag);
        HomeworkQuestionModel questionSend = buildHomeworkQuestionModel(work);

        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(requestTag);
        ((BaseFragmentActivity) getActivity()).showLoading();
        HttpClient.getInstance().postQuick(requestTag,
                gson.toJson(questionSend), new EventApiPresenter(null, false, requestTag) {
                    @Override
                    public void onResponse(String response) {
                        ApiResult apiResult = ApiResult.read(response);
                        if (apiResult == null) {
                            onFinish();
                            return;
                        }
                        // Beyond the types handled in requestHomeworkResult, 105 means the
                        // homework was disabled: a toast is shown and HomeworkDisabledEvent
                        // carries the exam id to other listeners.
                        switch (apiResult.getApiResultType()) {
                            case 1:
                                onSuccess(response);
                                break;
                            case 3:
                                onFinish();
                                EventBus.getDefault().post(new NotInCurrentClassEvent(apiResult.getResultMessage()));
                                break;
                            case 105:
                                onFinish();
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast,
                                        getContext().getString(R.string.homework_been_disabled)));
                                EventBus.getDefault().post(new HomeworkDisabledEvent(work.getMotkStudentExamId()));
                                break;
                            default:
                                onFinish();
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult
                                        .getResultMessage()));
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                ((BaseFragmentActivity) getActivity()).dismissLoading();
                            }
                        });

                    }

                    @Override
                    protected void onSuccess(String response) {

                        Gson gson = new Gson();
                        QuestionListResultModel resultModel = gson.fromJson(response, QuestionListResultModel.class);
                        // A null or empty question list ends the chain here, so no result is
                        // requested.
                        if (resultModel != null && resultModel.getQuestionDetails() != null
                                && resultModel.getQuestionDetails().size() > 0) {

                            resultModel.setStudentExamId(work.getMotkStudentExamId());
                            QuestionTextUtils.cacheQuestionModel(work.getMotkStudentExamId(), resultModel, getContext());
                            requestHomeworkResult(work);
                        }
                    }
                });
    }

    /**
     * A failed first page clears the rows and shows the empty view; a failed later page keeps the
     * rows, shows a toast and stops the load-more spinner.
     */
    private void handleWorkListFailure(int eventType) {
        if (!isAdded()) {
            return;
        }
        workAdapter.notifyDataSetChanged();
        if (eventType == 0) {
            lv_homeworklist.pauseRefresh();
            ll_no_homework.setVisibility(View.VISIBLE);
            workAdapter.clearWorks();
        } else {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.wqc_loadfailed)));
            lv_homeworklist.stopLoadMore();
        }
    }

    /**
     * Does nothing without a course and book or while no class is set; otherwise it only tells the
     * list view to complete its refresh.
     */
    private void refreshList() {

        if (courseAndBook == null) {
            return;
        }
        if (classRoomId != 0) {
            lv_homeworklist.completeRefresh();
            return;
        }
    }

    private void updateEmptyView() {
        ll_no_homework.setVisibility(workAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * eventType 0 loads the first page and any other value the next one; fromNotify marks a user
     * pull and forces the rows to be replaced. Replies come back through the subscriber to
     * handleWorkListResult or handleWorkListFailure.
     */
    public void loadWorkList(final int eventType, final boolean fromNotify) {
        if (!isAdded() || classRoomId == 0 || courseAndBook == null) {
            return;
        }
        // The empty view is hidden while loading and set again by the result or failure handler.
        ll_no_homework.setVisibility(View.GONE);
        if (eventType == 0) {
            // Only first-page loads reset the staleness timer used by setUserVisibleHint.
            lastRefreshTime = System.currentTimeMillis();
        }
        BaseUser user = UserManager.getInstance().getUser(getActivity());
        StuOfflineWorkListSend listSend = buildWorkListRequest(eventType, user);

        ApiClient.createApi(ExamOnlineApi.class).getStuOfflineWorkList((LoadingView) getActivity(), listSend)
                .subscribe(new ApiSubscriber<StuOfflineWorkListModel>(true, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(StuOfflineWorkListModel listModel) {
                        handleWorkListResult(listModel, eventType, fromNotify);
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        handleWorkListFailure(eventType);
                    }
                });
    }

    @Override
    public void onReviewClick(StuOfflineWork work) {
        StudentExamIdModel examIdModel = new StudentExamIdModel();
        examIdModel.setStudentExamId(work.getStudentExamId());
        ApiClient.createApi(ExamOnlineApi.class).regenerateDocument(this, examIdModel)
                .subscribe(new ApiSubscriber<Integer>(true, true, this) {
            @Override
            protected void onSuccess(Integer integer) {
                // The server returns 1 on success; then the first page is reloaded so the
                // regenerated row shows, otherwise a "regeneration failed" toast appears.
                if(integer != 1) {
                    ToastHelper.getInstance(getContext()).show("重新生成失败");
                } else {
                    loadWorkList(0, false);
                }
            }
        });
    }

    @Override
    public void onCollectClick(StuOfflineWork work) {
        Intent i = new Intent(getActivity(), ActivityOfflinePreview.class);
        i.putExtra("isStudent", true);
        i.putExtra("TEACHER_EXAM_ID", work.getTeacherExamId());
        i.putExtra("StudentExamId", work.getStudentExamId());
        i.putExtra("STATUS", work.getStudentExamStatus());
        i.putExtra("EXAMNAME", work.getExamName());
        i.putExtra("QUS_TOTAL_COUNT", work.getQuestionCount());
        // Request code 2; any RESULT_OK coming back is handled in onActivityResult.
        startActivityForResult(i, 2);
    }

    @Override
    public void onDetailClick(final StuOfflineWork work) {
        // Status 5 runs the question and result chain instead of opening the detail screen
        // (request code 1).
        if (work.getStudentExamStatus() == 5) {
            requestHomeworkQuestions(work);
        } else {
            Intent studentDetailIntent = new Intent(getContext(), ActivityStuOfflineWorkDetail.class);
            studentDetailIntent.putExtra("StudentExamId", work.getStudentExamId());
            startActivityForResult(studentDetailIntent, 1);
        }
    }

    @Override
    protected void onCourseBookChanged() {
        courseAndBook.getCourseName();
        refreshList();
    }

    @Override
    protected int getDefaultOperationType() {
        return -1;
    }

    /**
     * Any RESULT_OK, whatever the request, goes through refreshList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK is consumed here and not passed to the superclass, whatever the request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            refreshList();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved class is read before any view exists, so loadWorkList can run as soon as the
        // list is built; without a saved class the id stays 0.
        ClassRoomTeacherModel classRoomModel = SpUtil.getClassRoomModel(getActivity());
        if (classRoomModel != null) {
            classRoomId = classRoomModel.getClassRoomId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_offline_list, container, false);
        // Injection must come before initListView, which uses lv_homeworklist.
        ButterKnife.inject(this, rootView);
        initListView();
        EventBus.getDefault().post(new ClassWorkCountEvent());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * EventBus handler, by greenrobot naming delivered on the main thread; it only marks the
     * change so the reload happens in onResume.
     */
    public void onEventMainThread(ClassChangeEvent event) {
        classChanged = true;
    }

    public void onEventMainThread(PushMsgRefreshEvent event) {
        // Only push scenes 1 and 4 reload the list
        if (event.sceneId == 1 || event.sceneId == 4) {
            loadWorkList(0, false);
        }
    }

    /**
     * Updates the question and wrong counts of the first row whose studentExamId matches, then
     * redraws; no match changes nothing.
     */
    public void onEventMainThread(QuestionCountChangeEvent event) {
        List<StuOfflineWork> works = workAdapter.getWorks();
        if (!VipNotifier.isListNotEmpty(works)) {
            return;
        }

        for(StuOfflineWork work : works) {
            if(event.getStudentExamId() == work.getStudentExamId()) {
                work.setQuestionCount(event.getTotalCount());
                work.setWrongQuestionCount(event.getWrongCount());
                workAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void onEventMainThread(SwitchClassPage event) {
        switch (event.getPage()) {
            case HOMEWORK_LIST:
                // Only runs when the homework page is selected and rows are already shown.
                if (workAdapter != null && workAdapter.getCount() > 0) {
                    refreshList();
                }
                break;
            default:

                break;
        }
    }

    public void onEventMainThread(TaskNotifyEvent event) {
        if (event != null) {
            int status = View.VISIBLE;
            List<ClassRoomTeacherModel> list = event.getClsModelList();
            if (list != null && list.size() > 0) {
                // With classes present the list is shown and the empty view hidden when there are
                // rows or the adapter's list is null; with no classes the list is hidden and the
                // empty view shown. A null adapter leaves the empty view visible.
                status = workAdapter != null && (workAdapter.getCount() > 0 || workAdapter.getWorks() == null) ? View.GONE
                        : View.VISIBLE;
                lv_homeworklist.setVisibility(View.VISIBLE);
            } else {
                lv_homeworklist.setVisibility(View.GONE);
            }
            ll_no_homework.setVisibility(status);
        }
    }

    public void onEventMainThread(UpdateExamState event) {
        workAdapter.notifyDataSetChanged();
    }

    /**
     * A new class id is stored first, so any later loadWorkList uses it; the same id again is
     * ignored.
     */
    public void onEventMainThread(ClassRoomTeacherModel classRoomModel) {
        if (classRoomModel.getClassRoomId() != classRoomId) {
            Log.e("zhangsan", "refresh");
            classRoomId = classRoomModel.getClassRoomId();
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A class change seen while paused turns load-more off and reloads the first page from
        // cursor 0.
        if (classChanged) {
            lv_homeworklist.setLoadMoreEnable(false);
            loadWorkList(0, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Load-more starts off and is enabled by the first reply. A pull reloads page 0 with
     * fromNotify true; load-more asks for the next page from the cursor.
     */
    public void initListView() {
        lv_homeworklist.setLoadMoreEnable(false);
        lv_homeworklist.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lv_homeworklist.setLoadMoreEnable(false);
                loadWorkList(0,true);
            }
        });
        lv_homeworklist.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadWorkList(1,true);
            }
        });

        workAdapter = new StuOfflineWorkListAdapter(getActivity());
        lv_homeworklist.setAdapter(workAdapter);
        workAdapter.setListener(this);
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 1200 * 1000 ms is 20 minutes; becoming visible after more than that since the last
        // first-page load completes a refresh of the list.
        if (isVisibleToUser && lv_homeworklist != null
                && System.currentTimeMillis() - lastRefreshTime > 1200 * 1000) {
            lv_homeworklist.completeRefresh();
        }
    }
}

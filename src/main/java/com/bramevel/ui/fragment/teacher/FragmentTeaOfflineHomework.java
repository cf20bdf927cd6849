/*
 * Shows a teacher's offline homework in a pull-to-refresh list, paged by the id of the last item
 * received, and switches between the list, a "class has no students" hint with a share button, and
 * a "nothing arranged" hint. A load starts in loadWorkList, which builds the request in
 * buildWorkRequest and calls the homework API. The result passes through onWorkListLoaded into
 * applyWorkList, which fills the adapter, picks the empty view and turns load-more on or off. The
 * active class is either the model from the arguments or one that arrives later as an EventBus
 * event, chosen by the useFirstClass flag. Adapter callbacks open detail screens, and two of them
 * reload the first page when they return RESULT_OK. initView creates the adapter, so any load
 * needs onCreateView to have run first.
 */
package com.bramevel.ui.fragment.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.BuzhiSuccess;
import com.bramevel.common.event.HomeWorkListRefreshEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.TeaCourseIdEvent;
import com.bramevel.common.event.UpdateClassInfoEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWork;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWorkModel;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.domain.beans.jsonsend.TeaOfflineWorkSend;
import com.bramevel.ui.activity.ActivityClassQRCode;
import com.bramevel.ui.activity.teacher.ActivityArrangeOffline;
import com.bramevel.ui.activity.teacher.ActivityHomeworkProgress;
import com.bramevel.ui.activity.teacher.ActivityOfflineCorrectProgress;
import com.bramevel.ui.activity.teacher.ActivityOfflinePreview;
import com.bramevel.ui.activity.teacher.ActivityPreviewJ;
import com.bramevel.ui.activity.teacher.ActivityStudentGrade;
import com.bramevel.ui.activity.teacher.ActivityTeaEvaluation;
import com.bramevel.ui.adapter.OfflineWorkListAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeaOfflineHomework extends TopClickFragment
        implements OfflineWorkListAdapter.OnWorkActionListener {
    @InjectView(R.id.fragment_homework_listview)
    PtrListView listView;
    @InjectView(R.id.tv_teaWorkExam_hint)
    TextView tv_hint;
    @InjectView(R.id.btn_workExam)
    Button btnWorkExam;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Read from the current user in onCreate and parsed as an int for every request.
     */
    private String userId;
    /**
     * Class from the fragment arguments, used while useFirstClass is true.
     */
    private ClassRoomTeacherModel classModel;
    /**
     * Class delivered by a ClassRoomTeacherModel event; from then on it replaces classModel in
     * every student-count check.
     */
    private ClassRoomTeacherModel altClassModel;
    private boolean waitGrading;
    /**
     * Set only by refreshClassView, so it stays 0 until a class has been shown; setUserVisibleHint
     * does not load while it is 0.
     */
    private int classRoomId;
    private int courseId;
    /**
     * Type 1 sends courseId in requests, other types send currentCourseId; type 2 also keeps the
     * arrange button visible in the empty view.
     */
    private int classRoomType;
    /**
     * Course id from the cached user info; updateEmptyView compares it with courseId to choose the
     * hint text and whether the button shows.
     */
    private int currentCourseId;
    private OfflineWorkListAdapter adapter;
    private List<TeaOfflineWork> workList;
    /**
     * False until the first page has been applied, which keeps the "updated" toast from showing on
     * the first load.
     */
    private boolean hasLoaded;
    /**
     * Teacher exam id of the last item in the most recent non-empty page; sent as the paging
     * cursor when the next page is requested.
     */
    private int lastExamId;
    /**
     * A first page with fewer items than this turns load-more off.
     */
    private int pageSize = 10;
    private boolean useFirstClass = true;
    /**
     * Kept from the last onWorkTalk result and passed on to the preview screen.
     */
    private ArrayList<Question> questionList;
    private StudentExamDao examDao;

    /**
     * The argument keys written here are the ones onCreate reads back, so the two places must stay
     * in step.
     */
    public static FragmentTeaOfflineHomework newInstance(ClassRoomTeacherModel classModel, boolean isWatting,
            int courseId) {
        FragmentTeaOfflineHomework fragment = new FragmentTeaOfflineHomework();
        Bundle args = new Bundle();
        args.putBoolean("isWaitCorrect", isWatting);
        args.putParcelable("CLASSTEAMODEL", classModel);
        args.putInt("COURSEID", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * lastId 0 means a first-page result that may replace the list. Any other value means a later
     * page whose items are appended.
     */
    private void applyWorkList(final int lastId, List<TeaOfflineWork> newList, final boolean forceShowToast) {
        if (lastId == 0) {
            boolean needShowToast;
            com.google.gson.Gson gson = new com.google.gson.Gson();
            int newCount = newList == null ? 0 : newList.size();
            List<TeaOfflineWork> oldList = workList;
            workList = newList;
            // The first page counts as changed when the old list held at most one page and the
            // count differs, or when the new items serialise to different JSON than the same
            // number of leading old items. Example: 25 items are shown after two load-mores, and a
            // refresh returns 10 items equal to the first 10. The list counts as unchanged, so the
            // adapter keeps all 25. A null old list with a non-empty new one is caught by the
            // count check, so subList is never reached on null.
            int oldCount = oldList == null ? 0 : oldList.size();
            // the first page differs from the previously shown one
            if ((oldCount <= pageSize && newCount != oldCount)
                    || (newCount > 0 && gson.toJson(newList).equals(gson.toJson(oldList.subList(0, newCount))) == false)) {
                needShowToast = true;
            }
            else {
                needShowToast = false;
            }

            // The pull-to-refresh indicator is ended before the adapter is updated.
            listView.completeRefresh();
            // The toast shows only after an earlier load has finished and while the page is
            // visible to the user. The adapter is replaced either way.
            if (needShowToast) {
                if (hasLoaded && getUserVisibleHint()) {
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                }
                adapter.setWorks(newList);
            }
            else if (newCount == 0 || forceShowToast) {
                adapter.setWorks(newList);
            }
            updateEmptyView();
            // A full page may have more behind it. For example, with pageSize 10 a first page of 7
            // items turns load-more off.
            if (newList == null || newList.size() < pageSize) {
                finishLoading(false);
            }
            else {
                finishLoading(true);
            }
        }
        else {
            // Any non-empty later page keeps load-more on, even a short one, so an empty page is
            // what finally turns it off.
            if (newList != null && newList.size() > 0) {
                for (TeaOfflineWork element : newList) {
                    adapter.addWork(element);
                }
                finishLoading(true);
            }
            else {
                finishLoading(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the class id, then picks a view state. In wait-grading mode the list refreshes
     * whatever the student count is. A class with students refreshes only when both the course and
     * class ids are non-zero, and otherwise the views are left as they are. A class without
     * students shows the share hint.
     */
    private void refreshClassView(ClassRoomTeacherModel classModel) {
        classRoomId = classModel.getClassRoomId();
        if (waitGrading) {
            ll_noData.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.autoRefresh();
        }
        else if (classModel.getStudentCount() > 0) {
            if (courseId != 0 && classRoomId != 0) {
                ll_noData.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.autoRefresh();
            }
        }
        else if (classModel.getStudentCount() <= 0) {
            tv_hint.setText(R.string.class_no_student);
            btnWorkExam.setText(R.string.share_stu_info);
            btnWorkExam.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * The response can arrive after the fragment is detached, and then its views and resources are
     * unusable. lastExamId changes only on a non-empty page, so an empty page keeps the previous
     * cursor.
     */
    private void onWorkListLoaded(List<TeaOfflineWork> list, int lastId, boolean forceRefresh) {
        if (!isAdded()) {
            return;
        }
        applyWorkList(lastId, list, forceRefresh);
        if (list != null && list.size() > 0) {
            lastExamId = list.get(list.size() - 1).getTeacherExamId();
        }
        hasLoaded = true;
    }

    private void finishLoading(boolean hasMore) {
        listView.stopLoadMore();
        listView.setLoadMoreEnable(hasMore);
    }

    /**
     * The adapter gets both course ids before it is redrawn. A non-empty adapter shows the list.
     * Otherwise the hint depends on the active class's student count, with a null model counted as
     * 0. INVISIBLE, unlike GONE, keeps the button's space in the layout.
     */
    private void updateEmptyView() {
        adapter.setClassIds(courseId, currentCourseId);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            return;
        }
        llEmpty.setVisibility(View.GONE);
        ll_noData.setVisibility(View.VISIBLE);
        int studentCount = 0;
        if (useFirstClass) {
            studentCount = classModel == null ? 0 : classModel.getStudentCount();
        }
        else {
            studentCount = altClassModel == null ? 0 : altClassModel.getStudentCount();
        }
        if (studentCount <= 0) {
            tv_hint.setText(R.string.class_no_student);
            btnWorkExam.setText(R.string.share_stu_info);
        }
        else {
            tv_hint.setText(getString(courseId == currentCourseId ? R.string.tea_noarrange
                    : R.string.tea_noarrangework));
            btnWorkExam.setText(R.string.tea_now_arrange);
        }
        btnWorkExam.setVisibility(courseId == currentCourseId || classRoomType == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The server returns 1 on success. Only then is the item removed locally, and no reload
     * follows.
     */
    private void deleteWork(final TeaOfflineWork work) {
        TeaExamIdModel model = new TeaExamIdModel();
        model.setTeacherExamId(work.getTeacherExamId());
        ApiClient.createApi(HomeworkExamApi.class).deleteOfflineWork(this, model)
                .subscribe(new ApiSubscriber<Integer>(true, true, this) {

                    @Override
                    protected void onSuccess(Integer result) {
                        if (result != 1) {
                            ToastHelper.getInstance(FragmentTeaOfflineHomework.this.getContext())
                                    .show(FragmentTeaOfflineHomework.this.getString(R.string.disable_homework_failed));
                            return;
                        }
                        adapter.removeWork(work);
                        ToastHelper.getInstance(FragmentTeaOfflineHomework.this.getContext())
                                .show(FragmentTeaOfflineHomework.this.getString(R.string.disable_homework_success));
                    }
                });
    }

    /**
     * Load-more starts off until the first page shows whether more items exist. Refresh passes 0
     * and load-more passes 1, and any non-zero value makes buildWorkRequest send lastExamId.
     */
    private void initView(View view) {
        listView.setLoadMoreEnable(false);
        listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadWorkList(0, true);
            }
        });
        listView.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadWorkList(1, true);
            }
        });
        // The adapter exists only from here on, and loads and empty-view updates use it.
        adapter = new OfflineWorkListAdapter(getActivity());
        listView.setAdapter(adapter);
        if (classModel != null) {
            refreshClassView(classModel);
        }
    }

    /**
     * In wait-grading mode the request sends classRoomId 0, and the adapter is told to show class
     * room names. lastId only chooses between 0 and the stored lastExamId. userId must be numeric
     * or parseInt throws.
     */
    private TeaOfflineWorkSend buildWorkRequest(int lastId) {
        TeaOfflineWorkSend send = new TeaOfflineWorkSend();
        send.setWaitGrading(waitGrading);
        adapter.setShowClassRoomName(waitGrading);
        send.setUserId(Integer.parseInt(userId));
        send.setCourseId(classRoomType == 1 ? courseId : currentCourseId);
        send.setClassRoomId(waitGrading ? 0 : classRoomId);
        send.setPageSize(pageSize);
        send.setLastId(lastId == 0 ? 0 : lastExamId);
        return send;
    }

    /**
     * Both ExplainId and ExamVirtualSetId carry the explain id. The host activity is cast to
     * BaseFragmentActivity to close its loading dialog before the preview starts.
     */
    private void openPreview(TeaOfflineWork work) {
        Intent intent = new Intent(getActivity(), ActivityPreviewJ.class);
        intent.putExtra("ExamId", work.getTeacherExamId());
        intent.putExtra("ExplainId", work.getExamExplainId());
        intent.putExtra("From", 4);
        intent.putExtra("ExamName", work.getExamName());
        intent.putExtra("ExamVirtualSetId", work.getExamExplainId());
        intent.putExtra("TEATYPE", 1);
        intent.putExtra("IS_OFFLINE", true);
        intent.putParcelableArrayListExtra("MODEL_LIST", questionList);
        ((BaseFragmentActivity) getActivity()).dismissLoading();
        startActivity(intent);
    }

    /**
     * A first-page load turns load-more off until the result's size is known. On failure a
     * first-page load cancels the refresh quietly, while a later page shows a toast and stops the
     * load-more spinner, leaving load-more on so the user can try again.
     */
    public void loadWorkList(final int lastId, final boolean forceRefresh) {
        if (!isAdded()) {
            return;
        }
        if (lastId == 0) {
            listView.setLoadMoreEnable(false);
        }
        TeaOfflineWorkSend send = buildWorkRequest(lastId);
        ApiClient.createApi(HomeworkExamApi.class).getTeacherOfflineExamList(this, send)
                .subscribe(new ApiSubscriber<TeaOfflineWorkModel>(true, false, this) {

                    @Override
                    protected void onSuccess(TeaOfflineWorkModel result) {
                        onWorkListLoaded(result.getData(), lastId, forceRefresh);
                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        if (FragmentTeaOfflineHomework.this.isAdded()) {
                            if (lastId == 0) {
                                listView.cancelRefresh();
                            }
                            else {
                                ToastHelper.getInstance(
                                        FragmentTeaOfflineHomework.this.getActivity().getApplicationContext())
                                        .show(FragmentTeaOfflineHomework.this.getString(R.string.wqc_loadfailed));
                                listView.stopLoadMore();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClassEvaluation(TeaOfflineWork work) {
        Intent intent = new Intent(getActivity(), ActivityTeaEvaluation.class);
        intent.putExtra("TEATYPE", 1);
        intent.putExtra("paperId", work.getTeacherExamId());
        intent.putExtra("IS_OFFLINE", true);
        startActivity(intent);
    }

    @Override
    public void onCorrect(TeaOfflineWork work) {
        Intent intent = new Intent(getActivity(), ActivityOfflineCorrectProgress.class);
        intent.putExtra("TEACHER_EXAM_ID", work.getTeacherExamId());
        startActivityForResult(intent, 2);
    }

    /**
     * Acts only when the mode actually changes. The no-students view is shown only outside
     * wait-grading mode, because wait-grading lists do not depend on the class.
     */
    public void setWaitGrading(boolean isWatting) {
        if (waitGrading != isWatting) {
            waitGrading = isWatting;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            listView.setLayoutParams(params);
            if ((useFirstClass ? classModel.getStudentCount() <= 0
                : altClassModel.getStudentCount() <= 0) && !waitGrading) {
                tv_hint.setText(R.string.class_no_student);
                btnWorkExam.setText(R.string.share_stu_info);
                btnWorkExam.setVisibility(View.VISIBLE);
                ll_noData.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
            else {
                listView.setVisibility(View.VISIBLE);
                ll_noData.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                listView.autoRefresh();
            }
        }
    }

    @Override
    public void onStudentGrade(TeaOfflineWork work) {
        Intent intent = new Intent(getActivity(), ActivityStudentGrade.class);
        intent.putExtra("ExamId", work.getTeacherExamId());
        intent.putExtra("ClassRoomID", classRoomId);
        intent.putExtra("CourseID", courseId);
        intent.putExtra("ExamName", work.getExamName());
        intent.putExtra("PAGETYPE", 1);
        intent.putExtra("QUESTION_COUNT", work.getQuestionCount());
        intent.putExtra("ID", work.getExamExplainId());
        intent.putExtra("IS_OFFLINE", true);
        startActivity(intent);
    }

    @Override
    public void onDisable(final TeaOfflineWork work) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext());
        builder.setContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_disable_homework, null));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                deleteWork(work);
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * On a result of 1 the first page reloads without forcing an adapter reset. Any other result
     * shows a failure toast.
     */
    @Override
    public void onRegenerate(TeaOfflineWork work) {
        TeaExamIdModel model = new TeaExamIdModel();
        model.setTeacherExamId(work.getTeacherExamId());
        ApiClient.createApi(HomeworkExamApi.class).regenerateOfflineExam(this, model)
                .subscribe(new ApiSubscriber<Integer>(true, true, this) {

                    @Override
                    protected void onSuccess(Integer result) {
                        if (result != 1) {
                            ToastHelper.getInstance(FragmentTeaOfflineHomework.this.getContext()).show("重新生成失败");
                            return;
                        }
                        loadWorkList(0, false);
                    }
                });
    }

    /**
     * Loads the question list for a work's explanation and turns each question into a
     * QuestionDetail. The details and raw questions are cached through examDao, and the preview
     * screen opens afterwards.
     */
    @Override
    public void onWorkTalk(final TeaOfflineWork work) {
        ExamExplainIdModel model = new ExamExplainIdModel();
        model.setExamExplainId(work.getExamExplainId());
        model.setTeacherExamId(work.getTeacherExamId());
        // defaultIfEmpty turns a stream that completes with no item into an empty list, so
        // onSuccess still runs and shows the empty-list toast.
        ApiClient.createApi(HomeworkExamApi.class).getOfflineQuestionList(this, model)
                .defaultIfEmpty((List<Question>) new ArrayList<Question>())
                .subscribe(new ApiSubscriber<List<Question>>(true, true, this) {

                    @Override
                    protected void onSuccess(List<Question> result) {
                        if (!VipNotifier.isListNotEmpty(result)) {
                            ToastHelper.getInstance(FragmentTeaOfflineHomework.this.getContext()).show("讲解稿题目为空");
                            return;
                        }
                        // The cast to ArrayList is required because putParcelableArrayListExtra
                        // takes an ArrayList.
                        questionList = (ArrayList<Question>) result;
                        List<QuestionDetail> list = new ArrayList<QuestionDetail>();
                        int i = 0;
                        for (Question question : result) {
                            QuestionDetail questionDetail = new QuestionDetail();
                            questionDetail.setQuestionContent(
                                    "<img src=\"" + question.getQuestionUrl() + "\">");
                            questionDetail.setSubjective(true);
                            questionDetail.setOffline(true);
                            questionDetail.setQuestionTypeEnum(1);
                            questionDetail.setQuestionDisplayTypeId(6);
                            // Labels are numbered from 1 because i is pre-incremented. The later
                            // lines use i - 1 for the zero-based position.
                            questionDetail.setQuestionCategoryName("题" + (++i));
                            questionDetail.setQuestionIndex(question.getQuestionIndex());

                            List<String> knowledgePointName = question.getKnowledgePointName();
                            // The first knowledge point name becomes the main one. The names left
                            // after removing it become the other knowledges.
                            if (VipNotifier.isListNotEmpty(knowledgePointName)) {
                                questionDetail.setMainKnowledge(knowledgePointName.get(0));
                                questionDetail.setKnowledgePointName(knowledgePointName.get(0));
                                knowledgePointName.remove(0);
                                questionDetail.setKnowledges(knowledgePointName);
                            }

                            questionDetail.setRemarks(question.getErrorCount() + "人做错/共"
                                    + question.getTotalCount() + "人");
                            questionDetail.setStudentExamAskCount(
                                    question.getAskUsers() == null ? 0 : question.getAskUsers().size());
                            questionDetail.setCorrectedCount(question.getTotalCount());
                            // The id hashes the exam id followed by the zero-based index. For exam
                            // 57, the third question hashes the string "572".
                            String idText = work.getTeacherExamId() + "" + (i - 1);
                            questionDetail.setQuestionId(idText.hashCode());
                            // Replaces the server index set above with the question's position in
                            // this list.
                            questionDetail.setQuestionIndex(i - 1);
                            SubQuestion sub = new SubQuestion();
                            sub.setQuestionContent("");
                            sub.setAnswer("");
                            List<SubQuestion> teaList = new ArrayList<SubQuestion>();
                            teaList.add(sub);

                            questionDetail.setOptionGroups(teaList);
                            questionDetail.setQuestionAnylysisContent("智慧作业");
                            list.add(questionDetail);
                        }

                        ExamSetQuestionResultModel questionResultModel = new ExamSetQuestionResultModel();
                        questionResultModel.setQuestionDetails(list);
                        // Both caches are written before openPreview starts the preview activity.
                        // result.get(0) cannot fail here because an empty result returned earlier.
                        examDao.cacheExam(
                                work.getTeacherExamId(), questionResultModel,
                                FragmentTeaOfflineHomework.this.getActivity(), false);
                        examDao.cachExamExplain(work.getExamExplainId(), work.getTeacherExamId(),
                                result.get(0).getTotalCount(), result, FragmentTeaOfflineHomework.this.getActivity());
                        openPreview(work);
                    }
                });
    }

    @Override
    public void onCheckDetail(TeaOfflineWork work) {
        Intent intent = new Intent(getActivity(), ActivityHomeworkProgress.class);
        intent.putExtra("ExamId", work.getTeacherExamId());
        intent.putExtra("ExamName", work.getExamName());
        intent.putExtra("PAGETYPE", 1);
        intent.putExtra("IS_OFFLINE", true);
        startActivity(intent);
    }

    @Override
    protected View getScrollableView() {
        return listView.getListView();
    }

    @Override
    public void onPreview(TeaOfflineWork work) {
        Intent intent = new Intent(getActivity(), ActivityOfflinePreview.class);
        intent.putExtra("TEACHER_EXAM_ID", work.getTeacherExamId());
        intent.putExtra("EXAMNAME", work.getExamName());
        startActivityForResult(intent, 1);
    }

    /**
     * Results from the preview (request 1) and the correction screen (request 2) reload the first
     * page, but only when they return RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
            case 2: {
                loadWorkList(0, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Without arguments, classModel stays null and classRoomType stays 0. currentCourseId stays 0
     * when no course is cached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            classModel = getArguments().getParcelable("CLASSTEAMODEL");
            waitGrading = getArguments().getBoolean("isWaitCorrect");
            courseId = getArguments().getInt("COURSEID");
        }
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        GetTeacherCourseModel cache = SpUtil.getUserInfo(getActivity()).getCourse();
        if (cache != null) {
            currentCourseId = cache.getId();
        }
        if (classModel != null) {
            classRoomType = classModel.getClassRoomType();
        }
        examDao = new StudentExamDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_homework, container, false);
        // Views are injected before initView because initView uses listView. The listener is set
        // after initView because the adapter is created there.
        ButterKnife.inject(this, view);
        initView(view);
        adapter.setOnWorkActionListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields when the view is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * Type -1 outside wait-grading mode triggers a refresh 300 ms later.
     */
    public void onEventMainThread(BuzhiSuccess success) {
        if (-1 == success.getType() && !waitGrading) {
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.autoRefresh();
                }
            }, 300);
        }
    }

    public void onEventMainThread(HomeWorkListRefreshEvent event) {
        loadWorkList(0, false);
    }

    /**
     * The new course id is stored even when it is 0, but a 0 id stops here without changing any
     * view.
     */
    public void onEventMainThread(TeaCourseIdEvent event) {
        courseId = event.getCourseId();
        event.getCourseName();
        if (courseId == 0) {
            return;
        }

        boolean isStudentZero = true;
        if (useFirstClass ? classModel.getStudentCount() > 0 : altClassModel.getStudentCount() > 0) {
            isStudentZero = false;
        }
        if (!isStudentZero) {
            listView.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            listView.autoRefresh();
        }
        else {
            tv_hint.setText(R.string.class_no_student);
            btnWorkExam.setText(R.string.share_stu_info);
            btnWorkExam.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * The views are updated from the event's count, and that count is then written into the active
     * class model, so later student checks see it.
     */
    public void onEventMainThread(UpdateClassInfoEvent event) {
        if (event.getStudentCount() > 0) {
            ll_noData.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            loadWorkList(0, false);
        }
        else {
            tv_hint.setText(R.string.class_no_student);
            ll_noData.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            btnWorkExam.setText(R.string.share_stu_info);
            btnWorkExam.setVisibility(View.VISIBLE);
        }
        if (useFirstClass) {
            classModel.setStudentCount(event.getStudentCount());
        }
        else {
            altClassModel.setStudentCount(event.getStudentCount());
        }
    }

    /**
     * From now on the delivered class replaces the argument class, because useFirstClass never
     * goes back to true.
     */
    public void onEventMainThread(ClassRoomTeacherModel classroom) {
        useFirstClass = false;
        altClassModel = classroom;
        classRoomType = classroom.getClassRoomType();
        refreshClassView(classroom);
    }

    /**
     * Reloads the first page on becoming visible, but only once a course and class are known and
     * the active class has students.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded() && (courseId != 0) && classRoomId != 0) {
            boolean isStudentZero = true;
            if (useFirstClass ? classModel.getStudentCount() > 0 : altClassModel.getStudentCount() > 0) {
                isStudentZero = false;
            }
            if (!isStudentZero) {
                loadWorkList(0, false);
            }
        }
    }

    /**
     * With students, the button opens the arrange screen. Without students, it opens the class QR
     * code screen with the active class's name, indicate id and shared link.
     */
    @OnClick(R.id.btn_workExam)
    void workExam() {
        Intent intent;
        boolean isStudentZero = true;
        if (useFirstClass ? classModel.getStudentCount() > 0 : altClassModel.getStudentCount() > 0) {
            isStudentZero = false;
        }
        if (!isStudentZero) {
            intent = new Intent(getContext(), ActivityArrangeOffline.class);
        }
        else {
            intent = new Intent(getActivity(), ActivityClassQRCode.class);
            intent.putExtra("CLASS_NAME", useFirstClass ? classModel.getClassRoomName()
                : altClassModel.getClassRoomName());
            intent.putExtra("CLASS_ID", useFirstClass ? classModel.getClassRoomIndicateId()
                : altClassModel.getClassRoomIndicateId());
            intent.putExtra("SHARED_LINK", useFirstClass ? classModel.getSharedLink()
                : altClassModel.getSharedLink());
        }
        startActivity(intent);
    }
}

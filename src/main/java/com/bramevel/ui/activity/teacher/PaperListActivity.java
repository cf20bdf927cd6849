/*
 * Shows a teacher the paper records of one selected class room, lets them switch rooms through a
 * popup, and sends each paper action to the screen that handles it. Class rooms come from a server
 * call and are written to the local class table on a background executor. The chosen room is then
 * applied back on the main thread. A room choice travels through EventBus as a
 * ClassRoomTeacherModel, whose handler saves it, marks it as the default on the server and reloads
 * the room list. Paper records load ten per page through pull-to-refresh and load-more, with
 * pageIndex as the shared page counter, and currentClassRoom is the shared selection that paging,
 * marking and grading all read.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.common.event.ChangeClassStateEvent;
import com.bramevel.common.event.HasClass;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.data.net.api.teacher.DiffClassApi;
import com.bramevel.data.net.api.teacher.PaperApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamRecordDetailModel;
import com.bramevel.domain.beans.jsonreceive.ExamRecordDetailView;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BeginReadRequest;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamRecordDetailForTeacherRequest;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.ui.activity.PaperMarkActivity;
import com.bramevel.ui.adapter.PaperListAdapter;
import com.bramevel.ui.adapter.TeaClassSelectAdapter;
import com.bramevel.ui.base.TopClickFragmentActivity;
import com.bramevel.ui.fragment.teacher.ClassSelectPopup;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PaperListActivity extends TopClickFragmentActivity implements PaperListAdapter.PaperItemListener {
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.txt_left)
    TextView txtLeft;
    @InjectView(R.id.rl_left)
    RelativeLayout rlLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.rl_right)
    RelativeLayout rlRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_already_correction)
    TextView tvAlreadyCorrection;
    @InjectView(R.id.rl_body)
    RelativeLayout rlBody;
    @InjectView(R.id.rl_headroot)
    RelativeLayout rlHeadroot;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.tv_teacheck_type)
    TextView tvTeacheckType;
    @InjectView(R.id.tv_classname_tea)
    TextView tvClassnameTea;
    @InjectView(R.id.iv_teaclass_arrow)
    ImageView ivTeaclassArrow;
    @InjectView(R.id.ll_teaSelectClass)
    LinearLayout llTeaSelectClass;
    @InjectView(R.id.tv_teaCourseName)
    TextView tvTeaCourseName;
    @InjectView(R.id.ll_other_course)
    LinearLayout llOtherCourse;
    @InjectView(R.id.view_history)
    View viewHistory;
    @InjectView(R.id.ll_history)
    LinearLayout llHistory;
    @InjectView(R.id.ll_selectclass_tea)
    RelativeLayout llSelectclassTea;
    @InjectView(R.id.fragment_homework_listview)
    PtrListView listView;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.view_teaclass_bg)
    View viewTeaclassBg;

    /**
     * Local class-room table: applyClassRooms rewrites it from each non-empty server response, and
     * showCachedClasses reads it to seed the selector.
     */
    ClassListDao classListDao;
    private StudentExamDao studentExamDao;
    /**
     * Latest room list from the server; null until the first response and replaced on every
     * reload. teaSelectClass opens the selector only when it holds two or more rooms.
     */
    private List<ClassRoomTeacherModel> classRooms;
    private UserInfoModel userInfo;
    private PaperListAdapter paperAdapter;
    private ClassSelectPopup classSelectPopup;
    private TeaClassSelectAdapter classSelectAdapter;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    /**
     * Room whose papers are listed. It is restored from SpUtil at start and replaced on each room
     * selection. Paging, marking and grading read its ID, so it must be non-null before they run.
     */
    private ClassRoomTeacherModel currentClassRoom;
    /**
     * Set by a tap in the selector, so that the next applyClassRooms run keeps the tapped room
     * instead of posting its own pick.
     */
    private boolean manualClassSelect = false;
    /**
     * Zero-based page of paper records: reset to 0 on refresh, raised on load-more and lowered
     * again if that load fails.
     */
    private int pageIndex = 0;

    /**
     * Merges one page of records into the list. Type 0, a refresh, first stops the refresh
     * indicator and drops the old rows; any other type appends. Load-more stays on only after a
     * full page of 10, the page size getExamPaperList asks for: 10 rows keep it on, while 7 rows
     * or a null list turn it off.
     */
    private void appendExamRecords(int refreshType, List<ExamRecordDetailModel> list) {
        if (refreshType == 0) {
            listView.cancelRefresh();
            paperAdapter.clear();
        }
        if (list != null) {
            paperAdapter.appendItems(list);
        }
        enableLoadMore(null != list && list.size() >= 10);

        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels whichever arrow animation is running so the two never drive the rotation at once,
     * then runs the collapse animation. It is called when the selector popup is dismissed.
     */
    private void playArrowAnimation(ValueAnimator expandAnimator, ValueAnimator collapseAnimator) {
        if (expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        if (collapseAnimator.isRunning()) {
            collapseAnimator.cancel();
        }
        collapseAnimator.start();
    }

    /**
     * Fetches the teacher's class rooms. classRoom is passed on to applyClassRooms as the room to
     * select; null lets the default-flagged room or the first room win.
     */
    private void loadClassRooms(final ClassRoomTeacherModel classRoom) {
        GetClassListModel getActiveClasses = new GetClassListModel();
        // UserId goes through Integer.parseInt here and in the other requests, which throws
        // NumberFormatException for a non-numeric value.
        getActiveClasses.setUserId(Integer.parseInt(UserId));
        getActiveClasses.setUserIdFold(UserId);
        ApiClient.createApi(ClassroomApi.class).getClassRoomByUserId(this, getActiveClasses).subscribe(new ApiSubscriber<ClassRoomResultModel>(true, false, this) {
            @Override
            protected void onSuccess(ClassRoomResultModel classRoomResultModel) {
                classRooms = classRoomResultModel.getClassRoomSchoolPersonModel();
                HasClass hasClass = new HasClass();
                // The room count is posted for every response, with 0 standing in for a null list.
                hasClass.setClassNum(null == classRooms ? 0 : classRooms.size());
                EventBus.getDefault().post(hasClass);
                // With no rooms, the stored class name and cached room are cleared and
                // applyClassRooms is skipped. That keeps its list.get(0) from ever running on an
                // empty list.
                if (null == classRooms || classRooms.size() == 0) {
                    userInfo.setClassName("");
                    SpUtil.clearClassRoomModel(getApplicationContext());
                } else {
                    applyClassRoomsAsync(classRoom, classRooms);
                }
            }
        });
    }

    /**
     * Runs on the executor thread and applies the selection on the main thread. It rebuilds the
     * cached class table, then picks the selection in
     * this order: retry, then the default-flagged room (the last one if several), then the first
     * room.
     */
    private void applyClassRooms(ClassRoomTeacherModel retry, List<ClassRoomTeacherModel> list) {
        // The whole table is rebuilt, so rooms missing from this response also disappear from the
        // cache.
        classListDao.deleteAll();
        ClassRoomTeacherModel tmpClassRoom = null;

        for (ClassRoomTeacherModel classRoomModel : list) {
            classListDao.add(classRoomModel);
            if (classRoomModel.getIsDefaultClassRoom()) {
                tmpClassRoom = classRoomModel;
            }
        }

        if (retry != null) {
            tmpClassRoom = retry;
        }
        if (tmpClassRoom == null) {
            // list is non-empty here because loadClassRooms only calls this method for a non-empty
            // list, so get(0) cannot fail.
            tmpClassRoom = list.get(0);
        }
        final ClassRoomTeacherModel selectedClassRoom = tmpClassRoom;

        // View updates go through the handler. manualClassSelect is cleared here, after the check
        // below has used it.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                classSelectAdapter.setClassRooms(list);
                classSelectAdapter.setSelectedClassIdQuietly(selectedClassRoom.getClassRoomId());
                // Trace of a tap on room 7: the tap posts room 7, and its handler makes 7 current
                // and reloads with retry 7. When this runs, manualClassSelect is true and the
                // refresh just completes. A pick that differs from the current room, such as the
                // default room on first load, becomes current, is saved and posted. Its handler
                // then reloads with that room as retry, the IDs match on the next pass, and the
                // chain stops.
                if (!manualClassSelect) {
                    if (currentClassRoom == null || currentClassRoom.getClassRoomId() != selectedClassRoom.getClassRoomId()) {
                        currentClassRoom = selectedClassRoom;
                        SpUtil.saveClassRoomModel(PaperListActivity.this, currentClassRoom);
                        EventBus.getDefault().post(currentClassRoom);
                    } else {
                        listView.completeRefresh();
                    }
                } else {
                    listView.completeRefresh();
                }
                //刷新
                classSelectAdapter.notifyDataSetChanged();
                manualClassSelect = false;
                //多于1个班级时显示箭头
                ivTeaclassArrow.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Last step of the homeworktalk chain: opens ActivityPreviewJ for the exam and dismisses the
     * loading indicator that homeworktalk showed.
     */
    private void openPreview(ExamRecordDetailModel examRecordDetailModel) {
        Intent intent = new Intent(this, ActivityPreviewJ.class);
        intent.putExtra("TEATYPE", 2);
        intent.putExtra("ExamId", Integer.parseInt(examRecordDetailModel.getTeacherExamId()));
        intent.putExtra("From", 4);
        intent.putExtra("ExamName", examRecordDetailModel.getExamRecordName());
        intent.putExtra("ExamVirtualSetId", Integer.parseInt(examRecordDetailModel.getEvsId()));
        dismissLoading();
        startActivity(intent);
    }

    /**
     * Requests explanation data for the set, with question IDs in the order cacheQuestions
     * collected them. A null result is sent to onFailure, so it only dismisses loading. Otherwise
     * the result is cached under the set and exam IDs before the preview opens.
     */
    private void loadExamExplanation(final ExamRecordDetailModel info, int[] questionIds) {
        ExamVirtualSetModel request = new ExamVirtualSetModel();
        request.setUserId(Integer.parseInt(UserId));
        request.setExamVirtualSetId(Integer.parseInt(info.getEvsId()));
        request.setOrderedByIndexQuestionIds(questionIds);

        ApiClient.createApi(ReviewSummaryApi.class).getExamExplainationInfo(this, request).subscribe(new ApiSubscriber<QuestionInfoForExplainationResultModel>(true, false, this) {
            @Override
            protected void onSuccess(QuestionInfoForExplainationResultModel result) {
                if (null == result) {
                    onFailure(null);
                    return;
                }

                studentExamDao.cachExamExplain(Integer.parseInt(info.getEvsId()), Integer.parseInt(info.getTeacherExamId()), info.getAssignedCount(), result, PaperListActivity.this);
                openPreview(info);
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * A null response leaves the rows, the refresh indicator and the load-more state unchanged.
     */
    private void handleExamRecords(ExamRecordDetailView model, int type) {
        if (null != model) {
            appendExamRecords(type, model.getExamRecordDetails());
        }
    }

    /**
     * Caches the fetched questions for the exam, then gathers their IDs in list order for the
     * explanation request; details with IDs 11, 12, 13 give the array {11, 12, 13}. homeworktalk
     * calls this only with a non-empty question list.
     */
    private void cacheQuestions(ExamSetQuestionResultModel examSetQuestionResultModel, ExamRecordDetailModel info) {
        studentExamDao.cacheExam(Integer.parseInt(info.getTeacherExamId()), examSetQuestionResultModel, this, true);

        List<QuestionDetail> questionDetails = examSetQuestionResultModel.getQuestionDetails();
        int[] questionIds = new int[questionDetails.size()];
        int i = 0;
        for (QuestionDetail each : questionDetails) {
            questionIds[i++] = each.getQuestionId();
        }

        loadExamExplanation(info, questionIds);
    }

    private void enableLoadMore(boolean loadMoreEnabled) {
        listView.resetLoadMore();
        listView.setLoadMoreEnable(loadMoreEnabled);
    }

    /**
     * Counterpart of playArrowAnimation: cancels both animators, then runs the expand animation.
     * It is called when the selector popup opens.
     */
    private void reverseArrowAnimation(ValueAnimator expandAnimator, ValueAnimator collapseAnimator) {
        if (collapseAnimator.isRunning()) {
            collapseAnimator.cancel();
        }
        if (expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        expandAnimator.start();
    }

    /**
     * Runs the table rewrite in applyClassRooms on the shared executor. Its view updates return to
     * the main thread through the handler inside applyClassRooms.
     */
    private void applyClassRoomsAsync(final ClassRoomTeacherModel retry, final List<ClassRoomTeacherModel> list) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                applyClassRooms(retry, list);
            }
        });
    }

    /**
     * Opens the marking screen. ExamId here comes from the exam record ID, whereas preview and
     * grade pass the teacher exam ID. currentClassRoom must be set.
     */
    private void openMarkPage(ExamRecordDetailModel examRecordDetailModel) {
        Intent intent = new Intent(this, PaperMarkActivity.class);
        intent.putExtra("ExamVirtualSetId", Integer.parseInt(examRecordDetailModel.getEvsId()));
        intent.putExtra("ExamId", Integer.parseInt(examRecordDetailModel.getERecordId()));
        intent.putExtra("ClassRoomID", currentClassRoom.getClassRoomId());
        startActivity(intent);
    }

    /**
     * Called from onCreate to fill the selector from local state: the saved room supplies the
     * label, and the adapter is seeded with whatever rows the class table holds at this moment.
     * The popup and adapter are created only if absent, so later reloads reuse them.
     */
    private void showCachedClasses() {
        currentClassRoom = SpUtil.getClassRoomModel(this);
        if (currentClassRoom != null) {
            tvClassnameTea.setText(currentClassRoom.getClassRoomName());
        }
        if (classSelectPopup == null) {
            classSelectPopup = new ClassSelectPopup(this, llSelectclassTea, viewTeaclassBg);
        }
        if (classSelectAdapter == null) {
            classSelectAdapter = new TeaClassSelectAdapter(this);
            classSelectAdapter.setFilterText(SpUtil.getUserInfo(this).getUserTrueName());
        }
        classSelectAdapter.setClassRooms(classListDao.queryForAll());
        GetTeacherCourseModel curCourse = SpUtil.getUserInfo(this).getCourse();
        if (curCourse != null) {
            curCourse.getId();
        }
        classSelectPopup.getListView().setAdapter(classSelectAdapter);
        classSelectPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassRoomTeacherModel classRoom = classSelectAdapter.getItem(position);
                manualClassSelect = true;
                classSelectAdapter.setSelectedClassId(classRoom.getClassRoomId());

                EventBus.getDefault().post(classRoom);
                classSelectPopup.dismiss();
            }
        });

        // The arrow animators are created here, so the selector must not open before this method
        // has run. Both the dismiss listener below and teaSelectClass use them.
        arrowAnimation();
        classSelectPopup.setDismissListener(new ClassSelectPopup.DismissCallback() {
            @Override
            public void onDismiss() {
                playArrowAnimation(expandAnimator, collapseAnimator);
            }
        });
    }

    /**
     * Saves currentClassRoom as the teacher's default on the server. The selector row is disabled
     * for the request and re-enabled on success or failure, so no other room can be picked while
     * it is in flight.
     */
    private void setDefaultClassRoom() {
        llTeaSelectClass.setEnabled(false);
        ClassRoomCourseModel model = new ClassRoomCourseModel();
        model.setUserId(Integer.parseInt(UserId));
        model.setClassRoomId(currentClassRoom.getClassRoomId());
        ApiClient.createApi(DiffClassApi.class).setDefClass(this, model).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onSuccess(ApiResult apiResult) {
                llTeaSelectClass.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable e) {
                llTeaSelectClass.setEnabled(true);
            }
        });
    }

    /**
     * type 0 is a refresh from page 0, and any other value loads page pageIndex as more rows.
     * During a refresh, load-more is off until appendExamRecords decides it again from the size of
     * the returned page.
     */
    private void getExamPaperList(final int type) {
        if (type == 0) {
            listView.setLoadMoreEnable(false);
        }

        ExamRecordDetailForTeacherRequest request = new ExamRecordDetailForTeacherRequest();
        request.setCrid(String.valueOf(currentClassRoom.getClassRoomId()));
        // Page size 10 matches the full-page check in appendExamRecords.
        request.setPageSize(10);
        request.setPageIndex(pageIndex);

        ApiClient.createApi(PaperApi.class).getExamRecordDetail(this, request).subscribe(new ApiSubscriber<ExamRecordDetailView>(true, false, this) {
            @Override
            protected void onSuccess(ExamRecordDetailView examRecordDetailForTeacherView) {
                handleExamRecords(examRecordDetailForTeacherView, type);
            }

            @Override
            protected void onFailure(Throwable e) {
                if (type == 0) {
                    listView.pauseRefresh();
                } else {
                    // Undoes the increment from onLoadMore, so the next attempt asks for the same
                    // page: index 2 becomes 3 for the request and returns to 2 on failure.
                    pageIndex--;
                    ToastHelper.getInstance(getApplicationContext()).show(getString(R.string.wqc_loadfailed));
                    listView.stopLoadMore();
                }
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.paper_marker);
    }

    /**
     * Both animators run over 180 for 300 ms. The collapse listener adds 180 before passing the
     * value to ViewHelper.setRotation, so 90 is passed as 270.
     */
    public void arrowAnimation() {
        expandAnimator = ValueAnimator.ofFloat(new float[]{180.0F});
        expandAnimator.setDuration(300L);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ViewHelper.setRotation(ivTeaclassArrow, (Float) animator.getAnimatedValue());
            }
        });
        collapseAnimator = ValueAnimator.ofFloat(new float[]{180.0F});
        collapseAnimator.setDuration(300L);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ViewHelper.setRotation(ivTeaclassArrow, (Float) animator.getAnimatedValue() + 180.0F);
            }
        });

    }

    @Override
    protected View getScrollableView() {
        return listView;
    }

    /**
     * Opens the evaluation screen; paperId is the set ID parsed from its string form.
     */
    @Override
    public void classEvaluation(ExamRecordDetailModel examRecordDetailModel) {
        Intent intent = new Intent(this, ActivityTeaEvaluation.class);
        intent.putExtra("TEATYPE", 2);
        intent.putExtra("paperId", Integer.parseInt(examRecordDetailModel.getEvsId()));
        intent.putExtra("FinishedCount", examRecordDetailModel.getFinishCount());
        intent.putExtra("AssignedCount", examRecordDetailModel.getAssignedCount());
        startActivity(intent);
    }

    @Override
    public void homeworktalk(final ExamRecordDetailModel info) {
        showLoading();
        ExamPaperQuestionRequestModel request = new ExamPaperQuestionRequestModel();
        request.setUserId(Integer.parseInt(UserId));
        request.setTeacherExamId(Integer.parseInt(info.getTeacherExamId()));
        ApiClient.createApi(CorrectHWApi.class).getQuestionList(this, request).subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, false, this) {
            @Override
            protected void onSuccess(ExamSetQuestionResultModel examSetQuestionResultModel) {
                // A missing or empty question list is routed to onFailure, so loading is still
                // dismissed.
                if (examSetQuestionResultModel.getQuestionDetails() != null && examSetQuestionResultModel.getQuestionDetails().size() > 0) {
                    cacheQuestions(examSetQuestionResultModel, info);
                } else {
                    onFailure(null);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_list);
        ButterKnife.inject(this);

        setTitle(R.string.paper_marker);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        classListDao = new ClassListDao(this);
        studentExamDao = new StudentExamDao(this);
        userInfo = SpUtil.getUserInfo(this);
        paperAdapter = new PaperListAdapter(this);
        paperAdapter.setListener(this);
        listView.setAdapter(paperAdapter);
        tvEmpty.setText(R.string.no_exam_yet);
        listView.setEmptyView(llEmpty);
        loadClassRooms(null);
        showCachedClasses();
        listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 0 before requesting it.
                pageIndex = 0;
                getExamPaperList(0);
            }
        });

        listView.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                getExamPaperList(1);
            }
        });
    }

    /**
     * Moves the selection to the room after the event's room, wrapping to the first. indexOf
     * matches by equals. With 3 rooms, index 1 gives item 2, index 2 gives item 0, and a room not
     * found (-1) gives item 0. A null model reloads with no retry, so the default or first room is
     * picked. manualClassSelect is cleared so that applyClassRooms applies and posts the new pick.
     */
    public void onEventMainThread(ChangeClassStateEvent model) {
        ClassRoomTeacherModel selectedClassRoom = null;
        manualClassSelect = false;
        ClassRoomTeacherModel roomTeacherModel = model.getModel();
        if (null != roomTeacherModel) {
            int classRoomIndex = classSelectAdapter.getClassRooms().indexOf(roomTeacherModel); //这是当前classroom位于第几个位置
            if (classRoomIndex < classSelectAdapter.getCount() - 1 && classRoomIndex >= 0) {
                //下一个classroom
                selectedClassRoom = classSelectAdapter.getItem(classRoomIndex + 1);
            } else {
                selectedClassRoom = classSelectAdapter.getItem(0);
            }
        }
        loadClassRooms(selectedClassRoom);
    }


    /**
     * Handles a chosen room, whether it came from a selector tap or from applyClassRooms. It
     * reloads rooms with this room as retry, makes it current, saves it, marks it default on the
     * server and shows its name. currentClassRoom is set right after the reload request starts, so
     * applyClassRooms later finds equal IDs and does not post the room again.
     */
    public void onEventMainThread(ClassRoomTeacherModel model) {
        ClassRoomTeacherModel selectedClassRoom = model;
        loadClassRooms(selectedClassRoom);
        currentClassRoom = selectedClassRoom;
        classSelectAdapter.setSelectedClassId(currentClassRoom.getClassRoomId());
        SpUtil.saveClassRoomModel(this, currentClassRoom);
        //设为默认
        setDefaultClassRoom();
        tvClassnameTea.setText(currentClassRoom.getClassRoomName());
        listView.completeRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != currentClassRoom) {
            listView.completeRefresh();
        }
    }

    @Override
    public void startMark(final ExamRecordDetailModel info) {
        if (info.getReportStatus() == 0) {
            BeginReadRequest request = new BeginReadRequest();
            request.setUserId(Integer.parseInt(UserId));
            request.setExamRecordId(info.getERecordId());
            ApiClient.createApi(PaperApi.class).getBeginReadJuanZi(this, request).subscribe(new ApiSubscriber<Object>(true, true, this) {
                @Override
                protected void onSuccess(Object result) {
                    openMarkPage(info);
                }

                @Override
                protected void onFailure(Throwable e) {

                }
            });
        } else {
            openMarkPage(info);
        }
    }

    @Override
    public void studentGrade(ExamRecordDetailModel examRecordDetailModel) {
        Intent intent = new Intent(this, ActivityStudentGrade.class);
        intent.putExtra("ExamVirtualSetId", Integer.parseInt(examRecordDetailModel.getEvsId()));
        intent.putExtra("ExamId", Integer.parseInt(examRecordDetailModel.getTeacherExamId()));
        intent.putExtra("ClassRoomID", currentClassRoom.getClassRoomId());
        intent.putExtra("CourseID", currentClassRoom.getCourseId());
        intent.putExtra("ExamName", examRecordDetailModel.getExamRecordName());
        intent.putExtra("FinishedCount", examRecordDetailModel.getFinishCount());
        intent.putExtra("AssignedCount", examRecordDetailModel.getAssignedCount());
        intent.putExtra("PAGETYPE", 2);
        // Scores are packed in the fixed order total, max, average, min.
        intent.putExtra("SCORE", new double[]{
                examRecordDetailModel.getTotalScore(),
                examRecordDetailModel.getMaxScore(),
                examRecordDetailModel.getAverangeScore(),
                examRecordDetailModel.getMinScore()
        });
        dismissLoading();
        startActivity(intent);
    }

    @OnClick(R.id.ll_teaSelectClass)
    void teaSelectClass() {
        //选择班级个数判断
        if (VipNotifier.isListNotEmpty(classRooms) && classRooms.size() != 1) {
            loadClassRooms(null);
            if (classSelectPopup.show()) {
                reverseArrowAnimation(expandAnimator, collapseAnimator);
                //超过4个班级时固定列表高度
                if (classSelectPopup != null && classRooms != null && classRooms.size() > 4) {
                    classSelectPopup.getListView().getLayoutParams().height = DisplayUtil.dpToPx(249.0F, getResources());
                    classSelectPopup.getListView().setPadding(0, 0, 0, DisplayUtil.dpToPx(24.0F, getResources()));
                } else {
                    classSelectPopup.getListView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
    }
}

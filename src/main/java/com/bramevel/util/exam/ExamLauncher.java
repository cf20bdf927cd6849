/*
 * Opens a homework or test, starting either from a list item (startHomework) or from an exam id
 * alone (loadExamInfo). loadExamInfo first fetches the exam info and builds a HomeWorkList from
 * it. dispatchByStatus branches on the item's status. Statuses 1 and 2 fetch the questions and
 * open the practice screen. Statuses 5, 7 and -1 go through openHomework, which opens the
 * evaluation screen from the local cache when it is complete and matches; otherwise it fetches
 * questions and/or the graded result. Status 99 only shows a toast. Each network step is a POST
 * under an API tag, and any pending request with the same tag is cancelled first. Errors and state
 * changes are posted as EventBus events.
 */
package com.bramevel.util.exam;

import android.content.Intent;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.BaseExam;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.jsonreceive.GetExamInfoResultModel;
import com.bramevel.common.beans.jsonsend.GetExamInfoModel;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.common.event.ClassWorkCountEvent;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.HomeWorkList;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluation;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.ExamResultHelper;
import com.bramevel.util.HttpClient;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业/测验的打开流程
 */
public class ExamLauncher {

    /**
     * Gives the result type that a cached exam must have: 5 for status 5, and 0 for any other
     * status. openHomework compares it with the cache, so with status 7 a cached model of result
     * type 5 forces a refetch.
     */
    private static int resolveResultType(HomeWorkList item) {
        return item.getHomeWorkStatus() == 5 ? 5 : 0;
    }

    /**
     * Builds the request body for the exam-info call and carries the caller's offline flag and
     * teacher exam id.
     */
    private static GetExamInfoModel buildExamInfoModel(int studentExamId, int classRoomId, int userId, int isOffline, int teacherExamId) {
        GetExamInfoModel model = new GetExamInfoModel();
        model.setUserId(userId);
        model.setStudentExamId(studentExamId);
        model.setClassRoomId(classRoomId);
        model.setIsOffline(isOffline);
        model.setTeacherExamId(teacherExamId);
        return model;
    }

    /**
     * The questions request and the result request both use this model, so they send the same
     * fields to different endpoints. The homework id goes in as studentExamId.
     */
    private static HomeworkQuestionModel buildQuestionModel(HomeWorkList item, int userId, int theOtherId, int classRoomId, int isOffline, int teacherExamId) {
        HomeworkQuestionModel model = new HomeworkQuestionModel();
        model.setUserId(userId);
        model.setStudentExamId(item.getHomeWorkId());
        model.setCourseId(item.getCourseId());
        model.setTheOtherId(theOtherId);
        model.setClassRoomId(classRoomId);
        // The exam type id is always 1 here, whatever the item is.
        model.setExamTypeId(1);
        model.setIsOffline(isOffline);
        model.setTeacherExamId(teacherExamId);
        return model;
    }

    /**
     * isQuestion is passed on as openHomework's isShowFinishFeedback. The status 1 and 2 path
     * passes 0 instead.
     */
    public static void loadExamInfo(final BaseFragmentActivity activity, final int studentExamId, final int classRoomId, final int isQuestion, final int isOffline, final int teacherExamId) {
        BaseUser user = UserManager.getInstance().getUser(activity);
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric, and
        // this happens before any loading indicator is shown.
        final int userId = Integer.parseInt(user.getUserID());
        final String userIdent = user.getUserIDENT();
        final MotkApplication motkApplication = (MotkApplication) activity.getApplication();

        final String tagGetExamInfo = API.getExamInfo();
        // The tag is registered on the activity, and cancelByTag below uses it to drop an earlier
        // request with the same tag.
        activity.addTag(tagGetExamInfo);

        final GetExamInfoModel model = buildExamInfoModel(studentExamId, classRoomId, userId, isOffline, teacherExamId);

        Gson gson = new Gson();
        String sendMsg = gson.toJson(model);

        // Cancelling first means a repeated open drops the earlier pending exam-info request
        // before the new one is sent.
        HttpClient.getInstance().cancelByTag(tagGetExamInfo);
        activity.showLoading();
        HttpClient.getInstance().postQuick(tagGetExamInfo, sendMsg,
                new EventApiPresenter(null, false, tagGetExamInfo) {

                    @Override
                    protected void onSuccess(String data) {
                        // The parsed info is turned into a HomeWorkList and sent through the same
                        // status dispatch that startHomework uses.
                        handleExamInfo(data, activity, userId, userIdent, classRoomId, motkApplication, isQuestion, isOffline, teacherExamId);
                    }

                    @Override
                    public void onFinish() {
                        // The dismiss is posted to the UI thread, so it runs there whichever
                        // thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissLoading();
                            }
                        });
                    }
                });
    }

    /**
     * needStudentHelp becomes openHomework's forceFetchResult. Any status not listed here returns
     * without doing anything.
     */
    private static void dispatchByStatus(BaseFragmentActivity activity, HomeWorkList item, int userId, String userIdent, int theOtherId, int classRoomId, StudentExamDao studentExamDao, MotkApplication motkApplication, boolean needStudentHelp, int isQuestion, int isOffline, int teacherExamId) {
        int examStatus = item.getHomeWorkStatus();
        switch (examStatus) {
            case 1:
            case 2:
                // Statuses 1 and 2 open the practice screen, with finish feedback set to 0.
                fetchQuestions(activity, userId, userIdent, theOtherId, classRoomId, item, true, studentExamDao, motkApplication, 0, isOffline, teacherExamId);
                return;
            case 5:
                openHomework(activity, studentExamDao, userId, userIdent, theOtherId, classRoomId, item, 5, motkApplication, needStudentHelp, isQuestion, isOffline, teacherExamId);
                return;
            case 7:
                openHomework(activity, studentExamDao, userId, userIdent, theOtherId, classRoomId, item, 7, motkApplication, needStudentHelp, isQuestion, isOffline, teacherExamId);
                return;
            case 99:
                // A disabled homework makes no request: the loading indicator is dismissed and a
                // toast event is posted.
                activity.dismissLoading();
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, activity.getString(R.string.homework_has_disabled)));
                return;
            case -1:
                openHomework(activity, studentExamDao, userId, userIdent, theOtherId, classRoomId, item, -1, motkApplication, needStudentHelp, isQuestion, isOffline, teacherExamId);
                return;
            default:
                return;
        }
    }

    /**
     * The user is passed as their own theOtherId, and isQuestion, isOffline and teacherExamId are
     * all 0. When forceFetchResult is true, a cached result is ignored.
     */
    public static void startHomework(BaseFragmentActivity activity, HomeWorkList item, int classRoomId, boolean forceFetchResult) {
        BaseUser user = UserManager.getInstance().getUser(activity);
        int userId = Integer.parseInt(user.getUserID());
        String userIdent = user.getUserIDENT();
        MotkApplication motkApplication = (MotkApplication) activity.getApplication();
        StudentExamDao studentExamDao = new StudentExamDao(motkApplication);
        // Loading is shown before dispatch. Each branch dismisses it either directly or from its
        // request callbacks.
        activity.showLoading();
        dispatchByStatus(activity, item, userId, userIdent, userId, classRoomId, studentExamDao, motkApplication, forceFetchResult, 0, 0, 0);
    }

    /**
     * 获取习题列表并跳转练习/答案模式
     */
    private static void fetchQuestions(final BaseFragmentActivity activity, final int userId, final String userIdent, final int theOtherId, final int classRoomId, final HomeWorkList item, final boolean openPractice, final StudentExamDao studentExamDao, final MotkApplication motkApplication, final int isShowFinishFeedback, final int isOffline, final int teacherExamId) {
        // The questions endpoint's tag is used both to register the request and to cancel a
        // pending one.
        String tagGetQuestions = API.getHomeworkQuestions();
        activity.addTag(tagGetQuestions);
        final HomeworkQuestionModel model = buildQuestionModel(item, userId, theOtherId, classRoomId, isOffline, teacherExamId);

        Gson gson = new Gson();
        String sendMsg = gson.toJson(model);

        HttpClient.getInstance().cancelByTag(tagGetQuestions);
        HttpClient.getInstance().postQuick(tagGetQuestions, sendMsg,
                new EventApiPresenter(null, false, tagGetQuestions) {

                    @Override
                    protected void onSuccess(String data) {
                        QuestionListResultModel viewModel = new Gson().fromJson(data, QuestionListResultModel.class);
                        // If the question list is missing or empty, nothing is cached and no
                        // screen is opened.
                        if (viewModel != null && viewModel.getQuestionDetails() != null && viewModel.getQuestionDetails().size() > 0) {

                            // The homework id is written into the model so the cached copy and the
                            // practice screen use the item's id.
                            viewModel.setStudentExamId((int) item.getHomeWorkId());

                            // The question model is cached under the homework id before any
                            // navigation.
                            QuestionTextUtils.cacheQuestionModel((int) item.getHomeWorkId(), viewModel, activity);

                            // openPractice is true only on the status 1/2 path. openHomework
                            // passes false, so fetching the questions leads on to fetching the
                            // result.
                            if (openPractice) {
                                openPracticeSmart(activity, item, viewModel, classRoomId, motkApplication);
                            } else {
                                fetchHomeworkResult(activity, item, userId, userIdent, theOtherId, classRoomId, isShowFinishFeedback, isOffline, teacherExamId);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String responseString) {
                        // The raw response is routed by API result type: 1 parses the data, 3
                        // posts NotInCurrentClassEvent, 105 toasts and posts HomeworkDisabledEvent
                        // with the homework id, and anything else toasts the server message. An
                        // unreadable response only ends loading.
                        ApiResult apiResult = ApiResult.read(responseString);
                        if (apiResult == null) {
                            onFinish();
                            return;
                        }
                        switch (apiResult.getApiResultType()) {
                            case 3:
                                onFinish();
                                EventBus.getDefault().post(new NotInCurrentClassEvent(apiResult.getResultMessage()));
                                break;
                            case 1:
                                // onFinish is not called on this path. On the practice route,
                                // openPracticeSmart dismisses the loading indicator itself.
                                onSuccess(responseString);
                                break;
                            case 105:
                                onFinish();
                                EventBus.getDefault()
                                        .post(new MsgShow(MsgShow.MsgType.Toast,
                                                activity.getString(R.string.homework_been_disabled)));
                                // The disabled event carries the homework id, so listeners can
                                // tell which item it is about.
                                EventBus.getDefault().post(new HomeworkDisabledEvent(item.getHomeWorkId()));
                                break;
                            default:
                                onFinish();
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult.getResultMessage()));
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissLoading();
                            }
                        });
                    }
                });
    }

    /**
     * 根据本地缓存跳转查看作业或获取习题/结果
     */
    private static void openHomework(final BaseFragmentActivity activity, StudentExamDao studentExamDao, final int userId, final String userIdent, final int theOtherId, final int classRoomId, final HomeWorkList item, int homeworkStatus, final MotkApplication motkApplication, final boolean forceFetchResult, final int isShowFinishFeedback, final int isOffline, final int teacherExamId) {
        // The intent is built first but is only started when the cache can be used. The other
        // paths open their screens through the requests.
        Intent intent = new Intent(activity, ActivityEvaluation.class);
        intent.putExtra("userType", 1);
        intent.putExtra("StudentExamId", (int) item.getHomeWorkId());
        intent.putExtra("ExamType", 2);
        intent.putExtra("EXAMNAME", item.getHomeWorkName());
        intent.putExtra("REVIEW", item.isHasReview());
        intent.putExtra("IS_OFFLINE", isOffline == 1);
        intent.putExtra("TEACHER_EXAM_ID", teacherExamId);
        intent.putExtra("IS_FROM_RECORD", true);
        intent.putExtra("QUESTION", isShowFinishFeedback);
        intent.putExtra("key_perfect_rank", item.getRank());
        intent.putExtra("key_perfect_comment", item.getContent());

        // 本地未存在或者存在但是数据存着异常问题
        QuestionListResultModel viewModel = studentExamDao.queryExam((int) item.getHomeWorkId());
        // The cache is used only if it exists, has one option group per question, and has the
        // result type resolveResultType expects. For example, 10 questions but 9 option groups
        // means the questions are fetched again, then the result.
        if (viewModel == null
                || viewModel.getOptionGroups().size() != viewModel.getQuesTionNum()
                || viewModel.getResultCorrectType() != resolveResultType(item)) {
            fetchQuestions(activity, userId, userIdent, theOtherId, classRoomId, item, false, studentExamDao, motkApplication, isShowFinishFeedback, isOffline, teacherExamId);
        } else {
            // When the homework has a lecture, the result is always fetched again, even if a
            // cached result exists and forceFetchResult is false.
            if (item.isHasLecture()) {
                // 有微课时重新获取批改结果
                fetchHomeworkResult(activity, item, userId, userIdent, theOtherId, classRoomId, isShowFinishFeedback, isOffline, teacherExamId);
            } else {
                // The cached result is opened directly only if the caller did not force a fetch
                // and the cache holds a result. STATE is then the dispatched status: 5, 7 or -1.
                if (!forceFetchResult && viewModel.isHasResult()) {
                    // Loading is dismissed before the screen starts, because this path makes no
                    // request whose onFinish would do it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissLoading();
                        }
                    });
                    // 本地存在直接进行跳转
                    intent.putExtra("STATE", homeworkStatus);
                    activity.startActivity(intent);
                } else {
                    // 本地无结果时重新到服务器获取数据
                    fetchHomeworkResult(activity, item, userId, userIdent, theOtherId, classRoomId, isShowFinishFeedback, isOffline, teacherExamId);
                }
            }
        }
    }

    /**
     * 获取作业/测验批改结果并跳转
     */
    private static void fetchHomeworkResult(final BaseFragmentActivity activity,
                                            final HomeWorkList item, final int userId, final String userIdent,
                                            final int theOtherId, final int classRoomId,
                                            final int isShowFinishFeedback, final int isOffline, final int teacherExamId) {
        // The result endpoint gets its own tag, so cancelling here does not touch a pending
        // questions request.
        String tagGetHomeworkResult = API.getGetHomeworkResult();
        activity.addTag(tagGetHomeworkResult);
        final HomeworkQuestionModel model = buildQuestionModel(item, userId, theOtherId, classRoomId, isOffline, teacherExamId);

        Gson gson = new Gson();
        String sendMsg = gson.toJson(model);
        HttpClient.getInstance().cancelByTag(tagGetHomeworkResult);
        HttpClient.getInstance().postQuick(tagGetHomeworkResult, sendMsg,
                new EventApiPresenter(null, false, tagGetHomeworkResult) {

                    @Override
                    protected void onSuccess(String data) {
                        // A BaseExam is assembled from the list item plus the response's lecture,
                        // then handed with the parsed result to ExamResultHelper. The remaining
                        // arguments are passed as fixed values.
                        ExamResultModel resultModel = new Gson().fromJson(data, ExamResultModel.class);
                        BaseExam exam = new BaseExam();
                        exam.setClassRoomID(classRoomId);
                        exam.setCourseId(item.getCourseId());
                        exam.setExamId((int) item.getHomeWorkId());
                        exam.setExamName(item.getHomeWorkName());
                        exam.setStatus(item.getHomeWorkStatus());
                        exam.setHasReview(item.isHasReview());
                        exam.setOffline(isOffline == 1);
                        exam.setTeacherExamId(teacherExamId);
                        exam.setMicroVideo(resultModel.getLecture());
                        exam.setRank(item.getRank());
                        exam.setContent(item.getContent());

                        ExamResultHelper.getInstance().submitExamResult(resultModel, activity, exam, false, 2, "0", 0D, true, resultModel.isShare(), resultModel.getCorrectQuestionCount(), isShowFinishFeedback);
                    }

                    @Override
                    public void onResponse(String responseString) {
                        // The routing is the same as for the questions response, except there is
                        // no 105 case; a disabled homework falls to the default toast.
                        ApiResult apiResult = ApiResult.read(responseString);
                        if (apiResult == null) {
                            onFinish();
                            return;
                        }
                        switch (apiResult.getApiResultType()) {
                            case 3:
                                onFinish();
                                EventBus.getDefault().post(new NotInCurrentClassEvent(apiResult.getResultMessage()));
                                break;
                            case 1:
                                onSuccess(responseString);
                                break;
                            default:
                                onFinish();
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult.getResultMessage()));
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissLoading();
                            }
                        });
                    }
                });
    }

    /**
     * The question summaries are passed to the practice screen through the application object, not
     * the intent. The intent carries only ids, name, last index, end time and classroom.
     */
    private static void openPracticeSmart(final BaseFragmentActivity activity, HomeWorkList item, QuestionListResultModel viewModel, int classRoomId, MotkApplication motkApplication) {
        // 拼装习题详情Id、名称、分类和题型
        List<BaseQuesTion> baseQuesTions = new ArrayList<BaseQuesTion>();
        for (QuestionDetail questionDetail : viewModel.getQuestionDetails()) {
            baseQuesTions.add(new BaseQuesTion(
                    questionDetail.getQuestionId(),
                    questionDetail.getQuestionTypeEnum(),
                    questionDetail.getQuestionCategoryName(),
                    questionDetail.getQuestionCategoryId(),
                    questionDetail.getQuestionDisplayTypeId()
            ));
        }
        // This replaces whatever question list the application held before.
        motkApplication.setBaseQuesTions(baseQuesTions);

        // Loading is dismissed here because the questions request's success path does not call
        // onFinish.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });

        Intent intent = new Intent(activity, ActivityPracticeSmart.class);
        intent.putExtra("StudentExamId", viewModel.getStudentExamId());
        intent.putExtra("ExamType", 2);
        intent.putExtra("EXAMNAME", item.getHomeWorkName());
        intent.putExtra("LASTINDEX", viewModel.getLastIndex());
        intent.putExtra("POSTDATE", item.getEndTime());
        intent.putExtra("CLASSROOMID", classRoomId);
        activity.startActivity(intent);

        // The count event is posted after the practice screen is started.
        EventBus.getDefault().post(new ClassWorkCountEvent());
    }

    /**
     * If parsing gives null, nothing is dispatched. The caller's onFinish still dismisses loading.
     */
    private static void handleExamInfo(String data, BaseFragmentActivity activity, int userId, String userIdent, int classRoomId, MotkApplication motkApplication, int isQuestion, int isOffline, int teacherExamId) {
        GetExamInfoResultModel resultModel = new Gson().fromJson(data, GetExamInfoResultModel.class);
        if (resultModel != null) {
            // Only the fields copied below are set; hasReview, for example, keeps HomeWorkList's
            // default.
            HomeWorkList item = new HomeWorkList();
            item.setHomeWorkId(resultModel.getStudentExamId());
            item.setHomeWorkName(resultModel.getExamName());
            item.setEndTime(resultModel.getEndTime());
            item.setHomeWorkStatus(resultModel.getStudentExamStatus());
            item.setCourseId(resultModel.getCourseId());
            item.setCourseName(resultModel.getCourseName());
            item.setHasLecture(resultModel.isHasLecture());
            item.setRank(resultModel.getRank());
            item.setContent(resultModel.getContent());

            StudentExamDao studentExamDao = new StudentExamDao(motkApplication);
            // The user is passed as their own theOtherId. forceFetchResult is false, so a valid
            // cached result is used.
            dispatchByStatus(activity, item, userId, userIdent, userId, classRoomId, studentExamDao, motkApplication, false, isQuestion, isOffline, teacherExamId);
        }
    }
}

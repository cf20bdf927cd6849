/*
 * Turns a JSON-encoded message link into a tappable text span that routes by the link's action
 * type when tapped. A click parses the stored JSON into a base link. Depending on the type, it
 * then starts an activity directly, hands off to ExamLauncher, posts an accept request for a bind
 * link, or runs a chain of network calls and local cache lookups that ends by opening an exam
 * preview or a homework explanation screen. Those chains share the studentExamDao field, which
 * openExam or loadHomeworkResult creates before the callbacks that use it. They also show a
 * loading indicator that their callbacks dismiss. Drawing colours the link by user type and action
 * type.
 */
package com.bramevel.util;

import android.content.Intent;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.AcceptRequestLink;
import com.bramevel.common.beans.BaseLink;
import com.bramevel.common.beans.HomeWorkLink;
import com.bramevel.common.beans.StudentExamLink;
import com.bramevel.common.beans.jsonsend.AcceptAddRequest;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.db.StudentExamResultDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.LectureReceiveModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.ReviewReceiveModel;
import com.bramevel.domain.beans.jsonreceive.StudentExamResultView;
import com.bramevel.domain.beans.jsonreceive.TeaReviewReceiveModel;
import com.bramevel.domain.beans.jsonreceive.WorkDoneMessage;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamResultRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.ActivityStuOfflineWorkDetail;
import com.bramevel.ui.activity.teacher.ActivityHomeworkExpla;
import com.bramevel.ui.activity.teacher.ActivityPreviewJ;
import com.bramevel.ui.activity.teacher.ActivityStudentGrade;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.exam.ExamLauncher;

import java.util.List;

public class LinkClickableSpan extends ClickableSpan {

    /**
     * Link JSON with single quotes already turned into double quotes. onClick may append a closing
     * brace to it in place, so the repaired text is what later clicks see.
     */
    private String linkJson;
    private BaseFragmentActivity activity;
    /**
     * Created by openExam or loadHomeworkResult. The network callbacks below read it and rely on
     * one of those having run first.
     */
    private StudentExamDao studentExamDao;
    /**
     * Class room id passed into the grade screen intents. The ExamLauncher calls use the class
     * room id carried in the link JSON instead.
     */
    private int classRoomId;
    /**
     * Bound to the looper of the thread that built the span, so a network callback can post
     * message 4 to show the accept confirmation dialog on that thread.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
                builder.setMessage(activity.getString(R.string.msg_accept));
                // The confirmation closes itself after two seconds without any user action.
                builder.setAutoDismissSeconds(2);
                builder.create().show();
            }
        }
    };

    public LinkClickableSpan(BaseFragmentActivity activity, String json, int classRoomId) {
        this.activity = activity;
        // Single quotes become double quotes once, here, before any Gson parse of the link.
        this.linkJson = json.replaceAll("'", "\"");
        this.classRoomId = classRoomId;
    }

    /**
     * Accepts a parent bind request from userId on behalf of the signed-in student. The student's
     * id is parsed from the stored user, and Integer.parseInt throws if that id is not numeric.
     */
    private void acceptBindRequest(int userId) {
        String tag = "AcceptParentBindRequest";
        activity.addTag(tag);
        String studentId = UserManager.getInstance().getUser(activity).getUserID();
        Gson gson = new Gson();
        AcceptAddRequest acceptAddRequest = new AcceptAddRequest();
        acceptAddRequest.setUserId(Integer.parseInt(studentId));
        acceptAddRequest.setTheOtherId(userId);
        // An earlier request under the same tag is cancelled by tag before the new one is posted.
        HttpClient.getInstance().cancelByTag(tag);
        HttpClient.getInstance().postQuick(API.acceptParentBindRequest(), gson.toJson(acceptAddRequest), new EventApiPresenter(activity, true, tag) {
            @Override
            protected void onSuccess(String result) {
                // Only a successful response shows the confirmation. It goes through
                // messageHandler with what 4, the only code that handler acts on.
                messageHandler.sendEmptyMessage(4);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * 加载试卷问题列表
     */
    private void loadExamPaperQuestions(final ExamInfoModel examInfoModel, final int openType) {
        // The API path doubles as the request tag, so the same string is registered with the
        // activity, used for cancelling and passed to postQuick as the URL.
        String getQuestionListTag = API.getGetExamPaperQuestionList();
        activity.addTag(getQuestionListTag);

        BaseUser baseUser = UserManager.getInstance().getUser(activity);
        ExamPaperQuestionRequestModel examQuestionRequestModel = new ExamPaperQuestionRequestModel();
        examQuestionRequestModel.setUserId(Integer.parseInt(baseUser.getUserID()));
        examQuestionRequestModel.setTeacherExamId(examInfoModel.getTeacherExamId());

        final Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(getQuestionListTag);
        HttpClient.getInstance().postQuick(getQuestionListTag, gson.toJson(examQuestionRequestModel), new EventApiPresenter(null, false, getQuestionListTag) {
            @Override
            public void onFinish() {
                activity.dismissLoading();
            }

            @Override
            protected void onSuccess(String result) {
                ExamSetQuestionResultModel model = gson.fromJson(result, ExamSetQuestionResultModel.class);
                // An empty or missing question list stops the chain, and onFinish is called by
                // hand to dismiss loading because no later step will run. A non-empty list goes on
                // to caching and then the explanation fetch.
                if (model.getQuestionDetails() != null && model.getQuestionDetails().size() > 0) {
                    cacheExamQuestions(model, examInfoModel, openType);
                } else {
                    onFinish();
                }
            }
        });
    }

    /**
     * Fetches explanations for the given question ids, in their given order, for the exam's
     * virtual set. It caches them with the teacher exam id and assigned count, then opens the
     * preview. It is reached from openExam with cached ids, on a worker thread, or from
     * cacheExamQuestions with freshly loaded ids.
     */
    private void loadExplanation(final ExamInfoModel examInfoModel, final int[] questionIdArray, final int openType) {
        String getExplainationTag = API.getExamExplainationInfo();
        activity.addTag(getExplainationTag);
        BaseUser baseUser = UserManager.getInstance().getUser(activity);
        ExamVirtualSetModel examVirtualSetModel = new ExamVirtualSetModel();
        examVirtualSetModel.setUserId(Integer.parseInt(baseUser.getUserID()));
        examVirtualSetModel.setExamVirtualSetId(examInfoModel.getExamVirtualSetId());
        examVirtualSetModel.setOrderedByIndexQuestionIds(questionIdArray);
        final Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(getExplainationTag);
        HttpClient.getInstance().postQuick(getExplainationTag, gson.toJson(examVirtualSetModel), new EventApiPresenter(null, false, getExplainationTag) {
            @Override
            public void onFinish() {
                // Loading is dismissed here whether or not the fetch succeeded. openPreview also
                // dismisses it on success.
                activity.dismissLoading();
            }

            @Override
            protected void onSuccess(String result) {
                QuestionInfoForExplainationResultModel questionInfoForExplainationResultModel = gson.fromJson(result, QuestionInfoForExplainationResultModel.class);
                // studentExamDao must already be set. openExam sets it before either path can
                // reach this point.
                studentExamDao.cachExamExplain(examInfoModel.getExamVirtualSetId(), examInfoModel.getTeacherExamId(), examInfoModel.getAssignedCount(), questionInfoForExplainationResultModel, activity);
                //加载解析页面
                openPreview(examInfoModel, openType);
            }
        });
    }

    /**
     * Caches the fetched question set under the teacher exam id, then collects the question ids in
     * list order and passes them to loadExplanation. For example, details with ids 12 and 7 give
     * {12, 7}.
     */
    private void cacheExamQuestions(ExamSetQuestionResultModel model, ExamInfoModel examInfoModel, int openType) {
        studentExamDao.cacheExam(examInfoModel.getTeacherExamId(), model, activity, true);

        List<QuestionDetail> list = model.getQuestionDetails();
        int[] questionIds = new int[list.size()];
        int i = 0;
        for (QuestionDetail detail : list) {
            questionIds[i] = detail.getQuestionId();
            i++;
        }
        //加载问题解析
        loadExplanation(examInfoModel, questionIds, openType);
    }

    /**
     * Shows loading, fetches the class results and picks the entry for the model's student. If the
     * list is empty or that student is absent, loading is dismissed and nothing more happens. With cached questions and a
     * cached result, the explanation opens at once. With cached questions only, the result is
     * fetched first. With no cached questions, the question list is fetched first.
     */
    private void loadHomeworkResult(final TeaReviewReceiveModel model, final int userId) {
        // The loading shown here is dismissed by the branches below that stop early and by the
        // follow-up requests when they finish.
        activity.showLoading();
        ExamResultRequestModel requestModel = new ExamResultRequestModel();
        requestModel.setUserId(userId);
        requestModel.setExamStatus(0);
        requestModel.setExamVirtualSetId(model.getExamVirtualSetId());
        requestModel.setTeacherExamId(model.getTeacherExamId());

        // defaultIfEmpty turns an empty stream into an empty result model, so onSuccess still runs
        // instead of nothing happening. A model without students ends in the dismiss branch.
        ApiClient.createApi(HomeTeacherApi.class)
                .getHomeworkExamResult(activity, requestModel)
                .defaultIfEmpty(new ClassRoomExamResultModel())
                .subscribe(new ApiSubscriber<ClassRoomExamResultModel>(true, false, activity) {
                    @Override
                    protected void onSuccess(ClassRoomExamResultModel data) {
                        // Total question count for the exam. It is carried through to the
                        // explanation screen as QUESTIONALLCOUNT.
                        int allcount = data.getQuestionCount();
                        List<StudentExamResultView> resultViewList = data.getStudentExamResult();

                        if (resultViewList != null && resultViewList.size() > 0) {
                            StudentExamResultView studentExamResultView = null;
                            for (StudentExamResultView view : resultViewList
                                    ) {
                                // Compares the link's student, not the viewing user, against each
                                // result. The first match wins.
                                if (model.getStudentUserId() == view.getUserId()) {
                                    studentExamResultView = view;
                                    break;
                                }
                            }

                            // The linked student has no result in this class, so the chain ends
                            // here and no screen opens.
                            if (studentExamResultView == null) {
                                activity.dismissLoading();
                                return;
                            }

                            // Sets the shared DAO before any of the paths below.
                            // loadQuestionList's callback later caches into it.
                            studentExamDao = new StudentExamDao(activity);
                            StudentExamResultDao studentExamResultDao = new StudentExamResultDao(activity);

                            // The cached questions are looked up by the link's student exam id. A
                            // model with an empty option group list counts as not cached.
                            QuestionListResultModel questionListResultModel = studentExamDao.queryExam(model.getStudentExamId());

                            if (questionListResultModel != null && questionListResultModel.getOptionGroups().size() > 0) {
                                // A stored result for this student and virtual set lets the
                                // explanation open straight away, with no further request.
                                if (studentExamResultDao.hasUserExamRes(model.getStudentUserId(), model.getExamVirtualSetId()))
                                    openHomeworkExplain(model, studentExamResultView, allcount);
                                else {
                                    loadHomeworkDetail(model, studentExamResultView, userId, allcount);
                                }
                            } else {
                                loadQuestionList(model, studentExamResultView, userId, allcount);
                            }
                        } else {
                            // An empty class result, or one with no student list, ends the chain
                            // with loading dismissed.
                            activity.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Starts the homework explanation screen for one student, with TEATYPE 1 and From 6. The
     * teacher exam id goes under both ExamID and ExamId, and the student's user id under both
     * USERID and StudnetUserID. The score and total score come from the result view, and the
     * question count comes from the class result.
     */
    private void openHomeworkExplain(TeaReviewReceiveModel model, StudentExamResultView studentExamResultView, int allcount) {
        Intent intent = new Intent(activity, ActivityHomeworkExpla.class);
        intent.putExtra("USERFACE", studentExamResultView.getUserFace());
        intent.putExtra("QUESTIONALLCOUNT", allcount);
        intent.putExtra("CORRECTCOUNT", studentExamResultView.getCorrectQuestionCount());
        intent.putExtra("USERNAME", studentExamResultView.getUserTrueName());
        intent.putExtra("USERID", studentExamResultView.getUserId());
        intent.putExtra("ExamID", model.getTeacherExamId());
        intent.putExtra("ExamVirtualSetId", model.getExamVirtualSetId());
        intent.putExtra("TEATYPE", 1);
        intent.putExtra("SCORE", studentExamResultView.getScore());
        intent.putExtra("TOTALSCORE", studentExamResultView.getTotleScore());
        intent.putExtra("QUESTION", model.getQuestionId());
        intent.putExtra("ExamId", model.getTeacherExamId());
        intent.putExtra("StudnetUserID", studentExamResultView.getUserId());
        intent.putExtra("From", 6);
        activity.startActivity(intent);
    }

    /**
     * Fetches one student's homework result for the link's course and class room, as exam type 1
     * with the offline flag 0, then opens the explanation. UserId is the viewing user and
     * TheOtherId is the student whose result is wanted. The returned model is not read, because
     * success only triggers the screen.
     */
    private void loadHomeworkDetail(final TeaReviewReceiveModel model, final StudentExamResultView studentExamResultView, final int userId, final int allcount) {
        HomeworkQuestionModel homeworkQuestionModel = new HomeworkQuestionModel();
        homeworkQuestionModel.setUserId(userId);
        homeworkQuestionModel.setStudentExamId(model.getExamVirtualSetId());
        homeworkQuestionModel.setCourseId(model.getCourseId());
        homeworkQuestionModel.setTheOtherId(studentExamResultView.getUserId());
        homeworkQuestionModel.setClassRoomId(model.getClassRoomId());
        homeworkQuestionModel.setExamTypeId(1);
        homeworkQuestionModel.setIsOffline(0);

        ApiClient.createApi(HomeworkExamApi.class)
                .getGetHomeworkResult(activity, homeworkQuestionModel)
                .subscribe(new ApiSubscriber<ExamResultModel>(true, false, activity) {
                    @Override
                    protected void onSuccess(ExamResultModel data) {
                        //打开解析
                        openHomeworkExplain(model, studentExamResultView, allcount);

                        // Loading is dismissed after the intent is sent. The failure path below
                        // dismisses it too.
                        activity.dismissLoading();
                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        activity.dismissLoading();
                    }
                });
    }

    /**
     * Collects question ids from a cached question list in list order. An empty list gives an
     * empty array.
     */
    private int[] toQuestionIds(QuestionListResultModel questionListResultModel) {
        List<QuestionDetail> list = questionListResultModel.getQuestionDetails();
        int[] questionIds = new int[list.size()];
        int i = 0;
        for (QuestionDetail detail : list) {
            questionIds[i] = detail.getQuestionId();
            i++;
        }
        return questionIds;
    }

    /**
     * Opens the grade screen for an exam that at least one student has finished. The score array
     * is packed in the fixed order total, maximum, average, minimum, so the receiver has to read
     * it by index in that order.
     */
    private void openStudentGrade(ExamInfoModel model, int openType) {
        Intent intent = new Intent(activity, ActivityStudentGrade.class);
        intent.putExtra("ExamVirtualSetId", model.getExamVirtualSetId());
        intent.putExtra("ExamId", model.getTeacherExamId());
        intent.putExtra("ClassRoomID", classRoomId);
        intent.putExtra("ExamName", model.getExamName());
        intent.putExtra("FinishedCount", model.getFinishedCount());
        intent.putExtra("AssignedCount", model.getAssignedCount());
        intent.putExtra("PAGETYPE", openType);
        double[] score = {model.getTotalScore(), model.getMaxScore(), model.getAverangeScore(), model.getMinScore()};
        intent.putExtra("SCORE", score);
        activity.startActivity(intent);
    }

    private void loadUserHomeworkResult(TeaReviewReceiveModel model, int openType) {
        // The viewing user's id is parsed from the stored user and sent as the requester for the
        // linked student's result.
        loadHomeworkResult(model, Integer.parseInt(UserManager.getInstance().getUser(activity).getUserID()));
    }

    /**
     * Fetches the question list when none is cached, caches it under the teacher exam id and moves
     * on to the result fetch. An empty or missing list, or a failure, ends the chain with loading
     * dismissed.
     */
    private void loadQuestionList(final TeaReviewReceiveModel model, final StudentExamResultView studentExamResultView, final int userId, final int allcount) {
        ExamPaperQuestionRequestModel examQuestionRequestModel = new ExamPaperQuestionRequestModel();
        examQuestionRequestModel.setUserId(userId);
        examQuestionRequestModel.setTeacherExamId(model.getTeacherExamId());

        ApiClient.createApi(CorrectHWApi.class)
                .getQuestionList(activity, examQuestionRequestModel)
                .defaultIfEmpty(new ExamSetQuestionResultModel())
                .subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, false, activity) {

                    @Override
                    protected void onSuccess(ExamSetQuestionResultModel data) {
                        if (data.getQuestionDetails() != null && data.getQuestionDetails().size() > 0) {
                            // studentExamDao was set in loadHomeworkResult before this callback
                            // could run.
                            studentExamDao.cacheExam(model.getTeacherExamId(), data, activity, true);
                            loadHomeworkDetail(model, studentExamResultView, userId, allcount);
                        } else {
                            activity.dismissLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        super.onFailure(ex);
                        activity.dismissLoading();
                    }
                });
    }

    /**
     * Each tap re-parses the link, and any JSON error ends the tap silently. The action type then
     * picks the route: 7 and 8 open the student home in offline mode, and 1 opens an exam for user
     * type 1 and a homework for everyone else. Type 3 accepts a bind request; 5, 12, 13 and 14 go
     * through ExamLauncher; 9 opens the offline grade screen; 11 loads a student's homework
     * result; and 16 opens the offline work detail. Any other type does nothing.
     */
    @Override
    public void onClick(View widget) {
        BaseLink baseLink;
        final Gson gson = new Gson();
        try {
            // A link cut short without its closing brace gets one appended to the field, so later
            // clicks parse the repaired text without appending again.
            if (!linkJson.endsWith("}"))
                linkJson += "}";

            baseLink = gson.fromJson(linkJson, BaseLink.class);
        } catch (Exception ex) {
            return;
        }
        switch (baseLink.getActionType()) {
            case 7:
            case 8:
                Intent stuHome = new Intent(activity, ActivityHomeStudent.class);
                stuHome.putExtra("IS_OFFLINE", true);
                activity.startActivity(stuHome);
                break;
            case 1:
                // User type 1 is read from stored user info. That branch parses the same JSON as
                // exam info and opens it with open type 1.
                if (SpUtil.getUserInfo(activity).getUserType() == 1) {
                    ExamInfoModel examInfoModel = gson.fromJson(linkJson, ExamInfoModel.class);
                    int type = 1;

                    openExam(examInfoModel, type);
                } else {
                    HomeWorkLink homeWorkLink = gson.fromJson(linkJson, HomeWorkLink.class);
                    // The homework id is narrowed to int. The question, offline flag and exam id
                    // are passed as 0.
                    ExamLauncher.loadExamInfo(activity, (int) homeWorkLink.getHomeWorkId(), homeWorkLink.getClassRoomId(), 0, 0, 0);
                }
                break;
            case 3:
                // The link's parent detail id is sent as the other party of the accept request.
                acceptBindRequest(gson.fromJson(linkJson, AcceptRequestLink.class).getParentDetailId());
                break;
            case 5:
                ReviewReceiveModel rrm = gson.fromJson(linkJson, ReviewReceiveModel.class);
                // Review links open the homework at the given question, with the offline flag and
                // exam id both 0.
                ExamLauncher.loadExamInfo(activity, rrm.getHomeWorkId(), rrm.getClassRoomId(), rrm.getQuestionId(), 0, 0);
                break;
            case 9:
                WorkDoneMessage message = gson.fromJson(linkJson, WorkDoneMessage.class);
                Intent intent = new Intent(activity, ActivityStudentGrade.class);
                intent.putExtra("ExamId", message.getTeacherExamId());
                intent.putExtra("ClassRoomID", classRoomId);
                intent.putExtra("CourseID", message.getCourseId());
                intent.putExtra("ExamName", message.getExamName());
                // PAGETYPE 1 with IS_OFFLINE true opens the grade screen for an offline exam,
                // identified by the message's explain id.
                intent.putExtra("PAGETYPE", 1);
                intent.putExtra("ID", message.getExamExplainId());
                intent.putExtra("IS_OFFLINE", true);
                activity.startActivity(intent);
                break;
            case 11:
                TeaReviewReceiveModel trrm = gson.fromJson(linkJson, TeaReviewReceiveModel.class);
                // Loads the linked student's result on behalf of the signed-in user.
                loadUserHomeworkResult(trrm, 1);
                break;
            case 12:
            case 14:
                LectureReceiveModel lectureReceiveModel = gson.fromJson(linkJson, LectureReceiveModel.class);
                // Question id 0 opens the lecture from its start. The offline flag and exam id
                // come from the link.
                ExamLauncher.loadExamInfo(activity, lectureReceiveModel.getHomeWorkId(), lectureReceiveModel.getClassRoomId(), 0, lectureReceiveModel.getIsOffline(), lectureReceiveModel.getExamId());
                break;
            case 13:
                LectureReceiveModel receiveModel = gson.fromJson(linkJson, LectureReceiveModel.class);
                int questionId = receiveModel.getQuestionId();
                // A question id of zero or below is replaced by the negated question number, so id
                // 0 with number 3 passes -3. A positive id passes unchanged.
                if (questionId <= 0)
                    questionId = -receiveModel.getQuestionNumber();
                ExamLauncher.loadExamInfo(activity, receiveModel.getHomeWorkId(), receiveModel.getClassRoomId(), questionId, receiveModel.getIsOffline(), receiveModel.getExamId());
                break;
            case 16:
                // Only the student exam id is read from this link.
                StudentExamLink studentExamLink = gson.fromJson(linkJson, StudentExamLink.class);
                Intent offlineDetail = new Intent(activity, ActivityStuOfflineWorkDetail.class);
                offlineDetail.putExtra("StudentExamId", studentExamLink.getStudentExamId());
                activity.startActivity(offlineDetail);
                break;
        }
    }

    /**
     * Finished exams go straight to the grade screen. Otherwise loading is shown, and the
     * questions come from the local cache when it holds option groups or are fetched from the
     * server first.
     */
    private void openExam(final ExamInfoModel examInfoModel, final int openType) {
        // The DAO is set here so that loadExplanation and cacheExamQuestions can use it in their
        // callbacks.
        studentExamDao = new StudentExamDao(activity);
        if (examInfoModel.getFinishedCount() > 0) {
            openStudentGrade(examInfoModel, openType);
        } else {
            activity.showLoading();
            // The cache is looked up by teacher exam id, the same key cacheExamQuestions stores
            // under.
            final QuestionListResultModel questionListResultModel = studentExamDao.queryExam(examInfoModel.getTeacherExamId());
            if (questionListResultModel != null && questionListResultModel.getOptionGroups().size() > 0) {
                // loadExplanation runs on a worker thread here. Its response callback then opens
                // the preview.
                ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        loadExplanation(examInfoModel, toQuestionIds(questionListResultModel), openType);
                    }
                });
            } else {
                loadExamPaperQuestions(examInfoModel, openType);
            }
        }
    }

    /**
     * Opens the exam preview with From 4 and the open type as TEATYPE. Loading is dismissed before
     * the activity starts, which ends the openExam chain.
     */
    private void openPreview(ExamInfoModel examInfoModel, int openType) {
        Intent intent = new Intent(activity, ActivityPreviewJ.class);
        intent.putExtra("TEATYPE", openType);
        intent.putExtra("ExamId", examInfoModel.getTeacherExamId());
        intent.putExtra("From", 4);
        intent.putExtra("ExamName", examInfoModel.getExamName());
        intent.putExtra("ExamVirtualSetId", examInfoModel.getExamVirtualSetId());
        activity.dismissLoading();
        activity.startActivity(intent);
    }

    /**
     * Colours the link each time it is drawn. User type 1 with action type 2 gets the help text
     * colour, a parse or lookup error keeps the colour set by the base class, and every other link
     * gets main_color_04. This parse reads the JSON as stored, without the closing brace that
     * onClick appends.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling, such as the underline, before the colour
        // is chosen.
        super.updateDrawState(ds);
        try {
            Gson gson = new Gson();
            BaseLink baseLink = gson.fromJson(linkJson, BaseLink.class);
            if (SpUtil.getUserInfo(activity).getUserType() == 1 && baseLink.getActionType() == 2) {
                ds.setColor(activity.getResources().getColor(R.color.help_txt_color));
                return;
            }
        } catch (Exception ex) {
            return;
        }
        ds.setColor(activity.getResources().getColor(R.color.main_color_04));
    }

}

/*
 * Implements HomeTeacherApi by turning each teacher-side call into one request through
 * HttpClientRetro. Every method reads an endpoint string from API and gets a client for
 * loadingView.getRequestContext(). It then passes the endpoint, the request body, a second copy of
 * the endpoint, the class to parse into, the LoadingView and the fixed values 0 and null, with
 * null as the second argument. Two methods add a suffix to that second copy. The class has no
 * fields, so calls share nothing beyond what HttpClientRetro and API hold. List results go through
 * loadHttpWithList with the element class, and single results go through loadHttp or
 * loadHttpWithValue, chosen per endpoint.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.AnalyticalData;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamAccuracySummary;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamPaperResultModel;
import com.bramevel.domain.beans.jsonreceive.ExerciseContentsModel;
import com.bramevel.domain.beans.jsonreceive.ExtractShareExamModel;
import com.bramevel.domain.beans.jsonreceive.GetClassRoomStudentRequest;
import com.bramevel.domain.beans.jsonreceive.GetMonitorInfoModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherResultModel;
import com.bramevel.domain.beans.jsonreceive.HomeworkKnowledgeCountModel;
import com.bramevel.domain.beans.jsonreceive.HomeworkProgressModel;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.OfflineCorrectProgressModel;
import com.bramevel.domain.beans.jsonreceive.OfflineWorkProgressModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionIdListView;
import com.bramevel.domain.beans.jsonreceive.SaveShareExamBody;
import com.bramevel.domain.beans.jsonreceive.ShareExamDetailModel;
import com.bramevel.domain.beans.jsonreceive.ShareQuessionModel;
import com.bramevel.domain.beans.jsonreceive.StopShareExamBody;
import com.bramevel.domain.beans.jsonreceive.UpgradeClassRoomListModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.ChildMonitorInfoModel;
import com.bramevel.domain.beans.jsonsend.ClassKnowledgeStats;
import com.bramevel.domain.beans.jsonsend.ClassKnowledgeStatsModel;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperListRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamResultRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionCategoryRequest;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailRequest;
import com.bramevel.domain.beans.jsonsend.HomeworkKnowledgeCountRequest;
import com.bramevel.domain.beans.jsonsend.IdListModel;
import com.bramevel.domain.beans.jsonsend.PostGetExBookSection;
import com.bramevel.domain.beans.jsonsend.QuestionFilterRequest;
import com.bramevel.domain.beans.jsonsend.RemoveUser;
import com.bramevel.domain.beans.jsonsend.SaveOfflineCorrectModel;
import com.bramevel.domain.beans.jsonsend.SaveTeacherExamApiRequest;
import com.bramevel.domain.beans.jsonsend.ShareBodySend;
import com.bramevel.domain.beans.jsonsend.ShareExamBodySend;
import com.bramevel.domain.beans.jsonsend.ShareGetExamBodySend;
import com.bramevel.domain.beans.jsonsend.StudentExamIdModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.domain.beans.jsonsend.UpgradeClassRoomsRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class HomeTeacherApiProxy implements HomeTeacherApi {
    /**
     * Sends shareExamBodySend to the create-share-exam endpoint and parses the reply as a plain
     * String with loadHttpWithValue, so the caller gets text rather than an ApiResult. A null
     * loadingView throws a NullPointerException before any request, because getRequestContext is
     * called on it first, as in every method here.
     */
    @Override
    public Flowable<String> createShareExam(LoadingView loadingView, ShareExamBodySend shareExamBodySend) {
        String createShareExam = API.createShareExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(createShareExam, null, shareExamBodySend, createShareExam, String.class, loadingView, 0, null);
    }

    /**
     * Passes ClassRoomExamAccuracySummary.class as the element type to loadHttpWithList, so each
     * emission is a whole List. The offline variant below yields the same element type, so a
     * change to that model affects both calls.
     */
    @Override
    public Flowable<List<ClassRoomExamAccuracySummary>> getAllClsExamSummary(LoadingView loadingView, ExamVirtualSetModel examVirtualSetModel) {
        String allClassRoomExamSummary = API.getAllClassRoomExamSummary();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(allClassRoomExamSummary, null, examVirtualSetModel, allClassRoomExamSummary, ClassRoomExamAccuracySummary.class, loadingView, 0, null);
    }

    /**
     * Same loader and element class as getAllClsExamSummary; only the endpoint and the request
     * type, TeaExamIdModel, differ.
     */
    @Override
    public Flowable<List<ClassRoomExamAccuracySummary>> getAllClsExamSummaryOffline(LoadingView loadingView, TeaExamIdModel teaExamIdModel) {
        String allClassRoomExamSummaryOffline = API.getAllClassRoomExamSummaryOffline();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(allClassRoomExamSummaryOffline, null, teaExamIdModel, allClassRoomExamSummaryOffline, ClassRoomExamAccuracySummary.class, loadingView, 0, null);
    }

    /**
     * Sends a ClassRooDetail body, the same type getClassroomTeacherInfo takes, and parses the
     * reply into GetClassRoomStudentRequest with loadHttp.
     */
    @Override
    public Flowable<GetClassRoomStudentRequest> getClassroomStudentInfo(LoadingView loadingView, ClassRooDetail classRooDetail) {
        String classroomStudentInfo = API.getClassroomStudentInfo();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(classroomStudentInfo, null, classRooDetail, classroomStudentInfo, GetClassRoomStudentRequest.class, loadingView, 0, null);
    }

    /**
     * Takes the same ClassRooDetail as getClassroomStudentInfo, so one object can serve both
     * calls; the reply is parsed into ClassTeacherModel with loadHttp.
     */
    @Override
    public Flowable<ClassTeacherModel> getClassroomTeacherInfo(LoadingView loadingView, ClassRooDetail classRooDetail) {
        String classroomTeacherInfo = API.getClassroomTeacherInfo();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(classroomTeacherInfo, null, classRooDetail, classroomTeacherInfo, ClassTeacherModel.class, loadingView, 0, null);
    }

    /**
     * One ClassKnowledgeStatsModel comes back through loadHttpWithValue; the endpoint from
     * API.getClsKStatistics fills both the first and the fourth argument.
     */
    @Override
    public Flowable<ClassKnowledgeStatsModel> getClsKnowledgeStats(LoadingView loadingView, ClassKnowledgeStats classKnowledgeStats) {
        String clsKStatistics = API.getClsKStatistics();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(clsKStatistics, null, classKnowledgeStats, clsKStatistics, ClassKnowledgeStatsModel.class, loadingView, 0, null);
    }

    /**
     * Sends the ExamPaperQuestionRequestModel to the delete-teacher-exam endpoint and parses the
     * outcome as an ApiResult with loadHttp.
     */
    @Override
    public Flowable<ApiResult> getDeleteTeacherExam(LoadingView loadingView, ExamPaperQuestionRequestModel examPaperQuestionRequestModel) {
        String deleteTeacherExam = API.getDeleteTeacherExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(deleteTeacherExam, null, examPaperQuestionRequestModel, deleteTeacherExam, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Section contents arrive as one ExerciseContentsModel through loadHttpWithValue, not as a
     * List.
     */
    @Override
    public Flowable<ExerciseContentsModel> getExBookSection(LoadingView loadingView, PostGetExBookSection postGetExBookSection) {
        String getExBookSection = API.getGetExBookSection();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(getExBookSection, null, postGetExBookSection, getExBookSection, ExerciseContentsModel.class, loadingView, 0, null);
    }

    /**
     * The exam papers come wrapped in one ExamPaperResultModel parsed by loadHttp, rather than
     * through loadHttpWithList.
     */
    @Override
    public Flowable<ExamPaperResultModel> getExamPaperList(LoadingView loadingView, ExamPaperListRequestModel examPaperListRequestModel) {
        String examPaperList = API.getExamPaperList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(examPaperList, null, examPaperListRequestModel, examPaperList, ExamPaperResultModel.class, loadingView, 0, null);
    }

    /**
     * Takes the same ShareGetExamBodySend as getShareExamDetailList but posts to
     * API.getExtractShareExamDetail and parses into ExtractShareExamModel.
     */
    @Override
    public Flowable<ExtractShareExamModel> getExtractShareExamDetail(LoadingView loadingView, ShareGetExamBodySend shareGetExamBodySend) {
        String extractShareExamDetail = API.getExtractShareExamDetail();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(extractShareExamDetail, null, shareGetExamBodySend, extractShareExamDetail, ExtractShareExamModel.class, loadingView, 0, null);
    }

    /**
     * One of four methods keyed by a TeaExamIdModel, with getAllClsExamSummaryOffline,
     * getOfflineWorkProgress and submitOfflineCorrectResult. This one reads grading progress as an
     * OfflineCorrectProgressModel through loadHttpWithValue.
     */
    @Override
    public Flowable<OfflineCorrectProgressModel> getGradingProgress(LoadingView loadingView, TeaExamIdModel teaExamIdModel) {
        String gradingProgress = API.getGradingProgress();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(gradingProgress, null, teaExamIdModel, gradingProgress, OfflineCorrectProgressModel.class, loadingView, 0, null);
    }

    /**
     * The counts return as a single HomeworkKnowledgeCountModel through loadHttpWithValue.
     */
    @Override
    public Flowable<HomeworkKnowledgeCountModel> getHWKnowledgeCount(LoadingView loadingView, HomeworkKnowledgeCountRequest homeworkKnowledgeCountRequest) {
        String getHKnowledgeCount = API.getGetHKnowledgeCount();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(getHKnowledgeCount, null, homeworkKnowledgeCountRequest, getHKnowledgeCount, HomeworkKnowledgeCountModel.class, loadingView, 0, null);
    }

    /**
     * Shares the ExamResultRequestModel type with getHomeworkProgress, so one request object can
     * feed both. This call parses with loadHttp into ClassRoomExamResultModel, while the progress
     * call uses loadHttpWithValue.
     */
    @Override
    public Flowable<ClassRoomExamResultModel> getHomeworkExamResult(LoadingView loadingView, ExamResultRequestModel examResultRequestModel) {
        String getHomeworkExamResult = API.getGetHomeworkExamResult();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(getHomeworkExamResult, null, examResultRequestModel, getHomeworkExamResult, ClassRoomExamResultModel.class, loadingView, 0, null);
    }

    /**
     * Same request type as getHomeworkExamResult, but a different endpoint and the
     * loadHttpWithValue loader.
     */
    @Override
    public Flowable<HomeworkProgressModel> getHomeworkProgress(LoadingView loadingView, ExamResultRequestModel examResultRequestModel) {
        String homeworkProgress = API.getHomeworkProgress();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(homeworkProgress, null, examResultRequestModel, homeworkProgress, HomeworkProgressModel.class, loadingView, 0, null);
    }

    /**
     * Reads progress for the exam in teaExamIdModel as one OfflineWorkProgressModel.
     */
    @Override
    public Flowable<OfflineWorkProgressModel> getOfflineWorkProgress(LoadingView loadingView, TeaExamIdModel teaExamIdModel) {
        String offlineWorkProgress = API.getOfflineWorkProgress();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(offlineWorkProgress, null, teaExamIdModel, offlineWorkProgress, OfflineWorkProgressModel.class, loadingView, 0, null);
    }

    /**
     * The IdListModel body is handed to the client as given, and the coverage data returns as a
     * single AnalyticalData object.
     */
    @Override
    public Flowable<AnalyticalData> getQuesCoverageRateData(LoadingView loadingView, IdListModel idListModel) {
        String questionsCoverageRateData = API.getQuestionsCoverageRateData();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(questionsCoverageRateData, null, idListModel, questionsCoverageRateData, AnalyticalData.class, loadingView, 0, null);
    }

    /**
     * Both this and getQuestionLevel emit List<IdNameModel> through loadHttpWithList, so results
     * from either can go to the same code; only the endpoint and the request type differ.
     */
    @Override
    public Flowable<List<IdNameModel>> getQuestionCategory(LoadingView loadingView, GetQuestionCategoryRequest getQuestionCategoryRequest) {
        String questionCategory = API.getQuestionCategory();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(questionCategory, null, getQuestionCategoryRequest, questionCategory, IdNameModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<QuestionDetail>> getQuestionDetail(LoadingView loadingView, GetQuestionDetailRequest getQuestionDetailRequest) {
        String questionDetail = API.getQuestionDetail();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(questionDetail, null, getQuestionDetailRequest, questionDetail, QuestionDetail.class, loadingView, 0, null);
    }

    /**
     * Takes only a BaseSend body, while getQuestionCategory has its own request type.
     */
    @Override
    public Flowable<List<IdNameModel>> getQuestionLevel(LoadingView loadingView, BaseSend baseSend) {
        String questionLevel = API.getQuestionLevel();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(questionLevel, null, baseSend, questionLevel, IdNameModel.class, loadingView, 0, null);
    }

    /**
     * Filtered question ids come back inside one QuestionIdListView through loadHttpWithValue, not
     * as a List.
     */
    @Override
    public Flowable<QuestionIdListView> getQuestionList(LoadingView loadingView, QuestionFilterRequest questionFilterRequest) {
        String questionList = API.getQuestionList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(questionList, null, questionFilterRequest, questionList, QuestionIdListView.class, loadingView, 0, null);
    }

    /**
     * Posts to API.getSaveTeacherExam and parses the reply as an Integer with loadHttpWithValue.
     * saveTeacherExam further down does exactly the same, so either method sends an identical
     * request.
     */
    @Override
    public Flowable<Integer> getSaveTeacherExam(LoadingView loadingView, SaveTeacherExamApiRequest saveTeacherExamApiRequest) {
        String saveTeacherExam = API.getSaveTeacherExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(saveTeacherExam, null, saveTeacherExamApiRequest, saveTeacherExam, Integer.class, loadingView, 0, null);
    }

    /**
     * The detail comes back as one ShareExamDetailModel through loadHttpWithValue.
     */
    @Override
    public Flowable<ShareExamDetailModel> getShareExamDetailList(LoadingView loadingView, ShareGetExamBodySend shareGetExamBodySend) {
        String shareExamDetailList = API.getShareExamDetailList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(shareExamDetailList, null, shareGetExamBodySend, shareExamDetailList, ShareExamDetailModel.class, loadingView, 0, null);
    }

    /**
     * Shared exams are requested with a ShareBodySend body and returned as one ShareQuessionModel.
     */
    @Override
    public Flowable<ShareQuessionModel> getShareExamList(LoadingView loadingView, ShareBodySend shareBodySend) {
        String shareExamList = API.getShareExamList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(shareExamList, null, shareBodySend, shareExamList, ShareQuessionModel.class, loadingView, 0, null);
    }

    /**
     * The extra tagSuffix is appended only to the fourth argument. The first argument stays the bare
     * endpoint from API. Java string concatenation turns a null tagSuffix into the text "null" instead
     * of throwing.
     */
    @Override
    public Flowable<GetMonitorInfoModel> getStudentOperates(LoadingView loadingView, ChildMonitorInfoModel childMonitorInfoModel, String tagSuffix) {
        String studentOperates = API.getStudentOperates();
        // With an endpoint "E" and a tagSuffix of "_2", the client receives "E" as its first
        // argument and "E_2" as its fourth, so two calls with different suffixes differ only
        // there.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(studentOperates, null, childMonitorInfoModel, studentOperates + tagSuffix, GetMonitorInfoModel.class, loadingView, 0, null);
    }

    /**
     * The course list comes back as one GetTeacherResultModel parsed by loadHttp.
     */
    @Override
    public Flowable<GetTeacherResultModel> getTeacherCourseList(LoadingView loadingView, BaseSend baseSend) {
        String teacherCourseList = API.getTeacherCourseList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(teacherCourseList, null, baseSend, teacherCourseList, GetTeacherResultModel.class, loadingView, 0, null);
    }

    /**
     * The outcome is parsed as an ApiResult with loadHttp, while getUpgradeClsList uses
     * loadHttpWithValue for its model.
     */
    @Override
    public Flowable<ApiResult> getUpgradeClassRooms(LoadingView loadingView, UpgradeClassRoomsRequest upgradeClassRoomsRequest) {
        String upgradeClassRooms = API.getUpgradeClassRooms();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(upgradeClassRooms, null, upgradeClassRoomsRequest, upgradeClassRooms, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Takes only a BaseSend and returns one UpgradeClassRoomListModel.
     */
    @Override
    public Flowable<UpgradeClassRoomListModel> getUpgradeClsList(LoadingView loadingView, BaseSend baseSend) {
        String upgradeClassRoomList = API.getUpgradeClassRoomList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(upgradeClassRoomList, null, baseSend, upgradeClassRoomList, UpgradeClassRoomListModel.class, loadingView, 0, null);
    }

    /**
     * Sends the StudentExamIdModel to the endpoint from API.remindQuestionCount; only an ApiResult
     * comes back, not a count.
     */
    @Override
    public Flowable<ApiResult> remindQuestionCount(LoadingView loadingView, StudentExamIdModel studentExamIdModel) {
        String remindQuestionCount = API.remindQuestionCount();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(remindQuestionCount, null, studentExamIdModel, remindQuestionCount, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Posts the RemoveUser body and returns the outcome as an ApiResult through loadHttp.
     */
    @Override
    public Flowable<ApiResult> removeUserFromClassRoom(LoadingView loadingView, RemoveUser removeUser) {
        String removeUserFromClassRoom = API.removeUserFromClassRoom();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(removeUserFromClassRoom, null, removeUser, removeUserFromClassRoom, ApiResult.class, loadingView, 0, null);
    }

    /**
     * As in getStudentOperates, tagSuffix is appended to the fourth argument only, and a null tagSuffix
     * becomes the text "null".
     */
    @Override
    public Flowable<ApiResult> saveOfflineCorrectResult(LoadingView loadingView, SaveOfflineCorrectModel saveOfflineCorrectModel, String tagSuffix) {
        String saveOfflineCorrectResult = API.saveOfflineCorrectResult();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(saveOfflineCorrectResult, null, saveOfflineCorrectModel, saveOfflineCorrectResult + tagSuffix, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Uses a SaveShareExamBody, a different type from the bodies createShareExam and stopShareExam
     * send, and returns an ApiResult.
     */
    @Override
    public Flowable<ApiResult> saveShareExam(LoadingView loadingView, SaveShareExamBody saveShareExamBody) {
        String saveShareExam = API.saveShareExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(saveShareExam, null, saveShareExamBody, saveShareExam, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Identical to getSaveTeacherExam: same endpoint from API.getSaveTeacherExam, same loader,
     * same body type and same Integer result.
     */
    @Override
    public Flowable<Integer> saveTeacherExam(LoadingView loadingView, SaveTeacherExamApiRequest saveTeacherExamApiRequest) {
        String saveTeacherExam = API.getSaveTeacherExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(saveTeacherExam, null, saveTeacherExamApiRequest, saveTeacherExam, Integer.class, loadingView, 0, null);
    }

    /**
     * Sends the StopShareExamBody and parses the outcome as an ApiResult with loadHttp.
     */
    @Override
    public Flowable<ApiResult> stopShareExam(LoadingView loadingView, StopShareExamBody stopShareExamBody) {
        String stopShareExam = API.stopShareExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(stopShareExam, null, stopShareExamBody, stopShareExam, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Sends only the TeaExamIdModel, while saveOfflineCorrectResult sends a full
     * SaveOfflineCorrectModel and a tag suffix.
     */
    @Override
    public Flowable<ApiResult> submitOfflineCorrectResult(LoadingView loadingView, TeaExamIdModel teaExamIdModel) {
        String submitOfflineCorrectResult = API.submitOfflineCorrectResult();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(submitOfflineCorrectResult, null, teaExamIdModel, submitOfflineCorrectResult, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Posts the CourseIdModel and returns an ApiResult through loadHttp.
     */
    @Override
    public Flowable<ApiResult> updateTeacherCourse(LoadingView loadingView, CourseIdModel courseIdModel) {
        String updateTeacherCourse = API.updateTeacherCourse();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(updateTeacherCourse, null, courseIdModel, updateTeacherCourse, ApiResult.class, loadingView, 0, null);
    }
}

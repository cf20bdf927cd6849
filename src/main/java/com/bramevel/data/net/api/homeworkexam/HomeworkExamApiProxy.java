/*
 * Implements the teacher homework and exam requests by pairing each method with one endpoint
 * getter on API and one HttpClientRetro loader chosen by the result's shape. List results use
 * loadHttpWithList, and single objects use loadHttpWithValue or loadHttp, with the element or
 * result class passed as the sixth argument. The class has no fields, and each method looks up the
 * client for loadingView.getRequestContext() when called, so loadingView must not be null. Every
 * call passes null as the second argument and 0 and null as the last two. Only the three tagSuffix
 * methods make the fourth argument differ from the URL.
 */
package com.bramevel.data.net.api.homeworkexam;

import com.bramevel.common.beans.jsonreceive.CheckQuestionResult;
import com.bramevel.common.beans.jsonreceive.ExamExplainInfo;
import com.bramevel.common.beans.jsonreceive.KnowledgePointAnalysis;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.beans.jsonreceive.ScoreInfoModel;
import com.bramevel.common.beans.jsonsend.CutCorrectSend;
import com.bramevel.common.beans.jsonsend.SubmitSplitInfoSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassMeritModel;
import com.bramevel.domain.beans.jsonreceive.DocumentQuestionModel;
import com.bramevel.domain.beans.jsonreceive.DocumentQuestionSend;
import com.bramevel.domain.beans.jsonreceive.ExamInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonreceive.LectureInfo;
import com.bramevel.domain.beans.jsonreceive.QuestionCut;
import com.bramevel.domain.beans.jsonreceive.TeaHomeOnlineWork;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWorkModel;
import com.bramevel.domain.beans.jsonreceive.WorkPreviewModel;
import com.bramevel.domain.beans.jsonsend.CheckQuestionRequest;
import com.bramevel.domain.beans.jsonsend.ClassRoomExamRequestModel;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.beans.jsonsend.LectureInfoSend;
import com.bramevel.domain.beans.jsonsend.LectureRequest;
import com.bramevel.domain.beans.jsonsend.QuestionFaultInfoRequestModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.domain.beans.jsonsend.TeaHomeOfflineWorkSend;
import com.bramevel.domain.beans.jsonsend.TeaHomeOnlineWorkSend;
import com.bramevel.domain.beans.jsonsend.TeaOfflineWorkSend;
import com.bramevel.domain.beans.jsonsend.TeacherDisabledExamRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 试卷作业
 */
public final class HomeworkExamApiProxy implements HomeworkExamApi {

    @Override
    public Flowable<CheckQuestionResult> checkSubmitted(LoadingView loadingView, CheckQuestionRequest checkRequest) {
        String url = API.checkSubmitted();
        // The check returns one CheckQuestionResult, so the value loader is used rather than the
        // list loader.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, checkRequest, url, CheckQuestionResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<TeaOfflineWorkModel> getTeaHomeOfflineWorkList(LoadingView loadingView, TeaHomeOfflineWorkSend teaHomeWorkSend) {
        String url = API.getTeaHomeOfflineWorkList();
        // This method and getTeacherOfflineExamList both return TeaOfflineWorkModel. They differ
        // only in endpoint and request bean.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, teaHomeWorkSend, url, TeaOfflineWorkModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<TeaHomeOnlineWork> getTeaHomeOnlineWorkList(LoadingView loadingView, TeaHomeOnlineWorkSend onlineWorkSend) {
        String url = API.getTeaHomeOnlineWorkList();
        // Uses loadHttp, the same loader as getDisabledExam, getClassRoomExamList,
        // getGetHomeworkResult and submitQuestionFaultInfo, whereas both offline lists use
        // loadHttpWithValue.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, onlineWorkSend, url, TeaHomeOnlineWork.class, loadingView, 0, null);
    }

    @Override
    public Flowable<TeaOfflineWorkModel> getTeacherOfflineExamList(LoadingView loadingView, TeaOfflineWorkSend workSend) {
        String url = API.getTeacherOfflineExamList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, workSend, url, TeaOfflineWorkModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<KnowledgePointAnalysis>> getKnowledgeAnalysis(LoadingView loadingView, ExamExplainIdModel explainIdModel) {
        String url = API.getKnowledgeAnalysis();
        // Knowledge-point analysis is returned as a List built by the list loader from the
        // KnowledgePointAnalysis element class, with no wrapper model around it.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, explainIdModel, url, KnowledgePointAnalysis.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<LectureInfo>> getLectureInfo(LoadingView loadingView, LectureInfoSend lectureInfoSend) {
        String url = API.getLectureInfo();
        // The request here is a LectureInfoSend with no tagSuffix, while getQuestionLecture takes
        // a LectureRequest plus a suffix and reads Lecture elements from another endpoint.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, lectureInfoSend, url, LectureInfo.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<Lecture>> getQuestionLecture(LoadingView loadingView, LectureRequest request, String tagSuffix) {
        String url = API.getQuestionLecture();
        // tagSuffix is appended only to the fourth argument, and the first stays the bare URL. The
        // concatenation adds no separator: "A/B" plus "2" gives "A/B2". A null tagSuffix appends
        // the text "null", so callers must pass a real value.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, request, url + tagSuffix, Lecture.class, loadingView, 0, null);
    }

    @Override
    public Flowable<DocumentQuestionModel> getDocumentQuestionList(LoadingView loadingView, DocumentQuestionSend modelParam) {
        String url = API.getDocumentQuestionList();
        // The request bean for this call comes from the jsonreceive package, unlike the other
        // request beans here. It is forwarded as the third argument like every other request.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, modelParam, url, DocumentQuestionModel.class, loadingView, 0, null);
    }

    /**
     * Returns an ApiResult, the same type as submitQuestionFaultInfo, and like it uses loadHttp,
     * but it also takes a tagSuffix.
     */
    @Override
    public Flowable<ApiResult> getDisabledExam(LoadingView loadingView, TeacherDisabledExamRequest request, String tagSuffix) {
        String url = API.getDisabledExam();
        // As in getQuestionLecture, tagSuffix goes only into the fourth argument.
        // Concatenation adds no separator, and a null tagSuffix appends "null".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request, url + tagSuffix, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ExamExplainInfo> getExplainInfo(LoadingView loadingView, ExamExplainIdModel request) {
        String url = API.getExplainInfo();
        // getExplainInfo, getKnowledgeAnalysis, getScoreList and getOfflineQuestionList all send
        // an ExamExplainIdModel. They differ in endpoint and in whether one object or a list comes
        // back.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, ExamExplainInfo.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ExamInfoResultModel> getClassRoomExamList(LoadingView loadingView, ClassRoomExamRequestModel request, String tagSuffix) {
        String url = API.getClassRoomExamList();
        // tagSuffix is added to the fourth argument only. The same no-separator and
        // null rules as the other tagSuffix methods apply.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request, url + tagSuffix, ExamInfoResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ExamResultModel> getGetHomeworkResult(LoadingView loadingView, HomeworkQuestionModel request) {
        String url = API.getGetHomeworkResult();
        // Sends a HomeworkQuestionModel and receives one ExamResultModel through loadHttp with the
        // plain URL as the fourth argument.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request, url, ExamResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<ClassMeritModel>> getTeacherStudentMerit(LoadingView loadingView, ClassRoomId request) {
        String url = API.getTeacherStudentMerit();
        // The ClassRoomId bean is the only input, and the list loader returns ClassMeritModel
        // elements as a List.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, request, url, ClassMeritModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> submitQuestionFaultInfo(LoadingView loadingView, QuestionFaultInfoRequestModel request) {
        String url = API.submitQuestionFaultInfo();
        // The reply is read as an ApiResult, while the other submit call, submitExamSplitInfo,
        // expects an Integer.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request, url, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ScoreInfoModel> getScoreList(LoadingView loadingView, ExamExplainIdModel request) {
        String url = API.getScoreList();
        // Score data arrives as one ScoreInfoModel object, not a list, so loadHttpWithValue is
        // used.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, ScoreInfoModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<Question>> getOfflineQuestionList(LoadingView loadingView, ExamExplainIdModel request) {
        String url = API.getOfflineQuestionList();
        // The list element class is the shared Question bean from the common package.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, request, url, Question.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Integer> submitExamSplitInfo(LoadingView loadingView, SubmitSplitInfoSend request) {
        String url = API.submitExamSplitInfo();
        // The split submission, regeneration and deletion calls all expect an Integer, passed as
        // Integer.class to loadHttpWithValue. This class does not read or check the number.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, Integer.class, loadingView, 0, null);
    }

    @Override
    public Flowable<WorkPreviewModel> getPreviewQuestions(LoadingView loadingView, TeaExamIdModel request) {
        String url = API.getPreviewQuestions();
        // getPreviewQuestions, regenerateOfflineExam and deleteOfflineWork all send the same
        // TeaExamIdModel and differ only in endpoint and result type.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, WorkPreviewModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Integer> regenerateOfflineExam(LoadingView loadingView, TeaExamIdModel request) {
        String url = API.regenerateOfflineExam();
        // Returns the Integer from the regenerate endpoint as is, without checking it here.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, Integer.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Integer> deleteOfflineWork(LoadingView loadingView, TeaExamIdModel request) {
        String url = API.deleteOfflineWork();
        // Deletion uses the same request bean and Integer result as regeneration but calls its own
        // endpoint getter.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, Integer.class, loadingView, 0, null);
    }

    @Override
    public Flowable<QuestionCut> getExamSplitInfo(LoadingView loadingView, CutCorrectSend request) {
        String url = API.getExamSplitInfo();
        // Uses its own endpoint and a CutCorrectSend request, separate from the
        // SubmitSplitInfoSend that submitExamSplitInfo sends. The reply is read as a single
        // QuestionCut.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request, url, QuestionCut.class, loadingView, 0, null);
    }
}

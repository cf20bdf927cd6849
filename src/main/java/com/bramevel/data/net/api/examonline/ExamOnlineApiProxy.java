/*
 * Implements every ExamOnlineApi call with the same two steps. First it reads the endpoint URL
 * from a static API getter, then it hands that URL, the request model and the expected response
 * class to the client HttpClientRetro returns for the LoadingView's request context. The
 * LoadingView is used twice, once to look up the client and again as an argument of the load call,
 * and the URL also fills two argument slots. Most methods go through loadHttp. Nine use
 * loadHttpWithValue: getGetHomeworkInfo, getPromotionPracticeQuestions,
 * getDiagnosisKnowledgePoints, getExcellent, getChangeDiagnosisKnowledgePoint,
 * getDiagnosisKnowledgePointResult, saveExcellent, getStuOfflineWorkList and
 * getStuOfflineWorkDetail. The class keeps no state of its own.
 */
package com.bramevel.data.net.api.examonline;

import com.bramevel.common.beans.jsonreceive.StuOfflineWorkListModel;
import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
import com.bramevel.common.beans.jsonsend.SaveQuestionReviewRequest;
import com.bramevel.common.beans.jsonsend.StuOfflineWorkListSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ChapterQuesListResultModel;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointModel;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointResultModel;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointsModel;
import com.bramevel.domain.beans.jsonreceive.ExamListResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExcellentResult;
import com.bramevel.domain.beans.jsonreceive.HomeWorkList;
import com.bramevel.domain.beans.jsonreceive.HomeWorkListResultModel;
import com.bramevel.domain.beans.jsonreceive.KnowQuesListResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.SectionListResultModel;
import com.bramevel.domain.beans.jsonreceive.SmartExerciseRecordList;
import com.bramevel.domain.beans.jsonreceive.SmartPromotionCourseModel;
import com.bramevel.domain.beans.jsonreceive.StuOfflineWorkDetailModel;
import com.bramevel.domain.beans.jsonreceive.StudentExamAnswerCardModel;
import com.bramevel.domain.beans.jsonsend.BookVersionModel;
import com.bramevel.domain.beans.jsonsend.ChangeDiagnosisKnowledgePointRequest;
import com.bramevel.domain.beans.jsonsend.ChangeQuestionCorrectSend;
import com.bramevel.domain.beans.jsonsend.DeleteQuestionSend;
import com.bramevel.domain.beans.jsonsend.ExamInfoModel;
import com.bramevel.domain.beans.jsonsend.ExcellentModel;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointResultRequest;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointsRequest;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgeRequest;
import com.bramevel.domain.beans.jsonsend.GetHomeWorkExamListModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionsListModel;
import com.bramevel.domain.beans.jsonsend.HomeworkInfoRequest;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.beans.jsonsend.InputTypeUpdateRequest;
import com.bramevel.domain.beans.jsonsend.PromotionQuesRequest;
import com.bramevel.domain.beans.jsonsend.QuerySmartExerciseRecordsModel;
import com.bramevel.domain.beans.jsonsend.SaveExcellentModel;
import com.bramevel.domain.beans.jsonsend.SaveExerciseEvaluateRequest;
import com.bramevel.domain.beans.jsonsend.SectionListModel;
import com.bramevel.domain.beans.jsonsend.SmartPromotionCourseRequest;
import com.bramevel.domain.beans.jsonsend.StudentExamIdModel;
import com.bramevel.domain.beans.jsonsend.StudentExamModel;
import com.bramevel.domain.beans.jsonsend.SubmitHomeworkModel;
import com.bramevel.domain.beans.jsonsend.SubmitWorkSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * Final, with no fields and no declared constructor, so instances come from the default
 * constructor and hold nothing. Any change in behaviour has to go into these method bodies, the
 * API getters or HttpClientRetro, not into a subclass.
 */
public final class ExamOnlineApiProxy implements ExamOnlineApi {



    /**
     * 获取知识点树
     */
    @Override
    public Flowable<SectionListResultModel> getKnowledgePointTree(LoadingView requestContext, GetKnowledgePointTreeRequest sendModel) {
        // The URL is read from API on every call rather than stored, so each request uses whatever
        // the getter returns at that moment.
        final String url = API.getKnowledgePointTree();

        // Arguments in order are the URL, null, the request model, the URL again, the response
        // class, the LoadingView, 0 and null. Every method in this class passes that same null, 0
        // and null, so only the URL, the model and the class vary from call to call.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                             SectionListResultModel.class, requestContext, 0, null);
    }
    /**
     * 获取知识点树
     */
    @Override
    public Flowable<KnowQuesListResultModel> getKnowledgePointTreeFroKnow(LoadingView requestContext, GetKnowledgePointTreeRequest sendModel) {
        // Reads the same getter as getKnowledgePointTree, so both methods send a
        // GetKnowledgePointTreeRequest to one URL. Giving either method a different endpoint would
        // need a separate getter in API.
        final String url = API.getKnowledgePointTree();

        // Identical to the call in getKnowledgePointTree except for the class the reply is decoded
        // into, KnowQuesListResultModel.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               KnowQuesListResultModel.class, requestContext, 0, null);
    }
    /**
     * 获取提交智能练习结果
     */
    @Override
    public Flowable<ExamResultModel> getSmartPracticeResult(LoadingView requestContext, ExamInfoModel sendModel){
        // The request is an ExamInfoModel, the same type getPromotionPracticeQuestions sends to
        // its own endpoint.
        final String url = API.getSmartPracticeResult();
        // Goes through loadHttp, while getPromotionPracticeQuestions, given the same request type,
        // goes through loadHttpWithValue. When copying a method as a template for a new call, keep
        // the entry point that matches the endpoint being copied.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                             ExamResultModel.class, requestContext, 0, null);
    }



    /**
     * 获取智能智能试题
     */
    @Override
    public Flowable<QuestionListResultModel> getSmartPracticeQuestions(LoadingView requestContext, GetQuestionsListModel sendModel){
        final String url = API.getSmartPracticeQuestions();

        // QuestionListResultModel is also the result class of the homework, smart promotion,
        // promotion practice and repeat diagnosis question calls, so one consumer type can read
        // all of them.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                              QuestionListResultModel.class, requestContext, 0, null);
    }


    /**
     * 获取章节节点树
     */
    @Override
    public Flowable<SectionListResultModel> getSectionList(LoadingView requestContext,SectionListModel sendModel){

        // Reads its own getter, unlike the two knowledge point tree calls, yet its reply is
        // decoded into the same SectionListResultModel.
        final String url = API.getSectionList();

        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               SectionListResultModel.class, requestContext, 0, null);

    }

    /**
     * 获取考试任务列表
     */
    @Override
    public Flowable<ExamListResultModel> getGetExamList(LoadingView requestContext, GetHomeWorkExamListModel sendModel) {
        // GetHomeWorkExamListModel is also the request type of getGetHomeworkList, so the same
        // model object can be sent to either endpoint.
        final String url = API.getGetExamList();

        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               ExamListResultModel.class, requestContext, 0, null);
    }
    /**
     * 获取作业列表
     */
    @Override
    public Flowable<HomeWorkListResultModel> getGetHomeworkList(LoadingView requestContext, GetHomeWorkExamListModel sendModel) {

        final String url = API.getGetHomeworkList();

        // Same request class as getGetExamList above, decoded into HomeWorkListResultModel instead
        // of ExamListResultModel.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               HomeWorkListResultModel.class, requestContext, 0, null);
    }

    /**
     * 获取作业信息
     */
    @Override
    public Flowable<HomeWorkList> getGetHomeworkInfo(LoadingView requestContext, HomeworkInfoRequest sendModel) {

        final String url = API.getGetHomeworkInfo();

        // First method here to use loadHttpWithValue instead of loadHttp. It takes the same
        // arguments, but it is a different client method, so swapping one for the other changes
        // which code handles the reply.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                                                                                               HomeWorkList.class, requestContext, 0, null);
    }

    /**
     * 获取作业题目列表
     */
    @Override
    public Flowable<QuestionListResultModel> getHomeworkQuestions(LoadingView requestContext, HomeworkQuestionModel sendModel) {

        final String url = API.getHomeworkQuestions();

        // HomeworkQuestionModel selects the questions, and the reply uses the shared
        // QuestionListResultModel.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               QuestionListResultModel.class, requestContext, 0, null);
    }

    /**
     * 获取提答案卡
     */
    @Override
    public Flowable<StudentExamAnswerCardModel> getAnswerCard(LoadingView requestContext, StudentExamModel sendModel) {

        final String url = API.getAnswerCard();

        // StudentExamModel is the request type. It is distinct from StudentExamIdModel, which the
        // offline work detail and regeneration calls take.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               StudentExamAnswerCardModel.class, requestContext, 0, null);
    }

    /**
     * 保存答案卡
     */
    @Override
    public Flowable<ExamResultModel> getSubmitHomework(LoadingView requestContext, SubmitHomeworkModel sendModel) {
        final String url = API.getSubmitHomework();

        // The reply is decoded as ExamResultModel, the same class getSmartPracticeResult returns.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               ExamResultModel.class, requestContext, 0, null);
    }


    /**
     * No Javadoc here, unlike the earlier methods. The body follows the common pattern with
     * SmartPromotionCourseRequest in and SmartPromotionCourseModel out.
     */
    @Override
    public Flowable<SmartPromotionCourseModel> getSmartPromotionCourse(LoadingView requestContext, SmartPromotionCourseRequest sendModel) {
        final String url = API.getSmartPromotionCourse();

        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                SmartPromotionCourseModel.class, requestContext, 0, null);
    }

    @Override
    public Flowable<QuestionListResultModel> getSmartPromotionQuestions(LoadingView requestContext, PromotionQuesRequest sendModel) {
        final String url = API.getSmartPromotionQuestions();

        // The closing brace shares the line with the return statement. This is layout only, and
        // the method ends there.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                QuestionListResultModel.class, requestContext, 0, null);    }

    @Override
    public Flowable<QuestionListResultModel> getPromotionPracticeQuestions(LoadingView requestContext, ExamInfoModel sendModel) {
        final String url = API.getPromotionPracticeQuestions();

        // Uses loadHttpWithValue with an ExamInfoModel, while getSmartPracticeResult sends the
        // same model type through loadHttp.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                QuestionListResultModel.class, requestContext, 0, null);    }

    @Override
    public Flowable<ApiResult> getSaveQuestionReview(LoadingView requestContext, SaveQuestionReviewRequest sendModel) {
                // The extra indentation of this line has no effect; the body runs exactly like the
                // others.
                final String url = API.getSaveQuestionReview();

        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                ApiResult.class, requestContext, 0, null);    }

// 智能提升/智能练习 最终
    @Override
    public Flowable<ApiResult> getSaveExerciseEvaluateRequest(LoadingView requestContext, SaveExerciseEvaluateRequest sendModel) {
                final String url = API.getSaveExerciseEvaluateRequest();

        // Sends a SaveExerciseEvaluateRequest and receives the generic ApiResult.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                ApiResult.class, requestContext, 0, null);    }

    @Override
    public Flowable<SmartExerciseRecordList> getGetSmartExcerciseRecords(LoadingView requestContext, QuerySmartExerciseRecordsModel sendModel) {
        // The getter name repeats the method's own spelling, getGetSmartExcerciseRecords, and must
        // be called exactly as written in API.
        final String url = API.getGetSmartExcerciseRecords();

        // QuerySmartExerciseRecordsModel goes out, and the reply is decoded into
        // SmartExerciseRecordList.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                SmartExerciseRecordList.class, requestContext, 0, null);    }


    @Override
    public Flowable<ApiResult> getInputTypeUpdate(LoadingView requestContext, InputTypeUpdateRequest sendModel) {
        final String url = API.getInputTypeUpdate();
        // Unlike its neighbours, this call follows the URL line with no blank line; behaviour is
        // the same loadHttp call with ApiResult as the result class.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                               ApiResult.class, requestContext, 0, null);
    }

    /**
     * 获取章节树
     */
    @Override
    public Flowable<ChapterQuesListResultModel> getChapterSectionTree(LoadingView requestContext, BookVersionModel sendModel) {
        // The BookVersionModel parameter is named sendModel here though the interface names it
        // bookVersionInfoModel. The override is still valid because only the types must match.
        final String url = API.getChapterSectionTree();

        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                ChapterQuesListResultModel.class, requestContext, 0, null);
    }

    /**
     * 获取诊断知识点
     */
    @Override
    public Flowable<DiagnosisKnowledgePointsModel> getDiagnosisKnowledgePoints(LoadingView requestContext, GetDiagnosisKnowledgePointsRequest sendModel) {
        final String url = API.getDiagnosisKnowledgePoints();

        // loadHttpWithValue decodes the reply as DiagnosisKnowledgePointsModel.
        // getDiagnosisKnowledgePointQuestionsAgain, by contrast, uses loadHttp.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                DiagnosisKnowledgePointsModel.class, requestContext, 0, null);

    }

    @Override
    public Flowable<ExcellentResult> getExcellent(LoadingView requestContext, ExcellentModel sendModel) {
        // The getter here is GetExcellent with a capital G, unlike the other API getters, and has
        // to be called with that exact name.
        final String url = API.GetExcellent();

        // Sends an ExcellentModel through loadHttpWithValue, and the reply becomes
        // ExcellentResult.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                ExcellentResult.class, requestContext, 0, null);
    }

    /**
     * 再次诊断
     */
    @Override
    public Flowable<QuestionListResultModel> getDiagnosisKnowledgePointQuestionsAgain(LoadingView requestContext, GetDiagnosisKnowledgeRequest sendModel) {
        final String url = API.getDiagnosisKnowledgePointQuestionsAgain();

        // The one diagnosis call that uses loadHttp; it returns questions in the shared
        // QuestionListResultModel rather than a diagnosis model.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                QuestionListResultModel.class, requestContext, 0, null);
    }

    @Override
    public Flowable<DiagnosisKnowledgePointModel> getChangeDiagnosisKnowledgePoint(LoadingView requestContext, ChangeDiagnosisKnowledgePointRequest sendModel) {
        final String url = API.getChangeDiagnosisKnowledgePoint();

        // Switching the knowledge point goes through loadHttpWithValue and yields a single
        // DiagnosisKnowledgePointModel, not the plural DiagnosisKnowledgePointsModel.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                DiagnosisKnowledgePointModel.class, requestContext, 0, null);
    }

    @Override
    public Flowable<DiagnosisKnowledgePointResultModel> getDiagnosisKnowledgePointResult(LoadingView requestContext, GetDiagnosisKnowledgePointResultRequest sendModel) {
        final String url = API.getDiagnosisKnowledgePointResult();

        // Also loadHttpWithValue, decoding into DiagnosisKnowledgePointResultModel.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                DiagnosisKnowledgePointResultModel.class, requestContext, 0, null);
    }

    @Override
    public Flowable<Integer> saveExcellent(LoadingView requestContext, SaveExcellentModel sendModel) {
        final String url = API.saveExcellent();

        // Integer.class as the result class makes the Flowable emit a boxed Integer. This method
        // reaches it through loadHttpWithValue, while regenerateDocument asks for Integer through
        // loadHttp.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                                                                                              Integer.class, requestContext, 0, null);
    }

    @Override
    public Flowable<StuOfflineWorkListModel> getStuOfflineWorkList(LoadingView requestContext, StuOfflineWorkListSend sendModel) {
        // StuOfflineWorkListModel and StuOfflineWorkListSend come from the common.beans packages,
        // while the other models here come from domain.beans.
        final String url = API.getStuOfflineWorkList();

        // The offline work list goes through loadHttpWithValue, like the detail call below.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                                                                                              StuOfflineWorkListModel.class, requestContext, 0, null);
    }

    @Override
    public Flowable<StuOfflineWorkDetailModel> getStuOfflineWorkDetail(LoadingView requestContext, StudentExamIdModel sendModel) {
        // StudentExamIdModel is also the request type of regenerateDocument, so the same id object
        // can serve both calls.
        final String url = API.getStuOfflineWorkDetail();

        // The detail reply is decoded into StuOfflineWorkDetailModel through loadHttpWithValue.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttpWithValue(url, null, sendModel, url,
                                                                                              StuOfflineWorkDetailModel.class, requestContext, 0, null);
    }

    @Override
    public Flowable<ApiResult> submitOfflineWork(LoadingView requestContext, SubmitWorkSend sendModel) {
        final String url = API.submitOfflineWork();

        // Returns to loadHttp. The upload and the later document calls all use it, and each except
        // regenerateDocument yields ApiResult.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                              ApiResult.class, requestContext, 0, null);
    }

    @Override
    public Flowable<ApiResult> deleteDocumentQuestion(LoadingView requestContext, DeleteQuestionSend sendModel) {
        final String url = API.deleteDocumentQuestion();

        // DeleteQuestionSend goes out, and the generic ApiResult comes back.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                              ApiResult.class, requestContext, 0, null);
    }

    @Override
    public Flowable<Integer> regenerateDocument(LoadingView requestContext, StudentExamIdModel sendModel) {
        final String url = API.regenerateDocument();

        // Same StudentExamIdModel as getStuOfflineWorkDetail, but sent through loadHttp and
        // decoded into Integer.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                              Integer.class, requestContext, 0, null);
    }

    @Override
    public Flowable<ApiResult> changeQuestionCorrect(LoadingView requestContext, ChangeQuestionCorrectSend sendModel) {
        final String url = API.changeQuestionCorrect();

        // ChangeQuestionCorrectSend goes out through loadHttp, and the generic ApiResult comes
        // back.
        return HttpClientRetro.getHttpClient(requestContext.getRequestContext()).loadHttp(url, null, sendModel, url,
                                                                                              ApiResult.class, requestContext, 0, null);
    }
}

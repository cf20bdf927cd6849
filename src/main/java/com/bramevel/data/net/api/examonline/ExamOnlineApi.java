/*
 * Declares the remote operations behind the exam and homework features. Each method pairs one
 * request model with the response type its reply is delivered as. The operations cover knowledge
 * point, section and chapter trees, smart practice and promotion questions and their results, exam
 * and homework lists with answer cards, AI diagnosis of knowledge points, excellent answers and
 * offline work documents. Several request models serve more than one operation, so changing a
 * shared one, such as GetHomeWorkExamListModel or StudentExamIdModel, affects every method that
 * takes it.
 */
package com.bramevel.data.net.api.examonline;

import com.bramevel.common.beans.jsonreceive.StuOfflineWorkListModel;
import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
import com.bramevel.common.beans.jsonsend.SaveQuestionReviewRequest;
import com.bramevel.common.beans.jsonsend.StuOfflineWorkListSend;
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
 * Every call takes the LoadingView that the request belongs to and one request model, and returns
 * a Flowable of the response type. ExamOnlineApiProxy is final and implements every method, so each
 * method added here needs a matching method there.
 */
public interface ExamOnlineApi {


//    获取知识点树
//
    Flowable<SectionListResultModel> getKnowledgePointTree(LoadingView requestContext, GetKnowledgePointTreeRequest sendModel);
    /**
     * Takes the same request type as getKnowledgePointTree, and ExamOnlineApiProxy reads the same
     * endpoint for both, but here the reply is delivered as KnowQuesListResultModel instead of
     * SectionListResultModel, so callers pick the method by the result class they need.
     */
    Flowable<KnowQuesListResultModel> getKnowledgePointTreeFroKnow(LoadingView requestContext, GetKnowledgePointTreeRequest sendModel);
//    获取提交智能练习结果
//
    Flowable<ExamResultModel> getSmartPracticeResult(LoadingView requestContext, ExamInfoModel sendModel);


//    获取智能练习试题
//
    Flowable<QuestionListResultModel> getSmartPracticeQuestions(LoadingView requestContext, GetQuestionsListModel sendModel);


    /**
     * Returns the same SectionListResultModel as getKnowledgePointTree but takes a
     * SectionListModel, so one handler for SectionListResultModel can serve replies from either
     * call.
     */
    Flowable<SectionListResultModel> getSectionList(LoadingView requestContext, SectionListModel sendModel);

    //获取考试列表
    Flowable<ExamListResultModel> getGetExamList(LoadingView requestContext, GetHomeWorkExamListModel sendModel);

    //获取作业列表
    Flowable<HomeWorkListResultModel> getGetHomeworkList(LoadingView requestContext, GetHomeWorkExamListModel sendModel);

    //    获取作业信息
    Flowable<HomeWorkList> getGetHomeworkInfo(LoadingView requestContext, HomeworkInfoRequest sendModel);

    //获取作业列表试题
    Flowable<QuestionListResultModel> getHomeworkQuestions(LoadingView requestContext, HomeworkQuestionModel sendModel);

//    获取提答案卡
    Flowable<StudentExamAnswerCardModel> getAnswerCard(LoadingView requestContext, StudentExamModel sendModel);

//    保存答案卡
    Flowable<ExamResultModel> getSubmitHomework(LoadingView requestContext, SubmitHomeworkModel sendModel);
//    获取智能提升课程
    Flowable<SmartPromotionCourseModel> getSmartPromotionCourse(LoadingView requestContext, SmartPromotionCourseRequest sendModel);


//    获取智能提升试题

    Flowable<QuestionListResultModel> getSmartPromotionQuestions(LoadingView requestContext, PromotionQuesRequest sendModel);

//    智能提升智能练习
    Flowable<QuestionListResultModel> getPromotionPracticeQuestions(LoadingView requestContext, ExamInfoModel sendModel);

    /**
     * Returns a plain ApiResult, as do getSaveExerciseEvaluateRequest, getInputTypeUpdate,
     * submitOfflineWork, deleteDocumentQuestion and changeQuestionCorrect, which declare no
     * dedicated response class.
     */
    Flowable<ApiResult> getSaveQuestionReview(LoadingView requestContext, SaveQuestionReviewRequest sendModel);

// 智能提升/智能练习 最终
    Flowable<ApiResult> getSaveExerciseEvaluateRequest(LoadingView requestContext, SaveExerciseEvaluateRequest sendModel);

    /**
     * The proxy overrides this exact name and reads its URL from API.getGetSmartExcerciseRecords,
     * so the interface method, the proxy method and that getter must be renamed together.
     */
    Flowable<SmartExerciseRecordList> getGetSmartExcerciseRecords(LoadingView requestContext, QuerySmartExerciseRecordsModel sendModel);


    /**
     * Returns ApiResult for an InputTypeUpdateRequest, so unlike the list and tree fetches above,
     * callers receive only the generic result object.
     */
    Flowable<ApiResult> getInputTypeUpdate(LoadingView requestContext, InputTypeUpdateRequest sendModel);


    /**
     * The first parameter is written with its full package name but is the same LoadingView type
     * as the other methods use. It is named bookVersionInfoModel here while the proxy names it
     * sendModel, and Java matches overrides by parameter types only, so both compile.
     */
    Flowable<ChapterQuesListResultModel> getChapterSectionTree(com.bramevel.host.LoadingView requestContext, BookVersionModel bookVersionInfoModel);


//    获取 AI 诊断知识点
    Flowable<DiagnosisKnowledgePointsModel> getDiagnosisKnowledgePoints(LoadingView requestContext, GetDiagnosisKnowledgePointsRequest sendModel);

    /**
     * Pairs with saveExcellent below: this call sends an ExcellentModel and returns
     * ExcellentResult, while saveExcellent takes a SaveExcellentModel and returns only an Integer.
     */
    Flowable<ExcellentResult> getExcellent(LoadingView requestContext, ExcellentModel sendModel);

//    AI 诊断 再次诊断 返回试题列表
    Flowable<QuestionListResultModel> getDiagnosisKnowledgePointQuestionsAgain(LoadingView requestContext, GetDiagnosisKnowledgeRequest sendModel);

//    切换诊断知识点

    Flowable<DiagnosisKnowledgePointModel> getChangeDiagnosisKnowledgePoint(LoadingView requestContext, ChangeDiagnosisKnowledgePointRequest sendModel);

//    获取 AI 诊断知识点掌握情况
    Flowable<DiagnosisKnowledgePointResultModel> getDiagnosisKnowledgePointResult(LoadingView requestContext, GetDiagnosisKnowledgePointResultRequest sendModel);

    /**
     * Returns Flowable<Integer> instead of ApiResult, as regenerateDocument also does, so
     * subscribers receive a bare number with no ApiResult around it.
     */
    Flowable<Integer> saveExcellent(LoadingView requestContext, SaveExcellentModel sendModel);

    //校本作业列表
    Flowable<StuOfflineWorkListModel> getStuOfflineWorkList(LoadingView requestContext, StuOfflineWorkListSend sendModel);

    //校本作业详情
    Flowable<StuOfflineWorkDetailModel> getStuOfflineWorkDetail(LoadingView requestContext, StudentExamIdModel sendModel);

    //校本作业上传文档
    Flowable<ApiResult> submitOfflineWork(LoadingView requestContext, SubmitWorkSend sendModel);

    //校本作业删除文档试题
    Flowable<ApiResult> deleteDocumentQuestion(LoadingView requestContext, DeleteQuestionSend sendModel);

    //校本作业重新生成文档
    Flowable<Integer> regenerateDocument(LoadingView requestContext, StudentExamIdModel sendModel);

    //修改文档试题的正误
    Flowable<ApiResult> changeQuestionCorrect(LoadingView requestContext, ChangeQuestionCorrectSend sendModel);
}

package com.bramevel.data.net.api.homeworkexam;

import com.bramevel.common.beans.jsonreceive.CheckQuestionResult;
import com.bramevel.common.beans.jsonreceive.ExamExplainInfo;
import com.bramevel.common.beans.jsonreceive.KnowledgePointAnalysis;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.beans.jsonreceive.ScoreInfoModel;
import com.bramevel.common.beans.jsonsend.CutCorrectSend;
import com.bramevel.common.beans.jsonsend.SubmitSplitInfoSend;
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
public interface HomeworkExamApi {
    /**
     * 加载作业列表
     */
    Flowable<TeaHomeOnlineWork> getTeaHomeOnlineWorkList(LoadingView loadingView, TeaHomeOnlineWorkSend onlineWorkSend);

    /**
     * 加载线下作业列表
     */
    Flowable<TeaOfflineWorkModel> getTeaHomeOfflineWorkList(LoadingView loadingView, TeaHomeOfflineWorkSend offlineWorkSend);

    /**
     * 老师查看线下作业
     */
    Flowable<TeaOfflineWorkModel> getTeacherOfflineExamList(LoadingView loadingView, TeaOfflineWorkSend workSend);

    /**
     * 获取试卷下知识点分析
     */
    Flowable<List<KnowledgePointAnalysis>> getKnowledgeAnalysis(LoadingView loadingView, ExamExplainIdModel explainIdModel);

    /**
     * 获取试卷下讲义资料
     */
    Flowable<List<LectureInfo>> getLectureInfo(LoadingView loadingView, LectureInfoSend lectureInfoSend);

    /**
     * 获取讲义百宝箱
     */
    Flowable<List<Lecture>> getQuestionLecture(LoadingView loadingView, LectureRequest request, String tagSuffix);

    /**
     * 获取文档题目列表
     */
    Flowable<DocumentQuestionModel> getDocumentQuestionList(LoadingView loadingView, DocumentQuestionSend modelParam);

    /**
     * 教师排除缺考学生或者未提交的试卷
     */
    Flowable<ApiResult> getDisabledExam(LoadingView loadingView, TeacherDisabledExamRequest request, String tagSuffix);

    /**
     * 获取讲义
     */
    Flowable<ExamExplainInfo> getExplainInfo(LoadingView loadingView, ExamExplainIdModel request);

    /**
     * 获取班级试卷列表
     */
    Flowable<ExamInfoResultModel> getClassRoomExamList(LoadingView loadingView, ClassRoomExamRequestModel request, String tagSuffix);

    /**
     * 获取作业的题目信息
     */
    Flowable<ExamResultModel> getGetHomeworkResult(LoadingView loadingView, HomeworkQuestionModel request);

    /**
     * 老师查看学生表现
     */
    Flowable<List<ClassMeritModel>> getTeacherStudentMerit(LoadingView loadingView, ClassRoomId request);

    /**
     * 教师提交问题修正
     */
    Flowable<ApiResult> submitQuestionFaultInfo(LoadingView loadingView, QuestionFaultInfoRequestModel request);

    /**
     * 获取分数列表
     */
    Flowable<ScoreInfoModel> getScoreList(LoadingView loadingView, ExamExplainIdModel request);

    /**
     * 获取线下题目信息
     */
    Flowable<List<Question>> getOfflineQuestionList(LoadingView loadingView, ExamExplainIdModel request);

    /**
     * 提交切割信息
     */
    Flowable<Integer> submitExamSplitInfo(LoadingView loadingView, SubmitSplitInfoSend request);

    /**
     * 获取教师预览的题目
     */
    Flowable<WorkPreviewModel> getPreviewQuestions(LoadingView loadingView, TeaExamIdModel request);

    /**
     * 重新生成线下试卷
     */
    Flowable<Integer> regenerateOfflineExam(LoadingView loadingView, TeaExamIdModel request);

    /**
     * 删除线下作业
     */
    Flowable<Integer> deleteOfflineWork(LoadingView loadingView, TeaExamIdModel request);

    /**
     * 检测试卷是否可以提交
     */
    Flowable<CheckQuestionResult> checkSubmitted(LoadingView loadingView, CheckQuestionRequest checkRequest);

    /**
     * 获取提交的切割信息
     */
    Flowable<QuestionCut> getExamSplitInfo(LoadingView loadingView, CutCorrectSend request);
}

package com.bramevel.data.net.api.teacher;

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

/**
 * Every method takes the loading view first and the request body second. Most methods fix their
 * route, but getStudentOperates and saveOfflineCorrectResult take a trailing tagSuffix, which goes
 * into the request tag only, not the route. getSaveTeacherExam and saveTeacherExam share the same
 * request type SaveTeacherExamApiRequest and both yield an Integer. Only the implementation's
 * route tells the two apart, so check which one a caller needs before swapping them.
 * getAllClsExamSummary and getAllClsExamSummaryOffline return the same list type but take
 * different bodies, ExamVirtualSetModel versus TeaExamIdModel. TeaExamIdModel is also the body for
 * the grading progress, offline progress and offline submit calls. getExtractShareExamDetail and
 * getShareExamDetailList both take a ShareGetExamBodySend but return different models.
 * createShareExam yields a plain String rather than a wrapped result.
 */
public interface HomeTeacherApi {

    /**
     * 获取老师任教的课程列表
     */
    Flowable<GetTeacherResultModel> getTeacherCourseList(LoadingView loadingView, BaseSend postParams);

    /**
     * 获取任教班级内学生操作信息
     */
    Flowable<GetMonitorInfoModel> getStudentOperates(LoadingView loadingView, ChildMonitorInfoModel postParams, String tagSuffix);

    /**
     * 老师修改作业内的题目
     */
    Flowable<Integer> getSaveTeacherExam(LoadingView loadingView, SaveTeacherExamApiRequest postParams);

    /**
     * 获取题目分类
     */
    Flowable<List<IdNameModel>> getQuestionCategory(LoadingView loadingView, GetQuestionCategoryRequest post);

    /**
     * 获取题目级别
     */
    Flowable<List<IdNameModel>> getQuestionLevel(LoadingView loadingView, BaseSend post);

    /**
     * 获取题目
     */
    Flowable<QuestionIdListView> getQuestionList(LoadingView loadingView, QuestionFilterRequest param);

    /**
     * 批量获取题目信息
     */
    Flowable<List<QuestionDetail>> getQuestionDetail(LoadingView loadingView, GetQuestionDetailRequest post);

    /**
     * 获取班级老师信息
     */
    Flowable<ClassTeacherModel> getClassroomTeacherInfo(LoadingView loadingView, ClassRooDetail post);

    /**
     * 修改老师任教课程
     */
    Flowable<ApiResult> updateTeacherCourse(LoadingView loadingView, CourseIdModel post);

    /**
     * 获取题目覆盖率数据
     */
    Flowable<AnalyticalData> getQuesCoverageRateData(LoadingView loadingView, IdListModel post);

    /**
     * 老师布置作业
     */
    Flowable<Integer> saveTeacherExam(LoadingView loadingView, SaveTeacherExamApiRequest post);

    /**
     * 获取老师布置过的作业列表
     */
    Flowable<ExamPaperResultModel> getExamPaperList(LoadingView loadingView, ExamPaperListRequestModel post);

    /**
     * 删除作业
     */
    Flowable<ApiResult> getDeleteTeacherExam(LoadingView loadingView, ExamPaperQuestionRequestModel post);

    /**
     * 获取班级学生列表
     */
    Flowable<GetClassRoomStudentRequest> getClassroomStudentInfo(LoadingView loadingView, ClassRooDetail post);

    /**
     * 获取作业结果
     */
    Flowable<ClassRoomExamResultModel> getHomeworkExamResult(LoadingView loadingView, ExamResultRequestModel post);

    /**
     * 获取所有班级的学科掌握情况
     */
    Flowable<List<ClassRoomExamAccuracySummary>> getAllClsExamSummary(LoadingView loadingView, ExamVirtualSetModel post);

    /**
     * 获取所有班级的学科掌握情况（线下）
     */
    Flowable<List<ClassRoomExamAccuracySummary>> getAllClsExamSummaryOffline(LoadingView loadingView, TeaExamIdModel post);

    /**
     * 获取单个班级的知识点统计信息
     */
    Flowable<ClassKnowledgeStatsModel> getClsKnowledgeStats(LoadingView loadingView, ClassKnowledgeStats post);

    /**
     * 催做
     */
    Flowable<ApiResult> remindQuestionCount(LoadingView loadingView, StudentExamIdModel post);

    /**
     * 获取作业知识点统计信息
     */
    Flowable<HomeworkKnowledgeCountModel> getHWKnowledgeCount(LoadingView loadingView, HomeworkKnowledgeCountRequest post);

    /**
     * 获取练习册章节
     */
    Flowable<ExerciseContentsModel> getExBookSection(LoadingView loadingView, PostGetExBookSection post);

    /**
     * 创建分享试卷
     */
    Flowable<String> createShareExam(LoadingView loadingView, ShareExamBodySend post);

    /**
     * 获取分享任务完成情况
     */
    Flowable<ShareExamDetailModel> getShareExamDetailList(LoadingView loadingView, ShareGetExamBodySend shareGetExamBodySend);

    /**
     * 停止分享任务
     */
    Flowable<ApiResult> stopShareExam(LoadingView loadingView, StopShareExamBody stopShareExamBody);

    /**
     * 拿到提取试卷详情
     */
    Flowable<ExtractShareExamModel> getExtractShareExamDetail(LoadingView loadingView, ShareGetExamBodySend postBody);

    /**
     * 保存分享试卷
     */
    Flowable<ApiResult> saveShareExam(LoadingView loadingView, SaveShareExamBody postBody);

    /**
     * 获取分享习题列表
     */
    Flowable<ShareQuessionModel> getShareExamList(LoadingView loadingView, ShareBodySend shareBodySend);

    /**
     * 获取老师未认证班级列表
     */
    Flowable<UpgradeClassRoomListModel> getUpgradeClsList(LoadingView loadingView, BaseSend postbody);

    /**
     * 将老师未认证班级升级为认证班级
     */
    Flowable<ApiResult> getUpgradeClassRooms(LoadingView loadingView, UpgradeClassRoomsRequest upgradeClassRoomsRequest);

    /**
     * 将学生移出班级
     */
    Flowable<ApiResult> removeUserFromClassRoom(LoadingView loadingView, RemoveUser removeUser);

    /**
     * @return 获取批改进度
     */
    Flowable<OfflineCorrectProgressModel> getGradingProgress(LoadingView loadingView, TeaExamIdModel param);

    /**
     * @return 获取线下作业进度
     */
    Flowable<OfflineWorkProgressModel> getOfflineWorkProgress(LoadingView loadingView, TeaExamIdModel param);

    /**
     * @return 提交批改结果
     */
    Flowable<ApiResult> submitOfflineCorrectResult(LoadingView loadingView, TeaExamIdModel param);

    /**
     * @return 保存批改结果
     */
    Flowable<ApiResult> saveOfflineCorrectResult(LoadingView loadingView, SaveOfflineCorrectModel param, String tagSuffix);

    /**
     * @return 拿到平台考试完成情况
     */
    Flowable<HomeworkProgressModel> getHomeworkProgress(LoadingView loadingView, ExamResultRequestModel param);
}

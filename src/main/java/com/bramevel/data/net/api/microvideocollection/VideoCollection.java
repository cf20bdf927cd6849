/*
 * Declares the micro-video calls: hot knowledge rankings, core lectures, knowledge trees, lecture
 * and teacher lists, play records and sharing. Each method takes a LoadingView and a request bean
 * and returns an RxJava Flowable of the parsed result. Four methods also take an sn string that
 * travels outside the request bean.
 */
package com.bramevel.data.net.api.microvideocollection;

import com.bramevel.common.beans.jsonreceive.CoreLectureResult;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTop;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTopByCourse;
import com.bramevel.common.beans.jsonreceive.LectureListResult;
import com.bramevel.common.beans.jsonreceive.LectureVideoBriefResult;
import com.bramevel.common.beans.jsonsend.CoreLectureByCoursePost;
import com.bramevel.common.beans.jsonsend.CourseOption;
import com.bramevel.common.beans.jsonsend.GetLectureListPost;
import com.bramevel.common.beans.jsonsend.GetMyLectureListPost;
import com.bramevel.common.beans.jsonsend.KnowledgeTreePost;
import com.bramevel.common.beans.jsonsend.LectureListByKnowledgePost;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.KnowledgeTreeResultModel;
import com.bramevel.domain.beans.jsonreceive.LecturePlayRecordModel;
import com.bramevel.domain.beans.jsonreceive.SchoolLecturePlayRecordModel;
import com.bramevel.domain.beans.jsonreceive.Teacher;
import com.bramevel.domain.beans.jsonsend.EmptyPost;
import com.bramevel.domain.beans.jsonsend.LecturePlayRecordPost;
import com.bramevel.domain.beans.jsonsend.SaveLecturePlayRecordPost;
import com.bramevel.domain.beans.jsonsend.SetPublicPost;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Result beans come from two packages, common and domain, while every method still shares the same
 * LoadingView-first signature shape.
 */
public interface VideoCollection {

    /**
     * An EmptyPost body means the call carries no parameters. The Flowable emits a whole List as
     * each item, not one element per item.
     */
    Flowable<List<HotKnowledgeTop>> getHotKnowledgeTop(LoadingView loadingView, EmptyPost request);

    /**
     * sn is kept apart from the CourseOption body, so changing sn does not change what the request
     * bean holds.
     */
    Flowable<List<HotKnowledgeTopByCourse>> getHotKnowledgeTopByCourse(LoadingView loadingView, CourseOption request, String sn);

    /**
     * This is the parameterless counterpart of getCoreLectureByCourse, but it yields its own
     * CoreLectureResult type.
     */
    Flowable<CoreLectureResult> getCoreLecture(LoadingView loadingView, EmptyPost request);

    /**
     * Shares LectureVideoBriefResult with getLectureListByKnowledge, so code reading either result
     * can use the same model.
     */
    Flowable<LectureVideoBriefResult> getCoreLectureByCourse(LoadingView loadingView, CoreLectureByCoursePost request, String sn);

    /**
     * Like the other sn-taking calls, sn arrives as a plain string beside the request bean.
     */
    Flowable<KnowledgeTreeResultModel> getKnowledgeTree(LoadingView loadingView, KnowledgeTreePost request, String sn);

    /**
     * This call takes a knowledge-based request but returns the same brief result type as the
     * course-based lecture call.
     */
    Flowable<LectureVideoBriefResult> getLectureListByKnowledge(LoadingView loadingView, LectureListByKnowledgePost request, String sn);

    /**
     * 获取视频列表
     */
    Flowable<LectureListResult> getLectureList(LoadingView loadingView, GetLectureListPost request);

    /**
     * Uses a different request type from getLectureList but yields the same LectureListResult.
     */
    Flowable<LectureListResult> getMyLectureList(LoadingView loadingView, GetMyLectureListPost request);

    /**
     * 获取名师列表
     */
    Flowable<List<Teacher>> getLectureTeacherList(LoadingView loadingView, CourseOption request);

    /**
     * 获取听课记录
     */
    Flowable<LecturePlayRecordModel> getLecturePlayRecord(LoadingView loadingView, LecturePlayRecordPost request);

    /**
     * 获取校本听课记录
     */
    Flowable<SchoolLecturePlayRecordModel> getSchoolLecturePlayRecord(LoadingView loadingView, LecturePlayRecordPost request);

    /**
     * 保存听课记录
     */
    Flowable<ApiResult> saveLecturePlayRecord(LoadingView loadingView, SaveLecturePlayRecordPost request);

    /**
     * 共享微视频
     */
    Flowable<ApiResult> setPublic(LoadingView loadingView, SetPublicPost request);
}

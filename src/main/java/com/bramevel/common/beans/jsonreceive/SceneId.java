/*
 * Names each kind of notification scene as an int constant, for the student side or the teacher
 * side, so code can test a received scene id against a named value instead of a bare number.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * The class holds only static int constants and no state. The values are all different, but they
 * are not declared in numeric order, so check every existing value before adding a new id.
 */
public class SceneId {

	/**
	 * 学生端修改教师绑定申请结果通知
	 */
	public static final int PARENT_BING = 2;

	/**
	 * 学生端修改加入班级请求结果通知
	 */
	public static final int QUIT_CLASS = 3;

	/**
	 * 学生端取消提交作业通知
	 */
	public static final int UNDO_WORK = 4;
	
	/**
	 * 学生端较正评语（退回重学）通知场景ID
	 */
	public static final int TEA_COMENT = 5;
	
    /**
     * 学生端返回考试评测通知
     */
    public static final int FEED_BACK = 6;

	/**
	 * 学生端布置作业，未完成任务通知场景ID
	 */
	public static final int SCENE_ARRANGMENT_WORK = 1;

	/**
	 * 老师端布置作业通知场景ID
	 */
	public static final int ASSIGN_TO_TEA = 10;

	/**
	 * 学生端批改作业通知场景ID
	 */
	public static final int ASSIGN_TO_STU = 7;
	
	/**
	 * 学生端提醒作业
	 */
	public static final int REMIND_TO_STU = 8;
	
	/**
	 * 老师端作业做完，通知老师
	 */
	public static final int DONE_TO_TEA = 9;
	
	/**
	 * 老师端学生评语，通知老师
	 */
	public static final int STU_COMENT = 11;
	
	/**
	 * 学生端考试讲评提醒通知场景ID
	 */
	public static final int EXAM_LECTURE = 12;
	
	/**
	 * 学生端提问讲评提醒通知场景ID
	 */
	public static final int QUESTION_LECTURE = 13;
	
	/**
	 * Vip老师端点赞留言场景ID
	 */
	public static final int EXCELLECT_TO_STU = 14;
	
	/**
	 * 提醒作业还有多少天就要完成
	 */
	public static final int REMIND_COUNT_TO_STU = 16;
}

/*
 * Holds content ids, a course id, a course mapping id, an exercise scene and a smart exercise type
 * for a question list request built on BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetQuestionsListModel extends BaseSend {

    /**
     * BY_SECTIONS and BY_KNOWLEDGE_POINTS match ExerciseScene codes 1 and 2. REVIEW_SUMMARY also
     * equals 2, so a stored 2 alone does not tell it apart from BY_KNOWLEDGE_POINTS.
     */
    public static final int BY_SECTIONS = 1;
    public static final int BY_KNOWLEDGE_POINTS = 2;//知识点
    public static final int REVIEW_SUMMARY = 2;//复习总结
    private int[] ContentIds;
    private int CourseId;
    private int CourseMappingId;
    private int ExerciseScene;//1表示章节，2表示知识点
    private int SmartExerciseType;

    public int[] getContentIds() {
        return ContentIds;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public int getExerciseScene() {
        return ExerciseScene;
    }

    public int getSmartExerciseType() {
        return SmartExerciseType;
    }

    /**
     * Keeps the caller's array, not a copy, so later edits to it change what this request holds.
     */
    public void setContentIds(int[] contentIds) {
        ContentIds = contentIds;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourseMappingId(int courseMappingId) {
        CourseMappingId = courseMappingId;
    }

    public void setExerciseScene(int exerciseScene) {
        ExerciseScene = exerciseScene;
    }

    public void setSmartExerciseType(int smartExerciseType) {
        SmartExerciseType = smartExerciseType;
    }
}

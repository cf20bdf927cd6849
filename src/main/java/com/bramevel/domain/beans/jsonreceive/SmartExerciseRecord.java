/*
 * Holds one exercise record: correct and question counts, course id and name, a scene code, a time
 * string, an offline flag and a student exam id. All of these sit behind plain accessors with no
 * derived values. Five public int constants are declared alongside, and the class itself never
 * reads them.
 */
package com.bramevel.domain.beans.jsonreceive;

public class SmartExerciseRecord {
    /**
     * The constants run from 0 to 4 with no gaps. No setter here checks a value against them, so
     * an int outside this range is kept unchanged.
     */
    public static final int SMART_PRACTISE = 0;
    public static final int SMART_PROMOTE = 1;
    public static final int PRACTISE_AGAIN = 2;
    public static final int DIAGNOSIS_PRACTISE = 3;
    public static final int WRONG_PRACTICE = 4;
    /**
     * CorrectCount and ExerciseQuestionCount are independent ints. Nothing keeps CorrectCount at
     * or below the question count, and no rate is computed from them here.
     */
    private int CorrectCount;
    private int CourseId;
    private String CourseName;
    private int ExerciseQuestionCount;
    private int ExerciseScene;
    private String ExerciseTime;
    private boolean IsOffline;
    private int StudentExamId;

    public int getCorrectCount() {
        return CorrectCount;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public int getExerciseQuestionCount() {
        return ExerciseQuestionCount;
    }

    public int getExerciseScene() {
        return ExerciseScene;
    }

    public String getExerciseTime() {
        return ExerciseTime;
    }

    public int getStudentExamId() {
        return StudentExamId;
    }

    /**
     * isOffline and setOffline drop the Is prefix of IsOffline.
     */
    public boolean isOffline() {
        return IsOffline;
    }

    public void setCorrectCount(int correctCount) {
        CorrectCount = correctCount;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public void setExerciseQuestionCount(int exerciseQuestionCount) {
        ExerciseQuestionCount = exerciseQuestionCount;
    }

    public void setExerciseScene(int exerciseScene) {
        ExerciseScene = exerciseScene;
    }

    public void setExerciseTime(String exerciseTime) {
        ExerciseTime = exerciseTime;
    }

    public void setOffline(boolean offline) {
        IsOffline = offline;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }
}

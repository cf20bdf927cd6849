/*
 * Extends BasePageSend with a course id, a book version id, an other id and a list type that picks
 * between the MYEXBOOK and CHOOSEEXBOOK requests.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExerciseBookSend extends BasePageSend {
    public static final int MYEXBOOK = 0;//我的练习册请求
    public static final int CHOOSEEXBOOK = 1;//选题时的练习册请求

    private int CourseId;
    private int BookVersionId;
    private int OtherId;

    /**
     * 请求的练习册类型，1:选题， 0：我的练习册
     */
    private int ExerciseBookListTypeId;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getOtherId() {
        return OtherId;
    }

    public void setBookVersionId(int bookVersionId) {
        BookVersionId = bookVersionId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setOtherId(int otherId) {
        OtherId = otherId;
    }

    /**
     * Returns 0, that is MYEXBOOK, until setExerciseBookListTypeId is called; the setter stores
     * any int, not only the two constants.
     */
    public int getExerciseBookListTypeId() {
        return ExerciseBookListTypeId;
    }

    /**
     * 设置请求的练习册类型，CHOOSEEXBOOK:选题， MYEXBOOK：我的练习册
     * @param exerciseBookListTypeId 请求的练习册类型
     */
    public void setExerciseBookListTypeId(int exerciseBookListTypeId) {
        ExerciseBookListTypeId = exerciseBookListTypeId;
    }
}

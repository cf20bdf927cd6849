/*
 * Extends ApiResult with a list of per-course entries, each pairing a course id with a list of
 * CourseMapping records. The entry type is an inner, non-static class, so in Java an entry can
 * only be constructed through an enclosing instance of this class.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.CourseMapping;

import java.util.List;

public class AllCourseInfoAndCourseMappingQuestionCountList extends ApiResult {

    private List<CourseInfoAndCourseMappingQuestionCountList> CourseInfoAndCourseMappingQuestionCountLists;

    public List<CourseInfoAndCourseMappingQuestionCountList> getCourseInfoAndCourseMappingQuestionCountLists() {
        return CourseInfoAndCourseMappingQuestionCountLists;
    }

    public void setCourseInfoAndCourseMappingQuestionCountLists(List<CourseInfoAndCourseMappingQuestionCountList> courseInfoAndCourseMappingQuestionCountLists) {
        CourseInfoAndCourseMappingQuestionCountLists = courseInfoAndCourseMappingQuestionCountLists;
    }

    /**
     * Being non-static, each entry keeps an implicit reference to its enclosing object. Its id
     * stays 0 and its list stays null until set.
     */
    public class CourseInfoAndCourseMappingQuestionCountList {
        private int CourseId;


        private List<CourseMapping> CourseMappingQuestionCounts;

        public int getCourseId() {
            return CourseId;
        }

        public List<CourseMapping> getCourseMappingQuestionCounts() {
            return CourseMappingQuestionCounts;
        }

        public void setCourseId(int courseId) {
            CourseId = courseId;
        }

        public void setCourseMappingQuestionCounts(List<CourseMapping> courseMappingQuestionCounts) {
            CourseMappingQuestionCounts = courseMappingQuestionCounts;
        }
    }
}

/*
 * Holds a per-course result: the course id and two names, a diagnosis result type code and a list
 * of knowledge-point entries. Each entry is an instance of the nested StudentDayPractice class. An
 * entry carries its own diagnosis type, score, knowledge point id and name, and two integer codes.
 * The outer object holds only a reference to that list.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class StudentDayPracticeResult {

    private int CourseId;

    private String CourseName;

    private String CourseShortName;

    /**
     * Null until set. The setter stores the caller's list reference, so later changes to that list
     * show here too.
     */
    private List<StudentDayPractice> DiagnosisKnowledgePoints;

    /**
     * Separate from the DiagnosisTypeId on each entry. Nothing ties the outer type code to the
     * codes the entries carry.
     */
    private int DiagnosisResultTypeId;

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getCourseShortName() {
        return CourseShortName;
    }

    public List<StudentDayPractice> getDiagnosisKnowledgePoints() {
        return DiagnosisKnowledgePoints;
    }

    public int getDiagnosisResultTypeId() {
        return DiagnosisResultTypeId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public void setCourseShortName(String courseShortName) {
        CourseShortName = courseShortName;
    }

    public void setDiagnosisKnowledgePoints(List<StudentDayPractice> diagnosisKnowledgePoints) {
        DiagnosisKnowledgePoints = diagnosisKnowledgePoints;
    }

    public void setDiagnosisResultTypeId(int diagnosisResultTypeId) {
        DiagnosisResultTypeId = diagnosisResultTypeId;
    }

    /**
     * Static nested class, so an entry can be created on its own without an enclosing
     * StudentDayPracticeResult instance.
     */
    public static class StudentDayPractice {

        private int DiagnosisTypeId;


        /**
         * Stored as an int, so a fractional score cannot be represented here.
         */
        private int ExamScore;

        private int KnowledgePointId;

        private String KnowledgePointName;

        /**
         * Learned and Purpose are plain int codes. This class defines no constants for them and
         * applies no range checks.
         */
        private int Learned;

        private int Purpose;

        public int getDiagnosisTypeId() {
            return DiagnosisTypeId;
        }

        public int getExamScore() {
            return ExamScore;
        }

        public int getKnowledgePointId() {
            return KnowledgePointId;
        }

        public String getKnowledgePointName() {
            return KnowledgePointName;
        }

        public int getLearned() {
            return Learned;
        }

        public int getPurpose() {
            return Purpose;
        }

        public void setDiagnosisTypeId(int diagnosisTypeId) {
            DiagnosisTypeId = diagnosisTypeId;
        }

        public void setExamScore(int examScore) {
            ExamScore = examScore;
        }

        public void setKnowledgePointId(int knowledgePointId) {
            KnowledgePointId = knowledgePointId;
        }

        public void setKnowledgePointName(String knowledgePointName) {
            KnowledgePointName = knowledgePointName;
        }

        public void setLearned(int learned) {
            Learned = learned;
        }

        public void setPurpose(int purpose) {
            Purpose = purpose;
        }
    }
}

/*
 * Summary of a lecture video: course id, cover and video URLs, URL type, duration, lecturer,
 * source platform, type name and a list of tagged knowledge points. It has only getters and
 * setters, so nothing is validated and unset fields stay 0 or null. The nested KnowledgePoints
 * class holds each point's id and name.
 */
package com.bramevel.common.beans;

import java.util.List;

public class LectureVideoBrief {
    /**
     * 课程id
     */
    private int CourseId;
    private String CoverUrl;
    /**
     * 微课视频的时长
     */
    private int Duration;
    /**
     * The field shares its name with the nested class. Inside List<KnowledgePoints> the name
     * resolves to the type, while the bare name KnowledgePoints in the accessors refers to this
     * field.
     */
    private List<KnowledgePoints> KnowledgePoints;
    private int LectureId;
    private String LectureName;
    private String LectureVideoUrl;
    /**
     * This is a raw code describing LectureVideoUrl, and this class does not interpret it.
     */
    private int LectureVideoUrlType;
    /**
     * 讲师姓名
     */
    private String Lecturer;
    private int SourcePlatform;
    private String TypeName;

    public int getCourseId() {
        return CourseId;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public int getDuration() {
        return Duration;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<KnowledgePoints> getKnowledgePoints() {
        return KnowledgePoints;
    }

    public int getLectureId() {
        return LectureId;
    }

    public String getLectureName() {
        return LectureName;
    }

    public String getLectureVideoUrl() {
        return LectureVideoUrl;
    }

    public int getLectureVideoUrlType() {
        return LectureVideoUrlType;
    }

    public String getLecturer() {
        return Lecturer;
    }

    public int getSourcePlatform() {
        return SourcePlatform;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setKnowledgePoints(List<KnowledgePoints> knowledgePoints) {
        KnowledgePoints = knowledgePoints;
    }

    public void setLectureId(int lectureId) {
        LectureId = lectureId;
    }

    public void setLectureName(String lectureName) {
        LectureName = lectureName;
    }

    public void setLectureVideoUrl(String lectureVideoUrl) {
        LectureVideoUrl = lectureVideoUrl;
    }

    public void setLectureVideoUrlType(int lectureVideoUrlType) {
        LectureVideoUrlType = lectureVideoUrlType;
    }

    public void setLecturer(String lecturer) {
        Lecturer = lecturer;
    }

    public void setSourcePlatform(int sourcePlatform) {
        SourcePlatform = sourcePlatform;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    /**
     * Because this class is static and nested, its instances need no enclosing LectureVideoBrief.
     */
    public static class KnowledgePoints {

        /**
         * This id is kept as a String, unlike the int ids in the outer class.
         */
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}

/*
 * Holds the parameters of one request as plain mutable fields: a classroom id, a group type id, a
 * homework name, an end time as text, and three id lists for custom groups, knowledge points and
 * merits. Each setter stores its argument as given and each getter returns that same reference.
 * Lists are therefore shared with the caller rather than copied, and nothing is validated.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class IntelligentHomeworkRequest extends BaseSend {
    /**
     * The int fields default to 0, and the list and string fields to null, until their setters are
     * called.
     */
    private int ClassRoomId;
    private List<Integer> CustomGroupIds;
    /**
     * The end time is kept as a plain string, so this class checks no date format.
     */
    private String EndDateTime;
    private int GroupTypeId;
    private String HomeworkName;
    private List<Integer> KnowledgeId;
    private List<Integer> OrderMeritId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public List<Integer> getCustomGroupIds() {
        return CustomGroupIds;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public String getHomeworkName() {
        return HomeworkName;
    }

    public List<Integer> getKnowledgeId() {
        return KnowledgeId;
    }

    public List<Integer> getOrderMeritId() {
        return OrderMeritId;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    public void setCustomGroupIds(List<Integer> customGroupIds) {
        this.CustomGroupIds = customGroupIds;
    }

    public void setEndDateTime(String endDateTime) {
        this.EndDateTime = endDateTime;
    }

    public void setGroupTypeId(int groupTypeId) {
        this.GroupTypeId = groupTypeId;
    }

    public void setHomeworkName(String homeworkName) {
        this.HomeworkName = homeworkName;
    }

    public void setKnowledgeId(List<Integer> knowledgeId) {
        this.KnowledgeId = knowledgeId;
    }

    public void setOrderMeritId(List<Integer> orderMeritId) {
        this.OrderMeritId = orderMeritId;
    }
}

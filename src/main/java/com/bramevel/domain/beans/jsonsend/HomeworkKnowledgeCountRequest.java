/*
 * Carries a classroom id and a knowledge id on top of BaseSend. Both are plain ints that default
 * to 0, and their setters check nothing.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 学生知识点统计（根据试卷Id查询每个知识点的结果）
 */
public class HomeworkKnowledgeCountRequest extends BaseSend {


    private int ClassRoomId;
    private int KnowledgeId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getKnowledgeId() {
        return KnowledgeId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setKnowledgeId(int knowledgeId) {
        KnowledgeId = knowledgeId;
    }

}

/*
 * Request bean naming questions by ExBookId, ChapterId, SceneType and a list of question ids, on
 * top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.ArrayList;

public class ExQuestionList extends BaseSend {
    private int ExBookId;
    private int ChapterId;
    private int SceneType;
    /**
     * Stays null until setQuestionIds is called; the getter returns the same list reference that
     * was stored, so changes the caller makes to it show up here.
     */
    private ArrayList<Integer> QuestionIds;

    public int getChapterId() {
        return ChapterId;
    }

    public int getExBookId() {
        return ExBookId;
    }

    public ArrayList<Integer> getQuestionIds() {
        return this.QuestionIds;
    }

    public int getSceneType() {
        return SceneType;
    }

    public void setChapterId(int ChapterId) {
        this.ChapterId = ChapterId;
    }

    public void setExBookId(int ExBookId) {
        this.ExBookId = ExBookId;
    }

    public void setQuestionIds(ArrayList<Integer> QuestionIds) {
        this.QuestionIds = QuestionIds;
    }

    public void setSceneType(int SceneType) {
        this.SceneType = SceneType;
    }
}

/*
 * An ORMLite row recording one selected question: question id, category id, difficulty level,
 * category name and order, under a generated id. The static constants name the category ids for
 * each question kind. filter folds two multiple-choice variant ids into a single one.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

public class QuestionSelect {

    public final static int TYPE_SINGLE = 1;
    /**
     * TYPE_DOUBLE is 45, which is separate from the ids 46 and 47 that filter folds into
     * TYPE_MUTIPLE.
     */
    public final static int TYPE_DOUBLE = 45;
    public final static int TYPE_JUDGEMENT = 14;
    public final static int TYPE_CLOZE_TEST = 19; //完形填空
    public final static int TYPE_READING = 20;
    public final static int TYPE_MUTIPLE_1 = 46;
    public final static int TYPE_MUTIPLE_2 = 47;
    public final static int TYPE_MUTIPLE = 29;
    public final static int TYPE_CORRECTION = 39;
    public final static int TYPE_FILL_IN_BLANKS = 40;


    /**
     * The id is generated, so several rows may hold the same QuestionID.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * 题目ID
     */
    @DatabaseField
    private int QuestionID;
    /**
     * 题目分类Id
     */
    @DatabaseField
    private int QuestionCategoryId;
    /**
     * 难度级别
     */
    @DatabaseField
    private int QuestionLevelId;

    @DatabaseField
    private String questionCategoryName;

    /**
     * This field is only stored and read back; nothing in this class sets or sorts by it.
     */
    @DatabaseField
    private int order;

    /**
     * Maps TYPE_MUTIPLE_1 (46) and TYPE_MUTIPLE_2 (47) to TYPE_MUTIPLE (29) and returns every
     * other id unchanged: 46 becomes 29, while 45 stays 45. It is static and never touches a row's
     * own QuestionCategoryId.
     */
    public static int filter(int QuestionCategoryId) {
        if (QuestionCategoryId == TYPE_MUTIPLE_1 || QuestionCategoryId == TYPE_MUTIPLE_2) {
            QuestionCategoryId = TYPE_MUTIPLE;
        }
        return QuestionCategoryId;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getQuestionCategoryId() {
        return QuestionCategoryId;
    }

    public String getQuestionCategoryName() {
        return questionCategoryName;
    }

    public int getQuestionID() {
        return QuestionID;
    }

    public int getQuestionLevelId() {
        return QuestionLevelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestionCategoryId(int questionCategoryId) {
        QuestionCategoryId = questionCategoryId;
    }

    public void setQuestionCategoryName(String questionCategoryName) {
        this.questionCategoryName = questionCategoryName;
    }

    public void setQuestionID(int questionID) {
        QuestionID = questionID;
    }

    public void setQuestionLevelId(int questionLevelId) {
        QuestionLevelId = questionLevelId;
    }
}

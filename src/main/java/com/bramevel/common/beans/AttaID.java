/*
 * ORMLite-mapped record that ties an integer attaId to a QuestionDetail or a SubQuestion, each
 * stored as a foreign reference; the database assigns the row key in id.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

public class AttaID {


    @DatabaseField
    private int attaId;

    /**
     * As a foreign field, the row stores the referenced object's id column, and a query fills only
     * that id on the object unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private QuestionDetail questionDetail;

    @DatabaseField(foreign = true)
    private SubQuestion QuestionOptionGroup;

    /**
     * The database fills this in when the row is created, so it reads 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;


    public int getAttaId() {
        return attaId;
    }

    public int getId() {
        return id;
    }

    public QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public SubQuestion getQuestionOptionGroup() {
        return QuestionOptionGroup;
    }

    public void setAttaId(int attaId) {
        this.attaId = attaId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionDetail(QuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
    }

    public void setQuestionOptionGroup(SubQuestion questionOptionGroup) {
        QuestionOptionGroup = questionOptionGroup;
    }
}

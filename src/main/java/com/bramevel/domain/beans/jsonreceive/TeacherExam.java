/*
 * Maps one exam row for the ORMLite database layer. examID is the primary key, and questionInfos
 * is a lazily loaded collection of the child rows that reference this exam. The getters and
 * setters only read and replace these two values.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.Collection;

public class TeacherExam {

    /**
     * With id = true, ORMLite uses examID itself as the key, so two instances with the same examID
     * address the same row.
     */
    @DatabaseField(id = true)
    private int examID;

    public int getExamID() {
        return examID;
    }

    public Collection<QuestionInfoForExplaination> getQuestionInfos() {
        return questionInfos;
    }

    public void setExamID(int examID) {
        this.examID = examID;
    }

    public void setQuestionInfos(Collection<QuestionInfoForExplaination> questionInfos) {
        this.questionInfos = questionInfos;
    }

    /**
     * eager = false makes ORMLite return a lazy collection that queries the child table each time
     * it is iterated, so reading it needs a working database connection. Replacing it through the
     * setter or the public field swaps in a plain collection.
     */
    @ForeignCollectionField(eager = false)
    public Collection<QuestionInfoForExplaination> questionInfos;

}

/*
 * Base for the evaluation fragments. It holds the evaluation list, the other party's id and the
 * user id, and fills them from the user and the arguments in onCreate. On a course-book change, it
 * calls loadCourseData only when the current course has questions. Subclasses override
 * loadCourseData to fetch their data, and the default does nothing.
 */
package com.bramevel.ui.fragment.evaluation;

import android.os.Bundle;

import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.util.UserManager;

import java.util.ArrayList;

public abstract class FragmentBaseEvaluation extends FragmentCourseBook
{

    // True if the course with the given id has at least one question
    private boolean hasQuestions(int courseId)
    {
        // Stops at the first entry with a matching id, so later duplicates are ignored; for
        // example, entries (7, 0 questions) then (7, 3) give false for course 7.
        for (CourseEvaluationModel model : evaluationList)
        {
            if (model.getCourseId() == courseId)
            {
                return model.getQuestionCount() > 0;
            }
        }
        // A course missing from the list counts as having no questions.
        return false;
    }

    @Override
    public void setCourseAndBook(DefaultCourseAndBook courseAndBook) {
        // Only stores the course and starts no load.
        this.courseAndBook = courseAndBook;
    }


    public void setEvaluationList(ArrayList<CourseEvaluationModel> evaluationList)
    {
        this.evaluationList = evaluationList;
    }

    protected ArrayList<CourseEvaluationModel> evaluationList;
    protected String          userId;

    @Override
    protected void onCourseBookChanged() {
        reloadCourseData();
    }


    protected int    theOtherId;

    @Override
    protected int getDefaultOperationType() {
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        UserManager.getInstance().getUser(getActivity()).getUserIDENT();
        if (getArguments() != null) {
            readArguments();
        }
    }


    protected void reloadCourseData() {
        if (hasQuestions(courseAndBook.getCourseId()))
        loadCourseData();
    }

    protected void readArguments() {
        // Without this key, a list set earlier through setEvaluationList is kept.
        if (getArguments().containsKey("EVALUATION_LIST"))
        {
            evaluationList = getArguments().getParcelableArrayList("EVALUATION_LIST");
        }
        // Bundle.getInt gives 0 when TheOtherId is absent.
        theOtherId = getArguments().getInt("TheOtherId");
    }

    protected void loadCourseData()
    {
    }
}

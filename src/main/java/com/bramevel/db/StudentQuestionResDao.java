/*
 * Looks up one StudentQuestionRes row per user, exam, question and sub-question through the
 * inherited daoOpe. Both methods use the same four-column filter and read a different field of the
 * first match, returning a default when there is no match or the query fails.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.common.beans.StudentQuestionRes;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentQuestionResDao extends BaseDao<StudentQuestionRes>
{
    public StudentQuestionResDao(Context context)
    {
        super(context, StudentQuestionRes.class);
    }
    
    public int getQuestionCorrct(int userID, int examID, int questionID,int subQuestionID)
    {
        // The map keys are column names; every entry must match for a row to be returned.
        Map<String, Object> filedValues = new HashMap<String, Object>();
        filedValues.put("ExamID", examID);
        filedValues.put("UserID", userID);
        filedValues.put("QuestionID", questionID);
        filedValues.put("SubQuestionID", subQuestionID);
        List<StudentQuestionRes> result = null;
        try
        {
            result = daoOpe.queryForFieldValues(filedValues);
        }
        catch (SQLException e)
        {
            Log.e("StudentQuestionResDao", e.toString());
        }
        // Returns 0 when nothing is found, so a missing row looks the same as a stored result type
        // of 0.
        return result != null && result.size() > 0 ? result.get(0)
                .getCorrectResultType() : 0;
    }
    
    public String getQuestionRes(int userID, int examID, int questionID,
            int subQuestionID)
    {
        Map<String, Object> filedValues = new HashMap<String, Object>();
        filedValues.put("ExamID", examID);
        filedValues.put("UserID", userID);
        filedValues.put("QuestionID", questionID);
        filedValues.put("SubQuestionID", subQuestionID);
        List<StudentQuestionRes> result = null;
        try
        {
            result = daoOpe.queryForFieldValues(filedValues);
        }
        catch (SQLException e)
        {
            Log.e("StudentQuestionResDao", e.toString());
        }
        // Returns an empty string when nothing is found or the query fails.
        return result != null && result.size() > 0 ? result.get(0)
                .getUserAnsser() : "";
    }
}

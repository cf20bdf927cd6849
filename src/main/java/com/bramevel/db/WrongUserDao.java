/*
 * Reads back the per-question user rows that StudentExamDao.cachExamExplain saves, split by the
 * studentType column. Both methods filter on exam id, question id and one type value, and return
 * null if the query fails.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongUserDao extends BaseDao<WrongUserForExplaination>
{
    public WrongUserDao(Context context)
    {
        super(context, WrongUserForExplaination.class);
    }

    public List<WrongUserForExplaination> getAskUserList(int examID,
                                                         int questionID)
    {
        Map<String, Object> filedValues = new HashMap<String, Object>();
        filedValues.put("ExamID", examID);
        filedValues.put("QuestionID", questionID);
        // Type 1 selects users who asked about the question, the value cachExamExplain gives to
        // ask users.
        filedValues.put("studentType", 1);
        List<WrongUserForExplaination> result = null;
        try
        {
            result = daoOpe.queryForFieldValues(filedValues);
        }
        catch (SQLException e)
        {
            Log.e("WrongUserDao", e.toString());
        }
        // Can be an empty list when no row matches, or null when the query fails.
        return result;
    }

    public List<WrongUserForExplaination> getWrongUserList(int examID,
                                                           int questionID)
    {
        Map<String, Object> filedValues = new HashMap<String, Object>();
        filedValues.put("ExamID", examID);
        filedValues.put("QuestionID", questionID);
        // Type 0 selects users who got the question wrong, the value cachExamExplain gives to
        // wrong users.
        filedValues.put("studentType", 0);
        List<WrongUserForExplaination> result = null;
        try
        {
            result = daoOpe.queryForFieldValues(filedValues);
        }
        catch (SQLException e)
        {
            Log.e("WrongUserDao", e.toString());
        }
        return result;
    }
}

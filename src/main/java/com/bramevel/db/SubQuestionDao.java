/*
 * Stores, removes, finds and updates SubQuestion rows through an ORMLite Dao taken from
 * DatabaseHelper. StudentExamDao uses add while caching an exam and delete while clearing one.
 * Each SQLException is logged and swallowed, so a failed write does nothing and a failed read
 * returns null or an empty string.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonreceive.SubQuestion;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubQuestionDao
{
    /**
     * Stays null if getDao throws in the constructor.
     */
    private Dao<SubQuestion, Integer> daoOpe;

    public SubQuestionDao(Context context)
    {
        try
        {
            DatabaseHelper helper = DatabaseHelper.getHelper(context);
            daoOpe = helper.getDao(SubQuestion.class);
        }
        catch (SQLException e)
        {
            Log.e("SubQuestionDao", e.toString());
        }
    }

    public void add(SubQuestion aData)
    {
        try
        {
            // Always inserts a new row; duplicate checks are left to the caller, as StudentExamDao
            // does per question.
            daoOpe.create(aData);
        }
        catch (SQLException e)
        {
            Log.e("SubQuestionDao", e.toString());
        }
    }

    public void delete(SubQuestion aData)
    {
        try
        {
            daoOpe.delete(aData);
        }
        catch (SQLException e)
        {
            Log.e("SubQuestionDao", e.toString());
        }
    }

    /**
     * Finds sub-questions whose QuestionId column equals aId and returns the first one's answer,
     * or an empty string when none match or the query fails.
     */
    public String getRightAnswer(int aId)
    {
        Map<String, Object> filedValues = new HashMap<String, Object>();
        filedValues.put("QuestionId", aId);
        List<SubQuestion> result = null;
        try
        {
            result = daoOpe.queryForFieldValues(filedValues);
        }
        catch (SQLException e)
        {
            Log.e("SubQuestionDao", e.toString());
        }
        return result != null && result.size() > 0 ? result.get(0).getAnswer()
                : "";
    }

    /**
     * Looks a sub-question up by primary key; null means not found or the query failed.
     */
    public SubQuestion queryExam(int aId)
    {
        SubQuestion result = null;
        try
        {
            result = daoOpe.queryForId(aId);
        }
        catch (SQLException e)
        {
            Log.e("SubQuestionDao", e.toString());
        }
        return result;
    }

    public void update(SubQuestion result)
    {
        try
        {
            daoOpe.update(result);
        }
        catch (SQLException e)
        {
            Log.e("SubQuestionDao", e.toString());
        }
    }
}

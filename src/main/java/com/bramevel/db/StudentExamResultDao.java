/*
 * Reads StudentExamResult rows for one user in one exam, matching the ExamID and UserID columns
 * through the query builder of the inherited daoOpe. One method returns the first matching row and
 * the other only counts matching rows.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.bramevel.common.beans.StudentExamResult;

import java.sql.SQLException;
import java.util.List;

public class StudentExamResultDao extends BaseDao<StudentExamResult>
{
    public StudentExamResultDao(Context context)
    {
        super(context, StudentExamResult.class);
    }

    /**
     * 根据examid 获取成绩信息
     **/
    public StudentExamResult getUserExamByID(int userId, int tempExamID)
    {
        // Stays null when the query fails or finds no row, so the caller gets null in both cases.
        StudentExamResult exam = null;
        List<StudentExamResult> list = null;
        try
        {
            list = daoOpe.queryBuilder().where().eq("ExamID", tempExamID)
                    .and().eq("UserID", userId).query();
        }
        catch (SQLException e)
        {
            Log.e("StudentExamResultDao", e.toString());
        }
        if (list != null && list.size() > 0)
            exam = list.get(0);
        return exam;
    }

    /**
     * 判断用户是否有试卷提交成功的记录
     **/
    public boolean hasUserExamRes(int userId, int tempExamID)
    {
        long count = 0;
        try
        {
            // Builds the same exam and user filter as getUserExamByID, but sets count mode so the
            // database counts the rows instead of returning them.
            QueryBuilder<StudentExamResult, Integer> queryBuilder = daoOpe
                    .queryBuilder();
            queryBuilder.where().eq("ExamID", tempExamID).and()
                    .eq("UserID", userId);
            queryBuilder.setCountOf(true);
            count = daoOpe.countOf(queryBuilder.prepare());
        }
        catch (SQLException e)
        {
            Log.e("StudentExamResultDao", e.toString());
        }
        // A failed query leaves the count at 0, so it reads as no result.
        return count > 0;
    }

}

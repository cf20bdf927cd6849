/*
 * Stores, lists, updates and removes UserActionLogModel rows through an ORMLite Dao taken from
 * DatabaseHelper. Rows are written and deleted one at a time, and each SQLException is only
 * logged.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonsend.UserActionLogModel;

import java.sql.SQLException;
import java.util.List;

public class UserActionLogDao
{
    /**
     * Stays null if getDao throws in the constructor.
     */
    private Dao<UserActionLogModel, Integer> daoOpe;

    public UserActionLogDao(Context context)
    {
        try
        {
            DatabaseHelper helper = DatabaseHelper.getHelper(context);
            daoOpe = helper.getDao(UserActionLogModel.class);
        }
        catch (SQLException e)
        {
            Log.e("UserActionLogDao", e.toString());
        }
    }

    public void add(UserActionLogModel aData)
    {
        try
        {
            daoOpe.create(aData);
        }
        catch (SQLException e)
        {
            Log.e("UserActionLogDao", e.toString());
        }
    }

    public void addAll(List<UserActionLogModel> dataList)
    {
        try
        {
            // A null or empty list does nothing; otherwise rows are created in list order.
            if (dataList!=null&&dataList.size()>0)
                for (UserActionLogModel userActionLogModel : dataList)
                {
                    // A failure here ends the loop, so the rows created before it stay and the
                    // rest are skipped.
                    daoOpe.create(userActionLogModel);
                }
        }
        catch (SQLException e)
        {
            Log.e("UserActionLogDao", e.toString());
        }
        
    }

    public void deleteAll(List<UserActionLogModel> mCacheInfo)
    {
        try
        {
            // Deletes each row one by one with the same rule: the first failure stops the loop and
            // earlier deletes are kept.
            if (mCacheInfo!=null&&mCacheInfo.size()>0)
                for (UserActionLogModel userActionLogModel : mCacheInfo)
                {
                    daoOpe.delete(userActionLogModel);
                }
        }
        catch (SQLException e)
        {
            Log.e("UserActionLogDao", e.toString());
        }
    }

    public List<UserActionLogModel> queryAll()
    {
        List<UserActionLogModel> result = null;
        try
        {
            // Returns null if the query fails, which callers must tell apart from an empty list.
            result = daoOpe.queryForAll();
        }
        catch (SQLException e)
        {
            Log.e("UserActionLogDao", e.toString());
        }
        return result;

    }

    public void update(UserActionLogModel aData)
    {
        try
        {
            daoOpe.update(aData);
        }
        catch (SQLException e)
        {
            Log.e("UserActionLogDao", e.toString());
        }

    }
}

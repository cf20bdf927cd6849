/*
 * Keeps MonitorData records in the local database for later use: single or batch insert, batch
 * delete, update and list. Every SQLException is swallowed without logging, so callers cannot tell
 * success from failure, except that queryAll returns null.
 */
package com.bramevel.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonsend.MonitorData;

import java.sql.SQLException;
import java.util.List;

public class MonitorInfoDao {
    private Dao<MonitorData, Integer> daoOpe;

    public MonitorInfoDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(MonitorData.class);
        } catch (SQLException e) {
        }
    }

    public void add(MonitorData logModel) {
        try {
            daoOpe.create(logModel);
        } catch (SQLException e) {
        }
    }

    /**
     * Inserts one row at a time with no transaction, so an error stops the loop and leaves the
     * rows already inserted in place; a null or empty list does nothing.
     */
    public void addAll(List<MonitorData> logModels) {
        try {
            if (logModels != null && logModels.size() > 0) {
                for (MonitorData logModel : logModels) {
                    daoOpe.create(logModel);
                }
            }
        } catch (SQLException e) {
        }
    }

    /**
     * Deletes each given record by its id; as with addAll, the first failure stops the loop and
     * earlier deletes stay done.
     */
    public void deleteAll(List<MonitorData> logModels) {
        try {
            if (logModels != null && logModels.size() > 0) {
                for (MonitorData logModel : logModels) {
                    daoOpe.delete(logModel);
                }
            }
        } catch (SQLException e) {
        }
    }

    public List<MonitorData> queryAll() {
        List<MonitorData> logModels = null;
        try {
            logModels = daoOpe.queryForAll();
        } catch (SQLException e) {
        }
        return logModels;
    }

    public void update(MonitorData bord) {
        try {
            daoOpe.update(bord);
        } catch (SQLException e) {
        }
    }
}

/*
 * Stores, lists and clears Location rows through the shared ORMLite DAO, logging any SQLException
 * instead of throwing it.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.domain.beans.jsonreceive.Location;

import java.sql.SQLException;
import java.util.List;

public class LocationDao {
    private Dao<Location, Integer> daoOpe;

    /**
     * If getting the DAO fails, the error is logged and daoOpe stays null.
     */
    public LocationDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(Location.class);
        } catch (SQLException e) {
            Log.e("LocationDao", e.toString());
        }
    }

    public void add(Location location) {
        try {
            daoOpe.create(location);
        } catch (SQLException e) {
            Log.e("LocationDao", e.toString());
        }
    }

    /**
     * Loads every row and deletes them one at a time, returning early when the table is empty; a
     * failure partway through leaves the rows not yet deleted.
     */
    public void deleteAll() {
        try {
            List<Location> localDatas = daoOpe.queryForAll();
            if (localDatas == null || localDatas.size() <= 0) return;
            for (Location localData : localDatas) {
                daoOpe.delete(localData);
            }
        } catch (SQLException e) {
            Log.e("LocationDao", e.toString());
        }
    }

    /**
     * Returns null instead of a list when the query throws.
     */
    public List<Location> queryAll() {
        List<Location> datas = null;
        try {
            datas = daoOpe.queryForAll();
        } catch (SQLException e) {
            Log.e("LocationDao", e.toString());
        }
        return datas;
    }
}

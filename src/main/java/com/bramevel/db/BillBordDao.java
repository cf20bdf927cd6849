/*
 * Stand-alone ORMLite access to BillBord rows keyed by an Integer id, offering insert, lookup by
 * id and update; SQLExceptions are caught and ignored.
 */
package com.bramevel.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.BillBord;

import java.sql.SQLException;

public class BillBordDao {

    private Dao<BillBord, Integer> daoOpe;

    public BillBordDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(BillBord.class);
        } catch (SQLException e) {
        }
    }

    public void add(BillBord userinfo) {
        try {
            daoOpe.create(userinfo);
        } catch (SQLException e) {
        }
    }

    /**
     * Returns null when no row has this id or the query failed.
     */
    public BillBord queryBillBord(int id) {
        BillBord user = null;
        try {
            user = daoOpe.queryForId(id);
        } catch (SQLException e) {
        }
        return user;
    }

    public void update(BillBord info) {
        try {
            daoOpe.update(info);
        } catch (SQLException e) {
        }
    }


}

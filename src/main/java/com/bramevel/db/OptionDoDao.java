/*
 * Wraps the ORMLite DAO for QuestionOptionDo with create, delete, update and lookup by primary
 * key. Any SQLException is logged and not passed to the caller.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;

import java.sql.SQLException;

public class OptionDoDao {
    private Dao<QuestionOptionDo, Integer> daoOpe;

    public OptionDoDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(
                    QuestionOptionDo.class);
        } catch (SQLException e) {
            Log.e("OptionDoDao", e.toString());
        }
    }

    public void add(QuestionOptionDo qod) {
        try {
            daoOpe.create(qod);
        } catch (SQLException e) {
            Log.e("OptionDoDao", e.toString());
        }
    }

    public void delete(QuestionOptionDo qod) {
        try {
            daoOpe.delete(qod);
        } catch (SQLException e) {
            Log.e("OptionDoDao", e.toString());
        }
    }

    /**
     * The question id is passed straight to queryForId, so it must equal the row's primary key;
     * the result is null when no row has that id or the query failed.
     */
    public QuestionOptionDo queryExam(int questionId) {
        QuestionOptionDo option = null;
        try {
            option = daoOpe.queryForId(questionId);
        } catch (SQLException e) {
            Log.e("OptionDoDao", e.toString());
        }
        return option;
    }

    /**
     * ORMLite updates by the object's id, so the object must have been stored before; an update
     * with no matching row changes nothing.
     */
    public void update(QuestionOptionDo qod) {
        try {
            daoOpe.update(qod);
        } catch (SQLException e) {
            Log.e("OptionDoDao", e.toString());
        }
    }
}

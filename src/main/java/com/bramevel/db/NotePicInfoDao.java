/*
 * Stores PictureInfo rows keyed by their id, inserting or updating on add. Deletes work by
 * matching example objects, and lookups go by id; SQLExceptions are logged and swallowed.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonreceive.PictureInfo;

import java.sql.SQLException;
import java.util.List;

public class NotePicInfoDao {
    private Dao<PictureInfo, Integer> daoOpe;

    public NotePicInfoDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(
                    PictureInfo.class);
        } catch (SQLException e) {
            Log.e("NotePicInfoDao", e.toString());
        }
    }

    /**
     * Checks for an existing row by id first, so the same picture can be added again and simply
     * overwrites the stored one.
     */
    public void add(PictureInfo note) {
        try {
            if (null == daoOpe.queryForId(note.getId())) {
                daoOpe.create(note);
            } else {
                daoOpe.update(note);
            }
        } catch (SQLException e) {
            Log.e("NotePicInfoDao", e.toString());
        }
    }

    public void add(List<PictureInfo> notes) {
        for (PictureInfo notePicInfo : notes) {
            add(notePicInfo);
        }
    }

    /**
     * queryForMatchingArgs matches rows on the fields of exam that are not at their default value,
     * combined with AND. Every matching row is then deleted together, so a sparse example can
     * remove several rows.
     */
    public void delete(PictureInfo exam) {
        try {
            List<PictureInfo> temp = daoOpe.queryForMatchingArgs(exam);
            if (temp != null && temp.size() > 0) {
                daoOpe.delete(temp);
            }
        } catch (SQLException e) {
            Log.e("NotePicInfoDao", e.toString());
        }
    }

    public PictureInfo getPicByID(int ID) {
        PictureInfo data = null;
        try {
            data = daoOpe.queryForId(ID);
        } catch (SQLException e) {
            Log.e("NotePicInfoDao", e.toString());
        }
        return data;
    }
}

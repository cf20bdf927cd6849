/*
 * Adds to the AttaID table access of BaseDao a lookup and a removal by the attaId column; SQL
 * errors are logged under this class's tag.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.common.beans.AttaID;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttaIDDao extends BaseDao<AttaID> {

    public AttaIDDao(Context context) {
        super(context, AttaID.class);
    }


    private static final String TAG = "AttaIDDao";


    /**
     * Deletes every row whose attaId equals id and returns true if at least one was deleted; e.g.
     * two matches are both removed and give true, no match gives false, and an SQLException gives
     * false even if earlier rows were already deleted.
     */
    public boolean deleteByAttaID(int id) {
        Map<String, Object> whereObj = new HashMap<String, Object>();
        whereObj.put("attaId", id);
        boolean deleted = false;
        try {
            List<AttaID> ids = daoOpe.queryForFieldValues(whereObj);
            for (AttaID aid : ids) {
                daoOpe.delete(aid);
                deleted = true;
            }
        } catch (SQLException e) {
            Log.e(TAG, e.toString());
            return false;
        }
        return deleted;
    }

    public AttaID queryForAttaID(int id) {
        Map<String, Object> whereObj = new HashMap<String, Object>();
        whereObj.put("attaId", id);
        List<AttaID> list = null;
        try {
            list = daoOpe.queryForFieldValues(whereObj);
        } catch (SQLException e) {
            Log.e(TAG, e.toString());
        }
        AttaID re = null;
        // Returns the first row with that attaId, or null when none matches or the query failed.
        if (list != null && list.size() > 0) {
            re = list.get(0);
        }
        return re;
    }

}

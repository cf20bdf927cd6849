/*
 * Reads PluginInfo rows through the daoOpe inherited from BaseDao. getPluginInfo matches on the
 * scene column and returns the first result. It returns null when nothing matches or the query
 * throws an SQLException.
 */
package com.bramevel.db;

import android.content.Context;

import com.bramevel.plugin.PluginInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginInfoDao extends BaseDao<PluginInfo> {
    public PluginInfoDao(Context context) {
        super(context, PluginInfo.class);
    }

    public PluginInfo getPluginInfo(int scene) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("scene", scene);

        try {
            List<PluginInfo> list = daoOpe.queryForFieldValues(params);
            if (list != null && list.size() > 0){
                return list.get(0);
            }
        } catch (SQLException e) {
        }

        return null;
    }
}

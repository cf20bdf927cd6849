/*
 * Adds to BaseDao a lookup of ConquerPoint rows by learning level and knowledge point.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.common.beans.ConquerPoint;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConquerPointDao extends BaseDao<ConquerPoint> {
	
	public ConquerPointDao(Context context) {
		super(context, ConquerPoint.class);
	}

	private static final String TAG = "ConquerPointDao";

	/**
	 * Both field values must match, e.g. (2, 15) finds rows with diagnosisTypeId 2 and
	 * knowledgePointId 15; the first match is returned, or null when none matches or the query
	 * failed.
	 */
	public ConquerPoint getConquerPoiont(int learningLevel, int knowledgeId) {
		Map<String, Object> whereObj = new HashMap<String, Object>();
		whereObj.put("diagnosisTypeId", learningLevel);
		whereObj.put("knowledgePointId", knowledgeId);
		List<ConquerPoint> list = null;
		try {
			list = daoOpe.queryForFieldValues(whereObj);
		} catch (SQLException e) {
			Log.e(TAG, e.toString());
		}
		ConquerPoint re = null;
		if (list != null && list.size() > 0) {
			re = list.get(0);
		}
		return re;
	}
}

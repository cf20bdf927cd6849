/*
 * Reads search records through the daoOpe inherited from BaseDao. getRecordList returns every row
 * whose UserID column matches. It returns null instead of an empty list when the query throws an
 * SQLException.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.common.beans.jsonreceive.SearchRecordModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchRecordDao extends BaseDao<SearchRecordModel> {

	public SearchRecordDao(Context context) {
		super(context, SearchRecordModel.class);
	}

	public List<SearchRecordModel> getRecordList(int userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserID", userId);
		List<SearchRecordModel> listRecord = null;
		try {
			listRecord = daoOpe.queryForFieldValues(params);
		} catch (SQLException e) {
			Log.e("SearchRecordDao", e.toString());
		}
		return listRecord;
	}
}

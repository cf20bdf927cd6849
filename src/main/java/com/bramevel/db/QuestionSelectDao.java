/*
 * Holds QuestionSelect rows through its own DAO taken from DatabaseHelper. add always creates a
 * new row, so repeated calls can store duplicates for one question. Rows can be removed all at
 * once or by question id, and read one at a time or all together. Failures are logged. Queries
 * then return null.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.QuestionSelect;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionSelectDao {
	private Dao<QuestionSelect, Integer> daoOpe;

	public QuestionSelectDao(Context context) {
		try {
			DatabaseHelper helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(QuestionSelect.class);
		} catch (SQLException e) {
			Log.e("QuestionSelectDao", e.toString());
		}
	}

	public void add(QuestionSelect model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			Log.e("QuestionSelectDao", e.toString());
		}
	}

	/**
	 * Loads every row and then deletes them one at a time, so each row costs its own statement. A
	 * failure stops the loop, leaving the remaining rows in place.
	 */
	public void deleteAll() {
		try {
			List<QuestionSelect> list = daoOpe.queryForAll();
			if (list != null && list.size() > 0) {
				for (QuestionSelect model : list) {
					daoOpe.delete(model);
				}
			}
		} catch (SQLException e) {
			Log.e("QuestionSelectDao", e.toString());
		}
	}

	/**
	 * Only the first row matching the question id is deleted.
	 */
	public void deleteByQuestionId(int questionId) {
		try {
			QuestionSelect model = querByQuestionId(questionId);
            if (model != null) {
                daoOpe.delete(model);
            }
		} catch (SQLException e) {
			Log.e("QuestionSelectDao", e.toString());
		}
	}

	public QuestionSelect querByQuestionId(int virtualQuestionId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("QuestionID", virtualQuestionId);
		List<QuestionSelect> tempList = null;
		try {
			tempList = daoOpe.queryForFieldValues(params);
		} catch (SQLException e) {
			Log.e("QuestionSelectDao", e.toString());
		}
		if (tempList != null && tempList.size() > 0) {
			return tempList.get(0);
		}

		return null;
	}

	/**
	 * Returns null when the query fails, and an empty list when the table is empty.
	 */
	public List<QuestionSelect> queryAll() {
		List<QuestionSelect> list = null;
		try {
			list = daoOpe.queryForAll();
		} catch (SQLException e) {
			Log.e("QuestionSelectDao", e.toString());
		}
		return list;
	}
}

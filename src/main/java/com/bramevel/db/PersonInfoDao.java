/*
 * Stores and looks up PersonInfo rows by user id in the local ORMLite database. The constructor
 * takes the DAO from the shared DatabaseHelper. If getDao throws, the error is only logged and
 * daoOpe is left null. insertOrUpdate calls query for each item to choose between an update and an
 * insert.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bramevel.common.beans.PersonInfo;
import com.bramevel.util.VipNotifier;

import java.sql.SQLException;
import java.util.List;

public class PersonInfoDao {
	private Dao<PersonInfo, Integer> daoOpe;

	public PersonInfoDao(Context context) {
		try {
			DatabaseHelper helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(PersonInfo.class);
		} catch (SQLException e) {
			Log.e("PersonInfoDao", e.toString());
		}
	}

	/**
	 * Returns early on a null or empty list, as judged by VipNotifier.isListNotEmpty. Each item is
	 * matched on its user id. An exception for one item is swallowed, so the loop goes on with the
	 * next item.
	 */
	public void insertOrUpdate(List<PersonInfo> infos) {
		if (!VipNotifier.isListNotEmpty(infos)){
			return;
		}

		for (PersonInfo info: infos) {
			try {
				PersonInfo model = query(info.getUserId());
				if (model != null) {
					daoOpe.update(info);
				} else {
					daoOpe.create(info);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns the first row whose UserId column equals userId. Returns null when no row matches or
	 * the query throws.
	 */
	public PersonInfo query(int userId) {
		PersonInfo model = null;
		QueryBuilder<PersonInfo, Integer> queryBuilder = daoOpe.queryBuilder();
		try {
			queryBuilder.where().eq("UserId", userId);
			model = queryBuilder.queryForFirst();
		} catch (Exception e) {
		}
		return model;
	}
}

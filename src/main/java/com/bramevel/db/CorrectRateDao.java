/*
 * Minimal ORMLite access to CorrectRateStatistics rows that only inserts and deletes; any
 * SQLException, including one from getDao in the constructor, is caught and ignored.
 */
package com.bramevel.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;

import java.sql.SQLException;

public class CorrectRateDao {
	private Dao<CorrectRateStatistics, Integer> daoOpe;

	public CorrectRateDao(Context context) {
		try {
			daoOpe = DatabaseHelper.getHelper(context).getDao(
					CorrectRateStatistics.class);
		} catch (SQLException e) {
		}
	}

	public void add(CorrectRateStatistics info) {
		try {
			daoOpe.create(info);
		} catch (SQLException e) {
		}
	}

	public void delete(CorrectRateStatistics info) {
		try {
			daoOpe.delete(info);
		} catch (SQLException e) {
		}
	}
}

/*
 * ORMLite access to CourseEvaluationModel rows, offering insert, clear, read all and lookup by
 * primary key; every SQLException is caught and dropped without logging.
 */
package com.bramevel.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述评分列表Dao
 *
 */
public class CourseEvaluationDao {
	private Dao<CourseEvaluationModel, Integer> daoOpe;
	
	public CourseEvaluationDao(Context ctx) {
		try {
			daoOpe = DatabaseHelper.getHelper(ctx).getDao(
					CourseEvaluationModel.class);
		} catch (SQLException e) {
		}
	}

	public void add(CourseEvaluationModel course) {
		try {
			daoOpe.create(course);
		} catch (SQLException e) {
		}
	}

	public void deleteAll() {
		try {
			List<CourseEvaluationModel> courses = daoOpe.queryForAll();
			if (courses != null && courses.size() > 0) {
				// Deletes row by row after reading them all; an empty table does nothing.
				for (CourseEvaluationModel c : courses)
					daoOpe.delete(c);
			}
		} catch (SQLException e) {
		}
	}

	public List<CourseEvaluationModel> queryAll() {
		List<CourseEvaluationModel> courseEvaluationModels = null;
		try {
			courseEvaluationModels = daoOpe.queryForAll();
		} catch (SQLException e) {

		}
		// Null when the query failed.
		return courseEvaluationModels;
	}

	public CourseEvaluationModel queryCouse(int id) {
		CourseEvaluationModel course = null;
		try {
			// Returns null when no row has this id or the query failed.
			course = daoOpe.queryForId(id);
		} catch (SQLException e) {
		}
		return course;
	}
}

/*
 * ORMLite access to ClassRoomCourseDataModel rows, offering insert, update, clear, read all, and
 * lookups either by primary key or by the CourseId column. Every SQLException is caught and logged
 * with the class's simple name as tag, so callers see null or no effect rather than an exception.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述课程Dao
 */
public class CourseDao {
    private Dao<ClassRoomCourseDataModel, Integer> daoOpe;

    public CourseDao(Context ctx) {
        try {
            daoOpe = DatabaseHelper.getHelper(ctx).getDao(ClassRoomCourseDataModel.class);
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
    }

    public void add(ClassRoomCourseDataModel course) {
        try {
            daoOpe.create(course);
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
    }

    public void deleteAll() {
        try {
            List<ClassRoomCourseDataModel> courses = daoOpe.queryForAll();
            // Each row is read and deleted on its own; an empty table does nothing.
            if (courses != null && courses.size() > 0) {
                for (ClassRoomCourseDataModel c : courses)
                    daoOpe.delete(c);
            }
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
    }

    /**
     * 描述：根据CourseId 获取课程对象
     */
    public ClassRoomCourseDataModel querCourseByCourseId(int courseId) {
        Map<String, Object> whereObj = new HashMap<String, Object>();
        // CourseId is a column value, not the primary key used by queryCouse; the first matching
        // row is returned, or null when none matches or the query failed.
        whereObj.put("CourseId", courseId);
        List<ClassRoomCourseDataModel> courses = null;
        try {
            courses = daoOpe.queryForFieldValues(whereObj);
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
        if (courses != null && courses.size() > 0) {
            return courses.get(0);
        }
        return null;
    }

    public List<ClassRoomCourseDataModel> queryAll() {
        List<ClassRoomCourseDataModel> courses = null;
        try {
            courses = daoOpe.queryForAll();
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
        // Null when the query failed.
        return courses;
    }

    public ClassRoomCourseDataModel queryCouse(int id) {
        ClassRoomCourseDataModel course = null;
        try {
            // Looks up by primary key; returns null when no row has this id or the query failed.
            course = daoOpe.queryForId(id);
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
        return course;
    }

    public void update(ClassRoomCourseDataModel course) {
        try {
            // update writes the row identified by the object's id.
            daoOpe.update(course);
        } catch (SQLException e) {
            Log.e(CourseDao.class.getSimpleName(), e.toString());
        }
    }
}

/*
 * ORMLite access to the teacher class list stored as ClassRoomTeacherModel rows, offering insert,
 * update, clear and a sorted read. SQLExceptions are caught silently, so failures show up only as
 * no effect or a null list.
 */
package com.bramevel.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述老师班级列表Dao类
 */
public class ClassListDao {
    private Dao<ClassRoomTeacherModel, Integer> daoOpe;

    public ClassListDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(ClassRoomTeacherModel.class);
        } catch (SQLException e) {
        }
    }

    /**
     * 增加班级
     *
     * @param info 班级信息
     */
    public void add(ClassRoomTeacherModel info) {
        try {
            daoOpe.create(info);
        } catch (SQLException e) {
        }
    }

    /**
     * 删除全部班级
     */
    public void deleteAll() {
        try {
            // All rows are read first and then removed with one delete per row.
            for (ClassRoomTeacherModel info : daoOpe.queryForAll()) {
                daoOpe.delete(info);
            }
        } catch (SQLException e) {
        }
    }

    /**
     * 查找全部班级
     *
     * @return 班级数据集合列表
     */
    public List<ClassRoomTeacherModel> queryForAll() {
        List<ClassRoomTeacherModel> infos = null;
        try {
            // orderBy with false sorts descending, so the highest ClassRoomId comes first; e.g.
            // ids 3, 7, 5 are returned as 7, 5, 3. A failed query leaves the result null.
            QueryBuilder<ClassRoomTeacherModel, Integer> queryBuilder = daoOpe.queryBuilder().orderBy("ClassRoomId", false);
            infos = queryBuilder.query();
        } catch (SQLException e) {
        }
        return infos;
    }

    /**
     * 更新班级信息
     *
     * @param info 班级信息
     */
    public void update(ClassRoomTeacherModel info) {
        try {
            daoOpe.update(info);
        } catch (SQLException e) {
        }
    }

}

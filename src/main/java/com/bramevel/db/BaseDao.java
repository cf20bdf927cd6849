/*
 * Generic ORMLite access for one entity class, keyed by an Integer id. The constructor obtains the
 * Dao from DatabaseHelper, and every method runs through that Dao. SQLExceptions are caught, so
 * callers see false, null or no effect instead of an exception.
 */
package com.bramevel.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Dao操作基类
 * @param <T> 实体泛型
 */
public class BaseDao<T>{

    /**
     * Stays null if getDao throws in the constructor; subclasses query through it directly.
     */
    protected Dao<T, Integer> daoOpe;

    public BaseDao(Context context, Class<T> clazz) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(clazz);
        } catch (SQLException e) {
        }
    }

    /**
     * 添加实例
     * @param obj 实体
     * @return 是否执行成功
     */
    public boolean add(T obj) {
        int result = 0;
        try {
            result = daoOpe.create(obj);
        } catch (SQLException e) {
        }
        // create returns the number of rows inserted, so true means at least one row was written.
        return result > 0;
    }

    /**
     * 添加或者修改实例,主要判断是否存在相同的实例,如果存在相同实例则先删除，再插入
     * @param obj 实体
     * @return 是否执行成功
     */
    public boolean addOrUpdate(T obj) {
        int result = 0;
        try {
            // Reads the whole table and deletes only the first row equal to obj under T's equals,
            // then inserts obj; any further equal rows are left in place.
            List<T> datas = daoOpe.queryForAll();
            Iterator<T> iterator = datas.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next();
                if (t.equals(obj)){
                    daoOpe.delete(t);
                    break;
                }
            }
            result = daoOpe.create(obj);
        } catch (SQLException e) {
        }
        return result > 0;
    }


    //删除实例
    public void delete(T obj) {
        try {
            daoOpe.delete(obj);
        } catch (SQLException e) {
        }
    }

    //删除所有实例
    public void deleteAll() {
        try {
            for (T t : daoOpe.queryForAll()) {
                daoOpe.delete(t);
            }
        } catch (SQLException e) {
        }
    }

    //查找所有实例
    public List<T> queryAll() {
        List<T> list = null;
        try {
            list = daoOpe.queryForAll();
        } catch (SQLException e) {
        }
        // Null when the query failed; an empty table gives an empty list.
        return list;
    }

    //根据主键id查找实例
    public T queryForId(int id) {
        T t = null;
        try {
            t = daoOpe.queryForId(id);
        } catch (SQLException e) {
        }
        return t;
    }

    //更新实例
    public void update(T t) {
        try {
            daoOpe.update(t);
        } catch (SQLException e) {
        }
    }
}

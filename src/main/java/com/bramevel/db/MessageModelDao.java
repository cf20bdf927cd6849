/*
 * Keeps instant-message rows (ImModel) in the local database. The picture object goes through Gson
 * to a JSON text column on the way in, and back to an object on every read. insertOrUpdate matches
 * an incoming message to a stored row by server MessageId, or by local id when MessageId is not
 * positive. On update it keeps the local file path of the stored picture when the incoming one has
 * none. queryForPage returns messages newest-first by local id in pages, filtered by creation time
 * against today's date.
 */
package com.bramevel.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.bramevel.common.beans.jsonreceive.ImModel;
import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.util.DateUtil;
import com.bramevel.util.VipNotifier;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageModelDao {
    private Dao<ImModel, Integer> daoOpe;

    public MessageModelDao(Context context) {
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(ImModel.class);
        } catch (SQLException e) {
            Log.e("MessageModelDao", e.toString());
        }
    }

    /**
     * Rebuilds the picture object from the stored JSON text in place and returns the same object;
     * it must run after each read because only the JSON column is persisted.
     */
    private ImModel jsonToPic(ImModel data) {
        if (null == data)
            return data;

        Gson gson = new Gson();
        data.setPicture(gson.fromJson(data.getPicJson(),
                ImPictureInfo.class));
        return data;

    }

    /**
     * Serializes the picture into the JSON column; it must run before each create or update, or
     * changes to the picture object are not saved.
     */
    private void picToJson(ImModel data) {
        if (null == data)
            return;

        Gson gson = new Gson();
        data.setPicJson(gson.toJson(data.getPicture()));
    }

    /**
     * Deletes every row with a positive local id in one DELETE statement rather than row by row.
     */
    public void deleteAll() {
        DeleteBuilder<ImModel, Integer> deleteBuilder = daoOpe.deleteBuilder();
        Where<ImModel, Integer> where = deleteBuilder.where();
        try {
            where.gt("id", 0);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e("MessageModelDao", e.toString());
        }
    }

    /**
     * Sorts by MessageId descending and takes the first row, so the result is the message with the
     * highest server id, or null for an empty table or an error. Its picture is not rebuilt from
     * JSON.
     */
    public ImModel getTopMsg() {
        ImModel model = null;
        try {

            model = daoOpe.queryBuilder().orderBy("MessageId", false)
                    .queryForFirst();

        } catch (SQLException e) {
            Log.e("MessageModelDao", e.toString());
        }

        return model;
    }

    /**
     * Returns the row count from create or update, or -1 for null input or an SQLException. A row
     * is looked up by MessageId when it is above 0, otherwise by local id when that is above 0,
     * and otherwise it is always inserted. For example MessageId 0 with id 0 always creates a new
     * row.
     */
    public int insertOrUpdate(ImModel data) {
        if (null == data)
            return -1;

        picToJson(data);
        ImModel model = null;
        if (data.getMessageId() > 0) {
            model = queryForMsgId(data.getMessageId());
        } else {

            if (data.getId() > 0) {
                model = queryForId(data.getId());
            }
        }

        try {
            if (null == model) {
                return daoOpe.create(data);
            } else {

                // After the earlier picToJson the JSON column reflects the current picture, so
                // this only reloads from JSON when the caller gave no picture object.
                if (null == data.getPicture()) {
                    jsonToPic(data);
                }

                // keep the locally cached file path of the stored picture
                if (null != data.getPicture()) {
                    if (TextUtils.isEmpty(data.getPicture()
                            .getLocalFilePath())) {
                        // Loads the stored row's picture so its local file path can be copied; the
                        // data is then serialized again so the copied path reaches the JSON
                        // column.
                        jsonToPic(model);
                        if (null != model.getPicture())
                            data.getPicture().setLocalFilePath(
                                    model.getPicture().getLocalFilePath());

                        picToJson(data);
                    }
                }

                // Copies the stored row's local id onto the incoming object, because ORMLite
                // updates by id; without it a match found by MessageId would update the wrong row
                // or none.
                data.setId(model.getId());
                return daoOpe.update(data);
            }
        } catch (SQLException e) {
            Log.e("MessageModelDao", e.toString());
            return -1;
        }
    }

    /**
     * Returns the first matching row with its picture rebuilt, or null when there is no match or
     * the query failed.
     */
    public ImModel queryForId(int id) {
        List<ImModel> datas = null;
        try {
            datas = daoOpe.queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
            Log.e("MessageModelDao", e.toString());
        }

        if (VipNotifier.isListNotEmpty(datas)) {
            jsonToPic(datas.get(0));

            return datas.get(0);
        }

        return null;
    }

    public ImModel queryForMsgId(int msgId) {
        List<ImModel> datas = null;
        try {
            datas = daoOpe.queryBuilder().where().eq("MessageId", msgId)
                    .query();
        } catch (SQLException e) {
            Log.e("MessageModelDao", e.toString());
        }

        if (VipNotifier.isListNotEmpty(datas)) {
            jsonToPic(datas.get(0));

            return datas.get(0);
        }

        return null;
    }

    /**
     * The date condition keeps rows whose CreateTime compares greater than today's date, formatted
     * as yyyy-MM-dd, with MessageId at least 0. It also keeps earlier rows only when MessageId is
     * above 0, so older rows with MessageId 0 are left out. A negative startMsgId fetches the
     * first page. Otherwise only rows with a local id below startMsgId are kept, so passing a
     * loaded row's local id fetches older rows. Any exception is swallowed and leaves the result
     * null.
     */
    public List<ImModel> queryForPage(int startMsgId, int pageSize) {

        List<ImModel> data = null;
        try {

            QueryBuilder<ImModel, Integer> msgqry = daoOpe.queryBuilder();
            Where<ImModel, Integer> msgWhere = msgqry.where();

            Date curDate = new Date(System.currentTimeMillis());

            if (startMsgId < 0) {

                msgWhere.or(
                        msgWhere.and(msgWhere.gt("CreateTime",
                                DateUtil.formatWith(curDate, "yyyy-MM-dd")),
                                msgWhere.ge("MessageId", 0)),
                        msgWhere.and(msgWhere.lt("CreateTime",
                                DateUtil.formatWith(curDate, "yyyy-MM-dd")),
                                msgWhere.gt("MessageId", 0)));

            } else {

                msgWhere.and(
                        msgWhere.lt("id", startMsgId),
                        msgWhere.or(
                                msgWhere.and(msgWhere.gt("CreateTime",
                                        DateUtil.formatWith(curDate,
                                                "yyyy-MM-dd")),
                                        msgWhere.ge("MessageId", 0)),
                                msgWhere.and(msgWhere.lt("CreateTime",
                                        DateUtil.formatWith(curDate,
                                                "yyyy-MM-dd")),
                                        msgWhere.gt("MessageId", 0))));

            }

            // Descending id with a limit picks the newest pageSize rows. Collections.sort then
            // reorders that page by ImModel's own ordering before it is returned.
            data = msgqry.orderBy("id", false).limit(pageSize).query();
            Collections.sort(data);
        } catch (Exception e) {
        }

        if (VipNotifier.isListNotEmpty(data)) {
            for (ImModel msg : data)
                jsonToPic(msg);
        }
        return data;
    }
}

/*
 * Stores PhotoQuestionDetail rows, keeping the tags list as a JSON string column. add and update
 * call modelToJson before writing, so the stored tagJson matches the current tags. query runs
 * jsonToModel on the row it reads to rebuild the tags list. Database errors are logged and
 * swallowed, so callers see either null or no change.
 */
package com.bramevel.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bramevel.common.beans.PhotoQuestionDetail;
import com.bramevel.domain.beans.TagBase;

import java.lang.reflect.Type;
import java.util.List;

public class PhotoQuestionDetailDao {
    private static final String TAG = "PhotoQuestionDetailDao";
    private Dao<PhotoQuestionDetail, Integer> daoOpe;

    public PhotoQuestionDetailDao(Context context) {
        try {
            DatabaseHelper helper = DatabaseHelper.getHelper(context);
            daoOpe = helper.getDao(PhotoQuestionDetail.class);
        } catch (Exception e) {
            Log.e("PhotoQuestionDetailDao", e.toString());
        }
    }

    /**
     * Parses the stored JSON into the tags list. The TypeToken makes Gson build TagBase elements
     * instead of generic maps. Tags are left untouched when tagJson is null or empty. The object
     * is changed in place, and the same reference is returned.
     */
    private PhotoQuestionDetail jsonToModel (PhotoQuestionDetail photoQuestionDetail){
        if(photoQuestionDetail != null) {
            if (!TextUtils.isEmpty(photoQuestionDetail.getTagJson())) {
                Type type = new TypeToken<List<TagBase>>(){}.getType();
                List<TagBase> tags = new Gson().fromJson(photoQuestionDetail.getTagJson(), type);
                photoQuestionDetail.setTags(tags);
            }
        }
        return photoQuestionDetail;
    }

    /**
     * Serialises the current tags into tagJson. For a null list, Gson writes the text "null",
     * which reads back as null tags.
     */
    private void modelToJson(PhotoQuestionDetail photoQuestionDetail){
        if (photoQuestionDetail == null){
            return;
        }
        photoQuestionDetail.setTagJson(new Gson().toJson(photoQuestionDetail.getTags()));
    }

    /**
     * A null argument is ignored. createOrUpdate inserts a new row or overwrites the row with the
     * same id, so this works for new and existing records.
     */
    public void add(PhotoQuestionDetail photoQuestionDetail) {
        if(photoQuestionDetail == null){
            return;
        }
        modelToJson(photoQuestionDetail);
        try {
            daoOpe.createOrUpdate(photoQuestionDetail);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Removes every row whose questionId column equals the argument, not only the first one.
     */
    public void delete(int questionId) {
        try {
            DeleteBuilder<PhotoQuestionDetail, Integer> deleteBuilder = daoOpe.deleteBuilder();
            deleteBuilder.where().eq("questionId", questionId);
            deleteBuilder.delete();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns the first matching row with its tags rebuilt. Returns null when no row matches or
     * the query fails.
     */
    public PhotoQuestionDetail query(int questionId) {
        PhotoQuestionDetail modelRes = null;
        try {
            QueryBuilder<PhotoQuestionDetail, Integer> queryBuilder = daoOpe.queryBuilder();
            queryBuilder.where().eq("questionId", questionId);
            modelRes = queryBuilder.queryForFirst();
            jsonToModel(modelRes);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return modelRes;
    }

    /**
     * Takes the same path as add: null is ignored, the tags are serialised, then createOrUpdate
     * runs on the entity's id.
     */
    public void update(PhotoQuestionDetail model) {
        if (model == null){
            return;
        }

        modelToJson(model);
        try {
            daoOpe.createOrUpdate(model);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}

/*
 * Keeps QuestionDetail rows, with the tags list stored as JSON. Writes serialise the tags with
 * modelToJson, and reads rebuild them with jsonToModel. The lookups filter on different column
 * sets: the primary key, exam, book rows with exam_id 0, student exam, and exercise plus catalog.
 * Some return the first match and others the last. SQLExceptions are logged, and lookups then
 * return null.
 */
package com.bramevel.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.util.VipNotifier;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionDetalDao {
    private Dao<QuestionDetail, Integer> daoOpe;

    public QuestionDetalDao(Context context) {
        try {
            DatabaseHelper helper = DatabaseHelper.getHelper(context);
            daoOpe = helper.getDao(QuestionDetail.class);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }
    }

    /**
     * Parses tagJson into TagBase elements and sets them on the same object. Does nothing for null
     * input or empty JSON.
     */
    private QuestionDetail jsonToModel(QuestionDetail questionDetail){
        if(questionDetail != null) {
            if (!TextUtils.isEmpty(questionDetail.getTagJson())) {
                Type type = new TypeToken<List<TagBase>>(){}.getType();
                List<TagBase> tags = new Gson().fromJson(questionDetail.getTagJson(), type);
                questionDetail.setTags(tags);
            }
        }
        return questionDetail;
    }

    /**
     * Copies the current tags into tagJson as JSON, so the column matches the list before a write.
     */
    private void modelToJson(QuestionDetail questionDetail){
        if (questionDetail == null){
            return;
        }
        questionDetail.setTagJson(new Gson().toJson(questionDetail.getTags()));
    }

    /**
     * questionDetail must not be null. When needUpdateTime is true, the current time in
     * milliseconds is stamped before writing. The local question id is turned into text and parsed
     * back as the int primary key. Text that does not parse throws NumberFormatException, which
     * the SQLException catch does not handle.
     */
    public void add(QuestionDetail questionDetail, boolean needUpdateTime) {
        if (needUpdateTime){
            questionDetail.setUpdateTime(System.currentTimeMillis());
        }

        try {
            QuestionDetail old = daoOpe.queryForId(Integer.parseInt(""
                    + questionDetail.getQuestionIdLocat()));
            // Serialises after the lookup and before create or update, so whichever write runs
            // stores the current tags.
            modelToJson(questionDetail);
            if (old == null){
                daoOpe.create(questionDetail);
            } else{
                daoOpe.update(questionDetail);
            }
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }
    }

    /**
     * ORMLite deletes by the entity's id field, so only the row with that primary key is removed.
     */
    public void delete(QuestionDetail questionDetail) {
        try {
            daoOpe.delete(questionDetail);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }
    }

    /**
     * Filters on both QuestionId and exam_id. qd and questionDetail both end up as the first
     * element, so the result is that row with its tags rebuilt. For an empty or failed query, both
     * stay null and null is returned.
     */
    public QuestionDetail queryExam(int questionId, int examId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("QuestionId", questionId);
        params.put("exam_id", examId);
        List<QuestionDetail> tempList = null;
        QuestionDetail questionDetail = null;
        try {
            tempList = daoOpe.queryForFieldValues(params);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }
        if (VipNotifier.isListNotEmpty(tempList)){
            questionDetail = tempList.get(0);
            jsonToModel(questionDetail);
        }
        QuestionDetail qd = null;
        if (tempList != null && tempList.size() > 0) {
            qd = tempList.get(0);
        }
        if (qd != null){
            return qd;
        }
        return questionDetail;
    }
    /**
     * Looks up by primary key. jsonToModel accepts the null that queryForId gives for a missing
     * id.
     */
    public QuestionDetail queryExam(Integer questionId) {
        QuestionDetail questionDetail = null;
        try {
            questionDetail = daoOpe.queryForId(questionId);
            jsonToModel(questionDetail);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }
        return questionDetail;
    }
    /**
     * Fixes exam_id to 0 and takes the last row in the order the query returns them. For example,
     * with three matches, index 2 is returned.
     */
    public QuestionDetail queryForBooks(int questionId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("QuestionId", questionId);
        params.put("exam_id", 0);
        List<QuestionDetail> tempList = null;
        QuestionDetail questionDetail = null;
        try {
            tempList = daoOpe.queryForFieldValues(params);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }

        if (VipNotifier.isListNotEmpty(tempList)){
            questionDetail = tempList.get(tempList.size() - 1);
            jsonToModel(questionDetail);
        }
        QuestionDetail qd = null;
        if (tempList != null && tempList.size() > 0) {
            qd = tempList.get(tempList.size() - 1);
        }
        if (qd != null){
            return qd;
        }
        return questionDetail;
    }
    /**
     * Matches on QuestionId alone, across every exam_id, and returns the last matching row with
     * its tags rebuilt.
     */
    public QuestionDetail queryForQuestionid(int questionid) {
        List<QuestionDetail> tempList = null;
        QuestionDetail questionDetail = null;
        try {
            tempList = daoOpe.queryForEq("QuestionId", questionid);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }

        if (VipNotifier.isListNotEmpty(tempList)){
            questionDetail = tempList.get(tempList.size() - 1);
            jsonToModel(questionDetail);
        }
        QuestionDetail qd = null;
        if (tempList != null && tempList.size() > 0) {
            qd = tempList.get(tempList.size() - 1);
        }
        if (qd != null){
            return qd;
        }
        return questionDetail;
    }

    /**
     * Filters on QuestionId and StudentExamId and returns the first match, or null.
     */
    public QuestionDetail queryForQuestionid(int questionid,int StudentExamId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("QuestionId", questionid);
        params.put("StudentExamId",StudentExamId);
        List<QuestionDetail> tempList = null;
        QuestionDetail questionDetail = null;
        try {
            tempList = daoOpe.queryForFieldValues(params);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }

        if (VipNotifier.isListNotEmpty(tempList)){
            questionDetail = tempList.get(0);
            jsonToModel(questionDetail);
        }
        QuestionDetail qd = null;
        if (tempList != null && tempList.size() > 0) {
            qd = tempList.get(0);
        }
        if (qd != null){
            return qd;
        }
        return questionDetail;
    }

    /**
     * All three columns must match. Returns the first row with its tags rebuilt, or null.
     */
    public QuestionDetail queryForQuestionid(int questionid, int ExerciseID, int CatalogID) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("QuestionId", questionid);
        params.put("ExerciseID", ExerciseID);
        params.put("CatalogID", CatalogID);
        List<QuestionDetail> tempList = null;
        QuestionDetail questionDetail = null;
        try {
            tempList = daoOpe.queryForFieldValues(params);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }

        if (VipNotifier.isListNotEmpty(tempList)){
            questionDetail = tempList.get(0);
            jsonToModel(questionDetail);
        }
        QuestionDetail qd = null;
        if (tempList != null && tempList.size() > 0) {
            qd = tempList.get(0);
        }
        if (qd != null){
            return qd;
        }
        return questionDetail;
    }

    /**
     * Updates by primary key only. Unlike add, it does not create a row that is missing.
     * questionDetail must not be null.
     */
    public void update(QuestionDetail questionDetail, boolean needUpdateTime) {
        if (needUpdateTime){
            questionDetail.setUpdateTime(System.currentTimeMillis());
        }
        modelToJson(questionDetail);
        try {
            daoOpe.update(questionDetail);
        } catch (SQLException e) {
            Log.e("QuestionDetalDao", e.toString());
        }
    }
}

/*
 * Stores each student's marking result per question as StudentCorrectResultModel rows, with the
 * per-option-group results kept as text in the correctResultsJson column. Reads inflate that JSON
 * into the model's list through jsonToModel before any check, and writes serialize the list back
 * through modelToJson, so these conversions must wrap every database access. Rows are selected by
 * ExamVirtualSetId, questionId and StudentId, and the query methods attach person info looked up
 * by student id. Exceptions are caught, giving true, null or no effect.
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
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.bramevel.common.beans.QuestionOptionGroupCorrectResultModel;
import com.bramevel.common.beans.ResultModel;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.util.VipNotifier;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CorrectResultModelDao {
    /**
     * Null if getDao threw in the constructor; that error is logged under TAG.
     */
    private Dao<StudentCorrectResultModel, Integer> daoOpe;

    private static final String TAG = "CorrectResultModelDao";
    /**
     * Kept so that each query can build a PersonInfoDao.
     */
    private Context context;

    public CorrectResultModelDao(Context context) {
        this.context = context;
        try {
            daoOpe = DatabaseHelper.getHelper(context).getDao(
                    StudentCorrectResultModel.class);
        } catch (SQLException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 是否已批题
     */
    private boolean isCorrected(StudentCorrectResultModel resultModel) {
        if (null == resultModel) {
            return false;
        }
        // A result counts as uncorrected as soon as one group has correctType 2 and
        // correctResultType above 3; e.g. groups (2,5) give false, while (2,3) or (1,5) give true.
        // A null model gives false, but a null or empty group list gives true.
        List<QuestionOptionGroupCorrectResultModel> questionOptionGroupCorrectResultModels = resultModel.getQuestionOptionGroupCorrectResults();
        if (VipNotifier.isListNotEmpty(questionOptionGroupCorrectResultModels)) {
            for (QuestionOptionGroupCorrectResultModel questionOptionGroupCorrectResultModel : questionOptionGroupCorrectResultModels) {
                if (null != resultModel
                        && questionOptionGroupCorrectResultModel.getCorrectType() == 2
                        && questionOptionGroupCorrectResultModel
                        .getCorrectResultType() > 3
                        && questionOptionGroupCorrectResultModel
                        .getCorrectResultType() != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * json反序列化为model
     */
    private StudentCorrectResultModel jsonToModel(StudentCorrectResultModel model) {
        if (null != model && !TextUtils.isEmpty(model.getCorrectResultsJson())) {
            // A TypeToken is needed so Gson builds a List of QuestionOptionGroupCorrectResultModel
            // rather than untyped maps.
            Type type = new TypeToken<List<QuestionOptionGroupCorrectResultModel>>() {
            }.getType();
            List<QuestionOptionGroupCorrectResultModel> questionOptionGroupCorrectResultModels = new Gson()
                    .fromJson(model.getCorrectResultsJson(), type);
            // The same instance is changed and returned; a null model or empty JSON leaves
            // everything as it is.
            model.setQuestionOptionGroupCorrectResults(questionOptionGroupCorrectResultModels);
        }
        return model;

    }

    /**
     * model序列化成json
     */
    private void modelToJson(StudentCorrectResultModel model) {
        // Only a non-empty list is written; a null or empty list leaves correctResultsJson holding
        // its previous text.
        if (null != model
                && VipNotifier.isListNotEmpty(model
                .getQuestionOptionGroupCorrectResults())) {
            String jsonStr = new Gson().toJson(model
                    .getQuestionOptionGroupCorrectResults());
            model.setCorrectResultsJson(jsonStr);
        }
    }

    /**
     * 添加学生结果model（存库时取CorrectResultModel的CorrectResultsJson字段存）
     */
    public void add(StudentCorrectResultModel model) {
        if (null == model) {
            return;
        }
        try {
            // Serializing first puts the current list into correctResultsJson before the row is
            // inserted; any exception is dropped.
            modelToJson(model);
            daoOpe.create(model);
        } catch (Exception e) {
        }
    }

    public void deleteAll() {
        try {
            DeleteBuilder<StudentCorrectResultModel, Integer> deleteBuilder = daoOpe.deleteBuilder();
            // The filter spares rows whose StudentExamId is 0 or below; a single DELETE removes
            // all the others.
            Where<StudentCorrectResultModel, Integer> where = deleteBuilder.where();
            where.gt("StudentExamId", 0);
            deleteBuilder.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 是否为自批
     */
    public boolean isAutoCorrect(StudentCorrectResultModel resultModel) {
        if (null == resultModel) {
            return false;
        }
        List<QuestionOptionGroupCorrectResultModel> questionOptionGroupCorrectResultModels = resultModel.getQuestionOptionGroupCorrectResults();
        // Any group with correctType 2 means the result is not self-marked; e.g. types (1,1) give
        // true and (1,2) give false. A null model gives false, and an empty group list gives true.
        if (VipNotifier.isListNotEmpty(questionOptionGroupCorrectResultModels)) {
            for (QuestionOptionGroupCorrectResultModel questionOptionGroupCorrectResultModel : questionOptionGroupCorrectResultModels) {
                if (null != resultModel
                        && questionOptionGroupCorrectResultModel
                        .getCorrectType() == 2) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 查询某道题是否已批
     */
    public boolean isQuestionCorrected(int testpaperId, int questionId) {
        try {
            QueryBuilder<StudentCorrectResultModel, Integer> queryBuilder = daoOpe.queryBuilder();
            Where<StudentCorrectResultModel, Integer> where = queryBuilder.where();
            PersonInfoDao personInfoDao = new PersonInfoDao(context);
            where.eq("ExamVirtualSetId", testpaperId).and().eq("questionId", questionId);
            // Rows for this test paper and question, across all students.
            List<StudentCorrectResultModel> resultModels = queryBuilder.query();
            if (VipNotifier.isListNotEmpty(resultModels)) {
                for (StudentCorrectResultModel resultModel : resultModels) {
                    if (resultModel == null) {
                        continue;
                    }
                    resultModel.setPersonInfo(personInfoDao
                            .query(resultModel.getStudentId()));
                    // The group list exists only after the JSON is inflated, so this must come
                    // before isCorrected.
                    jsonToModel(resultModel);
                    // Stops at the first uncorrected student; no rows, or an exception anywhere,
                    // ends in true.
                    if (!isCorrected(resultModel)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 查询某道题的批改model
     */
    public ResultModel queryModel(int testpaperId, int questionId,
                                  boolean isObjective) {
        try {
            ResultModel resultModel = new ResultModel();
            QueryBuilder<StudentCorrectResultModel, Integer> queryBuilder = daoOpe.queryBuilder();
            Where<StudentCorrectResultModel, Integer> where = queryBuilder.where();
            PersonInfoDao personInfoDao = new PersonInfoDao(context);
            where.eq("ExamVirtualSetId", testpaperId).and().eq("questionId", questionId);
            List<StudentCorrectResultModel> correctResultModels = queryBuilder.query();
            // Holds the rows shown for marking: every non-null row, except that for objective
            // questions the rows isAutoCorrect accepts are skipped.
            List<StudentCorrectResultModel> filterResultModels = new ArrayList<StudentCorrectResultModel>();
            if (VipNotifier.isListNotEmpty(correctResultModels)) {
                for (StudentCorrectResultModel correctResultModel : correctResultModels) {
                    if (correctResultModel == null) {
                        continue;
                    }
                    correctResultModel.setPersonInfo(personInfoDao
                            .query(correctResultModel.getStudentId()));
                    jsonToModel(correctResultModel);
                    // E.g. with isObjective true, a row with a correctType 2 group is kept and a
                    // row whose groups are all type 1 is skipped; with isObjective false every row
                    // is kept.
                    if (isObjective && isAutoCorrect(correctResultModel)) {
                        continue;
                    }
                    filterResultModels.add(correctResultModel);
                }
            }
            // Both lists use StudentCorrectResultModel's natural ordering and hold the same
            // instances, so person info and inflated groups are present in each.
            Collections.sort(filterResultModels);
            Collections.sort(correctResultModels);
            resultModel.resultModel = correctResultModels;
            resultModel.filterResultModel = filterResultModels;
            // An empty query gives a ResultModel with two empty lists; null is returned only when
            // an exception was caught.
            return resultModel;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 更新图片批注Id
     */
    public void updateCorrectComment(int testpaperId, int questionId, int studentId, long correctImgId) {
        try {
            UpdateBuilder<StudentCorrectResultModel, Integer> updateBuilder = daoOpe.updateBuilder();
            Where<StudentCorrectResultModel, Integer> where = updateBuilder.where();
            where.eq("ExamVirtualSetId", testpaperId).and().eq("questionId", questionId).and().eq("StudentId", studentId);

            // Writes the new id straight into InteractionConversationId for every row matching
            // test paper, question and student, without reading them first.
            updateBuilder.updateColumnValue("InteractionConversationId", correctImgId);
            updateBuilder.update();
        } catch (Exception e) {
        }
    }


    /**
     * 替换作答中的图片Id
     */
    public StudentCorrectResultModel updateCorrectPicture(int testpaperId, int questionId, int studentId, int groupAnswerId, int sourceEnlargeId, int targetEnlargeId) {
        try {
            QueryBuilder<StudentCorrectResultModel, Integer> queryBuilder = daoOpe.queryBuilder();
            Where<StudentCorrectResultModel, Integer> where = queryBuilder.where();
            where.eq("ExamVirtualSetId", testpaperId)
                    .and().eq("questionId", questionId).and().eq("StudentId", studentId);
            // Only the first match is read and edited, but the update below writes its JSON to
            // every row with the same three keys. With no match, resultModel is null, the list
            // access throws, and the method returns null.
            StudentCorrectResultModel resultModel = queryBuilder.queryForFirst();
            jsonToModel(resultModel);
            List<QuestionOptionGroupCorrectResultModel> questionOptionGroupCorrectResultModels = resultModel.getQuestionOptionGroupCorrectResults();
            for (QuestionOptionGroupCorrectResultModel correctResultModel : questionOptionGroupCorrectResultModels) {
                if (correctResultModel.getQuestionOptionGroupId() == groupAnswerId) {
                    // Replacement is plain text over the whole answer, so every occurrence of the
                    // source id's digits changes; e.g. source 12 and target 34 turn "12,123" into
                    // "34,343". Only the first group with this id is edited.
                    String answer = correctResultModel.getUserAnswer().replace(String.valueOf(sourceEnlargeId), String.valueOf(targetEnlargeId));
                    correctResultModel.setUserAnswer(answer);
                    break;
                }
            }
            modelToJson(resultModel);
            UpdateBuilder<StudentCorrectResultModel, Integer> updateBuilder = daoOpe.updateBuilder();
            Where<StudentCorrectResultModel, Integer> updateWhere = updateBuilder.where();
            updateWhere.eq("ExamVirtualSetId", testpaperId).and().eq("questionId", questionId).and().eq("StudentId", studentId);
            // Only the correctResultsJson column is updated, so the serialized list must be
            // produced just before; if no group matched, the unchanged JSON is written back.
            updateBuilder.updateColumnValue("correctResultsJson", resultModel.getCorrectResultsJson());
            updateBuilder.update();
            return resultModel;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 更新CorrectResultType
     */
    public StudentCorrectResultModel updateCorrectResultType(int testpaperId, int questionId, int studentId, int groupAnswerId, int correctResultType) {
        try {
            QueryBuilder<StudentCorrectResultModel, Integer> queryBuilder = daoOpe.queryBuilder();
            Where<StudentCorrectResultModel, Integer> where = queryBuilder.where();
            where.eq("ExamVirtualSetId", testpaperId)
                    .and().eq("questionId", questionId).and().eq("StudentId", studentId);
            // Follows the same read, edit and write path as updateCorrectPicture: the first
            // matching row is inflated, edited, serialized and written to all rows with these
            // keys, and no match returns null.
            StudentCorrectResultModel resultModel = queryBuilder.queryForFirst();
            jsonToModel(resultModel);
            List<QuestionOptionGroupCorrectResultModel> questionOptionGroupCorrectResultModels = resultModel.getQuestionOptionGroupCorrectResults();
            for (QuestionOptionGroupCorrectResultModel correctResultModel : questionOptionGroupCorrectResultModels) {
                if (correctResultModel.getQuestionOptionGroupId() == groupAnswerId) {
                    // Only the first group whose QuestionOptionGroupId equals groupAnswerId gets
                    // the new type; e.g. setting correctResultType 5 on a group whose correctType
                    // is 2 makes isCorrected treat the whole result as uncorrected.
                    correctResultModel.setCorrectResultType(correctResultType);
                    break;
                }
            }
            modelToJson(resultModel);
            UpdateBuilder<StudentCorrectResultModel, Integer> updateBuilder = daoOpe.updateBuilder();
            Where<StudentCorrectResultModel, Integer> updateWhere = updateBuilder.where();
            updateWhere.eq("ExamVirtualSetId", testpaperId).and().eq("questionId", questionId).and().eq("StudentId", studentId);
            updateBuilder.updateColumnValue("correctResultsJson", resultModel.getCorrectResultsJson());
            updateBuilder.update();
            return resultModel;
        } catch (Exception e) {
        }
        return null;
    }

}

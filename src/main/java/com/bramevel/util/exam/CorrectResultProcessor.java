/*
 * Saves one batch of graded answers and returns them in two sorted lists: all results, and the
 * results that need checking by hand. saveCorrectResults first upserts the batch's students. It
 * then walks each question's per-student results. Each result gets the question id and the exam
 * set id. When findPersonInfo finds the matching student, the result also gets that student's exam
 * id and record. Answer pictures and the result row are saved through the DAOs, and then the DAO's
 * isAutoCorrect check decides whether the result also goes into the review list. needsManualReview
 * is a separate check that looks only at a result's option groups.
 */
package com.bramevel.util.exam;

import android.content.Context;

import com.bramevel.common.beans.PersonInfo;
import com.bramevel.common.beans.QuestionOptionGroupCorrectResultModel;
import com.bramevel.common.beans.ResultModel;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.common.beans.jsonreceive.QuestionCorrectResultModels;
import com.bramevel.db.CorrectResultModelDao;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.PersonInfoDao;
import com.bramevel.domain.beans.jsonreceive.CorrectResultModel;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 批改结果处理器 - 处理习题批改结果的保存和分类
 */
public class CorrectResultProcessor {

    /**
     * Each call to saveCorrectResults builds its DAOs from this context.
     */
    private Context context;

    public CorrectResultProcessor(Context context) {
        this.context = context;
    }

    /**
     * 查找学生人员信息
     */
    private PersonInfo findPersonInfo(List<PersonInfo> students, int studentId) {
        // If the helper reports no students, no scan is done and there is no match.
        if (!VipNotifier.isListNotEmpty(students)) {
            return null;
        }
        for (PersonInfo person : students) {
            // This is a linear scan, and the first match wins, so a later entry with a duplicate
            // userId is never returned. Null entries are skipped.
            if (person != null && person.getUserId() == studentId) {
                return person;
            }
        }
        return null;
    }

    /**
     * 保存批改结果
     */
    public ResultModel saveCorrectResults(CorrectResultModel correctResult, int examVirtualSetId) {
        // The model is created before the null check, so even a null batch returns a ResultModel
        // whose lists were never filled.
        ResultModel resultModel = new ResultModel();
        List<StudentCorrectResultModel> needCheckList = new ArrayList<StudentCorrectResultModel>();
        List<StudentCorrectResultModel> resultList = new ArrayList<StudentCorrectResultModel>();

        if (correctResult == null) {
            return resultModel;
        }

        NotePicInfoDao notePicDao = new NotePicInfoDao(context);
        PersonInfoDao personInfoDao = new PersonInfoDao(context);
        CorrectResultModelDao correctDao = new CorrectResultModelDao(context);

        List<QuestionCorrectResultModels> questionCorrectResults = correctResult.getQuestionCorrectResults();
        // Students are upserted before any result is handled, so this happens even when the batch
        // has no question results.
        personInfoDao.insertOrUpdate(correctResult.getStudents());

        if (VipNotifier.isListNotEmpty(questionCorrectResults)) {
            for (QuestionCorrectResultModels question : questionCorrectResults) {
                if (question == null) {
                    continue;
                }

                List<StudentCorrectResultModel> studentCorrectResults = question.getStudentCorrectResults();

                if (VipNotifier.isListNotEmpty(studentCorrectResults)) {
                    for (StudentCorrectResultModel studentCorrectResult : studentCorrectResults) {
                        if (studentCorrectResult == null) {
                            continue;
                        }

                        // The question id is copied onto each per-student result so each stored
                        // row names its question.
                        studentCorrectResult.setQuestionId(question.getQuestionId());

                        // 查找对应的学生信息
                        PersonInfo person = findPersonInfo(correctResult.getStudents(),
                                studentCorrectResult.getStudentId());

                        // The exam set id is set whether or not a matching student is found.
                        studentCorrectResult.setExamVirtualSetId(examVirtualSetId);

                        // When no student matches, studentExamId and personInfo keep the values
                        // that came in.
                        if (person != null) {
                            studentCorrectResult.setStudentExamId(person.getStudentExamId());
                            studentCorrectResult.setPersonInfo(person);
                        }

                        // 保存作答图片
                        if (VipNotifier.isListNotEmpty(studentCorrectResult.getQuestionOptionGroupCorrectResults())) {
                            for (QuestionOptionGroupCorrectResultModel optionResult : studentCorrectResult
                                    .getQuestionOptionGroupCorrectResults()) {
                                if (optionResult == null) {
                                    continue;
                                }
                                if (VipNotifier.isListNotEmpty(optionResult.getUserAnswerPictures())) {
                                    // Pictures are saved per option group, before the result row
                                    // itself is added.
                                    notePicDao.add(optionResult.getUserAnswerPictures());
                                }
                            }
                        }

                        // Every non-null result is stored here, before the review check, whether
                        // or not it needs manual checking.
                        correctDao.add(studentCorrectResult);

                        // 判断是否需要人工批改
                        if (!correctDao.isAutoCorrect(studentCorrectResult)) {
                            // A result that needs checking is added to both lists, so
                            // needCheckList is always a subset of resultList.
                            needCheckList.add(studentCorrectResult);
                        }

                        resultList.add(studentCorrectResult);
                    }
                }
            }
        }

        // Sorting uses StudentCorrectResultModel's natural ordering, so the order comes from its
        // compareTo.
        Collections.sort(needCheckList);
        Collections.sort(resultList);

        resultModel.filterResultModel = needCheckList;
        resultModel.resultModel = resultList;

        return resultModel;
    }

    /**
     * 判断学生答案是否需要人工批改
     */
    public boolean needsManualReview(StudentCorrectResultModel studentResult) {
        // A null result counts as not needing review.
        if (studentResult == null) {
            return false;
        }

        List<QuestionOptionGroupCorrectResultModel> optionResults =
                studentResult.getQuestionOptionGroupCorrectResults();

        if (VipNotifier.isListNotEmpty(optionResults)) {
            for (QuestionOptionGroupCorrectResultModel option : optionResults) {
                // Only option groups with correct type 2 are checked, and the first one with
                // result type 6, 7 or 0 returns true. For example, groups (type 2, result 3) then
                // (type 2, result 7) return true at the second group. A single group (type 1,
                // result 6) returns false.
                if (option != null && option.getCorrectType() == 2) {
                    // 批改结果类型为 6、7 或 0
                    if (option.getCorrectResultType() == 6 || option.getCorrectResultType() == 7
                            || option.getCorrectResultType() == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}

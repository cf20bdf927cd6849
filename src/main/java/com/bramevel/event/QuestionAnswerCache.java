/*
 * Keeps the questions of the exam in progress and sends each question's answers to the server.
 * setQuestions loads a collection into an ordered list and an ID-keyed map and resets the record
 * of sent answers. saveAnswer then picks a question by list position, builds a save model through
 * the matching question fragment, skips it when the answer text equals the last one sent, and
 * posts it, reporting outcomes as EventBus events. getAnsweredStates and cacheExam read the same
 * list. A single instance is shared across the process.
 */
package com.bramevel.event;

import android.content.Context;
import android.util.SparseArray;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentAnalyseErrorCorrection;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentCommonSingle;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentCompletion;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentMultply;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentReadFillInBlank;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentShortAnswer;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentSingle;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise.FragmentSingleWithText;
import com.bramevel.util.HttpClient;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuestionAnswerCache {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile QuestionAnswerCache instance;

    public static QuestionAnswerCache getInstance() {
        if (instance == null) {
            synchronized (QuestionAnswerCache.class) {
                if (instance == null) {
                    instance = new QuestionAnswerCache();
                }
            }
        }
        return instance;
    }

    /**
     * questionDetails and questionList hold the same QuestionDetail objects, one keyed by question
     * ID and one in load order; setQuestions refills both together.
     */
    private SparseArray<QuestionDetail> questionDetails = new SparseArray<>();
    private List<QuestionDetail> questionList = new ArrayList<>();
    /**
     * Maps a question ID to the joined answer string of the last save that was sent and not yet
     * cleared; a null entry means the next save is sent even if nothing changed.
     */
    private SparseArray<String> lastAnswers = new SparseArray<>();
    private Context context;
    private StudentExamDao examDao;

    /**
     * Takes the application context from Utils, so that library must already hold the app before
     * the first getInstance call.
     */
    private QuestionAnswerCache() {
        context = Utils.getApp().getApplicationContext();
        examDao = new StudentExamDao(context);
    }

    /**
     * Points each sub-question back at its parent question; a question with no group is left as it
     * is.
     */
    private void linkSubQuestions(QuestionDetail question) {
        if (question.getQuestionGroup() == null) return;
        for (SubQuestion subQuestion : question.getQuestionGroup()) {
            subQuestion.setOptionDetail(question);
        }
    }

    /**
     * 获取某题题目详情
     *
     * @param questionId 题目ID
     * @return null表示没有找到题目
     */
    public QuestionDetail getQuestionDetail(int questionId) {
        return questionDetails.get(questionId);
    }

    /**
     * questionIndex is a position in questionList, not a question ID; an index at or past the end
     * is ignored. sovingTime is added to the question's running total before the model is built,
     * so that time still counts when the save is skipped later.
     */
    public void saveAnswer(int questionIndex, int studentExamId, long sovingTime) {
        if (questionIndex >= questionList.size()) return;
        QuestionDetail curQuestion = questionList.get(questionIndex);
        curQuestion.addSovingTime(sovingTime);
        SaveExamQuestionAnswerModel saveModel = createSaveModel(curQuestion);

        // Nothing is sent when no model was built or it has no doing-info entries.
        if (saveModel == null || !VipNotifier.isListNotEmpty(saveModel.getExamQuestionDoingInfos()))
            return;

        // 补充信息
        saveModel.setUserId(Integer.parseInt(UserManager.getInstance().getUser(context).getUserID()));
        saveModel.setQuestionId(curQuestion.getQuestionId());
        saveModel.setSovingTime(curQuestion.getSovingTime());
        saveModel.setStudentExamId(studentExamId);
        saveModel.setCurrentIndex(curQuestion.getQuestionIndex());

        // Joins each doing-info answer with a trailing dash, with null counting as empty: the
        // answers "A", null and "C" give "A--C-".
        StringBuilder builder = new StringBuilder();
        for (ExamQuestionDoingInfo info : saveModel.getExamQuestionDoingInfos()) {
            builder.append(info.getStudentAnswer() == null ? "" : info.getStudentAnswer())
                    .append("-");
        }
        String currentAnswers = builder.toString();
        // An unchanged string means the same answers were already sent and kept, so the request is
        // skipped.
        if (lastAnswers.get(saveModel.getQuestionId()) != null && lastAnswers.get(saveModel.getQuestionId()).equals(currentAnswers))
            return;
        // Recorded before sending, so a repeat call made while this request is in flight is
        // skipped.
        lastAnswers.put(saveModel.getQuestionId(), currentAnswers);

        // The tag is unique per question, so cancelByTag drops only an earlier pending save for
        // this same question before the new one goes out.
        String tag = API.saveExamQuestionAnswer() + saveModel.getQuestionId();
        String content = new Gson().toJson(saveModel);
        HttpClient.getInstance().cancelByTag(tag);
        HttpClient.getInstance().postQuick(API.saveExamQuestionAnswer(), content,
                new EventApiPresenter(null, false, tag) {
                    @Override
                    protected void onSuccess(String jsonResult) {
                    }

                    @Override
                    public void onResponse(String response) {
                        ApiResult result = ApiResult.read(response);
                        if (result == null) {
                            onFinish();
                            return;
                        }
                        // Result type 1 goes to the empty onSuccess and does not call onFinish
                        // here, so the sent answers stay recorded. Type 105 posts
                        // HomeworkDisabledEvent, 98 posts AnswerConflictEvent with the raw
                        // response, and any other type shows the server message as a toast; each
                        // of these calls onFinish first.
                        switch (result.getApiResultType()) {
                            case 1:
                                onSuccess(response);
                                return;
                            case 105:
                                onFinish();
                                EventBus.getDefault().post(new HomeworkDisabledEvent(studentExamId));
                                return;
                            case 98:
                                onFinish();
                                EventBus.getDefault().post(new AnswerConflictEvent(saveModel.getQuestionId(), response));
                                return;
                            default:
                                onFinish();
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, result.getResultMessage()));
                                return;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the record only if it still holds this request's answers, so a
                        // newer save for the same question is not forgotten: if a save of "A-"
                        // ends after "B-" was recorded, "B-" stays. Clearing lets the same answers
                        // be sent again later.
                        if (currentAnswers.equals(lastAnswers.get(saveModel.getQuestionId()))) {
                            lastAnswers.put(saveModel.getQuestionId(), null);
                        }
                    }
                });
    }

    /**
     * Chooses a fragment builder by display type ID. Types 1, 2, 3, 9, 12 and 13 also split on
     * QuestionTypeEnum, using the single-answer builder for 1 and the multiple-answer builder
     * otherwise; unlisted types fall back to FragmentCommonSingle.
     */
    private SaveExamQuestionAnswerModel createSaveModel(QuestionDetail curQuestion) {
        SaveExamQuestionAnswerModel saveModel;
        switch (curQuestion.getQuestionDisplayTypeId()) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 12:
            case 13:

                if (curQuestion.getQuestionTypeEnum() == 1) {
                    saveModel = FragmentSingle.buildAnswerModel(
                            curQuestion);
                } else {
                    saveModel = FragmentMultply.buildSaveModel(
                            curQuestion);
                }
                return saveModel;
            case 4:
            case 7:
            case 8:
            case 15:
            case 17:
                return FragmentMultply.buildSaveModel(curQuestion);
            case 5:
                return FragmentCompletion.buildAnswerModel(curQuestion);
            case 6:
                return FragmentShortAnswer.buildAnswerModel(curQuestion);
            case 10:
                return FragmentReadFillInBlank.buildSaveModel(curQuestion);
            case 14:
                return FragmentSingleWithText.buildAnswerModel(curQuestion);
            case 16:
                return FragmentAnalyseErrorCorrection.buildSaveModel(curQuestion);
            default:
                return FragmentCommonSingle.buildAnswerModel(curQuestion);
        }
    }

    /**
     * Clearing lastAnswers along with the questions keeps records from an earlier exam from
     * blocking saves. A null collection leaves the cache empty; with duplicate IDs the list keeps
     * both entries but the map keeps the later one.
     */
    public void setQuestions(Collection<QuestionDetail> collection) {
        questionDetails.clear();
        questionList.clear();
        lastAnswers.clear();

        if (collection != null) {
            for (QuestionDetail i : collection) {
                questionList.add(i);
                linkSubQuestions(i);
                questionDetails.put(i.getQuestionId(), i);
            }
        }
    }

    /**
     * Each getQuestionIndex must lie between 0 and size minus 1, because it indexes an array sized
     * to the list. A plain question counts as answered when its subjective answer is not the empty
     * string. A group question starts true and turns false if any sub-question answer is null or
     * empty, so a group with no sub-questions stays true.
     */
    public boolean[] getAnsweredStates() {
        boolean[] answeredStates = new boolean[questionList.size()];
        for (QuestionDetail question : questionList) {
            answeredStates[question.getQuestionIndex()] = true;
            if (!QuestionTextUtils.isGroupQuestion(question)) {
                answeredStates[question.getQuestionIndex()] = !question.getSubjectiveAnswerContent().equals(
                        "");
            } else {
                Collection<SubQuestion> subQs = question.getQuestionGroup();
                if (subQs == null)
                    continue;
                for (SubQuestion subQuestion : subQs) {
                    if (subQuestion.getUserAnswer() == null
                            || "".equals(subQuestion.getUserAnswer())) {
                        answeredStates[question.getQuestionIndex()] = false;
                    }
                }
            }
        }
        return answeredStates;
    }

    /**
     * Returns the internal list itself, so any change the caller makes alters the cache.
     */
    public Collection<QuestionDetail> getQuestions() {
        return questionList;
    }

    /**
     * 缓存试题
     *
     * @param studentExamId 作业ID
     */
    public void cacheExam(int studentExamId) {
        // Replaces any stored copy: the existing exam is cleared, a header with the ID and current
        // question count is added, and then each question is cached in list order.
        QuestionListResultModel exam = examDao.queryExam(studentExamId);
        examDao.clearExam(exam, context);
        QuestionListResultModel cache = new QuestionListResultModel();
        cache.setStudentExamId(studentExamId);
        cache.setQuesTionNum(questionList.size());
        examDao.add(cache);
        for (QuestionDetail i : questionList) {
            examDao.cacheQuestion(studentExamId, context, i, studentExamId, true);
        }
    }
}

/*
 * Writes a server exam result into the local database and then opens an evaluation screen. The two
 * public submit methods do their database work on an ExecutorManager thread. They load the locally
 * stored exam, delete its three kinds of correct-rate statistics and add the new ones. Each
 * QuestionAnalysis is matched by position to the questions sorted with QuestionIndexComparator,
 * and each sub-analysis to sub-questions in iteration order, with every change saved through its
 * DAO. Afterwards the loading indicator is dismissed and the next activity is started on the UI
 * thread. The helper keeps no state besides its singleton instance, and each call builds its own
 * DAOs from the given context.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.Intent;

import com.bramevel.common.beans.BaseExam;
import com.bramevel.common.beans.QuestionDetailRq;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionAnalysis;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonreceive.SubQuestionAnylysis;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.color.StringUtils;
import com.bramevel.db.CorrectRateDao;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluation;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluationPromoteResult;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ExamResultHelper {

    /**
     * Created lazily by getInstance; nothing else is cached here.
     */
    private static ExamResultHelper instance;

    private ExamResultHelper() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing threads from each creating one.
     */
    public static ExamResultHelper getInstance() {
        if (instance == null) {
            synchronized (ExamResultHelper.class) {
                if (instance == null) {
                    instance = new ExamResultHelper();
                }
            }
        }
        return instance;
    }

    /**
     * This is the full result path. Rates are replaced first, then each question gets its analysis
     * text, knowledge, ask status, subjective answer, pictures and a review record, and its
     * sub-questions are updated. Finally the exam is marked as having a result.
     */
    private void applyExamResult(Context context, int studentExamId, ExamResultModel examResult, StudentExamDao examDao, QuestionListResultModel exam, int examStatus) {
        QuestionDetalDao questionDao = new QuestionDetalDao(context);
        CorrectRateDao correctRateDao = new CorrectRateDao(context);
        SubQuestionDao subQuestionDao = new SubQuestionDao(context);
        NotePicInfoDao picDao = new NotePicInfoDao(context);
        QuestionReviewDao reviewDao = new QuestionReviewDao(context);
        // Deleting the exam's loaded statistics before adding those from examResult means a
        // repeated call replaces the rate rows instead of stacking them.
        deleteCorrectRates(exam, context);
        saveKnowledgeRates(examResult, exam, correctRateDao);
        saveCapabilityRates(correctRateDao, exam, examResult);
        saveSolvingMethodRates(correctRateDao, exam, examResult);

        Collection<QuestionDetail> questions = exam.getOptionGroups();
        List<QuestionDetail> questionList = new ArrayList<QuestionDetail>(questions);
        List<QuestionAnalysis> questionAnalysises = examResult.getQuestionAnalyses();
        // analyses are matched to the sorted questions by position
        Collections.sort(questionList, new QuestionIndexComparator());
        // Pairing is by position after sorting. With 5 questions and 3 analyses, questions 0-2 are
        // updated and 3-4 are left as stored. Analyses beyond the question count are ignored.
        int index = 0;
        for (QuestionDetail qd : questionList) {
            if (questionAnalysises.size() > index) {
                QuestionAnalysis qa = questionAnalysises.get(index);
                qd.setQuestionAnylysisContent(qa.getQuestionAnylysisContent());

                qd.setMainKnowledge(qa.getMainKnowledge());
                List<String> knowledges = qa.getKnowledges();
                qd.setKnowledges(knowledges);
                if (knowledges != null && !knowledges.isEmpty()) {
                    // A null or empty knowledge list leaves the joined string as it was, while the
                    // list itself is still overwritten.
                    qd.setKnowledgesString(StringUtils.join(knowledges));
                }

                qd.setStuAskStatus(qa.getStudentExamAskStatus());

                SubjectiveAnswer subjectiveAnwser = qa.getSubjectiveAnswer();
                if (subjectiveAnwser != null) {
                    qd.setSubjectiveAnswerContent(subjectiveAnwser.getAnswer());
                    List<PictureInfo> attachmentPictureInfos = subjectiveAnwser.getAttachments();
                    if (attachmentPictureInfos != null && attachmentPictureInfos.size() > 0) {
                        picDao.add(attachmentPictureInfos);
                    }
                }
                // One review record is added per matched question. The user id is parsed from a
                // string, so a non-numeric id throws NumberFormatException and stops the loop.
                BaseUser user = UserManager.getInstance().getUser(context);
                QuestionReviewRes rd = new QuestionReviewRes();
                rd.setExamID(studentExamId);
                rd.setUserID(Integer.parseInt(user.getUserID()));
                rd.setQuestionID(qa.getQuestionId());
                rd.setInteractionConversationId(qa.getInteractionConversationId());
                reviewDao.add(rd);

                // The question row is saved before its sub-questions are touched.
                questionDao.update(qd, false);

                Collection<SubQuestion> subQuestions = qd.getOptionGroups();
                List<SubQuestionAnylysis> subQuestionAnalysises = qa.getSubQuestionAnylysises();

                // Sub-analyses are paired by the subQuestions collection's iteration order, so
                // that order must match the server's list.
                int subIndex = 0;
                for (SubQuestion sq : subQuestions) {
                    if (subQuestionAnalysises.size() > subIndex) {
                        SubQuestionAnylysis sqa = subQuestionAnalysises.get(subIndex);
                        if (sqa.getPictures() != null && sqa.getPictures().size() > 0) {
                            picDao.add(sqa.getPictures());
                        }
                        sq.setUserAnswer(sqa.getUserAnswer());
                        sq.setAnswer(sqa.getAnswer());
                        // getQuestionStatistics is dereferenced with no check, so each matched
                        // sub-analysis must carry statistics.
                        sq.setTotalCount(sqa.getQuestionStatistics().getTotalCount());
                        sq.setWrongCount(sqa.getQuestionStatistics().getWrongCount());
                        sq.setMaxErrorCountQuestionOptionId(sqa.getQuestionStatistics().getMaxErrorCountQuestionOptionId());
                        sq.setCorrectResultType(sqa.getCorrectResultType());
                        subQuestionDao.update(sq);
                    }
                    subIndex++;
                }
            }
            index++;
        }

        exam.setHasResult(true);
        // Only status 5 is carried into the result type; any other status, such as 3, stores 0.
        exam.setResultCorrectType(examStatus == 5 ? 5 : 0);
        examDao.update(exam);
    }

    /**
     * Used when a stored result already exists and the exam status is 5. Only each sub-question's
     * correctResultType is refreshed, by the same positional pairing. Rates, analysis text,
     * answers and review records stay as stored, and the result type is set to 5.
     */
    private void applyCorrectedResult(Context context, ExamResultModel examResult, StudentExamDao examDao, QuestionListResultModel exam) {
        SubQuestionDao subQuestionDao = new SubQuestionDao(context);
        Collection<QuestionDetail> questions = exam.getOptionGroups();
        List<QuestionDetail> questionList = new ArrayList<QuestionDetail>(questions);
        List<QuestionAnalysis> questionAnalysises = examResult.getQuestionAnalyses();
        Collections.sort(questionList, new QuestionIndexComparator());
        int index = 0;
        for (QuestionDetail qd : questionList) {
            if (questionAnalysises.size() > index) {
                QuestionAnalysis qa = questionAnalysises.get(index);

                Collection<SubQuestion> subQuestions = qd.getOptionGroups();
                List<SubQuestionAnylysis> subQuestionAnalysises = qa.getSubQuestionAnylysises();

                int subIndex = 0;
                for (SubQuestion sq : subQuestions) {
                    if (subQuestionAnalysises.size() > subIndex) {
                        SubQuestionAnylysis sqa = subQuestionAnalysises.get(subIndex);

                        sq.setCorrectResultType(sqa.getCorrectResultType());
                        subQuestionDao.update(sq);
                    }
                    subIndex++;
                }
            }
            index++;
        }

        exam.setHasResult(true);
        exam.setResultCorrectType(5);
        examDao.update(exam);
    }

    /**
     * A null list adds nothing. Each item is linked to the exam through setSolvingMethord before
     * it is stored, which keeps it apart from knowledge and capability rows.
     */
    private void saveSolvingMethodRates(CorrectRateDao correctRateDao, QuestionListResultModel exam, ExamResultModel examResult) {
        List<CorrectRateStatistics> solvingMethordCorrectRateStatisticses = examResult.getSolvingMethordCorrectRateStatisticses();
        if (solvingMethordCorrectRateStatisticses != null) {
            for (CorrectRateStatistics item : solvingMethordCorrectRateStatisticses) {
                item.setSolvingMethord(exam);
                correctRateDao.add(item);
            }
        }
    }

    /**
     * Same positional pairing as applyExamResult, except that neither the ask status nor review
     * records are written. Sub-question work goes to applySubQuestionAnalyses, which passes
     * respectPreviousSubAnswer on.
     */
    private void applyAnalysisToDetails(QuestionDetalDao questionDao, SubQuestionDao subQuestionDao, NotePicInfoDao picDao, List<QuestionDetail> questionList, List<QuestionAnalysis> questionAnalysises, boolean respectPreviousSubAnswer) {
        int index = 0;
        for (QuestionDetail qd : questionList) {
            if (questionAnalysises.size() > index) {
                QuestionAnalysis qa = questionAnalysises.get(index);
                qd.setQuestionAnylysisContent(qa.getQuestionAnylysisContent());

                qd.setMainKnowledge(qa.getMainKnowledge());
                List<String> knowledges = qa.getKnowledges();
                qd.setKnowledges(knowledges);
                if (knowledges != null && !knowledges.isEmpty()) {
                    qd.setKnowledgesString(StringUtils.join(knowledges));
                }

                SubjectiveAnswer subjectiveAnwser = qa.getSubjectiveAnswer();
                if (subjectiveAnwser != null) {
                    qd.setSubjectiveAnswerContent(subjectiveAnwser.getAnswer());

                    List<PictureInfo> attachmentPictureInfos = subjectiveAnwser.getAttachments();
                    if (attachmentPictureInfos != null && attachmentPictureInfos.size() > 0) {
                        picDao.add(attachmentPictureInfos);
                    }
                }
                questionDao.update(qd, false);

                Collection<SubQuestion> subQuestions = qd.getOptionGroups();
                applySubQuestionAnalyses(subQuestionDao, picDao, qa, subQuestions, respectPreviousSubAnswer);
            }
            index++;
        }
    }

    /**
     * With respectPreviousSubAnswer true, the stored user answer is kept. The correct answer,
     * statistics and correctness are always overwritten for matched sub-questions.
     */
    private void applySubQuestionAnalyses(SubQuestionDao subQuestionDao, NotePicInfoDao picDao, QuestionAnalysis qa, Collection<SubQuestion> subQuestions, boolean respectPreviousSubAnswer) {
        List<SubQuestionAnylysis> subQuestionAnalysises = qa.getSubQuestionAnylysises();

        int subIndex = 0;
        for (SubQuestion sq : subQuestions) {
            // Sub-questions past the end of the analysis list are skipped, but subIndex still
            // advances so the pairing stays aligned.
            if (subQuestionAnalysises.size() > subIndex) {
                SubQuestionAnylysis sqa = subQuestionAnalysises.get(subIndex);
                if (sqa.getPictures() != null && sqa.getPictures().size() > 0) {
                    picDao.add(sqa.getPictures());
                }
                sq.setAnswer(sqa.getAnswer());
                if (!respectPreviousSubAnswer) {
                    sq.setUserAnswer(sqa.getUserAnswer());
                }
                sq.setTotalCount(sqa.getQuestionStatistics().getTotalCount());
                sq.setWrongCount(sqa.getQuestionStatistics().getWrongCount());
                sq.setMaxErrorCountQuestionOptionId(sqa.getQuestionStatistics().getMaxErrorCountQuestionOptionId());
                sq.setCorrectResultType(sqa.getCorrectResultType());
                subQuestionDao.update(sq);
            }
            subIndex++;
        }
    }

    /**
     * Knowledge rates are linked with setExam, unlike the setCapability and setSolvingMethord
     * links used for the other two kinds.
     */
    private void saveKnowledgeRates(ExamResultModel examResult, QuestionListResultModel exam, CorrectRateDao correctRateDao) {
        List<CorrectRateStatistics> knowledgeCorrectRateStatisticses = examResult.getKnowledgeCorrectRateStatisticses();
        if (knowledgeCorrectRateStatisticses != null) {
            for (CorrectRateStatistics item : knowledgeCorrectRateStatisticses) {
                item.setExam(exam);
                correctRateDao.add(item);
            }
        }
    }

    /**
     * The three lists are iterated with no null check, so the exam must supply them, even if
     * empty. Only rows already loaded with the exam are deleted.
     */
    private void deleteCorrectRates(QuestionListResultModel exam, Context context) {
        CorrectRateDao correctRateDao = new CorrectRateDao(context);
        for (CorrectRateStatistics item : exam.getCorrectRateStatisticseLocat()) {
            correctRateDao.delete(item);
        }
        for (CorrectRateStatistics item : exam.getCorrectRateStatisticseCapability()) {
            correctRateDao.delete(item);
        }
        for (CorrectRateStatistics item : exam.getCorrectRateStatisticseSolvingMethord()) {
            correctRateDao.delete(item);
        }
    }

    /**
     * Called from the executor thread, so the Intent is built and started inside runOnUiThread.
     * The parameters are final so the anonymous Runnable can capture them.
     */
    private void startEvaluationActivity(final BaseFragmentActivity activity, final int studentExamId, final BaseExam exam, final int examType, final String score, final double totalScore, final boolean isFromRecord, final boolean finishSelf, final boolean isShare, final int correctQuestionCount, final int question) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ActivityEvaluation.class);
                intent.putExtra("userType", 1);
                intent.putExtra("StudentExamId", studentExamId);
                intent.putExtra("COURSE_ID", exam.getCourseId());
                intent.putExtra("CLASS_ID", exam.getClassRoomID());
                intent.putExtra("ExamType", examType);
                intent.putExtra("EXAMNAME", exam.getExamName());
                intent.putExtra("STATE", exam.getStatus());
                intent.putExtra("SCORE", score);
                intent.putExtra("TOTALSCORE", totalScore);
                intent.putExtra("REVIEW", exam.isHasReview());
                intent.putExtra("IS_OFFLINE", exam.isOffline());
                intent.putExtra("TEACHER_EXAM_ID", exam.getTeacherExamId());
                intent.putExtra("MICRO_VIDEO", exam.getMicroVideo());
                intent.putExtra("QUESTION", question);
                intent.putExtra("IS_FROM_RECORD", isFromRecord);
                intent.putExtra("IS_SHARE", isShare);
                intent.putExtra("CORRECT_QUESTION_COUNT", correctQuestionCount);
                // Rank and comment come from the exam object passed in, not from the locally
                // stored exam.
                intent.putExtra("key_perfect_rank", exam.getRank());
                intent.putExtra("key_perfect_comment", exam.getContent());
                activity.startActivity(intent);
                // The current activity is finished only after the new one has been started, and
                // only when the caller asks for it.
                if (finishSelf) {
                    ActivityStack.getInstance().finishActivity(activity);
                }
            }
        });
    }

    private void startReviewActivity(final BaseFragmentActivity activity, final QuestionDetailRq data, final boolean isFromRecord, final boolean isShare, final int correctQuestionCount, final boolean isOffline) {
        // A null request posts nothing, so no screen opens.
        if (data == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, ActivityEvaluation.class);
                // Exam type 7 swaps the target to the promote-result screen and adds
                // IsReviewSummary. Every other extra is the same for both screens.
                if (data.ExamType == 7) {
                    it = new Intent(activity, ActivityEvaluationPromoteResult.class);
                    it.putExtra("IsReviewSummary", data.isShowPromoteResult);
                }
                it.putExtra("userType", 1);
                it.putExtra("StudentExamId", data.StudentExamId);
                it.putExtra("ExamType", data.ExamType);
                it.putExtra("EXAMNAME", data.ExamName);
                it.putExtra("COURSE_ID", data.courseId);
                it.putExtra("IS_FROM_RECORD", isFromRecord);
                it.putExtra("IS_SHARE", isShare);
                it.putExtra("CORRECT_QUESTION_COUNT", correctQuestionCount);
                it.putExtra("IS_OFFLINE", isOffline);
                activity.startActivity(it);
                if (data.finishSelf) {
                    ActivityStack.getInstance().finishActivity(activity);
                }
            }
        });
    }

    /**
     * A null list adds nothing; each item is linked to the exam through setCapability before it is
     * stored.
     */
    private void saveCapabilityRates(CorrectRateDao correctRateDao, QuestionListResultModel exam, ExamResultModel examResult) {
        List<CorrectRateStatistics> capabilityCorrectRateStatisticses = examResult.getCapabilityCorrectRateStatisticses();
        if (capabilityCorrectRateStatisticses != null) {
            for (CorrectRateStatistics item : capabilityCorrectRateStatisticses) {
                item.setCapability(exam);
                correctRateDao.add(item);
            }
        }
    }

    /**
     * Adds one review record per analysis with no question matching. A null or empty list writes
     * nothing, and the user id is parsed as in applyExamResult.
     */
    public void saveReviewRecords(ExamResultModel examResult, int studentExamId, Context context) {
        QuestionReviewDao reviewDao = new QuestionReviewDao(context);
        List<QuestionAnalysis> questionAnalysises = examResult.getQuestionAnalyses();
        if (questionAnalysises != null && questionAnalysises.size() > 0) {
            for (QuestionAnalysis qa : questionAnalysises) {
                BaseUser user = UserManager.getInstance().getUser(context);
                QuestionReviewRes rd = new QuestionReviewRes();
                rd.setExamID(studentExamId);
                rd.setUserID(Integer.parseInt(user.getUserID()));
                rd.setInteractionConversationId(qa.getInteractionConversationId());
                rd.setQuestionID(qa.getQuestionId());
                reviewDao.add(rd);
            }
        }
    }

    /**
     * All database work runs on the shared executor, and the screen change is posted back to the
     * UI thread by startEvaluationActivity.
     */
    public void submitExamResult(final ExamResultModel examResult, final BaseFragmentActivity activity, final BaseExam exam, final boolean finishSelf, final int examType, final String score, final double totalScore, final boolean isFromRecord, final boolean isShare, final int correctQuestionCount, final int question) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                StudentExamDao examDao = new StudentExamDao(activity);
                final int studentExamId = exam.getExamId();
                QuestionListResultModel localExam = examDao.queryExam(studentExamId);
                // The corrected-only path needs all three conditions. For example, a first
                // submission with status 5 still has hasResult false, so it takes the full path
                // and stores result type 5. A missing local exam also goes to the full path.
                if (localExam != null && localExam.isHasResult() && exam.getStatus() == 5) {
                    applyCorrectedResult(activity, examResult, examDao, localExam);
                } else {
                    applyExamResult(activity, studentExamId, examResult, examDao, localExam, exam.getStatus());
                }
                // The loading indicator is dismissed only after every database write has finished
                // and before the next screen is launched.
                activity.dismissLoading();
                startEvaluationActivity(activity, studentExamId, exam, examType, score, totalScore, isFromRecord, finishSelf, isShare, correctQuestionCount, question);
            }
        });
    }

    /**
     * Applies analyses for a review, replacing stored rates, without changing the exam's result
     * flags. The exam for data.StudentExamId must be stored locally, and data is read here before
     * startReviewActivity's null check.
     */
    public void submitQuestionReview(final ExamResultModel examResult, final BaseFragmentActivity activity, final QuestionDetailRq data, final boolean isFromRecord, final boolean respectPreviousSubAnswer, final boolean isShare, final int correctQuestionCount, final boolean isOffline) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                StudentExamDao examDao = new StudentExamDao(activity);
                QuestionDetalDao questionDao = new QuestionDetalDao(activity);
                CorrectRateDao correctRateDao = new CorrectRateDao(activity);
                SubQuestionDao subQuestionDao = new SubQuestionDao(activity);
                QuestionListResultModel exam = examDao.queryExam(data.StudentExamId);
                NotePicInfoDao picDao = new NotePicInfoDao(activity);

                // As in applyExamResult, the old rates are removed before the new ones are added,
                // so repeated reviews don't duplicate rows.
                deleteCorrectRates(exam, activity);
                saveKnowledgeRates(examResult, exam, correctRateDao);
                saveCapabilityRates(correctRateDao, exam, examResult);
                saveSolvingMethodRates(correctRateDao, exam, examResult);

                Collection<QuestionDetail> questions = exam.getOptionGroups();
                List<QuestionDetail> questionList = new ArrayList<QuestionDetail>(questions);
                List<QuestionAnalysis> questionAnalysises = examResult.getQuestionAnalyses();
                // The copy is sorted so positional matching follows question order, not the
                // collection's own order.
                Collections.sort(questionList, new QuestionIndexComparator());
                applyAnalysisToDetails(questionDao, subQuestionDao, picDao, questionList, questionAnalysises, respectPreviousSubAnswer);
                // The database writes finish before the loading indicator is dismissed and the
                // review screen is requested.
                activity.dismissLoading();

                startReviewActivity(activity, data, isFromRecord, isShare, correctQuestionCount, isOffline);
            }
        });
    }
}

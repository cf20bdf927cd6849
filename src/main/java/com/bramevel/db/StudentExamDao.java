/*
 * Caches a student's exam in the local ORMLite database as a tree: a QuestionListResultModel
 * header keyed by student exam id, its QuestionDetail rows, their SubQuestion rows and each
 * sub-question's QuestionOptionDo rows. It also saves teacher explanation data as TeacherExam,
 * QuestionInfoForExplaination and WrongUserForExplaination rows. cacheExam first clears any stored
 * copy through clearExam, then adds a fresh header and passes each question to cacheQuestion,
 * which links every question to that header. SQLExceptions are logged and swallowed, so on failure
 * the writes do nothing and the queries return null.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplaination;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.TeacherExam;
import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;
import com.bramevel.util.QuestionTextUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentExamDao
{
    /**
     * Stays null if getDao throws in the constructor.
     */
    private Dao<QuestionListResultModel, Integer> daoOpe;

    public StudentExamDao(Context context)
    {
        try
        {
            DatabaseHelper helper = DatabaseHelper.getHelper(context);
            daoOpe = helper.getDao(QuestionListResultModel.class);
        }
        catch (SQLException e)
        {
            Log.e("StudentExamDao", e.toString());
        }
    }

    /**
     * Deletes every row in the header's three correct-rate statistics collections through one
     * CorrectRateDao, so clearExam leaves no statistics behind for a removed exam.
     */
    private void cleanStatisticses(QuestionListResultModel questionListResultModel, Context context)
    {
        CorrectRateDao correctRateDao = new CorrectRateDao(context);
        for (CorrectRateStatistics correctRateStatistics : questionListResultModel
                .getCorrectRateStatisticseLocat())
        {
            correctRateDao.delete(correctRateStatistics);

        }
        for (CorrectRateStatistics correctRateStatistics : questionListResultModel
                .getCorrectRateStatisticseCapability())
        {
            correctRateDao.delete(correctRateStatistics);

        }
        for (CorrectRateStatistics correctRateStatistics : questionListResultModel
                .getCorrectRateStatisticseSolvingMethord())
        {
            correctRateDao.delete(correctRateStatistics);

        }
    }

    public void add(QuestionListResultModel aData)
    {
        try
        {
            // Looks the id up first, so a header that already exists is left as it is, neither
            // replaced nor updated.
            QuestionListResultModel item = queryExam(aData.getStudentExamId());
            if (item == null)
            {
                daoOpe.create(aData);
            }
        }
        catch (SQLException e)
        {
            Log.e("StudentExamDao", e.toString());
        }
    }

    /**
     * 讲讲解的题目加入数据库
     **/
    public void cachExamExplain(int examID, int exampeiD,int numBuzhi,QuestionInfoForExplainationResultModel examDO,
                                Context context)
    {
        // Saves a TeacherExam for examID, then each explanation question linked to it with
        // numBuzhi set, then the question's users, so WrongUserDao can later query them by exam,
        // question and type.
        BaseDao<TeacherExam> teacherExamDao = new BaseDao<TeacherExam>(
                context, TeacherExam.class);
        BaseDao<QuestionInfoForExplaination> quInfoForExplainDao = new BaseDao<QuestionInfoForExplaination>(
                context, QuestionInfoForExplaination.class);
        BaseDao<WrongUserForExplaination> wrongUserForExplainDao = new BaseDao<WrongUserForExplaination>(
                context, WrongUserForExplaination.class);

        // 保存考试信息
        TeacherExam teachexam = new TeacherExam();
        teachexam.setExamID(examID);
        teacherExamDao.add(teachexam);

        for (QuestionInfoForExplaination quInfo : examDO.getQuestionInfoForExplainations())
        {
            quInfo.setExam(teachexam);
            quInfo.setNumBuzhi(numBuzhi);
            // addOrUpdate lets a second call for the same exam overwrite the question rows rather
            // than adding copies.
            quInfoForExplainDao.addOrUpdate(quInfo);

            if (quInfo.getWrongUsers() != null && quInfo.getWrongUsers().size() > 0)
            {
                for (WrongUserForExplaination user : quInfo.getWrongUsers())
                {
                    user.setExamID(examID);
                    user.setQuestionID(quInfo.getQuestionId());
                    // Type 0 marks a user who got the question wrong; getWrongUserList in
                    // WrongUserDao filters on this value.
                    user.setStudentType(0);
                    wrongUserForExplainDao.addOrUpdate(user);
                }
            }

            if (quInfo.getAskUsers() != null && quInfo.getAskUsers().size() > 0)
            {
                for (WrongUserForExplaination user : quInfo.getAskUsers())
                {
                    user.setExamID(examID);
                    user.setQuestionID(quInfo.getQuestionId());
                    // Type 1 marks a user who asked about the question; getAskUserList in
                    // WrongUserDao filters on this value.
                    user.setStudentType(1);
                    wrongUserForExplainDao.addOrUpdate(user);
                }
            }
        }
    }
    
    
    /**
     * 离线讲讲解的题目加入数据库
     **/
    public void cachExamExplain(int examID, int exampeiD,int numBuzhi,List<Question> questionList,
                                Context context)
    {
        // Builds the same rows as the overload above, but makes each explanation question from a
        // Question in the list.
        BaseDao<TeacherExam> teacherExamDao = new BaseDao<TeacherExam>(
                context, TeacherExam.class);
        BaseDao<QuestionInfoForExplaination> quInfoForExplainDao = new BaseDao<QuestionInfoForExplaination>(
                context, QuestionInfoForExplaination.class);
        BaseDao<WrongUserForExplaination> wrongUserForExplainDao = new BaseDao<WrongUserForExplaination>(
                context, WrongUserForExplaination.class);
        // 保存考试信息
        TeacherExam teachexam = new TeacherExam();
        teachexam.setExamID(examID);
        teacherExamDao.add(teachexam);
        
        // The position in the list gives each built question its order tag and part of its key.
        int tempPosition = 0;
        for (Question question : questionList)
        {
            QuestionInfoForExplaination quInfo=new QuestionInfoForExplaination();
            quInfo.setAskUsers(question.getAskUsers());
            quInfo.setCorrectedCount(question.getTotalCount());
            quInfo.setId((String.valueOf(exampeiD) + tempPosition).hashCode());
            quInfo.setWrongUsers(question.getWrongUsers());
            quInfo.setOrderTag(tempPosition);
            // A null ask list counts as zero asks.
            quInfo.setStudentExamAskCount(question.getAskUsers()==null?0:question.getAskUsers().size());
            quInfo.setQuestionId((String.valueOf(exampeiD) + tempPosition).hashCode());
            quInfo.setExam(teachexam);
            quInfo.setNumBuzhi(numBuzhi);
            quInfoForExplainDao.addOrUpdate(quInfo);
            
            if (quInfo.getWrongUsers() != null && quInfo.getWrongUsers().size() > 0)
            {
                for (WrongUserForExplaination user : quInfo.getWrongUsers())
                {
                    user.setExamID(examID);
                    user.setQuestionID(quInfo.getQuestionId());
                    user.setStudentType(0);
                    wrongUserForExplainDao.addOrUpdate(user);
                }
            }

            if (quInfo.getAskUsers() != null && quInfo.getAskUsers().size() > 0)
            {
                for (WrongUserForExplaination user : quInfo.getAskUsers())
                {
                    user.setExamID(examID);
                    user.setQuestionID(quInfo.getQuestionId());
                    user.setStudentType(1);
                    wrongUserForExplainDao.addOrUpdate(user);
                }
            }
            // Incremented at the end of every pass, so the first question gets position 0.
            ++tempPosition;
        }

    }

    /**
     * 缓存整个考试
     **/
    public void cacheExam(int exampeiD, ExamSetQuestionResultModel examDO,
                          Context context)
    {
        // Leaves the questions' stored indexes as they are.
        cacheExam(exampeiD,examDO,context,false);
    }
    


    /**
     * 缓存整个考试
     **/
    public void cacheExam(int exampeiD, ExamSetQuestionResultModel examDO,
                          Context context,boolean setIndex)
    {
        // Any stored copy of this exam is deleted first; clearExam does nothing when the lookup
        // returns null.
        QuestionListResultModel questionListResultModel = queryExam(exampeiD);
        clearExam(questionListResultModel, context);

        QuestionListResultModel result = new QuestionListResultModel();
        result.setStudentExamId(exampeiD);
        // The count includes null entries in the list, and getUserCheckStatus uses it as the
        // length of its result array.
        result.setQuesTionNum(examDO.getQuestionDetails().size());
        // The header must be stored before the loop, because cacheQuestion reads it back with
        // queryExam to link each question.
        add(result);

        List<QuestionDetail> questionList = examDO.getQuestionDetails();
        int questionListSize = questionList.size();
        for (int i = 0; i < questionListSize; i++)
        {
            QuestionDetail question = questionList.get(i);
            if (question == null)
            {
                continue;
            }
            if (setIndex)
            {
                // With setIndex the question's index becomes its list position, e.g. the third
                // question gets 2.
                question.setQuestionIndex(i);
            }
            cacheQuestion(exampeiD, context, question,exampeiD,false);
        }
    }

    /**
     * 缓存整个题
     **/
    public void cacheQuestion(int exampeiD, Context context,
                              QuestionDetail question,int questionIndex,boolean isCatalog)
    {
        QuestionDetalDao questionListResultModelDao = new QuestionDetalDao(
                context);
        if (question != null)
        {
            // A question already stored for this exam is skipped, together with its sub-questions
            // and options.
            QuestionDetail dbQuestion = questionListResultModelDao.queryExam(question.getQuestionId(),exampeiD);
            if (dbQuestion != null)
            {
                return;
            }
            SubQuestionDao subQuestionDao = new SubQuestionDao(context);
            // Links the question to the exam header; if no header has been stored, queryExam
            // returns null.
            question.setExam(queryExam(exampeiD));
            questionListResultModelDao.add(question,false);
            List<SubQuestion> subQuestionList = question.getQuestionGroup();
            if (subQuestionList != null)
            {
                // 复合题缓存
                for (SubQuestion subQuestion : subQuestionList)
                {
                    subQuestion.setOptionDetail(question);
                    // With isCatalog the sub-question keeps the user answer it arrived with;
                    // otherwise the answer is reset to an empty string.
                    if(isCatalog)
                        subQuestion.setUserAnswer(subQuestion.getUserAnswer());
                    else
                        subQuestion.setUserAnswer("");
                    subQuestionDao.add(subQuestion);
                    if (subQuestion.getQuestionOptionGroups() != null)
                    {
                        OptionDoDao questionOptionDao = new OptionDoDao(
                                context);
                        for (QuestionOptionDo option : subQuestion.getQuestionOptionGroups())
                        {
                            // Each option is linked to its sub-question before it is saved.
                            option.setQuestionOptionGroups(subQuestion);
                            questionOptionDao.add(option);
                        }

                    }
                }
            }
        }

    }
    
    public void clearExam(int examID, Context context)
    {
        // Looks the header up by id; if there is none, the overload below does nothing.
        QuestionListResultModel questionListResultModel = queryExam(examID);
        clearExam(questionListResultModel, context);
    }

    public void clearExam(QuestionListResultModel questionListResultModel, Context context)
    {
        if (questionListResultModel != null)
        {
            try
            {
                QuestionDetalDao questionListResultModelDao = new QuestionDetalDao(context);
                SubQuestionDao subQuestionDao = new SubQuestionDao(context);
                OptionDoDao questionOptionDao = new OptionDoDao(context);
                // Rows are deleted from the bottom up: statistics, then options, sub-questions and
                // questions, and the header last.
                cleanStatisticses(questionListResultModel, context);
                for (QuestionDetail question : questionListResultModel.getOptionGroups())
                {
                    for (SubQuestion subQuestion : question.getOptionGroups())
                    {
                        for (QuestionOptionDo option : subQuestion.getOptionsCol())
                        {
                            questionOptionDao.delete(option);
                        }
                        subQuestionDao.delete(subQuestion);
                    }
                    questionListResultModelDao.delete(question);
                }
                daoOpe.delete(questionListResultModel);
            }
            catch (SQLException e)
            {
                Log.e("StudentExamDao", e.toString());
            }
        }
    }

    /**
     * Returns one flag per question position, true when the stored question counts as answered, or
     * null when the current student exam is not cached.
     */
    public boolean[] getUserCheckStatus(MotkApplication application)
    {
        QuestionListResultModel questionListResultModel = queryExam(application.getStudentExamId());
        if (questionListResultModel == null)
        {
            return null;
        }
        // Sized by the stored question count; each stored question writes to the slot named by its
        // own index.
        boolean[] result = new boolean[questionListResultModel.getQuesTionNum()];
        Collection<QuestionDetail> collection = questionListResultModel.getOptionGroups();
        if (collection != null)
        {
            for (QuestionDetail question : collection)
            {
                // Starts each question as answered; the checks below can clear it.
                result[question.getQuestionIndex()] = true;
                if ( !QuestionTextUtils.isObjectiveQuestion(question))
                {
                    boolean answer=false;
                    // A subjective question counts as answered only when its answer text is not
                    // empty.
                    if(!question.getSubjectiveAnswerContent().equals(""))
                         answer = true;
                      result[question.getQuestionIndex()] = answer;
                    continue;
                }
                Collection<SubQuestion> subItems = question.getOptionGroups();
                if (subItems != null)
                {
                    for (SubQuestion subQuestion : subItems)
                    {
                        // An objective question is unanswered if any sub-question's user answer is
                        // null or empty, e.g. with two sub-questions and one blank the slot
                        // becomes false.
                        if (subQuestion.getUserAnswer() == null || "".equals(subQuestion.getUserAnswer()))
                        {
                            result[question.getQuestionIndex()] = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns every stored exam header, or null if the query fails.
     */
    public List<QuestionListResultModel> queryAllExam()
    {
        List<QuestionListResultModel> result = null;
        try
        {
            result = daoOpe.queryForAll();
        }
        catch (SQLException e)
        {
            Log.e("StudentExamDao", e.toString());
        }
        return result;
    }

    /**
     * Finds a header by primary key, returning null when none exists or the query fails.
     */
    public QuestionListResultModel queryExam(int examId)
    {
        QuestionListResultModel result = null;
        try
        {
            result = daoOpe.queryForId(examId);
        }
        catch (SQLException e)
        {
            Log.e("StudentExamDao", e.toString());
        }
        return result;
    }
    
    /**
     * Matches the ExerciseID and CatalogID columns and returns the first matching header, or null
     * when there is no match or the query fails.
     */
    public QuestionListResultModel queryExam(int exerciseId,int catalogID)
    {
        Map<String, Object> filedValues=new HashMap<String, Object>();
        filedValues.put("ExerciseID", exerciseId);
        filedValues.put("CatalogID", catalogID);
        List<QuestionListResultModel> result = null;
        try
        {
            result = daoOpe.queryForFieldValues(filedValues);
        }
        catch (SQLException e)
        {
            Log.e("StudentExamDao", e.toString());
        }
        return result!=null&&result.size()>0?result.get(0):null;
    }

    /**
     * Writes the header's current fields back to its row; a failure is only logged.
     */
    public void update(QuestionListResultModel result)
    {
        try
        {
            daoOpe.update(result);
        }
        catch (SQLException e)
        {
            Log.e("StudentExamDao", e.toString());
        }
    }

}

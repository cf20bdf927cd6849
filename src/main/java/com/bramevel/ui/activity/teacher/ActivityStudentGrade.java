/*
 * Shows one homework's or exam's per-student results in a list under a score header. It lets the
 * user open one student's detailed analysis, and mark or unmark excellent students with a comment.
 * onCreate binds views, runs initView to read extras and wire listeners, then fills the adapter
 * through loadExamExplain plus loadScoreList when offline, or loadClassRoomResult when online.
 * Each list loader first stores the excellent record in excellentResult. isOffline picks which ids
 * key requests and cache rows, and adapter filter mode 1 is the selection mode toggled by
 * enterSelectMode and exitSelectMode.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.StudentExamResult;
import com.bramevel.common.beans.StudentQuestionRes;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.ExamExplainInfo;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionAnalysis;
import com.bramevel.common.beans.jsonreceive.ScoreInfo;
import com.bramevel.common.beans.jsonreceive.ScoreInfoModel;
import com.bramevel.common.beans.jsonreceive.SubQuestionAnylysis;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.db.BaseDao;
import com.bramevel.db.CorrectRateDao;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.db.StudentExamResultDao;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.ExcellentResult;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.StudentExamResultView;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamResultRequestModel;
import com.bramevel.domain.beans.jsonsend.ExcellentModel;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.beans.jsonsend.SaveExcellentModel;
import com.bramevel.domain.beans.jsonsend.StudentExamQuestionSend;
import com.bramevel.ui.adapter.StudentGradeAdapter2;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActivityStudentGrade extends BaseFragmentActivity {

    /**
     * Receives the integer returned by the save-excellent request; both callers treat 1 as success
     * and any other value, including the 0 substituted for an empty response, as failure.
     */
    private interface SaveCallback {
        void onResult(int result);
    }

    /**
     * These view fields are assigned by ButterKnife.inject in onCreate through the injector class
     * in the same package, so they must not be private and stay null until inject runs.
     */
    @InjectView(R.id.tv_homeworkName)
    TextView tvHomeworkName;
    @InjectView(R.id.tv_finishCount)
    TextView tvFinishCount;
    @InjectView(R.id.tv_totalScore)
    TextView tvTotalScore;
    @InjectView(R.id.tv_maxGrade)
    TextView tvMaxGrade;
    @InjectView(R.id.tv_avgGrade)
    TextView tvAvgGrade;
    @InjectView(R.id.tv_minGrade)
    TextView tvMinGrade;
    @InjectView(R.id.tv_textmax)
    TextView tv_textmax;
    @InjectView(R.id.tv_textavg)
    TextView tv_textavg;
    @InjectView(R.id.tv_textmin)
    TextView tv_textmin;
    @InjectView(R.id.lv_stuGrade_details)
    ListView listview;
    @InjectView(R.id.ll_scoreTotal)
    LinearLayout ll_scoreTotal;
    @InjectView(R.id.btn_bottom)
    TextView btn_write_comment;

    /**
     * Holds the student rows, the checked ids of the excellent-selection mode and the filter mode;
     * most methods here read state from it, so it is created in initView before any loader can
     * deliver results.
     */
    private StudentGradeAdapter2 adapter;

    private double[] scores; // 总分，最高分，平均分，最低分
    private int examId;// 考试或者作业的id
    /**
     * Used instead of examId online: it keys the online result request, the cached result rows,
     * the excellent lookup and the excellent save, while offline those take the student's own exam
     * id or examId.
     */
    private int examVirtualSetId;// 考试或者作业的id
    private int classRoomId;// 班级id
    private int courseId;
    private String examName;//作业或者考试名称
    private int pageType;//页面类型
    private int finishedCount;// 已经完成数
    private int assignedCount;// 应该完成数
    private int questionCount;// 试题数量
    private StudentExamDao studentExamDao;
    private StudentExamResultDao studentExamResultDao;
    /**
     * Compared with pageType, which defaults to 1 when the extra is missing; any other page type
     * takes the exam branches for titles and header labels.
     */
    public static final int HOMEWORK = 1;

    /**
     * Read once from the IS_OFFLINE extra in initView, before onCreate picks the loaders, and used
     * by every later id choice, so it must not change after start.
     */
    private boolean isOffline;
    /**
     * Set only on the offline path from the ID extra, and sent by both offline loaders.
     */
    private int examExplainId;

    /**
     * Last known excellent record: filled by the list loaders, pushed into the adapter as the
     * selected ids, and updated after each successful save, so hasPendingChanges can compare a new
     * selection with what is stored.
     */
    private ExcellentResult excellentResult;

    /**
     * 处理点击作业学生，缓存本地
     */
    private void saveHomeworkResult(ExamResultModel result, final StudentExamResultView item) {
        // Fresh DAO instances per call; every row written below uses the same exam id rule and the
        // student's user id, so later lookups for this student and exam find them.
        BaseDao<StudentQuestionRes> questionResDao = new StudentQuestionResDao(getApplicationContext());
        QuestionReviewDao questionReviewDao = new QuestionReviewDao(getApplicationContext());
        CorrectRateDao correctDao = new CorrectRateDao(getApplicationContext());
        NotePicInfoDao notePicInfoDao = new NotePicInfoDao(getApplicationContext());
        // The result row is created and added first because each statistic below is linked to this
        // object before it is added.
        StudentExamResult examResult = new StudentExamResult();
        if (isOffline) {
            examResult.setExamID(item.getStudentExamId());// 离线考试，使用学生考试id做缓存
        } else {
            examResult.setExamID(examVirtualSetId);
        }
        examResult.setUserID(item.getUserId());
        // This row carries the user id and exam id that the click handler passes to
        // hasUserExamRes, and the handler uses that call to decide whether to open the analysis
        // page without a request.
        studentExamResultDao.add(examResult);// 缓存考试结果
        // 基础能力统计
        List<CorrectRateStatistics> capabilityCorrectRateStatisticses =
                result.getCapabilityCorrectRateStatisticses();
        // Each of the three statistic lists is optional; a null list only skips its rows and does
        // not stop the rest of the save.
        if (capabilityCorrectRateStatisticses != null) {
            for (CorrectRateStatistics correctRateStatistics : capabilityCorrectRateStatisticses) {
                correctRateStatistics.setStcapability(examResult);
                correctDao.add(correctRateStatistics);
            }
        }
        // 解题方法统计
        List<CorrectRateStatistics> solvingMethodCorrectRateStatisticses =
                result.getSolvingMethordCorrectRateStatisticses();
        if (solvingMethodCorrectRateStatisticses != null) {
            for (CorrectRateStatistics correctRateStatistics : solvingMethodCorrectRateStatisticses) {
                correctRateStatistics.setStsolvingMethord(examResult);
                correctDao.add(correctRateStatistics);
            }

        }
        // 知识点统计
        List<CorrectRateStatistics> knowledgeCorrectRateStatisticses =
                result.getKnowledgeCorrectRateStatisticses();
        if (knowledgeCorrectRateStatisticses != null) {
            for (CorrectRateStatistics correctRateStatistics : knowledgeCorrectRateStatisticses) {
                correctRateStatistics.setStknowledge(examResult);
                correctDao.add(correctRateStatistics);
            }
        }
        // 主观题答案
        List<QuestionAnalysis> questionAnalyses = result.getQuestionAnalyses();
        // With no question analyses the method ends here, after the result row and statistics are
        // already stored.
        if (questionAnalyses == null) {
            return;
        }
        for (QuestionAnalysis questionAnalysis : questionAnalyses) {
            SubjectiveAnswer subject = questionAnalysis.getSubjectiveAnswer();
            if (subject != null) {
                StudentQuestionRes subjectQuesRes = new StudentQuestionRes();
                if (isOffline) {
                    subjectQuesRes.setExamID(item.getStudentExamId());// 离线考试，使用学生考试id做缓存
                } else {
                    subjectQuesRes.setExamID(examVirtualSetId);
                }
                subjectQuesRes.setUserID(item.getUserId());
                subjectQuesRes.setUserAnsser(subject.getAnswer());
                subjectQuesRes.setQuestionID(questionAnalysis.getQuestionId());
                subjectQuesRes.setSubQuestionID(0);// 主观题使用小题id为0表示
                questionResDao.add(subjectQuesRes);// 主观题结果
                List<PictureInfo> pictures = subject.getAttachments();
                if (pictures != null && pictures.size() > 0) {
                    notePicInfoDao.add(pictures);// 图片
                }
            }
            // A review row is written for every question, whether or not it has a subjective
            // answer; isHasNewReview true becomes unread count 1, otherwise 0.
            QuestionReviewRes questionRiview = new QuestionReviewRes();
            if (isOffline) {
                questionRiview.setExamID(item.getStudentExamId());// 离线考试，使用学生考试id做缓存
            } else {
                questionRiview.setExamID(examVirtualSetId);
            }
            questionRiview.setUserID(item.getUserId());
            questionRiview.setQuestionID(questionAnalysis.getQuestionId());
            questionRiview.setInteractionConversationId(questionAnalysis.getInteractionConversationId());
            questionRiview.setUnreadCount(questionAnalysis.isHasNewReview() ? 1 : 0);
            questionReviewDao.add(questionRiview);// 答疑红色小点
            List<SubQuestionAnylysis> subQuestionAnylysises = questionAnalysis.getSubQuestionAnylysises();
            // Questions without sub-questions end after their subjective answer and review row.
            if (subQuestionAnylysises == null || subQuestionAnylysises.size() <= 0) {
                continue;
            }
            for (SubQuestionAnylysis subQuestionAnylysis : subQuestionAnylysises) {
                // 小题笔记
                if (subQuestionAnylysis.getPictures() != null && subQuestionAnylysis.getPictures().size() > 0) {
                    notePicInfoDao.add(subQuestionAnylysis.getPictures());
                }
                // 小题答案
                StudentQuestionRes questionRes = new StudentQuestionRes();
                if (isOffline) {
                    questionRes.setExamID(item.getStudentExamId());// 离线考试，使用学生考试id做缓存
                } else {
                    questionRes.setExamID(examVirtualSetId);
                }
                questionRes.setUserID(item.getUserId());
                questionRes.setUserAnsser(subQuestionAnylysis.getUserAnswer());
                // Sub-question answers are keyed by parent question id plus their own id, which
                // sets them apart from the subjective answer row stored under sub id 0.
                questionRes.setQuestionID(questionAnalysis.getQuestionId());// 父试题ID
                questionRes.setSubQuestionID(subQuestionAnylysis.getQuestionId());// 子试题ID
                questionRes.setCorrectResultType(subQuestionAnylysis.getCorrectResultType());// 作答结果
                questionResDao.add(questionRes);
            }
        }
    }

    /**
     * 点击作业进入完成页面，请求相关结果并且缓存
     */
    private void loadHomeworkResult(final StudentExamResultView item) {
        HomeworkQuestionModel model = new HomeworkQuestionModel();
        // Integer.parseInt throws NumberFormatException if UserId is not a decimal integer; the
        // same holds in every request built below.
        model.setUserId(Integer.parseInt(UserId));
        // Must match the id that saveHomeworkResult and the click handler use, or the cached
        // result would not be found on the next click.
        model.setStudentExamId(isOffline ? item.getStudentExamId() : examVirtualSetId);
        model.setTeacherExamId(examId);
        model.setCourseId(courseId);
        // The student's user id goes in as the other id, while the user id field carries the
        // parsed UserId.
        model.setTheOtherId(item.getUserId());
        model.setClassRoomId(classRoomId);
        model.setExamTypeId(1);// 1为作业，2为考试
        model.setIsOffline(isOffline ? 1 : 0);
        ApiClient.createApi(HomeworkExamApi.class)
                .getGetHomeworkResult(this, model)
                .subscribe(new ApiSubscriber<ExamResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ExamResultModel model) {
                        // Caching runs before the page opens, so the analysis page starts after
                        // all rows are stored; dismissLoading ends the spinner that the click
                        // handler or loadStudentQuestions started.
                        saveHomeworkResult(model, item);
                        openEvaluationAnalysis(item);// 缓存完成后，提示页面
                        dismissLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        dismissLoading();
                        toastMsg(e.getMessage());
                    }
                });

    }

    /**
     * 更新优秀评语
     */
    private void updateExcellentContent(String content) {
        // Keeps the local excellent record in step with a save that just succeeded: the content is
        // replaced and the student list becomes the current checked ids. A null list is replaced
        // by a new one first. Nothing happens before the adapter or the record exists.
        if (adapter != null && excellentResult != null) {
            if (excellentResult.getStudents() == null) {
                excellentResult.setStudents(new ArrayList<Integer>());
            }
            excellentResult.setContent(content);
            excellentResult.getStudents().clear();
            excellentResult.getStudents().addAll(adapter.getCheckedIds());
        }
    }

    private void showMsgDialog(String msg, int resId) {
        // The dialog is not shown directly but posted as a MsgShow event on the default EventBus.
        MsgShow msgShow = new MsgShow(MsgShow.MsgType.Dialog, msg, resId);
        EventBus.getDefault().post(msgShow);
    }

    /**
     * 保存优品
     */
    private void saveExcellent2(final String content, final SaveCallback callback) {
        SaveExcellentModel model = new SaveExcellentModel();
        model.setUserId(Integer.parseInt(UserId));
        model.setExamName(examName);
        model.setClassRoomId(classRoomId);
        model.setIsOffline(isOffline ? 1 : 0);
        // Offline uses examId and online examVirtualSetId, the same ids the list loaders send when
        // they fetch the excellent record.
        model.setExamId(isOffline ? examId : examVirtualSetId);
        model.setContent(content);
        // Sending the stored excellent id lets the request refer to the existing record; without a
        // loaded record the id stays unset.
        if (excellentResult != null) {
            model.setExcellentId(excellentResult.getExcellentId());
        }

        List<SaveExcellentModel.Type> names = new ArrayList<SaveExcellentModel.Type>();
        // Each checked user id becomes one entry paired with that student's exam id from the
        // adapter rows. An empty selection sends an empty list, which is how
        // showCancelExcellentDialog clears the excellent students.
        List<Integer> checkIds = adapter.getCheckedIds();
        for (Iterator<Integer> it = checkIds.iterator(); it.hasNext();) {
            int id = it.next();
            SaveExcellentModel.Type excellentType = new SaveExcellentModel.Type();
            excellentType.setStudentExamId(findStudentExamId(id));
            excellentType.setUserId(id);
            names.add(excellentType);
        }
        model.setStudents(names);
        ApiClient.createApi(ExamOnlineApi.class)
                .saveExcellent(this, model)
                .defaultIfEmpty(0)
                .subscribe(new ApiSubscriber<Integer>(true, true, this) {

                    @Override
                    protected void onSuccess(Integer result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                });
    }

    /**
     * Linear scan of the adapter rows for the first row with this user id; it returns 0 when the
     * adapter is null or no row matches, e.g. a user id that is no longer in the list.
     */
    private int findStudentExamId(int id) {
        if (adapter != null) {
            for (StudentExamResultView result : adapter.getResults()) {
                if (id == result.getUserId()) {
                    return result.getStudentExamId();
                }
            }
        }
        return 0;
    }

    /**
     * 进入评优选择模式
     */
    private void enterSelectMode() {
        // Only switches from filter mode 0, so a second press while selecting does nothing.
        if (adapter != null && adapter.getFilterMode() == 0) {
            setTitleJustTitle("标记优秀作业");
            setLeftText(getString(R.string.Cancel));
            // The left and right header buttons are hidden and the left text becomes a cancel
            // label; exitSelectMode restores them.
            getBtnleft().setVisibility(View.GONE);
            getRightBtn().setVisibility(View.GONE);
            // The enable state is computed from the checked ids before the mode changes and before
            // applyExcellentToAdapter runs below.
            btn_write_comment.setEnabled(hasPendingChanges(adapter.getCheckedIds()));
            adapter.setFilterMode(1);
            btn_write_comment.setVisibility(View.VISIBLE);
            // Loads the stored excellent students as the starting selection, so the user edits the
            // existing set rather than starting empty.
            applyExcellentToAdapter();
            refreshAdapter();
        }
    }

    /*
     * 加载学生端试题
     */
    private void loadStudentQuestions(final StudentExamResultView item) {
        ApiSubscriber<ExamSetQuestionResultModel> callback =
                new ApiSubscriber<ExamSetQuestionResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ExamSetQuestionResultModel result) {
                        // Only a non-empty question list is cached, and then the chain goes on to
                        // loadHomeworkResult, which dismisses the spinner later. An empty list
                        // only dismisses the spinner, so no page opens.
                        if (result.getQuestionDetails() != null && result.getQuestionDetails().size() > 0) {
                            if (isOffline) {
                                // Offline questions are cached under the hash code of examId and
                                // user id joined as text, e.g. examId 12 and user 345 give
                                // "12345".hashCode(). The click handler queries with the same
                                // expression.
                                studentExamDao.cacheExam((String.valueOf(examId) + item.getUserId()).hashCode(),
                                        result, getApplicationContext(), true);
                            } else {
                                studentExamDao.cacheExam(examId, result, getApplicationContext(), true);
                            }
                            loadHomeworkResult(item);
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        dismissLoading();
                    }
                };
        // Offline asks for this student's own question list by student code and student exam id;
        // online asks for the shared paper by examId.
        if (isOffline) {
            Flowable<ExamSetQuestionResultModel> obserable;
            StudentExamQuestionSend model = new StudentExamQuestionSend();
            model.setStudentCode(item.getUserId());
            model.setStudentExamId(item.getStudentExamId());
            // defaultIfEmpty turns an empty stream into an empty model, so onSuccess can check its
            // question details instead of getting nothing.
            obserable = ApiClient.createApi(CorrectHWApi.class)
                    .getStuQuestionList(this, model)
                    .defaultIfEmpty(new ExamSetQuestionResultModel());
            obserable.subscribe(callback);
        } else {
            Flowable<ExamSetQuestionResultModel> obserable;
            ExamPaperQuestionRequestModel model = new ExamPaperQuestionRequestModel();
            model.setUserId(Integer.parseInt(UserId));
            model.setTeacherExamId(examId);
            obserable = ApiClient.createApi(CorrectHWApi.class)
                    .getQuestionList(this, model)
                    .defaultIfEmpty(new ExamSetQuestionResultModel());
            obserable.subscribe(callback);
        }
    }

    /**
     * 是否有改变优秀选项
     */
    private boolean hasPendingChanges(List<Integer> ids) {
        // Any checked id counts as a change. With none checked, an empty selection is a change
        // only when it differs from the stored excellent list, which is the case that enables
        // cancelling.
        if (ids.size() > 0) {
            return true;
        }
        if (excellentResult != null) {
            return !VipNotifier.isSameList(ids, excellentResult.getStudents());
        }
        return false;
    }

    /**
     * 打开试题分析页面
     */
    private void openEvaluationAnalysis(StudentExamResultView item) {
        Intent intent = new Intent(this, ActivityEvaluationAnalysis.class);
        intent.putExtra("USERFACE", item.getUserFace());
        intent.putExtra("HOMEWORKNAME", examName);
        // Offline students can have their own question count, so the row's count is sent; online
        // every student shares questionCount.
        intent.putExtra("QUESTIONALLCOUNT", isOffline ? item.getQuestionCount() : questionCount);// 试题总数
        intent.putExtra("CORRECTCOUNT", item.getCorrectQuestionCount());// 答对试题数
        intent.putExtra("USERNAME", item.getUserTrueName());// 学生名字
        intent.putExtra("USERID", item.getUserId());// 学生id
        intent.putExtra("ExamID", examId);
        intent.putExtra("ExamVirtualSetId", isOffline ? item.getStudentExamId() : examVirtualSetId);
        intent.putExtra("TEATYPE", pageType);// 1为作业，2为考试
        intent.putExtra("SCORE", item.getScore());
        intent.putExtra("TOTALSCORE", item.getTotleScore());
        // True only offline when the header count is known and differs from the student's, e.g. 20
        // against 18. A questionCount still 0 never flags.
        intent.putExtra("IS_ERROR", isOffline && questionCount != 0 && questionCount != item.getQuestionCount());
        intent.putExtra("IS_OFFLINE", isOffline);
        startActivity(intent);
    }

    /**
     * 退出评优选择模式，已退出时返回true
     */
    private boolean exitSelectMode() {
        // Returns true only when it actually left selection mode, which is how onBackPressed knows
        // the back press was used up.
        if (adapter != null && adapter.getFilterMode() == 1) {
            setTitleJustTitle(getActionTitle());
            adapter.setFilterMode(0);
            // Re-applies the stored excellent ids after the mode change, so the shown selection
            // again comes from excellentResult.
            applyExcellentToAdapter();
            btn_write_comment.setVisibility(View.GONE);
            setLeftText("");
            getBtnleft().setVisibility(View.VISIBLE);
            getRightBtn().setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private void loadExamExplain() {
        ExamExplainIdModel model = new ExamExplainIdModel();
        model.setExamExplainId(examExplainId);
        model.setTeacherExamId(examId);
        ApiClient.createApi(HomeworkExamApi.class).getExplainInfo(this, model)
                .subscribe(new ApiSubscriber<ExamExplainInfo>(true, true, this) {

                    @Override
                    protected void onSuccess(ExamExplainInfo model) {
                        // A null info leaves the header as initView set it, and questionCount
                        // unchanged.
                        if (model == null) {
                            return;
                        }
                        // Also updates the questionCount that openEvaluationAnalysis uses for the
                        // offline IS_ERROR check.
                        questionCount = model.getQuestionCount();
                        tvFinishCount.setText(getString(R.string.divide,
                                model.getHomeWorkCount(), model.getStudentCount()));
                        tvMaxGrade.setText(getString(R.string.divide, model.getMaxScore(),
                                model.getMaxScoreQuestionCount()));
                        tvMinGrade.setText(getString(R.string.divide, model.getMinScore(),
                                model.getMinScoreQuestionCount()));
                        // The average uses float_divide, unlike the three integer divide headers.
                        tvAvgGrade.setText(getString(R.string.float_divide, model.getAverageScore(),
                                model.getQuestionCount()));
                    }

                });

    }



    public static String doubleTrans(double num) {
        // Whole values drop the fraction, e.g. 85.0 gives "85" while 85.5 stays "85.5".
        if (num % 1.0 == 0.0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    private void loadClassRoomResult() {
        ExamResultRequestModel model = new ExamResultRequestModel();
        model.setUserId(Integer.parseInt(UserId));
        model.setExamStatus(0);
        model.setExamVirtualSetId(examVirtualSetId);
        model.setTeacherExamId(examId);

        ExcellentModel excellentModel = new ExcellentModel();
        excellentModel.setUserId(Integer.parseInt(UserId));
        // Online the excellent lookup is flagged not offline and keyed by examVirtualSetId,
        // matching what saveExcellent2 sends online.
        excellentModel.setIsOffline(0);
        excellentModel.setExamId(examVirtualSetId);
        // 获取优秀学生id
        ApiClient
                .createApi(ExamOnlineApi.class)
                .getExcellent(this, excellentModel)
                .defaultIfEmpty(new ExcellentResult())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((io.reactivex.functions.Function<ExcellentResult, Flowable<ClassRoomExamResultModel>>) result -> {
                    // Stored before the result request, so applyExcellentToAdapter in onSuccess
                    // sees it; this assignment runs off the main thread after the observeOn above.
                    excellentResult = result;
                    return ApiClient.createApi(HomeTeacherApi.class).getHomeworkExamResult(
                            ActivityStudentGrade.this, model);
                })
                .defaultIfEmpty(new ClassRoomExamResultModel())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ClassRoomExamResultModel>(true, true, this) {
                    @Override
                    protected void onSuccess(ClassRoomExamResultModel model) {
                        // An empty or missing result list leaves the adapter and header untouched,
                        // and the right button stays disabled as initView left it.
                        if (model.getStudentExamResult() != null && model.getStudentExamResult().size() > 0) {
                            // Set before showScoreSummary, which shows it as the denominator.
                            questionCount = model.getQuestionCount();
                            adapter.setResults(model.getStudentExamResult());
                            adapter.setQuestionCount(questionCount);
                            applyExcellentToAdapter();
                            showScoreSummary();
                            refreshAdapter();
                        }
                    }
                });
    }

    private void loadScoreList() {
        ExamExplainIdModel model = new ExamExplainIdModel();
        model.setExamExplainId(examExplainId);
        model.setTeacherExamId(examId);


        ExcellentModel excellentModel = new ExcellentModel();
        excellentModel.setUserId(Integer.parseInt(UserId));
        // Offline the excellent lookup is flagged offline and keyed by examId, matching
        // saveExcellent2 when offline.
        excellentModel.setIsOffline(1);
        excellentModel.setExamId(examId);
        // 获取优秀学生id
        ApiClient
                .createApi(ExamOnlineApi.class)
                .getExcellent(this, excellentModel)
                .defaultIfEmpty(new ExcellentResult())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((io.reactivex.functions.Function<ExcellentResult, Flowable<ScoreInfoModel>>) result -> {
                    excellentResult = result;
                    return ApiClient.createApi(HomeworkExamApi.class).getScoreList(
                            ActivityStudentGrade.this, model);
                })
                .defaultIfEmpty(new ScoreInfoModel())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ScoreInfoModel>(true, true, this) {
                    @Override
                    protected void onSuccess(ScoreInfoModel model) {
                        List<ScoreInfo> infos = model.getScoreInfos();
                        if (infos != null && infos.size() > 0) {
                            List<StudentExamResultView> views = new ArrayList<StudentExamResultView>();
                            // Each score entry becomes a list row in the same shape the online
                            // results use, so one adapter serves both paths.
                            for (Iterator<ScoreInfo> it = infos.iterator(); it.hasNext();) {
                                ScoreInfo info = it.next();
                                StudentExamResultView view = new StudentExamResultView();
                                view.setUserId(info.getUserId());
                                view.setUserTrueName(info.getStudentName());
                                // The score goes into the correct-count field, the same field
                                // showScoreSummary sums online.
                                view.setCorrectQuestionCount(info.getScore());
                                view.setQuestionCount(info.getQuestionCount());
                                // A status flag of 2 becomes exam status 1, which the click
                                // handler ignores as not submitted. Any other flag becomes 2,
                                // which can be opened and selected.
                                view.setExamStatus(info.getStatusFlag() == 2 ? 1 : 2);
                                view.setUserFace(info.getUserFace());
                                view.setStudentExamId(info.getMotkStudentExamId());
                                views.add(view);
                            }
                            adapter.setResults(views);
                            // Only this offline path turns on the question-count display in the
                            // adapter.
                            adapter.setShowQuestionCount(true);
                            adapter.setQuestionCount(questionCount);
                            applyExcellentToAdapter();
                            // Offline the right button is enabled here, because showScoreSummary runs
                            // only on the online path.
                            getRightBtn().setEnabled(true);
                            getRightBtn().setTextColor(getResources().getColor(R.color.main_color_04));
                            refreshAdapter();
                        }
                    }

                });
    }

    /**
     * Null check because callbacks such as onBackPressed can run while no adapter is set yet.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void applyExcellentToAdapter() {
        // Without a loaded excellent record the adapter's selection is left as it is.
        if (excellentResult != null) {
            adapter.setSelectedIds(excellentResult.getStudents());
        }
    }

    /**
     * 取消优秀
     */
    private void showCancelExcellentDialog() {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        builder.setTitle("取消评优");
        builder.setMessage("确定要取消优秀学生吗？");
        builder.setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.set_sure, (dialog, which) -> {
            // Cancelling keeps the stored comment and sends it again with an empty student list,
            // since this dialog is reached only when nothing is checked.
            String content = excellentResult != null ? excellentResult.getContent() : "";
            saveExcellent2(content, result -> {
                // The confirm dialog closes on every result, unlike the comment dialog, which
                // stays open after a failure.
                dialog.dismiss();
                if (result == 1) {
                    showMsgDialog("取消成功", R.drawable.ic_dialog_success);
                    String content2 = excellentResult != null ? excellentResult.getContent() : "";
                    // After success the local record takes the current, empty, selection, so
                    // hasPendingChanges no longer sees a difference.
                    updateExcellentContent(content2);
                    exitSelectMode();
                    refreshAdapter();
                } else {
                    showMsgDialog("取消失败", R.drawable.ic_dialog_failed);
                }
            });
        });
        builder.create().show();
    }

    /**
     * 统计已完成学生的最高、平均、最低成绩
     */
    private void showScoreSummary() {
        // Only rows with exam status 2 count. Their correct-question count serves as the score,
        // which offline rows also fill with the score.
        List<StudentExamResultView> views = adapter.getResults();
        int totalScore = 0;
        int maxScore = 0;
        int minScore = 0;
        int avgScore = 0;
        if (views == null) {
            return;
        }
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).getExamStatus() == 2) {
                totalScore += views.get(i).getCorrectQuestionCount();
                list.add(views.get(i).getCorrectQuestionCount());
            }
        }
        if (list.size() > 0) {
            maxScore = Collections.max(list);
            minScore = Collections.min(list);
        }
        // Integer division truncates, e.g. counts 6, 8 and 9 give total 23, average 7, max 9 and
        // min 6. With no finished rows all three stay 0.
        if (list.size() > 0) {
            avgScore = totalScore / list.size();
        }
        // Only homework headers are written here, each over questionCount, and only then is the
        // evaluation button enabled; exam pages keep the values initView set from scores.
        if (pageType == HOMEWORK) {
            tvMaxGrade.setText(getString(R.string.divide, maxScore, questionCount));
            tvAvgGrade.setText(getString(R.string.divide, avgScore, questionCount));
            tvMinGrade.setText(getString(R.string.divide, minScore, questionCount));
            getRightBtn().setEnabled(true);
            getRightBtn().setTextColor(getResources().getColor(R.color.main_color_04));
        }
    }

    /**
     * 初始化基础信息
     */
    private void initView() {
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The evaluation button starts grey and disabled, so selection mode cannot open before a
        // loader has filled the adapter and enables it.
        setRightBtnBackground("评优", 0);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSelectMode();
            }
        });
        getRightBtn().setTextColor(getResources().getColor(R.color.gray_disabled));
        getRightBtn().setEnabled(false);
        if (getIntent().hasExtra("ExamId")) {
            examId = getIntent().getIntExtra("ExamId", 0);
        }
        // Both ids are read when either extra is present, so an id that was not sent becomes 0.
        if (getIntent().hasExtra("ClassRoomID") || getIntent().hasExtra("CourseID")) {
            classRoomId = getIntent().getIntExtra("ClassRoomID", 0);
            courseId = getIntent().getIntExtra("CourseID", 0);
        }
        // A course id of 0 falls back to the course in the stored user info.
        if (courseId == 0) {
            courseId = SpUtil.getUserInfo(this).getCourse().getId();
        }
        pageType = getIntent().getIntExtra("PAGETYPE", 1);// 默认作业

        if (getIntent().hasExtra("ExamName")) {
            examName = getIntent().getStringExtra("ExamName");
        }
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);
        setTitle(pageType == HOMEWORK ? R.string.checkc_grade : R.string.checkc_score);
        // Offline pages take only the ID extra here; the score header, finish count and labels are
        // filled by loadExamExplain instead.
        if (isOffline) {
            if (getIntent().hasExtra("ID")) {
                examExplainId = getIntent().getIntExtra("ID", 0);
            }
        } else {
            if (getIntent().hasExtra("SCORE")) {
                scores = getIntent().getDoubleArrayExtra("SCORE");
            }
            if (getIntent().hasExtra("ExamVirtualSetId")) {
                examVirtualSetId = getIntent().getIntExtra("ExamVirtualSetId", 0);
            }
            if (getIntent().hasExtra("FinishedCount") || getIntent().hasExtra("AssignedCount")) {
                finishedCount = getIntent().getIntExtra("FinishedCount", 0);
                assignedCount = getIntent().getIntExtra("AssignedCount", 0);
            }
            // Exam headers show four scores formatted by doubleTrans. Homework headers are filled
            // by showScoreSummary after loading.
            if (pageType != HOMEWORK && scores != null) {// 考试
                tvTotalScore.setText(doubleTrans(scores[0]));
                tvMaxGrade.setText(doubleTrans(scores[1]));
                tvAvgGrade.setText(doubleTrans(scores[2]));
                tvMinGrade.setText(doubleTrans(scores[3]));
            }
            ll_scoreTotal.setVisibility(pageType == HOMEWORK ? View.GONE : View.VISIBLE);
            tv_textmax.setText(getString(pageType == HOMEWORK ? R.string.student_maxgrade
                    : R.string.max_score));
            tv_textavg.setText(getString(pageType == HOMEWORK ? R.string.student_avgrade
                    : R.string.avg_score));
            tv_textmin.setText(getString(pageType == HOMEWORK ? R.string.student_mingrade
                    : R.string.min_score));
            // The finish count shows finished over assigned through the divide string, with 0 for
            // counts not sent.
            tvFinishCount.setText(getString(R.string.divide, finishedCount, assignedCount));
        }

        tvHomeworkName.setText(examName);
        btn_write_comment.setText("选好了 填写评语");
        // With any student checked the button asks for a comment and saves them. With none checked
        // it offers to cancel the stored excellent students.
        btn_write_comment.setOnClickListener(v -> {
            if (adapter == null) {
                return;
            }
            if (adapter.getCheckedIds().size() > 0) {
                showCommentDialog();
            } else {
                showCancelExcellentDialog();
            }
        });

        adapter = new StudentGradeAdapter2(this, pageType);

        // Every selection change recomputes whether the button can be pressed.
        adapter.setSelectionListener((StudentGradeAdapter2.OnSelectionChangedListener) ids -> btn_write_comment
                .setEnabled(hasPendingChanges(ids)));

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cached question set is looked up first with the same key rule as
                // loadStudentQuestions, before the status and mode checks.
                StudentExamResultView item = adapter.getItem(position);// 当前点击的条目
                QuestionListResultModel model = null;
                if (isOffline) {
                    model = studentExamDao.queryExam((String.valueOf(examId) + item.getUserId()).hashCode());

                } else {
                    model = studentExamDao.queryExam(examId);
                }
                if (item.getExamStatus() == 1) {
                    return;// 尚未提交作业
                }


                // In selection mode a click only toggles finished rows and never opens a page.
                if (adapter.getFilterMode() == 1) {// header选择优秀状态
                    if (item.getExamStatus() == 2) {// 完成才可选中
                        adapter.toggleCheck(view, position);
                    }
                    return;
                }

                adapter.markRead(position);
                // Cached questions with option groups skip the question request. Cached result
                // rows then open the page directly, and otherwise the result is fetched first.
                // Without cached questions the full chain starts from loadStudentQuestions.
                if (model != null && model.getOptionGroups().size() > 0) {
                    boolean hasUserExamRes =
                            studentExamResultDao.hasUserExamRes(item.getUserId(),
                                    isOffline ? item.getStudentExamId() : examVirtualSetId);
                    if (hasUserExamRes) {
                        openEvaluationAnalysis(item);
                    } else {
                        showLoading();
                        loadHomeworkResult(item);
                    }
                } else {
                    showLoading();
                    loadStudentQuestions(item);
                }
            }

        });
    }

    private void showCommentDialog() {
        View commnetEdit = LayoutInflater.from(this).inflate(R.layout.comment_edit_dialog, null);
        final EditText commentEditText = (EditText) commnetEdit.findViewById(R.id.comment_edit);
        final TextView commentNumText = (TextView) commnetEdit.findViewById(R.id.comment_edit_tex_num);

        // An existing comment is prefilled, so saving without edits keeps it.
        if (excellentResult != null && excellentResult.getContent() != null) {
            // 若原来有内容，显示
            commentEditText.setText(excellentResult.getContent());
        }

        // The cursor goes to the end and the counter starts at the current length; the watcher
        // below updates the counter on each edit.
        if (commentEditText.getText() != null) {
            commentEditText.setSelection(commentEditText.getText().length());// 光标到末尾
            // 设置编辑数量显示
            commentNumText.setText("" + commentEditText.getText().length());
        }

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commentNumText.setText("" + s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        builder.setTitle("优秀评语");
        builder.setContentView(commnetEdit);
        builder.setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss());
        // The typed text is sent as a string together with the currently checked students.
        builder.setPositiveButton(R.string.set_sure, (dialog, which) -> saveExcellent2(commentEditText.getText()
                + "", result -> {
            if (result == 1) {
                showMsgDialog("标优成功", R.drawable.ic_dialog_success);
                String content = commentEditText.getText() + "";
                updateExcellentContent(content);
                exitSelectMode();
                refreshAdapter();
                // The dialog is dismissed only on success, so after a failure the typed comment
                // stays for another try.
                dialog.dismiss();
            } else {
                showMsgDialog("标优失败", R.drawable.ic_dialog_failed);
            }
        }));
        builder.create().show();
    }

    @Override
    protected String getActionTitle() {
        // Also restores the header title when exitSelectMode leaves selection mode.
        return getString(pageType == HOMEWORK ? R.string.checkc_grade : R.string.checkc_score);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode when it is active; only outside that mode does the
        // activity finish.
        if (exitSelectMode()) {
            refreshAdapter();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_grade);
        // Views must be injected before initView, which reads and sets them right away.
        ButterKnife.inject(this);
        initView();

        // The DAOs are created before any loader starts, since load callbacks and row clicks read
        // them.
        studentExamDao = new StudentExamDao(getApplicationContext());
        studentExamResultDao = new StudentExamResultDao(getApplicationContext());
        // Offline starts two independent requests, one for the header and one for the list; online
        // one chained request fills both the list and the header.
        if (isOffline) {
            loadExamExplain();
            loadScoreList();
        } else {
            loadClassRoomResult();
        }
    }


    public void onEventMainThread(QuestionReviewRes response) {
    }
}

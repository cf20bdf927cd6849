/*
 * Tracks, per course, whether a promotion summary exists, along with an overall correct rate,
 * question count and practice-day count, and answers UI requests that arrive over EventBus.
 * CourseManager starts the first load through requestPromotionCourse with its course ids. The
 * reply fills the fields, and notifyPromotionResult posts a PromotionCourseEvent built from
 * CourseManager's current course ids. onEventMainThread dispatches by event type: it re-posts the
 * result, reloads courses without a summary, shares a report, or fetches questions and opens the
 * practice screen. The instance registers with EventBus when built and unregisters in
 * destroyInstance, which CourseManager.release calls.
 */
package com.bramevel.util.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.beans.jsonreceive.SmartPromotionCourseModel;
import com.bramevel.domain.beans.jsonsend.PromotionQuesRequest;
import com.bramevel.domain.beans.jsonsend.SmartPromotionCourseRequest;
import com.bramevel.pluginhostcommon.student.pratice.event.IntelligencePluginActionEvent;
import com.bramevel.pluginhostcommon.student.pratice.event.PromotionCourseEvent;
import com.bramevel.pluginhostcommon.student.pratice.event.PromotionCourseRequestEvent;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.presenter.SharePresenter;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.UserManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.QuestionTextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能推荐/智能增强管理单例。
 *
 * <p>负责智能推荐练习的核心逻辑，包括：</p>
 * <ul>
 *     <li>加载各课程是否已有智能推荐练习的标记</li>
 *     <li>发送网络请求获取可推荐的智能练习题目</li>
 *     <li>处理智能推荐的交互事件（点击课程、开始练习等）</li>
 *     <li>分享推荐报告</li>
 * </ul>
 *
 * <p>使用单例模式，通过 {@link #getInstance(Context)} 获取实例。
 * 内部管理 {@link EventBus} 的事件注册与取消注册。
 *
 */
public class SmartPromotionManager {

    private static volatile SmartPromotionManager instance;
    /**
     * Set once any promotion-course request has been handled; before that, buildSummaryFlags
     * returns null and a type-0 request posts nothing.
     */
    private boolean promotionReady = false;
    /**
     * Course id to whether a summary exists; null after release, which hasSummary and
     * parsePromotionCourse check for.
     */
    private SparseBooleanArray summaryFlags = new SparseBooleanArray();
    /**
     * These three keep their previous values when a reply has no body.
     */
    private double correctRate;
    private int questionCount;
    private int practiceDayCount;
    private BaseUser user;

    /**
     * 构造函数，初始化用户信息并注册 EventBus。
     *
     * @param context 上下文（用于获取当前登录用户信息）
     */
    private SmartPromotionManager(Context context) {
        this.user = UserManager.getInstance().getUser(context);
        // Registering here is what routes PromotionCourseRequestEvent to onEventMainThread;
        // destroyInstance must run to undo it.
        EventBus.getDefault().register(this);
    }

    /**
     * 构建各课程是否有智能推荐练习的标记数组。
     *
     * @param context 上下文
     * @return SparseBooleanArray，key 为课程 ID，value 表示是否有推荐题目
     */
    private SparseBooleanArray buildSummaryFlags(Context context) {
        // Uses CourseManager's current course ids rather than the ids of the last request, so
        // courses never asked about come out false; an empty id list gives an empty array.
        if (promotionReady) {
            List<Integer> courseIds = CourseManager.getInstance(context).getCourseIds();
            SparseBooleanArray flags = new SparseBooleanArray();
            if (!VipNotifier.isListNotEmpty(courseIds)) {
                return flags;
            }
            for (Integer courseId : courseIds) {
                flags.append(courseId, hasSummary(courseId));
            }
            return flags;
        }
        return null;
    }

    /**
     * 释放资源，清除标记数组并取消 EventBus 注册。
     */
    private void releaseResources() {
        summaryFlags.clear();
        // Later callbacks test this null to detect that the instance was released.
        summaryFlags = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从网络加载智能推荐的题目列表。
     * 请求成功后打开练习页面，失败时通过 {@link IntelligencePluginActionEvent} 通知。
     *
     * @param courseId 推荐练习所针对的课程 ID
     * @param activity 宿主 Activity（用于获取用户信息和跳转页面）
     */
    private void requestPromotionQuestions(final int courseId, final Activity activity) {
        String uri = API.getSmartPromotionQuestions();
        // The user is taken from the given activity here, not from the field.
        BaseUser user = UserManager.getInstance().getUser(activity);
        PromotionQuesRequest request = new PromotionQuesRequest();
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setCourseId(courseId);
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(uri);
        HttpClient.getInstance().postQuick(uri, gson.toJson(request),
                new EventApiPresenter(null, false, uri) {

                    @Override
                    public void onFinish() {
                        // Also called from onSuccess when the reply holds no questions, so the
                        // empty case and the finish case post the same event.
                        EventBus.getDefault().post(new IntelligencePluginActionEvent(1));
                    }

                    @Override
                    protected void onSuccess(String result) {
                        QuestionListResultModel dataModel = new Gson().fromJson(
                                result, QuestionListResultModel.class);
                        if (dataModel == null || dataModel.getQuestionDetails() == null
                                || dataModel.getQuestionDetails().size() <= 0) {
                            onFinish();
                        } else {
                            ((MotkApplication) activity.getApplication()).setQuestionDetails(dataModel
                                    .getQuestionDetails());
                            // The questions are stored on the application object and cached under
                            // the exam id before the practice activity is started.
                            QuestionTextUtils.cacheQuestionModel(dataModel.getStudentExamId(), dataModel, activity);
                            openPracticeActivity(activity, dataModel.getStudentExamId(), courseId);
                            EventBus.getDefault().post(new IntelligencePluginActionEvent(0));
                        }
                    }
                });
    }

    /**
     * 跳转到智能推荐练习页面。
     *
     * @param activity      当前 Activity
     * @param studentExamId 学生考试 ID
     * @param courseId      课程 ID
     */
    private void openPracticeActivity(Activity activity, int studentExamId, int courseId) {
        Intent intent = new Intent(activity, ActivityPracticeSmart.class);
        intent.putExtra("ExamType", 6);
        intent.putExtra("EXAMNAME", activity.getString(R.string.intelligence_improve));
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("COURSE_ID", courseId);
        activity.startActivity(intent);
    }

    /**
     * 分享智能推荐报告。
     *
     * @param activity Activity（用于显示分享面板）
     * @param parent   父视图（用于锚定分享弹窗位置）
     */
    private void shareReport(Activity activity, View parent) {
        SharingInfoRequest share = new SharingInfoRequest();
        share.setSharingTypeId(2);
        new SharePresenter(activity).showSharePopup(parent, share);
    }

    /**
     * 解析智能推荐课程接口的 JSON 响应，提取正确率、题目数、练习天数和各课程是否有推荐题目标记。
     */
    private void parsePromotionCourse(List<Integer> courseIds, String result, Context context) {
        // Flags match courseIds by index: for ids [3, 5] and flags [true, false], course 3 becomes
        // true and 5 false. If the array length differs from the id count, no flag changes, but
        // the statistics still update and the event still posts.
        SmartPromotionCourseModel bean = (SmartPromotionCourseModel) ResultWithValue.fromJson(result,
                SmartPromotionCourseModel.class).getValue();
        if (bean != null) {
            this.correctRate = bean.getCorrectRate();
            this.questionCount = bean.getQuestionCount();
            this.practiceDayCount = bean.getPracticeDayCount();
            boolean[] flags = bean.getIsHaveSummary();
            int count = courseIds.size();
            if (flags != null && flags.length == count) {
                for (int i = 0; i < count; i++) {
                    // 已释放时不再更新，也不再通知
                    if (summaryFlags == null) {
                        return;
                    }
                    summaryFlags.put(courseIds.get(i), flags[i]);
                }
            }
        }
        // Runs even when the body was empty, so listeners then get the previous statistics.
        notifyPromotionResult(context);
    }

    /** 获取单例实例 */
    public static SmartPromotionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SmartPromotionManager.class) {
                if (instance == null) {
                    instance = new SmartPromotionManager(context);
                }
            }
        }
        return instance;
    }

    /** 销毁单例实例，释放资源并取消注册 EventBus */
    static void destroyInstance() {
        if (instance == null) {
            return;
        }
        instance.releaseResources();
        // The next getInstance builds a fresh instance with the then-current user and registers it
        // again.
        instance = null;
    }

    private void notifyPromotionResult(Context context) {
        // Set before the flags are built, so the posted event always carries a non-null array.
        promotionReady = true;
        EventBus.getDefault().post(new PromotionCourseEvent(correctRate, questionCount, practiceDayCount, buildSummaryFlags(context)));
    }

    /**
     * Requests only courses whose flag is not already true, so courses marked false earlier are
     * asked again; when every course is true the request still goes out with an empty list.
     */
    private void loadPromotionCourses(Context context) {
        List<Integer> courseIds = CourseManager.getInstance(context).getCourseIds();
        if (!VipNotifier.isListNotEmpty(courseIds)) {
            return;
        }
        List<Integer> courseIdsNeedToLoad = new ArrayList<Integer>();
        for (Integer courseId : courseIds) {
            if (!hasSummary(courseId)) {
                courseIdsNeedToLoad.add(courseId);
            }
        }
        requestPromotionCourse(courseIdsNeedToLoad, context);
    }

    void requestPromotionCourse(final List<Integer> courseIds, final Context context) {
        String uri = API.getSmartPromotionCourse();
        SmartPromotionCourseRequest request = new SmartPromotionCourseRequest();
        // Uses the user captured at construction.
        request.setUserId(Integer.parseInt(this.user.getUserID()));
        request.setCourseIds(courseIds);
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(uri);
        HttpClient.getInstance().postQuick(uri, gson.toJson(request),
                new EventApiPresenter(null, false, uri) {
                    @Override
                    protected void onSuccess(String result) {
                        parsePromotionCourse(courseIds, result, context);
                    }

                    @Override
                    public void onFinish() {
                        // Posts the current statistics and flags, which may still be those from an
                        // earlier reply.
                        notifyPromotionResult(context);
                    }
                });
    }

    /** 判断指定课程是否有智能推荐的练习题目 */
    public boolean hasSummary(int course) {
        // False for unknown courses and after release.
        return summaryFlags != null && summaryFlags.get(course, false);
    }

    /** 处理智能推荐分享等事件的 EventBus 回调 */
    public void onEventMainThread(PromotionCourseRequestEvent event) {
        // greenrobot EventBus calls methods named onEventMainThread on the main thread. Type 0
        // re-posts the last result only once one exists; type 2 and any other value fall to
        // default and do nothing.
        switch (event.getType()) {
            case 0:
                if (promotionReady) {
                    notifyPromotionResult(event.getActivity().getApplicationContext());
                }
                return;
            case 1:
                loadPromotionCourses(event.getActivity().getApplicationContext());
                return;
            case 3:
                shareReport(event.getActivity(), event.getParent());
                return;
            case 4:
                requestPromotionQuestions(event.getCourseId(), event.getActivity());
                return;
            default:
                return;
        }
    }
}

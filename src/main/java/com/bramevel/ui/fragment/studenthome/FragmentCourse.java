/*
 * Shows one course's evaluation result: a grade message, a score that animates from the last score
 * stored on the device to the current one, and a short-lived banner with the change. The model
 * comes from the arguments bundle, and scores are kept in the "course_cache" preference map keyed
 * by course code. Scores first load in onFirstVisible. They load again when a
 * RefreshEvaluationScore or ChangeEvaluationEvent reaches this page while it is visible; each of
 * these swaps in the newer model from CourseCacheManager. Clicks open the evaluation activities or
 * post a SwitchPageEvent to move to practice.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.common.event.ChangeEvaluationEvent;
import com.bramevel.common.event.ClassGetEvent;
import com.bramevel.common.event.RefreshEvaluationScore;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluationPromote;
import com.bramevel.ui.activity.evaluationcenter.ActivityHomeEvaluation;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.EcaluationItemView;
import com.bramevel.ui.view.StuEvaluationView;
import com.bramevel.util.CourseCacheManager;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示单个课程评测信息的Fragment
 */
public class FragmentCourse extends BaseFragment implements OnClickListener {
    private static FragmentCourse currentInstance;
    private View rootView;
    private CourseEvaluationModel courseModel;
    private TextView changeCoreText;
    private TextView changeText;

    private StuEvaluationView scoreView;
    /**
     * Course code to the last score shown, read from and written back to preferences on every
     * refresh.
     */
    private HashMap<String, Integer> scoreCache;
    private LinearLayout changeLayout;
    private LinearLayout orderLayout;
    private TextView encourageText;
    private TextView practiceText;
    private EcaluationItemView rangItemView;
    private EcaluationItemView evaluationItemView;
    /**
     * Becomes true after the first score refresh; RefreshEvaluationScore is ignored until then.
     */
    private boolean hasLoaded;
    /**
     * Score from before this refresh. It is 0 when the course has no cached entry.
     */
    private int lastScore;

    public static FragmentCourse newInstance(CourseEvaluationModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGU_MODLE", model);
        currentInstance = new FragmentCourse();
        currentInstance.setArguments(bundle);
        return currentInstance;
    }


    /**
     * orderName must not be null, because a string switch on null throws. A grade outside A+ to E
     * leaves the earlier message text in place.
     */
    private void setGradeText(String orderName) {
        Resources resources = this.getResources();
        practiceText.setVisibility(View.GONE);
        encourageText.setTextColor(resources.getColor(R.color.evaluation_main));
        orderLayout.setEnabled(false);
        switch (orderName) {
            case "A+":
                encourageText.setText(R.string.a_plus_order);
                break;
            case "A":
                encourageText.setText(R.string.a_order);
                break;
            case "B":
                encourageText.setText(R.string.b_order);
                break;
            case "C":
                encourageText.setText(R.string.c_order);
                break;
            case "D":
                encourageText.setText(R.string.d_order);
                break;
            case "E":
                encourageText.setText(R.string.e_order);
                break;
        }
    }

    private void showEvaluationGrade(String orderName) {
        // With no questions there is no real grade, so a prompt to practise is shown instead.
        if (courseModel.getQuestionCount() == 0) {
            showNoPractice();
        } else {
            setGradeText(orderName);
        }
    }


    private void initView(View rootView) {
        changeCoreText = (TextView) rootView.findViewById(R.id.chang_core);
        changeText = (TextView) rootView.findViewById(R.id.chang_text);
        changeLayout = (LinearLayout) rootView.findViewById(R.id.change_ll);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.order_ll);
        encourageText = (TextView) rootView.findViewById(R.id.encourage_text);
        rangItemView = (EcaluationItemView) rootView.findViewById(R.id.rang);
        evaluationItemView = (EcaluationItemView) rootView.findViewById(R.id.evaluation);
        rangItemView.setIconBg(R.drawable.class_rank_selector);
        evaluationItemView.setIconBg(R.drawable.class_evaluation_selector);

        scoreView = (StuEvaluationView) rootView.findViewById(R.id.dv);
        practiceText = (TextView) rootView.findViewById(R.id.to_practice);
        practiceText.setOnClickListener(this);
    }


    /**
     * Rereads the whole map from preferences, so a refresh sees scores saved by other pages.
     */
    private void loadScoreCache() {
        scoreCache = SpUtil.getHashMapPref(getActivity(), "course_cache");
    }

    /**
     * Shows how the score moved since the cached value. Example: cached 70, model 75 gives diff 5,
     * so the banner shows "+5" with score_up, the view animates to 75, 75 is saved, and the banner
     * hides after 2000 ms. A diff of 0 hides the banner. A course with no entry is saved and set
     * directly, with no banner.
     */
    private void updateScoreChange() {
        int finalScore = courseModel.getEvaluationScore();
        if (scoreCache.containsKey(courseModel.getCourseCode())) {
            int diff = finalScore - lastScore;
            scoreCache.put(courseModel.getCourseCode(), finalScore);
            SpUtil.putHashMapPref(getActivity(), "course_cache", scoreCache);
            if (diff == 0) {
                changeLayout.setVisibility(View.GONE);
            } else {
                scoreView.setFinalScore(finalScore);
                this.changeCoreText.setText(diff > 0 ? ("+" + diff) : diff + "");
                changeText.setText(diff > 0 ? R.string.score_up : R.string.score_down);
                changeLayout.setVisibility(View.VISIBLE);
                changeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLayout.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else {
            changeLayout.setVisibility(View.GONE);
            scoreCache.put(courseModel.getCourseCode(), finalScore);
            SpUtil.putHashMapPref(getActivity(), "course_cache", scoreCache);
            scoreView.setScore(finalScore);
        }

    }

    /**
     * The evaluation and rank items are enabled only when the course has at least one question.
     */
    private void refreshEvaluationView() {
        if (courseModel != null) {
            showEvaluationGrade(courseModel.getOrderMeritName());
            evaluationItemView.setEnableView(courseModel.getQuestionCount() > 0);
            rangItemView.setEnableView(courseModel.getQuestionCount() > 0);
        }
    }

    /**
     * Order matters: the cache must load before loadPreviousScore reads it, and lastScore must be
     * set before updateScoreChange works out the diff.
     */
    private void refreshScore() {
        hasLoaded = true;
        loadScoreCache();
        loadPreviousScore();
        updateScoreChange();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry the model under "ARGU_MODLE", as newInstance puts it. Otherwise
        // getArguments is null here.
        this.courseModel = this.getArguments().getParcelable("ARGU_MODLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_course, null);
        initView(rootView);
        setClickListeners();
        // Only the grade and item states are set here. Scores wait for onFirstVisible, so the
        // animation runs when the page is seen.
        refreshEvaluationView();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void setClickListeners() {
        evaluationItemView.setOnClickListener(this);
        rangItemView.setOnClickListener(this);
    }

    private void showNoPractice() {
        encourageText.setTextColor(getResources().getColor(R.color.hint_txt_color2));
        practiceText.setVisibility(View.VISIBLE);
        // Shows the prompt and practice link and puts back the default grade color. setGradeText
        // later hides the link but leaves the layout visible.
        orderLayout.setVisibility(View.VISIBLE);
        encourageText.setText(R.string.no_partices);
    }

    private void loadPreviousScore() {
        lastScore = 0;
        if (scoreCache.containsKey(courseModel.getCourseCode())) {
            lastScore = scoreCache.get(courseModel.getCourseCode());
        }
        // The view starts at the old score so that setFinalScore in updateScoreChange can animate
        // from it.
        scoreView.setScore(lastScore);
    }

    /**
     * 打开课程评测主页面
     */
    private void openEvaluationHome() {
        Intent intent = new Intent(getActivity(), ActivityHomeEvaluation.class);
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE", courseModel.getCourseId());
        bundle.putString("COURSECODE", courseModel.getCourseCode());
        // A copy of the cached evaluation list is passed, not the cache's own list.
        bundle.putParcelableArrayList("EVALUATION_LIST", new ArrayList<>(CourseCacheManager.getInstance().getCourseEvaluations()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开课程评测推广页面
     */
    private void openEvaluationPromote() {
        Intent intent = new Intent(getActivity(), ActivityEvaluationPromote.class);
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE", courseModel.getCourseId());
        bundle.putString("COURSECODE", courseModel.getCourseCode());
        bundle.putParcelableArrayList("EVALUATION_LIST", new ArrayList<>(CourseCacheManager.getInstance().getCourseEvaluations()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toPractice() {
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseModel.getCourseId());
        bundle.putInt("INDEX", 1);
        // Asks the host, through EventBus, to switch to the practice page for this course,
        // starting at index 1.
        EventBus.getDefault().post(new SwitchPageEvent(5, bundle));
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Skips the refresh while the score is still animating, so a running animation is not
        // reset.
        if (courseModel != null && !scoreView.isAnimating())
            refreshScore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluation:
                openEvaluationPromote();
                break;
            case R.id.rang:
                openEvaluationHome();
                break;
            case R.id.to_practice:
                toPractice();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    public void onEventMainThread(ClassGetEvent event) {
        // The rank item depends on the class teacher list as well. When it is empty the item is
        // disabled, even if questions exist.
        rangItemView.setEnableView(VipNotifier.isListNotEmpty(CourseCacheManager.getInstance().getClassRoomTeachers()));
    }

    public void onEventMainThread(RefreshEvaluationScore event) {
        // Acts only on the page the user sees, and only after its first load, so hidden pages do
        // not re-animate.
        if (!hasLoaded || courseModel == null || !getUserVisibleHint())
            return;
        CourseEvaluationModel model = CourseCacheManager.getInstance().getCourseEvaluation(courseModel.getCourseId());
        if (model == null)
            return;
        courseModel = model;
        refreshEvaluationView();
        refreshScore();
    }

    public void onEventMainThread(ChangeEvaluationEvent event) {
        if (courseModel == null)
            return;
        if (!this.getUserVisibleHint())
            return;
        CourseEvaluationModel model = CourseCacheManager.getInstance().getCourseEvaluation(courseModel.getCourseId());
        // If the cache has no entry for this page's course and the event names a positive course
        // id, this page takes on that course's model.
        if (model == null && event.curCourseId > 0) {
            model = CourseCacheManager.getInstance().getCourseEvaluation(event.curCourseId);
            if (model != null) {
                courseModel = model;
            } else {
                return;
            }
        } else {
            // Otherwise a refresh needs a cached model. After the first load it also needs a
            // changed score: loaded 80 and cached 80 returns here, while cached 85 refreshes and
            // shows +5.
            if (model == null || (hasLoaded && model.getEvaluationScore() == courseModel.getEvaluationScore()))
                return;
            courseModel = model;
        }
        refreshEvaluationView();
        refreshScore();
    }
}

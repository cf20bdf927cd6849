/*
 * Shows one student's exam result with two switchable tabs: an analysis fragment and an evaluation
 * fragment. initView reads the student, exam and score data from the launching intent and fills in
 * the name, score line and avatar. It then checks the analysis button, whose change callback
 * builds the first tab through showTab. showTab creates each fragment on first use and afterwards
 * only hides and shows it, so both keep their state across switches. Two EventBus handlers either
 * switch to the evaluation tab or close the screen.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.ScoreColors;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.ViewOtherStudent;
import com.bramevel.common.event.ViewStudentResult;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentStudentAnalysis;
import com.bramevel.ui.fragment.teacher.FragmentStudentEvaluation;
import com.bramevel.ui.view.segmentcontrol.SegmentedGroup;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ActivityEvaluationAnalysis extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.rl_left)
    RelativeLayout rlLeft;

    @InjectView(R.id.segment_group)
    SegmentedGroup segmentGroup;

    @InjectView(R.id.btn_analysis)
    RadioButton btnAnalysis;

    @InjectView(R.id.btn_evaluation)
    RadioButton btnEvaluation;

    @InjectView(R.id.iv_stuface)
    ImageView ivStuface;

    @InjectView(R.id.tv_workname)
    TextView tvWorkname;

    @InjectView(R.id.tv_stugrade)
    TextView tvStugrade;

    private String userName;
    private String userFaceUrl;
    private int userId;
    private double score;
    private double totalScore;
    /**
     * questionCount and correctCount feed the score line only when teachingType is 1; otherwise
     * score and totalScore are used.
     */
    private int questionCount;
    private int correctCount;
    private boolean isError;
    private boolean isOffline;
    /**
     * Created lazily by showTab and then reused; null until its tab is first selected.
     */
    private FragmentStudentEvaluation evaluationFragment;
    private FragmentStudentAnalysis analysisFragment;
    private int examId;
    private int examVirtualSetId;
    private int teachingType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_analysis);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected String getActionTitle() {
        return "学生测评/解析";
    }

    private void loadUserFace() {
        RequestCreator creator = Picasso.with(this)
                .load(StringUtils.getSizedImageUrl(this.userFaceUrl, 1));
        creator.placeholder(R.drawable.ic_user_def);
        creator.fit().centerCrop().transform(new CropCircleTransformation()).into(ivStuface, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                RequestCreator creator = Picasso.with(ActivityEvaluationAnalysis.this)
                        .load(userFaceUrl);
                creator.placeholder(R.drawable.ic_user_def);
                creator.fit().centerCrop().transform(new CropCircleTransformation()).into(ivStuface);
            }
        });
    }

    /**
     * 界面上的信息
     */
    private void initView() {
        // Each group of extras is read only when at least one of its listed keys is present, so a
        // missing group leaves its fields at 0, null or false.
        if (getIntent().hasExtra("QUESTIONALLCOUNT")
                || getIntent().hasExtra("CORRECTCOUNT")) {
            questionCount = getIntent().getIntExtra("QUESTIONALLCOUNT", 0);
            correctCount = getIntent().getIntExtra("CORRECTCOUNT", 0);
        }
        // USERNAME, ExamID and ExamVirtualSetId are read only inside this group, so they are
        // picked up only when one of USERFACE, HOMEWORKNAME, USERID or TEATYPE is present.
        if (getIntent().hasExtra("USERFACE") || getIntent()
                .hasExtra("HOMEWORKNAME") || getIntent().hasExtra("USERID")
                || getIntent().hasExtra("TEATYPE")) {
            userFaceUrl = getIntent().getStringExtra("USERFACE");
            getIntent().getStringExtra("HOMEWORKNAME");
            userName = getIntent().getStringExtra("USERNAME");
            userId = getIntent().getIntExtra("USERID", 0);
            examId = getIntent().getIntExtra("ExamID", 0);
            examVirtualSetId = getIntent().getIntExtra("ExamVirtualSetId", 0);
            teachingType = getIntent().getIntExtra("TEATYPE", 0);
        }
        if (getIntent().hasExtra("SCORE") || getIntent().hasExtra("TOTALSCORE")) {
            score = getIntent().getDoubleExtra("SCORE", 0);
            totalScore = getIntent().getDoubleExtra("TOTALSCORE", 0);
        }
        isError = getIntent().getBooleanExtra("IS_ERROR", false);
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);

        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvWorkname.setText(userName);
        // Teaching type 1 shows correct over total counts, and any other value shows the numeric
        // score. For example, 8 correct of 10 gives 8*100/10/100 = 0.8 as the ratio passed to
        // getScoreColor.
        if (teachingType == 1) {
            SpannableString spannableStringKey = new SpannableString(getString(R.string.practsol_score_with_str, getString(R.string.divide, correctCount, questionCount)));
            // Only the first three characters of the formatted string get the hint color; the rest
            // uses the text color set two lines below.
            spannableStringKey.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hint_text_color_04)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStugrade.setText(spannableStringKey);
            tvStugrade.setTextColor(getResources().getColor(ScoreColors.getScoreColor(correctCount * 100.0F / questionCount / 100.0F)));
        } else {
            SpannableString spannableStringKey = new SpannableString(getString(R.string.score, doubleTrans(score)));
            spannableStringKey.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hint_text_color_04)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStugrade.setText(spannableStringKey);
            // Here the ratio is score over totalScore; for example, 45 of 60 gives 0.75.
            tvStugrade.setTextColor(getResources().getColor(ScoreColors.getScoreColor((float) (score / totalScore))));
        }
        loadUserFace();

        // The listener is attached before the analysis button is checked, so the check fires
        // onCheckedChanged and showTab builds the first fragment.
        segmentGroup.setOnCheckedChangeListener(this);
        btnAnalysis.setChecked(true);
    }

    /**
     * Drops the decimal part only for whole values: 85.0 gives "85" through the long cast, while
     * 85.5 stays "85.5".
     */
    public static String doubleTrans(double d) {
        if (d % 1.0 == 0.0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(checkedId);
    }

    /**
     * 切换fragment
     */
    private void showTab(int checkedId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment willShowFragment = null;
        switch (checkedId) {
            case R.id.btn_analysis:
                willShowFragment = analysisFragment;
                // The other tab is hidden, not removed, so its fragment keeps its state.
                if (evaluationFragment != null) {
                    fragmentTransaction.hide(evaluationFragment);
                }
                if (analysisFragment == null) {
                    // On first selection the fragment is created from the intent data and added to
                    // the container; later selections find it non-null and only show it.
                    analysisFragment = FragmentStudentAnalysis.newInstance(userId, examId, examVirtualSetId, isError, isOffline);
                    fragmentTransaction.add(R.id.fl_evaluationAnalysis, analysisFragment);
                    willShowFragment = analysisFragment;
                }
                break;
            case R.id.btn_evaluation:
                willShowFragment = evaluationFragment;
                if (analysisFragment != null) {
                    fragmentTransaction.hide(analysisFragment);
                }
                if (evaluationFragment == null) {
                    evaluationFragment = FragmentStudentEvaluation.newInstance(userId, examVirtualSetId);
                    fragmentTransaction.add(R.id.fl_evaluationAnalysis, evaluationFragment);
                    willShowFragment = evaluationFragment;
                }
                break;
        }
        // Ids other than the two buttons leave willShowFragment null, so nothing is committed.
        if (willShowFragment != null) {
            fragmentTransaction.show(willShowFragment);
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, at the cost of losing this transaction on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * When this activity receives EventBus events on the main thread, a ViewStudentResult selects
     * the evaluation tab, which runs showTab through the checked-change listener.
     */
    public void onEventMainThread(ViewStudentResult event) {
        btnEvaluation.setChecked(true);
    }

    public void onEventMainThread(ViewOtherStudent event) {
        // Notifies MonitorManager of leaving before finishing this activity through the shared
        // ActivityStack.
        MonitorManager.getInstance((Context) this).onLeaveHome(this);
        ActivityStack.getInstance().finishActivity(this);
    }
}

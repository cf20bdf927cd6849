/*
 * Shows one student's evaluation to a teacher: the student's name and round face image, a four-tab
 * pager of evaluation fragments, and a summary line built from the server's counts and ranking.
 * onCreate reads the student from the "STU_INFO" intent extra and the course from the stored user
 * info. It then builds the pager and its indicator and starts the evaluation request. The response
 * is stored in evaluationResult and rendered by showSummary into tvStuEva. The page listener shows
 * that summary view only while the first tab is selected.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.beans.jsonreceive.ClassRoomStudentInfoForTeacher;
import com.bramevel.domain.beans.jsonreceive.CourseMappingEvaluationResultModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonsend.CourseMappingEvaluationRequest;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.evaluation.FragmentAbilityMethod;
import com.bramevel.ui.fragment.evaluation.FragmentBaseEvaluation;
import com.bramevel.ui.fragment.evaluation.FragmentEvaluationChapterKnowledge;
import com.bramevel.ui.fragment.evaluation.FragmentEvaluationLineChart;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityStuEvaCheck extends BaseFragmentActivity {

    /**
     * Filled by ButterKnife.inject in onCreate and null before that call, so no view field may be
     * touched earlier.
     */
    @InjectView(R.id.indicator)
    MagicIndicator tabPageIndicator;

    @InjectView(R.id.vp_eva_pager)
    ViewPager vpEvaPager;

    @InjectView(R.id.iv_stu_face)
    ImageView ivStuFace;

    @InjectView(R.id.tv_stu_name)
    TextView tvStuName;

    @InjectView(R.id.tv_stu_eva)
    TextView tvStuEva;

    /**
     * Title string ids in tab order. getTitleView indexes this array by tab position, so it must
     * match the order of the four tabs added in initPager.
     */
    private int[] tabTitleIds = {R.string.evaluation_knowledge, R.string.evaluation_ability,
            R.string.evaluation_method, R.string.eva_comprehensive};

    /**
     * Student whose evaluation is shown, taken from the intent. onCreate and initPager dereference
     * it right away, so the extra must be present.
     */
    private ClassRoomStudentInfoForTeacher studentInfo;

    /**
     * Last evaluation response. It is null until the request succeeds, and showSummary reads it.
     */
    private CourseMappingEvaluationResultModel evaluationResult;

    /**
     * The four labels are concatenated by showSummary, and their string lengths give the offsets
     * of the highlighted spans.
     */
    private String topicLabel;
    private String doneLabel;
    private String overallLabel;
    private String rightLabel;

    /**
     * Current course from the stored user info. Its id and name are sent in the request and handed
     * to every tab fragment.
     */
    private GetTeacherCourseModel courseModel;

    @Override
    protected String getActionTitle() {
        return getString(R.string.check_stu_eva);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentInfo = getIntent().getParcelableExtra("STU_INFO");
        setContentView(R.layout.activity_stu_eva_check);
        // Injection must follow setContentView, since the views are looked up in the layout that
        // call installs.
        ButterKnife.inject(this);
        // courseModel must be set before initPager and loadEvaluation, which both read its id.
        courseModel = SpUtil.getUserInfo(this).getCourse();
        setTitle(getString(R.string.check_stu_eva));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvStuName.setText(studentInfo.getUserTrueName());
        // First tries the address returned by StringUtils.getSizedImageUrl with argument 2,
        // showing the default user icon while it loads.
        RequestCreator creator = Picasso.with(this).load(StringUtils.getSizedImageUrl(studentInfo.getUserFace(), 2));
        creator.placeholder(R.drawable.ic_user_def);
        creator.centerCrop();
        creator.fit();
        // CropCircleTransformation is applied after fit and centerCrop, so the scaled image is
        // drawn as a circle.
        creator.transform(new CropCircleTransformation());
        // Nothing is done on success. On error a second load is made with the unchanged face
        // address, using the same placeholder, scaling and circle crop.
        creator.into(ivStuFace, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // Fall back to the original face address
                RequestCreator creator = Picasso.with(ActivityStuEvaCheck.this).load(studentInfo.getUserFace());
                creator.placeholder(R.drawable.ic_user_def);
                creator.fit();
                creator.centerCrop();
                creator.transform(new CropCircleTransformation());
                creator.into(ivStuFace);
            }
        });
        // The labels are read before the request starts, so they are in place when
        // showSummary builds the summary.
        doneLabel = getResources().getString(R.string.evaluat_hasdone);
        rightLabel = getResources().getString(R.string.evaluat_right);
        topicLabel = getResources().getString(R.string.evaluat_topic);
        overallLabel = getResources().getString(R.string.evaluat_title_overall);

        // initPager runs before loadEvaluation, so the tabs exist whether or not the request later
        // succeeds.
        initPager();
        loadEvaluation();
    }

    /**
     * Builds the request from the logged-in user id (parsed from UserId, which throws
     * NumberFormatException if it is not numeric), the student as the other id, the course id, and
     * a course mapping of -1. defaultIfEmpty makes an empty stream deliver a new empty model, so
     * onSuccess still runs and the summary is drawn from that model.
     */
    private void loadEvaluation() {
        CourseMappingEvaluationRequest requestModel = new CourseMappingEvaluationRequest();
        requestModel.setUserId(Integer.parseInt(UserId));
        requestModel.setTheOtherId(studentInfo.getUserId());
        requestModel.setCourseId(courseModel.getId());
        requestModel.setCourseMapping(-1);
        ApiClient.createApi(CourseMappingApi.class)
                .getCourseMappingEvaluation(this, requestModel)
                .defaultIfEmpty(new CourseMappingEvaluationResultModel())
                .subscribe(new ApiSubscriber<CourseMappingEvaluationResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(CourseMappingEvaluationResultModel result) {
                        evaluationResult = result;
                        // The field is overwritten first, but only a non-null result redraws the
                        // summary.
                        if (evaluationResult != null) {
                            showSummary();
                        }
                    }
                });
    }

    /**
     * Builds four tabs in a fixed order: chapter knowledge, ability, method, and the comprehensive
     * line chart. Each fragment receives the same course id and name. An offscreen limit of 4 is
     * at least the three neighbours any page can have, so all four fragments stay alive while the
     * user switches tabs.
     */
    private void initPager() {
        vpEvaPager.setOffscreenPageLimit(4);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> tabs = new ArrayList<>();
        // This factory takes the student id first and 1 second, the reverse of
        // FragmentAbilityMethod.newInstance below.
        FragmentBaseEvaluation fragment = FragmentEvaluationChapterKnowledge.newInstance(studentInfo.getUserId(), 1);
        fragment.setCourseAndBook(new DefaultCourseAndBook(courseModel.getId(), courseModel.getName()));
        tabs.add(new TabViewBeans(getString(R.string.evaluation_knowledge), fragment));
        // The ability and method tabs use the same fragment class and differ only in the first
        // argument: 1 here, 2 for the method tab.
        FragmentBaseEvaluation fragment1 = FragmentAbilityMethod.newInstance(1, studentInfo.getUserId());
        fragment1.setCourseAndBook(new DefaultCourseAndBook(courseModel.getId(), courseModel.getName()));
        tabs.add(new TabViewBeans(getString(R.string.evaluation_ability), fragment1));
        FragmentBaseEvaluation fragment2 = FragmentAbilityMethod.newInstance(2, studentInfo.getUserId());
        fragment2.setCourseAndBook(new DefaultCourseAndBook(courseModel.getId(), courseModel.getName()));
        tabs.add(new TabViewBeans(getString(R.string.evaluation_method), fragment2));
        FragmentBaseEvaluation fragment3 = FragmentEvaluationLineChart.newInstance(studentInfo.getUserId());
        fragment3.setCourseAndBook(new DefaultCourseAndBook(courseModel.getId(), courseModel.getName()));
        tabs.add(new TabViewBeans(getString(R.string.eva_comprehensive), fragment3));
        adapter.setTabs(tabs);
        vpEvaPager.setAdapter(adapter);
        // Both calls run after setAdapter because the indicator is bound to the pager and its
        // adapter.
        initIndicator();
        initPageListener();
    }

    private void initPageListener() {
        vpEvaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The summary line belongs to the knowledge tab. Selecting position 0 shows it,
                // and positions 1 to 3 hide it.
                tvStuEva.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Builds the tab strip: adjust mode spreads the titles over the full width, and the scroll
     * pivot of 0.65 sets where the selected title settles when the strip scrolls.
     * ViewPagerHelper.bind then keeps the strip in step with pager swipes.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Fixed at 4, matching the four tabs in initPager and the length of tabTitleIds. A
                // larger count would index past that array.
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitleIds[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap only changes the pager page. The indicator then follows
                        // through the binding made at the end of initIndicator.
                        vpEvaPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a line of fixed 10 dp width, 2 dp high and 5 dp from the
                // bottom, in the same blue as the selected title. The accelerate and decelerate
                // interpolators make the line's start and end move at different rates during a
                // swipe, so it stretches and then shrinks.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(
                        DisplayUtil.dpToPx(2.0F, ActivityStuEvaCheck.this.getResources()));
                linePagerIndicator
                        .setLineWidth(DisplayUtil.dpToPx(10.0F, ActivityStuEvaCheck.this.getResources()));
                linePagerIndicator
                        .setYOffset(DisplayUtil.dpToPx(5.0F, ActivityStuEvaCheck.this.getResources()));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2f));
                linePagerIndicator.setColors(Color.parseColor("#4782f6"));
                return linePagerIndicator;
            }
        });

        tabPageIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabPageIndicator, vpEvaPager);
    }

    /**
     * Text is doneLabel + total + rightLabel + correct + topicLabel, plus overallLabel + ranking
     * when a ranking is given. Example: with doneLabel and rightLabel of 2 characters each, total
     * 20 and correct 15, the correct-count span runs from 2+2+2=6 to 6+2=8 and covers exactly
     * "15".
     */
    protected void showSummary() {
        int totalCount = evaluationResult.getQuestionCount();
        int correctCount = evaluationResult.getCorrectQuestionCount();
        String ranking = evaluationResult.getOrderMeritName();

        String correctAnswerCount = correctCount + "";
        String allQuestionCount = totalCount + "";

        String first = doneLabel + allQuestionCount + rightLabel + correctAnswerCount + topicLabel;
        // A null or empty ranking drops the whole overall part, including its label.
        String second = (ranking != null && !ranking.equals("")) ? overallLabel + ranking : "";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(first + second);

        // Two span objects are needed because setting the same span object again on a Spannable
        // moves it instead of adding a second one.
        ForegroundColorSpan blueSpano = new ForegroundColorSpan(getResources().getColor(R.color.score_best));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.score_best));

        // Highlight the correct answer count
        spannableString.setSpan(blueSpano, doneLabel.length() + allQuestionCount.length() + rightLabel.length(),
                doneLabel.length()
                        + correctAnswerCount.length()
                        + allQuestionCount.length()
                        + rightLabel.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The ranking is the last text appended, so the final ranking.length() characters are
        // exactly the ranking.
        if (ranking != null && !ranking.equals("")) {
            spannableString.setSpan(blueSpan,
                    spannableString.length() - ranking.length(), spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tvStuEva.setText(spannableString);
    }
}

/*
 * Screen where a teacher assembles a homework set (type 1) or an exam set (any other type). Two
 * pager tabs of FragmentTeaChapterKnow sit under a MagicIndicator title strip bound to the pager.
 * The question cart belongs to MotkApplication. onCreate calls addQuestionFromDB before building
 * views. QuestionCartChange events then refresh the count text and the preview button's enabled
 * state. type and the saved book-version id are passed as extras to the search, collect and
 * preview screens. Leaving with a non-empty cart asks whether to keep or clear it.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.event.QuestionCartChange;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentTeaChapterKnow;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 添加作业或考试组卷界面
 */
public class ActivityNewQuestionSet extends BaseFragmentActivity {
    @InjectView(R.id.indicator)
    MagicIndicator magicIndicator;
    @InjectView(R.id.new_viewpager)
    ViewPager pager;
    @InjectView(R.id.tv_set_num)
    TextView tvSetNum;
    @InjectView(R.id.tv_arrange_preview)
    TextView tvArrangePreview;

    /**
     * Read from the TEATYPE extra only when present; otherwise it stays 0, which every type check
     * here treats as exam.
     */
    public int type;
    /**
     * Falls back to 0 when no teacher book version has been saved.
     */
    private int bookVersionId;

    MotkApplication app;

    /**
     * Indexed by the navigator's title position, so its order must match the tab order in
     * initPager: chapter first, knowledge second.
     */
    private int[] tabTitleResIds = {R.string.chapter_selecttopic, R.string.know_selecttopic};

    /**
     * Built lazily on the first back press with a non-empty cart, then reused.
     */
    CommonDialog exitDialog;

    /**
     * The search button passes FROM 4, while collectSet passes 3, so ActivitySearchSelectQuestion
     * can tell the two entry points apart.
     */
    private View.OnClickListener createSearchClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchActivity(4);
            }
        };
    }

    private void startSearchActivity(int from) {
        Intent intent = new Intent(this, ActivitySearchSelectQuestion.class);
        intent.putExtra("FROM", from);
        intent.putExtra("TEATYPE", type);
        intent.putExtra("BOOK_VERSION_ID", bookVersionId);
        startActivity(intent);
    }

    private void buildReselectVersionDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(R.string.hint_select_version);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cart is emptied before the version-selection screen opens, with fistSelect
                // false.
                app.clearCartQuestion();
                Intent intent = new Intent(ActivityNewQuestionSet.this, ActivitySelectBookVersion.class);
                intent.putExtra("TEATYPE", type);
                intent.putExtra("fistSelect", false);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the two titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleResIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 10dp width below rather than at
                // the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DisplayUtil.dpToPx(2f, getResources()));
                linePagerIndicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                linePagerIndicator.setYOffset(DisplayUtil.dpToPx(5, getResources()));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#4782f6"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitleResIds[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setNormalColor(Color.parseColor("#25272c"));
                titleView.setSelectedColor(Color.parseColor("#4782f6"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager with animation; swipes reach the strip
                        // through the bind call below.
                        pager.setCurrentItem(index, true);
                    }
                });
                return titleView;
            }
        };
        commonNavigator.setAdapter(adapter);

        magicIndicator.setNavigator(commonNavigator);
        // Must run after initPager has set the adapter, because the helper listens to this pager's
        // page changes.
        ViewPagerHelper.bind(magicIndicator, pager);
    }

    private void initPager() {
        // With only two pages, a limit of 3 keeps both fragments alive while the user switches
        // tabs.
        pager.setOffscreenPageLimit(3);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> tabs = new ArrayList<>();
        // The first argument is 0 and 1 in tab order, matching tabTitleResIds; both tabs get the
        // same type.
        tabs.add(new TabViewBeans(getString(R.string.chapter_selecttopic), FragmentTeaChapterKnow.newInstance(0, type)));
        tabs.add(new TabViewBeans(getString(R.string.know_selecttopic), FragmentTeaChapterKnow.newInstance(1, type)));
        adapter.setTabs(tabs);
        pager.setAdapter(adapter);
    }

    private void initView() {
        setTitle(type == 1 ? R.string.add_new_homework_set : R.string.add_new_exam_set);
        setRightBtnBackground("", R.drawable.icon_search, true);
        // The right button inherited from the base activity is resized to a 22dp square for the
        // search icon.
        ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
        layoutParams.height = DisplayUtil.dpToPx(22, getResources());
        layoutParams.width = DisplayUtil.dpToPx(22, getResources());
        rightButton.setLayoutParams(layoutParams);
        buildReselectVersionDialog();
        setRightOnClickListener(createSearchClickListener());
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int cartQuestionNum = ((MotkApplication) getApplication()).getCartQuestionNum();
        // The count is formatted into the resource string and then parsed as HTML, so the resource
        // may carry markup; with 5 questions the text shows 5.
        tvSetNum.setText(Html.fromHtml(String.format(getString(R.string.set_question_num), cartQuestionNum)));
        // Preview stays disabled while the cart is empty; for example, a count of 0 gives
        // setEnabled(false).
        tvArrangePreview.setEnabled(cartQuestionNum == 0 ? false : true);
        tvArrangePreview.setText(type == 1 ? R.string.preview_set : R.string.preveiw_exam_set);

        BookVersion bookVersion = SpUtil.getTeacherBookVersion(getApplicationContext());
        bookVersionId = bookVersion != null ? bookVersion.getBookVersionId() : 0;
    }

    @Override
    protected String getActionTitle() {
        // Returns the homework title for either type; the type-dependent title is set in initView.
        return getString(R.string.add_new_homework_set);
    }

    @OnClick(R.id.iv_collectset)
    void collectSet() {
        startSearchActivity(3);
    }

    @Override
    public void onBackPressed() {
        // Only a non-empty cart triggers the prompt; with 0 questions the screen closes
        // immediately.
        if (app.getCartQuestionNum() > 0) {
            if (exitDialog == null) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                builder.setMessage("您已选择题目，是否需要保存？");
                builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Calling the superclass method skips this override, so the prompt does
                        // not reappear and the activity closes with the cart kept.
                        ActivityNewQuestionSet.super.onBackPressed();
                    }
                });
                builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the cart before closing; the save branch leaves it intact.
                        app.clearCartQuestion();
                        dialog.dismiss();
                        ActivityNewQuestionSet.super.onBackPressed();
                    }
                });
                exitDialog = builder.create();
            }
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_question_set);
        // Views must be injected before initView, which writes to tvSetNum and tvArrangePreview.
        ButterKnife.inject(this);
        if (getIntent().hasExtra("TEATYPE")) {
            type = getIntent().getIntExtra("TEATYPE", 1);
        }
        app = (MotkApplication) getApplication();
        // Runs before initView so that the count initView reads includes the loaded questions.
        app.addQuestionFromDB();
        // initView comes after type is read because the title, the preview label and the tab
        // fragments all depend on it.
        initView();
        initPager();
        initNavigator();
    }

    /**
     * Handles QuestionCartChange by repeating initView's counter and button update with the
     * event's count.
     */
    public void onEventMainThread(QuestionCartChange event) {
        int questionNum = event.getQuestionNum();
        tvSetNum.setText(Html.fromHtml(String.format(getString(R.string.set_question_num), questionNum)));
        tvArrangePreview.setEnabled(questionNum == 0 ? false : true);
    }

    /**
     * Reached only while the button is enabled, meaning the cart holds at least one question; type
     * tells the preview screen which kind of set to show.
     */
    @OnClick(R.id.tv_arrange_preview)
    void previewSet() {
        Intent intent = new Intent(ActivityNewQuestionSet.this, ActivityNewSetPreview.class);
        intent.putExtra("TEATYPE", type);
        startActivity(intent);
    }
}

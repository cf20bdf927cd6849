/*
 * Shows one student's exam evaluation as three swipeable tabs: knowledge, ability and method.
 * newInstance packs userId and examId into the arguments, and onCreate reads them back.
 * onCreateView injects the views and calls setupViewPager, which builds one
 * FragmentTcResultProgress per tab with type 0, 1 or 2. setupViewPager then calls setupNavigator
 * to wire a MagicIndicator title bar to the pager. Title clicks move the pager and pager scroll
 * events move the indicator, so both stay on the same page, and onDestroyView releases the
 * injected views.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FragmentStudentEvaluation extends Fragment {

    /**
     * Read from the "EXAMID" argument; it stays 0 when the fragment has no arguments.
     */
    private int examId;
    private int userId;
    /**
     * Tab titles by position; indexes 0, 1 and 2 must match the order of the pages added in
     * setupViewPager and the count of 3 returned by the navigator adapter.
     */
    private int[] evaluationTitleIds = new int[]{R.string.evaluation_knowledge, R.string.evaluation_ability, R.string.evaluation_method};

    @InjectView(R.id.indicator)
    MagicIndicator magicIndicator;
    @InjectView(R.id.stupager)
    ViewPager pager;

    /**
     * Stores both ids under the keys "USERID" and "EXAMID", which onCreate reads; a fragment
     * created any other way leaves both ids at 0.
     */
    public static FragmentStudentEvaluation newInstance(int userId, int examId) {
        FragmentStudentEvaluation fragmentStudentEvaluation = new FragmentStudentEvaluation();
        Bundle args = new Bundle();
        args.putInt("USERID", userId);
        args.putInt("EXAMID", examId);
        fragmentStudentEvaluation.setArguments(args);
        return fragmentStudentEvaluation;
    }

    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the three titles across the width of the bar instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3 to match evaluationTitleIds and the three pages; a larger value would
                // index past the title array in getTitleView.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(evaluationTitleIds[position]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured as final, so each title switches the pager to its
                        // own page.
                        pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0F, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0F, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5.0F, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void setupViewPager() {
        // A limit of 3 covers both other pages from any position, so none of the three tab pages
        // is torn down while the user swipes between them.
        pager.setOffscreenPageLimit(3);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());

        ArrayList<TabViewBeans> tabViewBeans = new ArrayList<>();
        // The first argument picks the statistics the page loads: 0 knowledge, 1 capability, 2
        // solving method, following the switch in FragmentTcResultProgress.initView.
        FragmentTcResultProgress knowledgeFragment = FragmentTcResultProgress.newInstance(0, userId, examId);
        TabViewBeans knowledge = new TabViewBeans(getString(R.string.evaluation_knowledge), knowledgeFragment);
        tabViewBeans.add(knowledge);

        FragmentTcResultProgress abilityFragment = FragmentTcResultProgress.newInstance(1, userId, examId);
        TabViewBeans ability = new TabViewBeans(getString(R.string.evaluation_ability), abilityFragment);
        tabViewBeans.add(ability);

        FragmentTcResultProgress solvingFragment = FragmentTcResultProgress.newInstance(2, userId, examId);
        TabViewBeans solving = new TabViewBeans(getString(R.string.evaluation_method), solvingFragment);
        tabViewBeans.add(solving);

        adapter.setTabs(tabViewBeans);
        pager.setAdapter(adapter);

        setupNavigator();

        // Forwards the pager's scroll events to the tab indicator
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when a key is absent.
            userId = getArguments().getInt("USERID");
            examId = getArguments().getInt("EXAMID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_evaluation, container, false);
        // Views must be injected before setupViewPager runs, because it uses pager and
        // magicIndicator.
        ButterKnife.inject(this, view);

        setupViewPager();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls pager and magicIndicator so the fragment does not hold the destroyed view
        // hierarchy; the next onCreateView injects them again.
        ButterKnife.reset(this);
    }
}

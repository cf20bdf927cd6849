/*
 * Hosts a four-tab practice screen, with a ChildViewPager driven by a MagicIndicator tab strip,
 * plus a course hint dialog. onCreateView injects the views and calls initPager. initPager builds
 * the tab fragments in buildTabs, sets the adapter and calls initNavigator. Page selection and
 * title clicks both go through selectTab, and both keep vpContent and the indicator line visible
 * and flHistoryContainer hidden. Course changes from the FragmentCourseBook base reach the AI
 * practice tab through onCourseBookChanged and setCourseId. EventBus handlers switch pages, and
 * the hintShown and userVisible flags, together with a stored preference, decide when onCreateView
 * or setUserVisible shows the hint dialog.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.event.SwitchClassPage;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.common.event.course.SelectCourseEvent;
import com.bramevel.plugin.PluginLoader;
import com.bramevel.pluginhostcommon.student.pratice.event.ToKnowledgeEvent;
import com.bramevel.pluginhostcommon.student.pratice.fragment.FragmentIntelligenceBase;
import com.bramevel.ui.adapter.AdapterCourseHint;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.fragment.FragmentCollectOffline;
import com.bramevel.ui.fragment.FragmentIntelligence;
import com.bramevel.ui.fragment.practsolonline.FragmentChapterKnowledge;
import com.bramevel.ui.view.ChildViewPager;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FragmentPractice extends FragmentCourseBook
{
    /**
     * Filled by the view injector in onCreateView and nulled in onDestroyView, so these three are
     * usable only while the view exists.
     */
    @InjectView(R.id.vp_content)
    ChildViewPager vpContent;
    @InjectView(R.id.indicator)
    MagicIndicator tabPageIndicator;
    @InjectView(R.id.fl_history_container)
    FrameLayout flHistoryContainer;

    /**
     * Tab 0's fragment. It is reused from the child fragment manager, supplied by PluginLoader, or
     * created as a FragmentIntelligence, and course id changes are pushed into it.
     */
    private FragmentIntelligenceBase intelligenceFragment;

    /**
     * Title order and count must match the tabs built in buildTabs. The navigator
     * takes its page count from this array.
     */
    private int[] tabTitleIds = {R.string.ai_practice, R.string.practice_knowledge, R.string.practice_chapter, R.string.collect_offline};
    /**
     * Created in initPager; until then selectTab ignores its calls because it receives null here.
     */
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * When true, the next title click switches pages without animation; every click and every page
     * selection sets it back to false.
     */
    private boolean skipSmoothScroll = false;
    /**
     * Assigned inside the navigator's getIndicator callback and then shown by the click, selection
     * and visibility handlers.
     */
    private LinePagerIndicator indicatorLine;
    /**
     * Last value passed to setUserVisible; onCreateView reads it to decide whether the hint may
     * appear on first creation.
     */
    private boolean userVisible = false;
    /**
     * Set when the dialog is shown and whenever the page is reported hidden. onCreateView shows
     * the hint only while it is false, and setUserVisible only while it is true.
     */
    private boolean hintShown = false;

    /**
     * Does nothing until initPager has created the adapter.
     */
    private void selectTab(int position, TabFragmentPagerAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Marks the page fragment visible and moves the tab strip to the same index. The position
        // must be a valid adapter index, 0 to 3 for the tabs built below.
        adapter.getItem(position).setUserVisibleHint(true);
        tabPageIndicator.onPageSelected(position);
    }

    private ArrayList<TabViewBeans> buildTabs() {
        ArrayList<TabViewBeans> tabs = new ArrayList<>();

        // Looks for a child fragment already held under this fixed tag, so tab 0 reuses it instead
        // of adding a second instance. A new one is obtained only when none is found.
        intelligenceFragment = (FragmentIntelligenceBase) getChildFragmentManager().findFragmentByTag("android:switcher:2131298214:0");
        if (intelligenceFragment == null)
        {
            intelligenceFragment = (FragmentIntelligenceBase) PluginLoader.getPracticeFragment(getActivity());
            if (intelligenceFragment == null) {//fall back to the built-in fragment
                intelligenceFragment = new FragmentIntelligence();
            }
        }
        // The course id is applied only when a course and book are already selected. Otherwise
        // onCourseBookChanged sets it once courseAndBook is non-null.
        if (courseAndBook != null)
        {
            intelligenceFragment.setCourseId(courseAndBook.getCourseId());
        }
        // The order of the adds fixes the page indices: 0 AI practice, 1 knowledge, 2 chapter, 3
        // collect/offline. The event handlers rely on index 1 being the knowledge tab.
        tabs.add(new TabViewBeans(getResources().getString(R.string.ai_practice), intelligenceFragment));

        Bundle knowledgeBundle = new Bundle();
        // The knowledge and chapter tabs are both FragmentChapterKnowledge. Only the PRACTICE_TYPE
        // argument tells them apart: 1 here, 0 for the chapter tab below.
        knowledgeBundle.putInt("PRACTICE_TYPE", 1);
        FragmentChapterKnowledge fragmentChapterKnowledge = new FragmentChapterKnowledge();
        fragmentChapterKnowledge.setArguments(knowledgeBundle);
        fragmentChapterKnowledge.setCourseAndBook(courseAndBook);
        tabs.add(new TabViewBeans(getResources().getString(R.string.practice_knowledge), fragmentChapterKnowledge));

        Bundle bundle = new Bundle();
        bundle.putInt("PRACTICE_TYPE", 0);

        //send course value to FragmentChapterKnowledge
        FragmentChapterKnowledge fragmentCurrentBook = new FragmentChapterKnowledge();
        fragmentCurrentBook.setCourseAndBook(courseAndBook);
        fragmentCurrentBook.setArguments(bundle);
        tabs.add(new TabViewBeans(getResources().getString(R.string.practice_chapter), fragmentCurrentBook));

        // The last tab takes no course or arguments.
        Fragment fragmentHistory = new FragmentCollectOffline();
        tabs.add(new TabViewBeans(getString(R.string.collect_offline), fragmentHistory));

        return tabs;
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode lays the titles out to fill the strip width, each taking a share given by
        // getTitleWeight.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count must equal the number of tabs added in buildTabs, four, or
                // titles and pages fall out of step.
                return tabTitleIds.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Relative widths: tab 0 gets 4, tab 1 gets 6, and tabs 2 and 3 get 5 each. The
                // total is 20, so tab 1 takes 6/20 = 30% of the strip and tab 0 takes 20%.
                switch (index)
                {
                    case 0:
                    {
                        return 4;
                    }
                    case 1:
                    {
                        return 6;
                    }
                    default:
                    {
                        return 5;
                    }
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Kept in indicatorLine so other handlers can toggle its visibility. It draws a
                // fixed 10dp by 2dp line in MODE_EXACTLY, offset 5dp.
                indicatorLine = new LinePagerIndicator(context);
                indicatorLine.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicatorLine.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                indicatorLine.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                indicatorLine.setYOffset(DisplayUtil.dpToPx(5, getResources()));
                // An accelerating start and a decelerating end make the line's two edges move at
                // different speeds while it slides between tabs.
                indicatorLine.setStartInterpolator(new AccelerateInterpolator());
                indicatorLine.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicatorLine.setColors(Color.parseColor("#4782f6"));
                return indicatorLine;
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
                    public void onClick(View v) {
                        // Selecting the page that is already current raises no onPageSelected
                        // callback. So this branch repeats that listener's visibility reset and
                        // selectTab itself, restoring the pager when the history container is
                        // showing.
                        if (index == vpContent.getCurrentItem()) {
                            vpContent.setVisibility(View.VISIBLE);
                            indicatorLine.setVisibility(View.VISIBLE);
                            flHistoryContainer.setVisibility(View.GONE);
                            tabPageIndicator.onPageSelected(index);
                            selectTab(index, pagerAdapter);
                        }
                        //smooth scroll unless `skipSmoothScroll` is set
                        vpContent.setCurrentItem(index, !skipSmoothScroll);
                        // Reset straight away so a skipped animation applies to one click only.
                        skipSmoothScroll = false;
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabPageIndicator.setNavigator(commonNavigator);
    }

    private void initPager()
    {
        // Posted on every initPager call, that is, each time the view is created, before the pager
        // is built.
        EventBus.getDefault().post(new DrawerNeedSetBookEvent(1, 0));

        // Uses the child fragment manager, so the tab fragments belong to this fragment; buildTabs
        // searches that same manager for an existing tab 0.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());

        ArrayList<TabViewBeans> tabViewBeanses = buildTabs();
        pagerAdapter.setTabs(tabViewBeanses);

        vpContent.setNotInterceptPosition(DisplayUtil.dpToPx(10, getResources()));
        // A limit of 3 with four pages keeps every other page alive from any position, so
        // switching tabs never destroys a tab fragment. From page 0 it keeps pages 1 to 3, and
        // from page 3 it keeps pages 0 to 2.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(pagerAdapter);
        initNavigator();

        // The MagicIndicator follows the pager only through these forwarded calls. A selection
        // also restores the pager view and hides flHistoryContainer.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                tabPageIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                tabPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position, pagerAdapter);

                vpContent.setVisibility(View.VISIBLE);
                flHistoryContainer.setVisibility(View.GONE);
                indicatorLine.setVisibility(View.VISIBLE);
                skipSmoothScroll = false;
            }
        });
        // Each rebuild of the view opens on tab 0.
        vpContent.setCurrentItem(0);
    }

    private void showCourseHintDialog()
    {
        // Set before the dialog is built, so later checks in onCreateView and setUserVisible treat
        // the hint as already shown.
        hintShown = true;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_course_hint, null);
        final CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
        dialogBuilder.setContentView(view);
        final CommonDialog commonDialog = dialogBuilder.create();
        // Outside touches do not dismiss it; only the close control or tapping a course does.
        commonDialog.setCanceledOnTouchOutside(false);

        final View vTick = view.findViewById(R.id.v_course_hint_tick);

        view.findViewById(R.id.v_course_hint_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_course_hint_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the tick and stores its inverse as the show-hint preference, so a ticked
                // box saves false and unticking saves true again.
                vTick.setSelected(!vTick.isSelected());
                vTick.setBackgroundResource(vTick.isSelected() ? R.drawable.img_tick : R.drawable.img_untick);
                SpUtil.saveAiPracticeShowHint(getContext(), !vTick.isSelected());
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_course_hint);
        // Courses are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        AdapterCourseHint adapterCourseHint = new AdapterCourseHint();
        // Highlights the course id that onCourseBookChanged last saved.
        adapterCourseHint.setSelectedCourseId(SpUtil.getAiPracticeCourseId(getContext()));
        // The adapter receives the list copy that CourseManager returns.
        adapterCourseHint.setNewData(CourseManager.getInstance(getContext()).getCourseListCopy());
        adapterCourseHint.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped grid position, not a course id; the position indexes the list
                // passed to setNewData above.
                SelectCourseEvent event = new SelectCourseEvent();
                event.position = position;
                EventBus.getDefault().post(event);
                commonDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapterCourseHint);

        commonDialog.show();
    }

    /**
     * Records the visibility and shows the course hint again once the page becomes visible after being hidden.
     */
    public void setUserVisible(boolean userVisible)
    {
        this.userVisible = userVisible;

        // Hiding sets hintShown. The check below needs hintShown true, so this path shows the
        // dialog only after a first showing or a hide has set it; the very first showing comes
        // from onCreateView.
        if (userVisible == false)
        {
            hintShown = true;
        }

        if (hintShown && isAdded() && getUserVisibleHint() && userVisible)
        {
            // The stored preference, which the dialog's tick sets to false, can suppress every
            // showing.
            boolean showHint = SpUtil.isAiPracticeShowHint(getContext());
            if (showHint)
            {
                showCourseHintDialog();
            }
        }
    }

    @Override
    protected void onCourseBookChanged()
    {
        super.onCourseBookChanged();

        if (courseAndBook != null)
        {
            // Saves the id that the hint dialog's grid will highlight, and pushes it into the AI
            // practice tab.
            SpUtil.saveAiPracticeCourseId(getContext(), courseAndBook.getCourseId());
            intelligenceFragment.setCourseId(courseAndBook.getCourseId());
        }
    }

    @Override
    protected int getDefaultOperationType()
    {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_practice, null);
        // Views must be injected before initPager, which uses vpContent and tabPageIndicator.
        ButterKnife.inject(this, view);

        initPager();

        // First-time path: shows the hint only if it has not been shown and setUserVisible(true)
        // arrived before this view was created.
        if (!hintShown && userVisible)
        {
            boolean showHint = SpUtil.isAiPracticeShowHint(getContext());
            if (showHint)
            {
                showCourseHintDialog();
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    public void onEventMainThread(SwitchClassPage switchClassPage) {
        // Always restores the views and returns to tab 0 first. For PRACTICE_KNOWLEDGE it then
        // jumps without animation to index 1, the knowledge tab.
        resetView();
        SwitchClassPage.Page page = switchClassPage.getPage();
        if (page == SwitchClassPage.Page.PRACTICE_KNOWLEDGE ) {
            vpContent.setCurrentItem(1, false);
        }
    }

    public void onEventMainThread(ToKnowledgeEvent event) {
        // Animated switch to index 1, the knowledge tab, followed by the same visibility reset
        // that page selection performs.
        vpContent.setCurrentItem(1, true);

        vpContent.setVisibility(View.VISIBLE);
        indicatorLine.setVisibility(View.VISIBLE);
        flHistoryContainer.setVisibility(View.GONE);
    }

    public void resetView() {
        // The isAdded guard keeps this from touching views while the fragment is not attached.
        if (!isAdded()) {
            return;
        }

        vpContent.setVisibility(View.VISIBLE);
        indicatorLine.setVisibility(View.VISIBLE);
        vpContent.setCurrentItem(0);
        flHistoryContainer.setVisibility(View.GONE);
        // Forwards the reset only when the AI fragment is attached, since the field can hold an
        // instance that was never added.
        if (intelligenceFragment != null && intelligenceFragment.isAdded()) {
            intelligenceFragment.resetView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs the tab strip when the page becomes visible. The indicator gets the current
        // page and a zero scroll offset, so the line is drawn exactly under that tab.
        if (isVisibleToUser && isAdded() && vpContent.getVisibility() == View.VISIBLE)
        {
            indicatorLine.setVisibility(View.VISIBLE);
            indicatorLine.onPageSelected(vpContent.getCurrentItem());
            tabPageIndicator.onPageSelected(vpContent.getCurrentItem());
            tabPageIndicator.onPageScrolled(vpContent.getCurrentItem(), 0, 0);
        }
    }

    /**
     * Forwards the given id to the AI tab only while a course and book are selected; otherwise the
     * call has no effect.
     */
    public void setCourseId(int courseId)
    {
        if (courseAndBook != null)
        {
            intelligenceFragment.setCourseId(courseId);
        }
    }
}

/*
 * Builds the teacher home screen. It has shortcut tiles that open activities or post page-switch
 * events, a counter of work waiting for correction, two tabbed child lists of online and offline
 * work, and a list of class merit fetched from the server. onCreateView binds the views and
 * creates both child fragments before initIndicator and initViewPager use them, then starts the
 * first merit load. Correction counts arrive in onEventMainThread and are kept in two fields.
 * onBtnToCorrectClicked reads those fields to decide which tab the work page opens on. Becoming
 * visible reloads the merit list and any child list that is attached.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.common.event.ToBeCorrectCountEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonreceive.ClassMeritModel;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.teacher.ActivityArrangeWork;
import com.bramevel.ui.activity.teacher.ActivityMicroVideoCenter;
import com.bramevel.ui.activity.teacher.ActivityNewQuestionSet;
import com.bramevel.ui.adapter.AdapterHomeClassMerit;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.fragment.teacher.group.ActivityIntelligentHomework;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * getScrollableView hands the NotifyingScrollView to TopClickFragment.
 */
public class FragmentHomeTeacher extends TopClickFragment {

    @InjectView(R.id.layout_arrange_work)
    LinearLayout layoutArrangeWork;
    @InjectView(R.id.layout_question_bank)
    LinearLayout layoutQuestionBank;
    @InjectView(R.id.layout_class_room)
    LinearLayout layoutClassRoom;
    @InjectView(R.id.layout_my_video)
    LinearLayout layoutMyVideo;
    @InjectView(R.id.layout_school_video)
    LinearLayout layoutSchoolVideo;
    @InjectView(R.id.tv_correct_count)
    TextView tvCorrectCount;
    @InjectView(R.id.btn_to_correct)
    LinearLayout btnToCorrect;
    @InjectView(R.id.indicator)
    MagicIndicator indicator;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.scroll_view)
    NotifyingScrollView scrollView;
    @InjectView(R.id.btn_intelligent_work)
    LinearLayout btnIntelligentWork;
    @InjectView(R.id.list_view)
    MeasureListView listView;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private AdapterHomeClassMerit classMeritAdapter;

    private FragmentHomeOnlineWorkList onlineWorkFragment;
    private FragmentHomeOfflineWorkList offlineWorkFragment;
    /**
     * The order here must match the tab order built in initViewPager, online at index 0 and
     * offline at index 1, so each title selects its own page.
     */
    private static int[] tabTitleIds = new int[]{R.string.work_online, R.string.work_offline};

    /**
     * Last known pending-correction counts; both start at 0 and change only in onEventMainThread.
     */
    private int onlineWorkCount;
    private int offlineWorkCount;

    /**
     * Must run after ButterKnife.inject, because the tab click listeners use the viewPager field
     * and the last line uses the indicator field.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local shadows the indicator field; it is the underline drawn under the
                // selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0f, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(3.0f, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitleIds[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                titleView.setNormalColor(Color.parseColor("#25272c"));
                titleView.setSelectedColor(Color.parseColor("#4782f6"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the pager is moved here; ViewPagerHelper.bind then carries the page
                        // change back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // The child fragment manager makes the two work lists children of this fragment, so they
        // are torn down with it.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());

        ArrayList<TabViewBeans> tabViewList = new ArrayList<>();
        tabViewList.add(new TabViewBeans(getResources().getString(R.string.work_online), onlineWorkFragment));
        tabViewList.add(new TabViewBeans(getResources().getString(R.string.work_offline), offlineWorkFragment));
        adapter.setTabs(tabViewList);

        viewPager.setAdapter(adapter);
        // bind forwards the pager's scroll and selection callbacks to the indicator, keeping the
        // underline on the current page.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_teacher, container, false);
        ButterKnife.inject(this, view);

        // New child instances are created on every onCreateView, before initViewPager places them
        // in the tabs.
        onlineWorkFragment = new FragmentHomeOnlineWorkList();
        offlineWorkFragment = new FragmentHomeOfflineWorkList();

        initIndicator();
        initViewPager();

        classMeritAdapter = new AdapterHomeClassMerit(getContext());
        listView.setAdapter(classMeritAdapter);
        // layoutEmpty stays visible whenever the adapter is empty, including before the first
        // response arrives.
        listView.setEmptyView(layoutEmpty);
        loadClassMerit();
        return view;
    }

    /**
     * Called from onCreateView and on every visible hint. The host activity must implement
     * LoadingView or the cast throws. The request sends a freshly built ClassRoomId with nothing
     * set on it here. A successful response replaces the adapter's items.
     */
    public void loadClassMerit() {
        ClassRoomId classRoomId = new ClassRoomId();
        ApiClient.createApi(HomeworkExamApi.class)
                .getTeacherStudentMerit((LoadingView) getActivity(), classRoomId)
                .subscribe(new ApiSubscriber<List<ClassMeritModel>>() {
                    @Override
                    protected void onSuccess(List<ClassMeritModel> data) {
                        classMeritAdapter.setItems(data);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset runs after super so the fields are nulled only once the base class has finished
        // with the view.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.layout_arrange_work)
    public void onLayoutArrangeWorkClicked() {
        Intent intent = new Intent(getContext(), ActivityArrangeWork.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_question_bank)
    public void onLayoutQuestionBankClicked() {
        Intent intent = new Intent(getContext(), ActivityNewQuestionSet.class);
        // Opens the question set screen with TEATYPE 1 as its only extra.
        intent.putExtra("TEATYPE", 1);
        startActivity(intent);
    }

    @OnClick(R.id.layout_class_room)
    public void onLayoutClassRoomClicked() {
        // Posts a page switch with index 2 and no extras; whatever handles SwitchPageEvent decides
        // which page that index means.
        EventBus.getDefault().post(new SwitchPageEvent(2, null));
    }

    @OnClick(R.id.layout_my_video)
    public void onLayoutMyVideoClicked() {
        Intent intent = new Intent(getContext(), ActivityMicroVideoCenter.class);
        // My videos and school videos open the same activity; only the MICRO_VIDEO_TYPE extra
        // tells them apart.
        intent.putExtra("MICRO_VIDEO_TYPE", "MICRO_VIDEO_MY");
        startActivity(intent);
    }

    @OnClick(R.id.layout_school_video)
    public void onLayoutSchoolVideoClicked() {
        Intent intent = new Intent(getContext(), ActivityMicroVideoCenter.class);
        intent.putExtra("MICRO_VIDEO_TYPE", "MICRO_VIDEO_SCHOOL");
        startActivity(intent);
    }

    @OnClick(R.id.btn_to_correct)
    public void onBtnToCorrectClicked() {
        Bundle bundle = new Bundle();
        // toCorrect is true when either count is positive; with online 0 and offline 0 it is
        // false.
        bundle.putBoolean("toCorrect", onlineWorkCount > 0 || offlineWorkCount > 0);

        // Show the offline list only when nothing but offline work is waiting to be corrected
        if (onlineWorkCount > 0 || offlineWorkCount <= 0)
            bundle.putInt("work_type", 0);
        else
            bundle.putInt("work_type", 1);

        // Page 0 opens with the bundle. For example, online 0 and offline 3 gives work_type 1.
        // Online 2 and offline 5 gives 0, and both 0 also gives 0.
        EventBus.getDefault().post(new SwitchPageEvent(0, bundle));
    }

    public void onEventMainThread(ToBeCorrectCountEvent event) {
        // A count of -1 or less means "unchanged". For example, if online was 1 and offline 2, an
        // event with 4 and -1 keeps offline at 2 and shows a total of 6.
        onlineWorkCount = event.getOnlineWorkCount() > -1 ? event.getOnlineWorkCount() : onlineWorkCount;
        offlineWorkCount = event.getOfflineWorkCount() > -1 ? event.getOfflineWorkCount() : offlineWorkCount;

        int count = onlineWorkCount + offlineWorkCount;
        // A total of 0 clears the text instead of showing a zero count.
        if (count > 0)
            tvCorrectCount.setText(getString(R.string.to_be_correct_count, count));
        else
            tvCorrectCount.setText("");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            loadClassMerit();
            if (offlineWorkFragment != null && offlineWorkFragment.isAdded())
                offlineWorkFragment.loadWorkList();
            if (onlineWorkFragment != null && onlineWorkFragment.isAdded())
                onlineWorkFragment.loadWorkList();
        }
    }

    @OnClick(R.id.btn_intelligent_work)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ActivityIntelligentHomework.class));
    }
}

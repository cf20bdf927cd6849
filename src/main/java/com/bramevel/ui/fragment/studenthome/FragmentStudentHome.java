/*
 * Builds the student home screen: a pull-to-refresh header with student info, an image banner, a
 * daily practice list, and two task tabs backed by child exam-list fragments. onCreateView binds
 * the views, runs the setup methods in dependency order and loads the header data. onResume and
 * the visibility hint reload the daily practice list. Taps are routed through onViewClicked. Some
 * taps start activities and others post SwitchPageEvent messages. Opening the task page may have
 * to wait for the course list: openTaskPage stores its arguments in fields, sets switchPending,
 * and onEventMainThread finishes the switch once a CourseListEvent arrives.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.common.event.course.CourseListEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.studenthome.StudentHomeApi;
import com.bramevel.domain.beans.jsonreceive.BannerModel;
import com.bramevel.domain.beans.jsonreceive.SmartPromotionCourseModel;
import com.bramevel.domain.beans.jsonreceive.StuHomePullModel;
import com.bramevel.domain.beans.jsonreceive.StudentDayPracticeResult;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.domain.beans.jsonsend.EmptyPost;
import com.bramevel.domain.beans.jsonsend.SmartPromotionCourseRequest;
import com.bramevel.ui.activity.ActivityMicroVideoPractice;
import com.bramevel.ui.activity.practsolonline.ActivityCameraSubject;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeRecord;
import com.bramevel.ui.activity.setting.ActivityClauseQuestion;
import com.bramevel.ui.adapter.AdapterStudentDayPractice;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.banner.CustomBanner;
import com.bramevel.ui.view.quickreturn.QuickReturnUtils;
import com.bramevel.ui.view.student.StudentEmptyViews;
import com.bramevel.ui.view.student.StudentHomeHeader;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ListUtil;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.course.CourseManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.loader.ImageLoaderInterface;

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

public class FragmentStudentHome extends BaseFragment {

    @InjectView(R.id.srl_stu_home)
    SmartRefreshLayout srlStuHome;
    @InjectView(R.id.banner_stu_home)
    CustomBanner bannerStuHome;
    @InjectView(R.id.tv_stu_home_daily_course)
    TextView tvStuHomeDailyCourse;
    @InjectView(R.id.tv_stu_home_daily_info)
    TextView tvStuHomeDailyInfo;
    @InjectView(R.id.rv_stu_home_daily_practice)
    RecyclerView rvStuHomeDailyPractice;
    @InjectView(R.id.indicator_stu_home_task)
    MagicIndicator indicatorStuHomeTask;
    @InjectView(R.id.vp_stu_home_task)
    ViewPager vpStuHomeTask;
    /**
     * Tab titles, in the same order as the pages built in setupTaskPages: index 0 is online and
     * index 1 is offline. The indicator's count and titles both come from this array.
     */
    private static int[] workTypeTitleIds = new int[]{R.string.work_online, R.string.work_offline};

    private StudentHomeHeader studentHomeHeader;
    private AdapterStudentDayPractice dayPracticeAdapter;
    /**
     * Set when a task-page switch is waiting for the course list to load. The next CourseListEvent
     * clears it and completes the switch.
     */
    private boolean switchPending = false;
    private boolean showCourseHint = false;
    /**
     * Task-page tab passed as INDEX. A negative value means no INDEX is sent at all.
     */
    private int taskIndex = -1;
    /**
     * Course id from the last successful daily practice response, or -1 if none has arrived yet.
     * It is used only when useDailyCourseId is true.
     */
    private int dailyCourseId = -1;
    private boolean useDailyCourseId = false;
    private FragmentHomeExamList onlineTaskFragment;
    private FragmentHomeExamList offlineTaskFragment;

    /**
     * Saves the tab index and hint flag first, because switchToTaskPage reads them from fields,
     * possibly later from onEventMainThread. If courses are cached, the switch happens now.
     * Otherwise a loading indicator stays up until CourseListEvent dismisses it.
     */
    private void openTaskPage(int index, boolean hint) {
        taskIndex = index;
        showCourseHint = hint;

        List<ClassRoomCourseDataModel> courseList = CourseManager.getInstance(getActivity()).getCourseListCopy();
        if (ListUtil.isListNotEmpty(courseList)) {

            switchToTaskPage();

        } else {

            switchPending = true;
            showLoading();
            CourseManager.getInstance(getActivity()).refreshCourses();
        }
    }

    private void reloadDailyPractice() {

        loadDailyPractice();
    }

    /**
     * Always requests course id 0. The response decides which course is shown, and its course id
     * becomes dailyCourseId. An empty list of knowledge points, or a failed request, installs the
     * empty view. For example, a response with no points still sets the title and adapter course
     * id before the empty view appears.
     */
    private void loadDailyPractice() {
        CourseIdModel model = new CourseIdModel();
        model.setCourseId(0);

        ApiClient.createApi(StudentHomeApi.class)
                .getDayPractice(this, model)
                .subscribe(new ApiSubscriber<StudentDayPracticeResult>() {
                    @Override
                    protected void onSuccess(StudentDayPracticeResult result) {
                        // Prefixes the course short name with the literal title text, so a short
                        // name "X" is shown as that prefix followed by "X".
                        tvStuHomeDailyCourse.setText("每日小练·" + result.getCourseShortName());
                        dayPracticeAdapter.setCourseId(result.getCourseId());
                        dayPracticeAdapter.setNewData(result.getDiagnosisKnowledgePoints());
                        dailyCourseId = result.getCourseId();

                        if(result.getDiagnosisKnowledgePoints().isEmpty()){
                            showEmptyView();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        showEmptyView();
                    }
                });
    }

    /**
     * Sends two independent requests that each fill a different part of the header, so they can
     * finish in either order. The header's refresh listener also calls this method, which means a
     * pull-to-refresh re-requests both. studentHomeHeader must already exist, so setupHeader has
     * to run first.
     */
    private void loadStudentInfo() {
        ApiClient.createApi(StudentHomeApi.class)
                .getStudentInfoExtension(this, new EmptyPost())
                .subscribe(new ApiSubscriber<StuHomePullModel>() {
                    @Override
                    protected void onSuccess(StuHomePullModel data) {
                        studentHomeHeader.setInfo(data);
                    }
                });

        ApiClient.createApi(StudentHomeApi.class)
                .getSmartPromotionCourse(this, new SmartPromotionCourseRequest())
                .subscribe(new ApiSubscriber<SmartPromotionCourseModel>() {
                    @Override
                    protected void onSuccess(SmartPromotionCourseModel data) {
                        studentHomeHeader.setLoginDay(data.getPracticeDayCount());
                    }
                });
    }


    private  void setupBanner() {
        // Corner radius is 8dp converted to pixels, and images rotate every 5000 ms.
        bannerStuHome.setRadius(QuickReturnUtils.dpToPx(getContext(), 8));
        bannerStuHome.setDelayTime(5000);
        bannerStuHome.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each item given to the banner is a BannerModel, because the list passed to
                // setImages below holds BannerModels.
                BannerModel banner = (BannerModel) path;
                // Only banners with a non-empty href become clickable. A tap opens
                // ActivityClauseQuestion with the href as URL and 999 as FROM.
                if (!TextUtils.isEmpty(banner.getHref())) {
                    imageView.setClickable(true);
                    imageView.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), ActivityClauseQuestion.class);
                        intent.putExtra("FROM", 999);
                        intent.putExtra("URL", banner.getHref());
                        startActivity(intent);
                    });
                }

                RequestBuilder<Drawable> request = Glide.with(context).load(banner.getImgUrl());
                request.apply(RequestOptions.centerCropTransform());
                request.into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }
        });

        // The banner starts only after the image list arrives, so with a failed request it is
        // never started.
        ApiClient.createApi(StudentHomeApi.class)
                .getHomeAdsPictures(this)
                .subscribe(new ApiSubscriber<List<BannerModel>>() {
                    @Override
                    protected void onSuccess(List<BannerModel> data) {
                        bannerStuHome.setImages(data);
                        bannerStuHome.start();
                    }
                });
    }

    private void setupDailyPracticeList() {
        dayPracticeAdapter = new AdapterStudentDayPractice();
        // The cast requires the host activity to be a BaseFragmentActivity.
        dayPracticeAdapter.setActivity((BaseFragmentActivity) getActivity());
        rvStuHomeDailyPractice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStuHomeDailyPractice.setAdapter(dayPracticeAdapter);
        // Nested scrolling is disabled so that the list scrolls as part of the outer page instead
        // of on its own.
        rvStuHomeDailyPractice.setNestedScrollingEnabled(false);
    }

    private void setupTaskIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return workTypeTitleIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(workTypeTitleIds[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                // Tapping a title selects the pager page with the same index. This only works
                // because the title order matches the page order.
                simplePagerTitleView.setOnClickListener(v -> vpStuHomeTask.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });
        indicatorStuHomeTask.setNavigator(commonNavigator);
    }

    /**
     * Builds one online and one offline exam list and adds them in the same order as
     * workTypeTitleIds, so pager position and indicator title agree. The pages live in the child
     * fragment manager. The indicator must already have its navigator from setupTaskIndicator
     * before it is bound to the pager.
     */
    private void setupTaskPages() {
        onlineTaskFragment = new FragmentHomeExamList();
        onlineTaskFragment.setOnline(true);
        offlineTaskFragment = new FragmentHomeExamList();
        offlineTaskFragment.setOnline(false);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());

        ArrayList<TabViewBeans> fgs = new ArrayList<>();
        fgs.add(new TabViewBeans(getResources().getString(R.string.work_online), onlineTaskFragment));
        fgs.add(new TabViewBeans(getResources().getString(R.string.work_offline), offlineTaskFragment));
        adapter.setTabs(fgs);
        vpStuHomeTask.setAdapter(adapter);
        ViewPagerHelper.bind(indicatorStuHomeTask, vpStuHomeTask);
    }

    private void setupHeader() {
        studentHomeHeader = new StudentHomeHeader(getActivity());
        // Pulling down to refresh reloads only the student info, not the banner or the daily
        // practice list.
        studentHomeHeader.setListener(this::loadStudentInfo);
        srlStuHome.setRefreshHeader(studentHomeHeader);
        // Load-more at the bottom is turned off, so the layout only refreshes downward.
        srlStuHome.setEnableLoadMore(false);
    }

    /**
     * checkCourseSelection runs first, so that a saved course id is present when data is used. The
     * other setup steps depend only on the bound views.
     */
    private void initViews() {
        checkCourseSelection();

        setupHeader();
        setupDailyPracticeList();
        setupBanner();
        setupTaskIndicator();
        setupTaskPages();
    }

    private void switchToTaskPage() {
        switchPending = false;
        Bundle bundle = new Bundle();
        // Course id source: with useDailyCourseId set (from the empty view's tap), the daily
        // practice course is sent. Otherwise the saved AI practice course id is sent.
        bundle.putInt("COURSE_ID", useDailyCourseId ? dailyCourseId : SpUtil.getAiPracticeCourseId(getContext()));
        bundle.putBoolean("SHOW_COURSE_HINT", showCourseHint);
        // Example: the AI entry calls openTaskPage(-1, true), so the bundle has COURSE_ID and
        // SHOW_COURSE_HINT=true but no INDEX. The empty view calls openTaskPage(1, false), so the
        // bundle also contains INDEX=1.
        if (taskIndex >= 0) {
            bundle.putInt("INDEX", taskIndex);
        }
        EventBus.getDefault().post(new SwitchPageEvent(5, bundle));
    }

    /**
     * With no cached courses, a refresh is started and selection is left to onEventMainThread when
     * the list arrives.
     */
    private void checkCourseSelection() {
        List<ClassRoomCourseDataModel> courseList =
                CourseManager.getInstance(getActivity()).getCourseListCopy();

        if (!ListUtil.isListNotEmpty(courseList)) {
            CourseManager.getInstance(getActivity()).refreshCourses();
            return;
        }

        selectDefaultCourse();

    }

    /**
     * Keeps the saved course if it is still in the list. Otherwise it saves the id of the last
     * course whose name contains the literal 数学, or -1 if no course matches. Example: for a saved
     * id of 7 and courses [3 "数学A", 5 "数学B"], the loop finishes without a match and saves 5. If
     * course 3 had id 7, it would return immediately and keep 7.
     */
    private void selectDefaultCourse() {
        List<ClassRoomCourseDataModel> courseList =
                CourseManager.getInstance(getActivity()).getCourseListCopy();

        int aiPracticeCourseId = SpUtil.getAiPracticeCourseId(getContext());
        int selectCourseId = -1;
        for (ClassRoomCourseDataModel course : courseList) {
            if (aiPracticeCourseId == course.getCourseId()) {
                return;
            }

            // 默认取数学
            if (course.getCourseName() != null && course.getCourseName().contains("数学")) {
                selectCourseId = course.getCourseId();
            }
        }

        SpUtil.saveAiPracticeCourseId(getContext(), selectCourseId);
    }

    /**
     * The empty view is created once and then reused. Its tap switches the task page to tab 1
     * without the hint, using the daily practice course id.
     */
    private void showEmptyView(){
        if(dayPracticeAdapter.getEmptyView()==null){
            dayPracticeAdapter.setEmptyView(StudentEmptyViews.create(getContext(),
                    "还没数据呢，先去练习吧", (view)->{
                        useDailyCourseId=true;
                        openTaskPage(1, false);
                    }));
        }
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    void openCameraSubject() {
        Intent intent = new Intent(getContext(), ActivityCameraSubject.class);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout's root parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_student_home, null);
        // Views must be bound before initViews, because every setup step uses the injected fields.
        ButterKnife.inject(this, view);
        initViews();
        loadStudentInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * EventBus delivers this on the main thread after the course list has loaded. The default
     * course is picked first, so that a pending switch sees the updated saved id.
     */
    public void onEventMainThread(CourseListEvent event) {
        selectDefaultCourse();

        if (switchPending) {
            dismissLoading();
            switchToTaskPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed to both helpers. Each one receives the raw request data.
        CameraPermissionHelper.handleCameraPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(getContext(), permissions, grantResults);
    }

    @OnClick({R.id.ll_stu_home_ai, R.id.ll_stu_home_photo, R.id.ll_stu_home_promote, R.id.ll_stu_home_mini, R.id.ll_stu_home_daily_practice, R.id.ll_stu_home_task})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case matches one of the six ids bound in @OnClick. Any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_stu_home_ai:
                // The AI entry always uses the saved course and not the daily one, and it shows
                // the course hint.
                useDailyCourseId = false;
                openTaskPage(-1, true);
                break;
            case R.id.ll_stu_home_photo:
                CameraPermissionHelper.requestCameraPermission(this);
                break;
            case R.id.ll_stu_home_promote:
                EventBus.getDefault().post(new SwitchPageEvent(4, null));
                break;
            case R.id.ll_stu_home_mini:
                intent = new Intent(getContext(), ActivityMicroVideoPractice.class);
                startActivity(intent);
                break;
            case R.id.ll_stu_home_daily_practice:
                intent = new Intent(getContext(), ActivityPracticeRecord.class);
                startActivity(intent);
                break;
            case R.id.ll_stu_home_task:
                // Passes the currently selected tab (0 online, 1 offline) as INDEX with page
                // argument 0.
                Bundle bundle = new Bundle();
                bundle.putInt("INDEX", vpStuHomeTask.getCurrentItem());
                EventBus.getDefault().post(new SwitchPageEvent(0, bundle));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The daily practice list is reloaded every time the fragment resumes, so practice done
        // elsewhere shows up when the user returns.
        reloadDailyPractice();
    }


    /**
     * Any change of the hint marks both task lists as needing a load. When the fragment is visible
     * and attached, the daily practice list is reloaded and both lists are asked to load. The null
     * check covers hints that arrive before setupTaskPages has created the lists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 标记加载时机
        if (offlineTaskFragment != null&&onlineTaskFragment!=null) {
            offlineTaskFragment.setPendingLoad(true);
            onlineTaskFragment.setPendingLoad(true);
        }

        if (isVisibleToUser && isAdded()) {
            reloadDailyPractice();
            offlineTaskFragment.tryLoad();
            onlineTaskFragment.tryLoad();
        }
    }
}

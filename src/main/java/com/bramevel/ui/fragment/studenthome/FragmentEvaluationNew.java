/*
 * Hosts a pager of course evaluation pages, with a tab strip of course codes drawn by
 * MagicIndicator. Course ids come from CourseManager, either at view creation or on
 * CourseBookDataGetEvent if the list was empty then. requestEvaluationList sends those ids to the
 * review summary API. Results are filtered to courses with questions, stored in CourseCacheManager
 * for child pages, and given to the adapter; a ChangeEvaluationEvent is then posted and the pager
 * moves to the current course. The class teacher list is fetched separately, cached, and announced
 * with ClassGetEvent. EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.common.event.ChangeEvaluationEvent;
import com.bramevel.common.event.ClassChangeEvent;
import com.bramevel.common.event.ClassGetEvent;
import com.bramevel.common.event.LoadingEvent;
import com.bramevel.common.event.RefreshEvaluationScore;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.common.event.course.RankingCourseChangeEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.CourseEvaluationList;
import com.bramevel.domain.beans.jsonsend.EvaluationCourseIds;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.adapter.CourseEvaluationPagerAdapter;
import com.bramevel.ui.base.BaseSimpleFragment;
import com.bramevel.util.CourseCacheManager;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.course.CourseManager;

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

public class FragmentEvaluationNew extends BaseSimpleFragment {
    private CourseManager courseDataManager;
    private List<ClassRoomCourseDataModel> courseDataList;
    protected String userId;
    /**
     * Ids last collected from the course list. An empty list stops any evaluation request.
     */
    private List<Integer> courseIds = new ArrayList<>();
    private MagicIndicator indicator;
    /**
     * Set when no course data was ready, or the course type changed. The next
     * CourseBookDataGetEvent then collects ids and requests again.
     */
    private boolean needsReload = false;
    private ViewPager viewPager;
    private CourseEvaluationPagerAdapter pagerAdapter;
    /**
     * Course to select. It starts from the "course_id_cache" preference and is replaced by loads
     * and ranking events.
     */
    private int currentCourseId;

    /**
     * A null or empty input gives an empty list. Null entries are dropped, and courses absent from
     * the course list are kept, because hasQuestion defaults to true.
     */
    private List<CourseEvaluationModel> filterCoursesWithQuestions(List<CourseEvaluationModel> list) {
        List<CourseEvaluationModel> result = new ArrayList<>();
        if (!VipNotifier.isListNotEmpty(list)) {
            return result;
        }
        for (CourseEvaluationModel model : list) {
            if (model == null)
                continue;
            if (hasQuestion(model.getCourseId()))
                result.add(model);
        }
        return result;
    }

    private void saveClassRoom(ClassRoomResultModel resultModel) {
        // Child pages read the teacher list from the cache when ClassGetEvent arrives, so the
        // cache is set before posting.
        CourseCacheManager.getInstance().setClassRoomTeachers(resultModel.getClassRoomSchoolPersonModel());
        EventBus.getDefault().post(new ClassGetEvent());
    }

    private void handleEvaluationList(CourseEvaluationList resultModel) {
        List<CourseEvaluationModel> evaluationModels = resultModel.getCourseEvaluations();
        evaluationModels = filterCoursesWithQuestions(evaluationModels);
        // The cache must be filled before selectCourse, which looks up the index there. Child
        // pages also read their models from it.
        CourseCacheManager.getInstance().setCourseEvaluations(evaluationModels);
        pagerAdapter.setEvaluations(evaluationModels);
        pagerAdapter.notifyDataSetChanged();
        indicator.setVisibility(View.VISIBLE);
        indicator.getNavigator().notifyDataSetChanged();

        ChangeEvaluationEvent event = new ChangeEvaluationEvent();
        // When the pager's index is not valid for the new list, for example an empty list,
        // curCourseId is left unset.
        if (VipNotifier.isIndexValid(evaluationModels, viewPager.getCurrentItem())) {
            event.curCourseId = evaluationModels.get(viewPager.getCurrentItem()).getCourseId();
        }
        EventBus.getDefault().post(event);
        // The selection follows the course on the pager's current page, not the preference value
        // read in onCreate.
        currentCourseId = event.curCourseId;
        selectCourse(currentCourseId);
    }

    private void requestClassRooms() {
        // Stops once the fragment is detached, since getActivity is used for the user and as the
        // LoadingView.
        if (!isAdded()) {
            return;
        }
        BaseUser userModel = UserManager.getInstance().getUser(getActivity());
        GetClassListModel requestModel = new GetClassListModel();
        // The user ID must be a decimal integer string, or parseInt throws. It is sent as a number
        // and as a string.
        requestModel.setUserId(Integer.parseInt(userModel.getUserID()));
        requestModel.setUserIdFold(userModel.getUserID());
        // The host activity must implement LoadingView, or this cast throws.
        ApiClient.createApi(ClassroomApi.class).getClassRoomByUserId((LoadingView) getActivity(), requestModel)
                .subscribe(new ApiSubscriber<ClassRoomResultModel>() {
                    @Override
                    protected void onSuccess(ClassRoomResultModel resultModel) {
                        saveClassRoom(resultModel);
                    }
                });
    }

    private void requestEvaluationList() {
        if (!isAdded() || courseIds.size() == 0) {
            // Ends any loading state when no request will be made.
            EventBus.getDefault().post(new LoadingEvent(false));
            return;
        }
        EvaluationCourseIds requestModel = new EvaluationCourseIds();
        requestModel.setUserId(Integer.parseInt(userId));
        requestModel.setTheOtherId(Integer.parseInt(userId));
        requestModel.setCourseIds(courseIds);
        ApiClient.createApi(ReviewSummaryApi.class).getCourseEvaluationListByUser((LoadingView) getActivity(), requestModel)
                .subscribe(new ApiSubscriber<CourseEvaluationList>() {
                    @Override
                    protected void onSuccess(CourseEvaluationList resultModel) {
                        handleEvaluationList(resultModel);
                    }
                });
    }

    private void initView(View rootView) {
        indicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        pagerAdapter = new CourseEvaluationPagerAdapter(getActivity(), getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setVisibility(View.GONE);
        setupIndicator();
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The selected tab scrolls toward 65% of the strip width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the adapter's list: 0 while the adapter is unset or the list
                // is empty.
                if (pagerAdapter == null) {
                    return 0;
                }
                return VipNotifier.isListNotEmpty(pagerAdapter.getEvaluations()) ? pagerAdapter.getEvaluations().size() : 0;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0f, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5.0f, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Position stays within the list, because getCount bounds it.
                titleView.setText(((CourseEvaluationModel) pagerAdapter.getEvaluations().get(position)).getCourseCode());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setNormalColor(Color.parseColor("#25272c"));
                titleView.setSelectedColor(Color.parseColor("#4782f6"));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (VipNotifier.isIndexValid(pagerAdapter.getEvaluations(), position)) {
                            CourseEvaluationModel model = (CourseEvaluationModel) pagerAdapter.getEvaluations().get(position);
                            // Stores the clicked course in preferences, so onCreate selects it
                            // next time.
                            SpUtil.setIntPref(getActivity(), "course_id_cache", model.getCourseId());
                        }
                        viewPager.setCurrentItem(position, true);
                    }
                });
                return titleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Links pager scrolling and page changes to the tab strip.
        ViewPagerHelper.bind(indicator, this.viewPager);
    }

    /**
     * Uses the first course with a matching id. When the list is empty or has no match, the answer
     * is true.
     */
    private boolean hasQuestion(int courseId) {
        List<ClassRoomCourseDataModel> dataList = CourseManager.getInstance(getActivity()).getCourseListCopy();
        if (VipNotifier.isListNotEmpty(dataList)) {
            for (ClassRoomCourseDataModel model : dataList) {
                if (model != null && model.getCourseId() == courseId) {
                    return model.isHasQuestion();
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUser userModel = UserManager.getInstance().getUser(getActivity());
        currentCourseId = SpUtil.getIntPref(getActivity(), "course_id_cache");
        userId = userModel.getUserID();
        // The returned value is not used.
        userModel.getUserIDENT();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluation_new, null);
        initView(rootView);
        // The response comes back after this call, so the class request is sent before registering
        // with EventBus.
        requestClassRooms();
        EventBus.getDefault().register(this);
        courseDataManager = CourseManager.getInstance(getActivity());
        courseDataList = courseDataManager.getCourseListCopy();
        // If there is no course data yet, ids are collected once CourseBookDataGetEvent arrives.
        // Otherwise onResume requests with these ids.
        if (courseDataList == null || courseDataList.size() == 0) {
            needsReload = true;
        } else {
            needsReload = false;
            collectCourseIds();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
        // Drops the cached evaluations and teachers shared with child pages.
        CourseCacheManager.getInstance().clearAll();
    }

    public void onEventMainThread(ClassChangeEvent event) {
        requestClassRooms();
    }

    public void onEventMainThread(CourseBookDataGetEvent event) {
        if (this.needsReload && this.isAdded()) {
            needsReload = false;
            this.courseDataList = courseDataManager.getCourseListCopy();
            collectCourseIds();
            requestEvaluationList();
        }
    }

    public void onEventMainThread(CourseTypeChangeEvent event) {
        needsReload = true;
    }

    public void onEventMainThread(RankingCourseChangeEvent event) {
        if (event == null)
            return;
        currentCourseId = event.getCouserId();
        selectCourse(currentCourseId);
    }

    public void onEventMainThread(ClassRoomTeacherModel event) {
        requestClassRooms();
    }

    public void onEventMainThread(NotInCurrentClassEvent event) {
        requestClassRooms();
    }

    /**
     * 收集所有的CourseIds
     */
    private void collectCourseIds() {
        if (courseDataList != null && courseDataList.size() > 0) {
            courseIds.clear();
            // Ids are replaced only when the list has entries, so an empty list keeps the earlier
            // ids.
            for (int i = 0, len = courseDataList.size(); i < len; i++) {
                courseIds.add(courseDataList.get(i).getCourseId());
            }
        }
    }

    private void selectCourse(int courseId) {
        // Example: with cached courses 101, 102 and 103, id 102 gives index 1. Id 999 gives -1,
        // which falls back to 0 because the list is not empty. With no cached courses nothing
        // changes.
        int index = CourseCacheManager.getInstance().indexOfCourse(courseId);
        if (index == -1 && VipNotifier.isListNotEmpty(CourseCacheManager.getInstance().courseEvaluations)) {
            index = 0;
        }
        if (index >= 0) {
            viewPager.setCurrentItem(index, true);
            // The tab strip is told of the selection directly, in addition to the pager.
            indicator.getNavigator().onPageSelected(index);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show.
        requestEvaluationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (courseIds.size() > 0) {
            requestEvaluationList();
        }
        // Flags are cleared before RefreshEvaluationScore is posted. The visible page handles that
        // event only after its first load.
        CourseCacheManager.getInstance().clearFlags();
        EventBus.getDefault().post(new RefreshEvaluationScore());
    }
}

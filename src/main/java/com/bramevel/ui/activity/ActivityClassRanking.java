/*
 * Shows class rankings with one page per course, chosen through a tab strip, and lets the user
 * switch the class through a popup opened from the title. Course and class lists come from the
 * CourseCacheManager singleton. After recreation they are first put back into it from the saved
 * state. The chosen class is read from and written to SpUtil and announced with
 * RankingClassChangeEvent. Leaving the screen announces the course of the visible page with
 * RankingCourseChangeEvent. onCreate loads the data, then initView sets the title, the class arrow
 * and popup, and finally the pager and its indicator.
 */
package com.bramevel.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.common.event.RankingClassChangeEvent;
import com.bramevel.common.event.course.RankingCourseChangeEvent;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.ui.adapter.ClassSelectListAdapter;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.evaluation.FragmentClassRanking;
import com.bramevel.ui.fragment.studenthome.FragmentSelectClass;
import com.bramevel.util.CourseCacheManager;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.SpUtil;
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

public class ActivityClassRanking extends BaseFragmentActivity {

    /**
     * Intent key for the course whose page opens first. onSaveInstanceState also stores
     * selectedCourse under this key.
     */
    public static final String COURSE_EXTRA = "course_extra";
    @InjectView(R.id.vp_ranking)
    ViewPager vpRanking;
    @InjectView(R.id.view_class_bg)
    View viewClassBg;
    @InjectView(R.id.rl_headroot)
    RelativeLayout rlHeadRoot;
    @InjectView(R.id.indicator)
    MagicIndicator tabPageIndicator;
    private FragmentSelectClass classSelectPopup;
    private ClassSelectListAdapter classAdapter;
    private ClassRoomTeacherModel selectedClass; //被选中的班级
    /**
     * Read from CourseCacheManager in onCreate. setClassArrow, setupPager and the indicator's
     * count check them for null or empty before use.
     */
    private List<ClassRoomTeacherModel> classList;
    private List<CourseEvaluationModel> courseList;
    private CourseEvaluationModel selectedCourse;

    /**
     * Builds the tab strip from courseList. Each title shows a course code and jumps the pager to
     * its page on click, and a line under the selected title marks the current page. setupPager
     * calls this only after the pager has its adapter.
     */
    private void initCourseIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero tabs when the list is null or empty, so no title is requested outside
                // courseList.
                return VipNotifier.isListNotEmpty(courseList) ? courseList.size() : 0;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line the set width rather than the title's width. Height,
                // width and offset are 2, 10 and 5 dp converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(courseList.get(position).getCourseCode());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpRanking.setCurrentItem(position);
                    }
                });

                return simplePagerTitleView;
            }
        });
        tabPageIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(tabPageIndicator,vpRanking);

    }

    /**
     * With no classes, or just one, there is nothing to switch to, so the title gets no arrow and
     * no click handler. Otherwise the drawable goes to the right of the title and a click opens
     * the picker. Each call installs a new listener in place of the last.
     */
    private void setClassArrow(int drawable) {
        if (!VipNotifier.isListNotEmpty(classList)) {
            return;
        }
        if (classList.size() == 1) {
            return;
        }

        titleView.setPadding(0, 2, 0, 0);
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow points up while the picker is open. The dismiss callback in
                // initClassSelectPopup turns it back down.
                setClassArrow(R.drawable.allow_up);
                classSelectPopup.show();
            }
        });
    }

    /**
     * The adapter and popup are created once, but the adapter and both listeners are attached on
     * every call. The adapter starts with selectedClass marked, so selectedClass must be set
     * before this runs.
     */
    private void initClassSelectPopup() {
        if (classAdapter == null) {
            classAdapter = new ClassSelectListAdapter(this);
            classAdapter.setClasses(classList);
            classAdapter.setSelectedClassIdNoRefresh(selectedClass.getClassRoomId());
            classAdapter.setHomeworkHidden(true);
        }
        if (classSelectPopup == null) {
            classSelectPopup = new FragmentSelectClass(ActivityClassRanking.this, rlHeadRoot, viewClassBg,
                    FragmentSelectClass.LayoutType.MATCHER);
        }
        classSelectPopup.getListView().setAdapter(classAdapter);
        classSelectPopup.setDismissCallback(new FragmentSelectClass.DismissCallback() {
            @Override
            public void onDismiss() {
                setClassArrow(R.drawable.allow_down);
            }
        });
        // A pick updates the marked row, selectedClass and the title, and saves the class through
        // SpUtil so onCreate restores it next time. It then posts RankingClassChangeEvent and
        // closes the popup, which fires the dismiss callback that turns the arrow back down.
        classSelectPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassRoomTeacherModel model = classAdapter.getItem(position);
                classAdapter.setSelectedClassId(model.getClassRoomId());
                selectedClass = model;
                setTitle(selectedClass != null ? selectedClass.getClassRoomName() : getString(R.string
                        .unknown_class_name));
                SpUtil.saveRankingClass(ActivityClassRanking.this, model);
                EventBus.getDefault().post(new RankingClassChangeEvent(model));
                classSelectPopup.dismiss();
            }
        });
    }

    /**
     * Does nothing when there are no courses, leaving the pager without an adapter and the
     * indicator at its layout visibility.
     */
    private void setupPager() {
        if (courseList != null && courseList.size() > 0) {
            // Keeps up to two pages on each side of the current one alive while swiping.
            vpRanking.setOffscreenPageLimit(2);
            TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
            ArrayList<TabViewBeans> tabList = new ArrayList<TabViewBeans>();
            int startPosition =0;
            // Each course gets a FragmentClassRanking built from its id and question count, titled
            // by its course code. startPosition ends at the last index whose course id equals
            // selectedCourse's: ids 7, 9, 12 with 9 selected give 1. With no match it stays 0.
            for (int i = 0; i < courseList.size(); ++i) {
                CourseEvaluationModel courseEvaluationModel = courseList.get(i);
                FragmentClassRanking fr = FragmentClassRanking.newInstance(courseEvaluationModel.getCourseId(),
                        courseEvaluationModel.getQuestionCount());
                tabList.add(new TabViewBeans(courseEvaluationModel.getCourseCode(), fr));
                if (courseEvaluationModel.getCourseId()==selectedCourse.getCourseId()){
                    startPosition=i;
                }
            }
            adapter.setTabs(tabList);
            vpRanking.setAdapter(adapter);
            tabPageIndicator.setVisibility(View.VISIBLE);
            // The indicator is built after setAdapter, and the jump to startPosition comes after
            // binding, so the tab strip starts on the same page as the pager.
            initCourseIndicator();
            vpRanking.setCurrentItem(startPosition);
        }
    }

    private void initView() {
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Falls back to the unknown_class_name string when onCreate left no class chosen.
        setTitle(selectedClass != null ? selectedClass.getClassRoomName() : getString(R.string
                .unknown_class_name));
        // Must run before initClassSelectPopup, which then installs the listener that resets the arrow on
        // dismiss.
        setClassArrow(R.drawable.allow_down);
        initClassSelectPopup();
        setupPager();
    }

    @Override
    protected String getActionTitle() {
        return "班级排名";
    }

    /**
     * Returns the class last chosen in the popup, or the one settled on in onCreate.
     */
    public ClassRoomTeacherModel getClassTeacherModel() {
        return selectedClass;
    }

    @Override
    public void onBackPressed() {
        // Reports the course of the visible page, when there are courses.
        if (VipNotifier.isListNotEmpty(courseList)) {
            // The pager's current item is used as an index into courseList, which holds because
            // setupPager builds the pages in courseList order.
            EventBus.getDefault().post(new RankingCourseChangeEvent(courseList.get(vpRanking.getCurrentItem()).getCourseId
                    ()));
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_ranked);
        ButterKnife.inject(this);
        // selectedCourse stays null when the intent carries no course extra.
        if (getIntent().hasExtra(COURSE_EXTRA)){
           selectedCourse = getIntent().getParcelableExtra(COURSE_EXTRA);
        }
        CourseCacheManager manager = CourseCacheManager.getInstance();
        // The cache is refilled from the lists saved in onSaveInstanceState before being read
        // below. selectedCourse is taken from the intent again.
        if (savedInstanceState != null) {
            List<CourseEvaluationModel> courseEvaluationList = savedInstanceState.getParcelableArrayList
                    ("EVA_MODEL");
            List<ClassRoomTeacherModel> classRoomTeacherList = savedInstanceState.getParcelableArrayList
                    ("TEA_MODEL");
            manager.setCourseEvaluations(courseEvaluationList);
            manager.setClassRoomTeachers(classRoomTeacherList);
            selectedCourse = getIntent().getParcelableExtra(COURSE_EXTRA);
        }
        classList = manager.getClassRoomTeachers();
        courseList = manager.getCourseEvaluations();
        // This is the class stored by the last pick in the popup. When classList has entries and
        // none equals it, the first class is used instead. With no classes, the stored value is
        // kept as it is.
        selectedClass = SpUtil.getRankingClass(this);
        if (classList != null && classList.size() > 0) {
            if (classList.indexOf(selectedClass) == -1) {
                // 当前无选中班级无特定班级作为排名班级
                selectedClass = classList.get(0);
            }
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList, so the lists are copied. A null list is
        // saved as an empty one.
        ArrayList<CourseEvaluationModel> courseEvaluationList = new ArrayList<>();
        if (courseList != null) {
            courseEvaluationList.addAll(courseList);
        }
        // EVA_MODEL and TEA_MODEL are the keys onCreate reads back into CourseCacheManager.
        outState.putParcelableArrayList("EVA_MODEL", courseEvaluationList);
        ArrayList<ClassRoomTeacherModel> classRoomTeacherList = new ArrayList<>();
        if (classList != null) {
            classRoomTeacherList.addAll(classList);
        }
        outState.putParcelableArrayList("TEA_MODEL", classRoomTeacherList);
        outState.putParcelable(COURSE_EXTRA, selectedCourse);
    }
}

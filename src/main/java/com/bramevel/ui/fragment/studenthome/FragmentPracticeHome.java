/*
 * Shows a practice home with a three-column course grid overlaid with separator lines, and three
 * actions: take picture, pick from album and open records. onCreateView calls tryLoad, which reads
 * cached courses from CourseDao. It either builds the grid through setupCourseGrid or asks
 * CourseManager to load courses. A CourseListEvent later builds or refreshes the grid. The picture
 * and album actions first call a VIP permission API, then checkVipAndOpen either opens
 * ActivityStuSelectCourse with a page cap or reports the VIP status. Tapping a course posts a
 * SwitchPageEvent carrying its id.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.common.event.course.CourseListEvent;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.CourseDao;
import com.bramevel.pluginhostcommon.student.pratice.event.PromotionCourseRequestEvent;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeRecord;
import com.bramevel.ui.activity.practsolonline.ActivityStuSelectCourse;
import com.bramevel.ui.adapter.ChooseSubjectAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentPracticeHome extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.gv_course)
    MeasuredGridView gvCourse;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    private View rootView;

    /**
     * Stays null until a non-empty course list arrives; onEventMainThread uses that to choose
     * between building and refreshing the grid.
     */
    private ChooseSubjectAdapter courseAdapter;

    /**
     * Draws courseRows-1 horizontal lines spaced at flContainer height / courseRows, and
     * courseColumns-1 vertical lines at multiples of subjectCardSize. For example, 3 rows in a
     * 600px container put lines at 200 and 400px, and 3 columns of 320px cards put lines at 320
     * and 640px.
     */
    private void addGridLines(int subjectCardSize, int courseRows, int courseColumns) {
        // Guards against the layout callback firing after the view fields were nulled.
        if (flContainer == null) {
            return;
        }
        final int lineSize = DisplayUtil.dpToPx(1, MotkApplication.getInstance().getResources());
        for (int i = 0; i < courseRows - 1; i++) {
            View line = new View(MotkApplication.getInstance());
            FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineSize);
            lineLayoutParams.gravity = Gravity.TOP;
            lineLayoutParams.topMargin = (flContainer.getHeight() / courseRows) * (i+1);
            line.setLayoutParams(lineLayoutParams);
            line.setBackgroundResource(R.drawable.course_shape_horizontal);
            flContainer.addView(line);
        }
        for (int i = 0; i < courseColumns - 1; i++) {
            View line = new View(MotkApplication.getInstance());
            FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(lineSize, flContainer.getHeight());
            lineLayoutParams.gravity = Gravity.LEFT;
            lineLayoutParams.leftMargin = subjectCardSize * (i+1);
            line.setLayoutParams(lineLayoutParams);
            line.setBackgroundResource(R.drawable.course_shape_vertical);
            flContainer.addView(line);
        }
    }

    private void setupCourseGrid(final int subjectCardSize, List<ClassRoomCourseDataModel> courseList) {
        // A null or empty list leaves the grid untouched and courseAdapter null.
        if (!VipNotifier.isListNotEmpty(courseList)) {
            return;
        }
        courseAdapter = new ChooseSubjectAdapter(getActivity(), courseList, subjectCardSize);
        // Ceiling of size/3 for three columns: 7 courses give 2 + 1 = 3 rows, and 6 courses give
        // 2.
        final int courseRows = courseList.size() / 3 + (courseList.size() % 3 > 0 ? 1 : 0);

        gvCourse.setAdapter(courseAdapter);
        gvCourse.setOnItemClickListener(this);
        // The lines depend on flContainer's measured height, so they are added only once layout
        // has happened.
        gvCourse.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN), hence the version
                // check. Removing the listener keeps later layouts from adding duplicate lines.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (gvCourse != null && gvCourse.getViewTreeObserver() != null) {
                        gvCourse.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
                addGridLines(subjectCardSize, courseRows, 3);
            }
        });
    }

    private void checkVipAndOpen(final boolean isAlbum)
    {
        CheckVipPermissionSend requestBean = new CheckVipPermissionSend();
        requestBean.setRequestUrl("/api/Document/CreateReportDocument");
        ApiClient.createApi(CommonApi.class).checkVipPermission(this, requestBean).subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this)
        {
            @Override
            protected void onSuccess(VipPermissionModel result)
            {
                List<VipPermissionCheckItem> checkList = result.getCheckList();
                int useTimes = result.getUseTimes();
                // checkTimes and checkPages stay 0 when the list lacks the matching item, and an
                // empty or null list leaves isAllowed false.
                int checkTimes = 0;
                int checkPages = 0;
                boolean isAllowed = false;
                if (VipNotifier.isListNotEmpty(checkList))
                {
                    for (VipPermissionCheckItem item : checkList)
                    {
                        // Item 1 limits the number of uses. The action is allowed if it is
                        // unlimited or its value exceeds useTimes: a value of 5 with 4 uses
                        // allows, 5 with 5 refuses. Unlimited is stored as Integer.MAX_VALUE.
                        if (item.getCheckItemId() == 1)
                        {
                            checkTimes = item.getIsUnLimit() == 1 ? Integer.MAX_VALUE : item.getCheckValue();
                            if (item.getIsUnLimit() == 1 || checkTimes > useTimes)
                            {
                                isAllowed = true;
                            }
                        }
                        else if (item.getCheckItemId() == 2)
                        {
                            // Item 2 gives the page cap that is passed on as MAXCOUNT, with
                            // Integer.MAX_VALUE when unlimited.
                            checkPages = item.getIsUnLimit() == 1 ? Integer.MAX_VALUE : item.getCheckValue();
                        }
                    }
                }

                if (isAllowed)
                {
                    Intent selectCourseIntent = new Intent(FragmentPracticeHome.this.getContext(), ActivityStuSelectCourse.class);
                    // IS_ALBUM is true for the album button and false for the take-picture button.
                    selectCourseIntent.putExtra("IS_ALBUM", isAlbum);
                    selectCourseIntent.putExtra("MAXCOUNT", checkPages);
                    FragmentPracticeHome.this.startActivity(selectCourseIntent);
                }
                else
                {
                    // Reports the computed limits with a fixed unit label.
                    VipNotifier.postVipStatus(FragmentPracticeHome.this.getContext(), checkTimes, checkPages, "页");
                }
            }
        });
    }

    private void tryLoad() {
        // Card side = (screen width - 40dp) / 3. For a 1080px-wide screen at 3x density that is
        // (1080 - 120) / 3 = 320px.
        float cardSide = (DisplayUtil.getScreenSize(getActivity()).getWidth() - DisplayUtil.dpToPx(40, getResources())) / 3.0f;
        CourseDao courseDao = new CourseDao(getContext());
        List<ClassRoomCourseDataModel> courseList = courseDao.queryAll();
        // With no cached courses the grid is left empty here; onEventMainThread builds it if a
        // CourseListEvent is delivered.
        if(!VipNotifier.isListNotEmpty(courseList))
        {
            CourseManager courseManager = CourseManager.getInstance(getActivity());
            courseManager.ensureLoaded();
        }
        else
        {
            setupCourseGrid((int) cardSide, courseList);
        }
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_practice_home, null);
        ButterKnife.inject(this, rootView);

        SpUtil.getPreferences(getContext(), "motk_sp_info", 0);
        tryLoad();

        // The cast requires a BaseFragmentActivity host; any other host throws ClassCastException.
        final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        activity.setRightBtnScreenVisiable(false);

        EventBus.getDefault().post(new PromotionCourseRequestEvent(0, getActivity()));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onEventMainThread(CourseListEvent event) {
        // Re-reads the course table instead of taking data from the event.
        CourseDao courseDao = new CourseDao(getContext());
        List<ClassRoomCourseDataModel> courseList = courseDao.queryAll();
        // The first non-empty list builds the grid; later lists replace the adapter's data. If
        // that list is empty, courseAdapter stays null and the next event tries again.
        if(courseAdapter == null) {
            final int subjectCardSize = (int) ((DisplayUtil.getScreenSize(getActivity()).getWidth() - DisplayUtil.dpToPx(40, getResources())) / 3.0f);
            setupCourseGrid(subjectCardSize, courseList);
        } else {
            courseAdapter.setCourses(courseList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.layout_take_picture)
    public void onLayoutTakePictureClicked() {
        checkVipAndOpen(false);
    }

    @OnClick(R.id.tv_select_album)
    public void onTvSelectAlbumClicked() {
        checkVipAndOpen(true);
    }

    @OnClick(R.id.tv_record)
    public void onLayoutRecordClicked() {
        startActivity(new Intent(getContext(), ActivityPracticeRecord.class));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // setupCourseGrid is the only place that registers this listener, and it creates
        // courseAdapter first, so the adapter exists whenever this runs.
        bundle.putInt("COURSE_ID", courseAdapter.getItem(position).getCourseId());
        // The page number 5 and the COURSE_ID bundle are handed unchanged to whatever handles
        // SwitchPageEvent.
        EventBus.getDefault().post(new SwitchPageEvent(5, bundle));
    }
}

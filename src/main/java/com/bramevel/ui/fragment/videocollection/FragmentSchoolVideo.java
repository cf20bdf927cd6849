/*
 * Lists school micro-lecture videos, with three filters above the list: course, submission type
 * and teacher. Each filter change stores its id in a field and calls autoRefresh on the list. The
 * list's refresh listener resets pageIndex to 1 and its load-more listener increments it. Both
 * then call loadLectures, which sends courseId, submitTypeId and teacherId with a page size of 10.
 * Students pick a course from a child fragment shown in an animated panel and reported back
 * through CourseAndBookEvent, while other users are fixed to the course in the stored user info.
 * The type and teacher pickers are popups built on first click, each with an arrow that rotates as
 * it opens and closes.
 */
package com.bramevel.ui.fragment.videocollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.SelectType;
import com.bramevel.common.beans.jsonreceive.HomeworkLecture;
import com.bramevel.common.beans.jsonreceive.LectureListResult;
import com.bramevel.common.beans.jsonsend.CourseOption;
import com.bramevel.common.beans.jsonsend.GetLectureListPost;
import com.bramevel.common.event.CloseDrawerEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.data.net.ApiClient;
import com.bramevel.domain.beans.jsonreceive.Teacher;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.adapter.AdapterSchoolLecture;
import com.bramevel.ui.adapter.AdapterSelectTeacher;
import com.bramevel.ui.adapter.AdapterSelectType;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.ui.view.popupwindow.PopupSelect;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentSchoolVideo extends BaseFragment {
    /**
     * Child fragment for picking a course. It is created only for students in initCourseFragment
     * and stays null otherwise. selectCourse and the CloseDrawerEvent handler check for null
     * before using it.
     */
    private FragmentSelectCourseAndBookNew courseSelectFragment;
    @InjectView(R.id.fl_course)
    protected FrameLayout flContainer;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.fl_content_container)
    FrameLayout flContent;
    @InjectView(R.id.tv_total_count)
    TextView tvTotalCount;
    @InjectView(R.id.ptr_lecture_video)
    PtrListView prtListView;
    @InjectView(R.id.ll_select_container)
    LinearLayout llSelectContainer;
    @InjectView(R.id.fl_select_course)
    FrameLayout flSelectCourse;
    @InjectView(R.id.tv_select_course)
    TextView tvSelectCourse;
    @InjectView(R.id.tv_select_type)
    TextView tvSelectType;
    @InjectView(R.id.tv_select_teacher)
    TextView tvSelectTeacher;
    @InjectView(R.id.v_select_type_arrow)
    View vTypeArrow;
    @InjectView(R.id.v_select_teacher_arrow)
    View vTeacherArrow;
    @InjectView(R.id.second_layout)
    LinearLayout secondLayout;
    @InjectView(R.id.course_layout)
    View courseContainer;
    private boolean isStudent;
    private int pageIndex;
    /**
     * courseId, teacherId and submitTypeId are the filters sent with every lecture request.
     * Teacher and type start at 0, the same id as the "all" entries in their popups. For students,
     * courseId stays 0 until a CourseAndBookEvent sets it.
     */
    private int courseId;
    private int teacherId;
    private int submitTypeId;
    protected DefaultCourseAndBook selectedCourse;
    ValueAnimator typeArrowCollapse;
    ValueAnimator typeArrowExpand;
    ValueAnimator teacherArrowCollapse;
    ValueAnimator teacherArrowExpand;
    private PopupSelect typePopup;
    private PopupSelect teacherPopup;
    private List<Teacher> teachers = new ArrayList();
    private AdapterSelectTeacher teacherAdapter;
    private AdapterSchoolLecture lectureAdapter;
    /**
     * Measured height of flContent, read just before the course panel opens. showCourseSelector
     * grows secondLayout up to this height.
     */
    private int contentHeight;

    /**
     * Rotation is 180 plus the animated value over 300 ms, ending at 360 degrees, which draws like
     * 0. The popup dismiss listeners run this to turn the arrow back.
     */
    private ValueAnimator createExpandAnimator(final View arrow) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{180.0F});
        animator.addUpdateListener(valueAnimator -> {
            ViewHelper.setRotation(arrow, 180.0F + (float)valueAnimator.getAnimatedValue());
        });
        animator.setDuration(300L);
        return animator;
    }

    /**
     * Rotation follows the animated value directly and ends at 180 degrees. It runs when a popup
     * is shown, so the arrow is flipped while the popup is open.
     */
    private ValueAnimator createCollapseAnimator(final View arrow) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{180.0F});
        animator.setDuration(300L);
        animator.addUpdateListener(valueAnimator -> {
            ViewHelper.setRotation(arrow, (float)valueAnimator.getAnimatedValue());
        });
        return animator;
    }

    /**
     * onCreate reads the isStudent flag from these arguments, so the fragment needs them in place
     * before it is created.
     */
    public static FragmentSchoolVideo newInstance(boolean isStudent) {
        Bundle args = new Bundle();
        args.putBoolean("isStudent", isStudent);
        FragmentSchoolVideo fragment = new FragmentSchoolVideo();
        fragment.setArguments(args);
        return fragment;
    }

    private void initCourseFragment() {
        // The -4 passed here is the same operation type the CourseAndBookEvent handler accepts.
        // The fragment is added to fl_course already hidden; selectCourse shows it and
        // hideCourseSelector hides it again.
        this.courseSelectFragment = FragmentSelectCourseAndBookNew.newInstance(-4, 0, false);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_course, this.courseSelectFragment);
        transaction.hide(this.courseSelectFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the current filters and pageIndex, with a page size of 10. The callbacks compare
     * pageIndex with 1 when the response arrives to decide between replacing and appending rows.
     */
    private void loadLectures() {
        GetLectureListPost getMicroVideoPost = new GetLectureListPost();
        getMicroVideoPost.setCourseId(this.courseId);
        getMicroVideoPost.setSubmitTypeId(this.submitTypeId);
        getMicroVideoPost.setTeacherId(this.teacherId);
        getMicroVideoPost.setPageSize(10);
        getMicroVideoPost.setPageIndex(this.pageIndex);
        ((VideoCollection) ApiClient.createApi(VideoCollection.class)).getLectureList(this, getMicroVideoPost)
                .subscribe(new ApiSubscriber<LectureListResult>(true, false, this) {
                    @Override
                    protected void onSuccess(LectureListResult result) {
                        // A null result leaves the total-count text and load-more as they were and reads
                        // as no lectures: on page 1 it clears the list, on a later page it only ends the
                        // load-more state.
                        if (result != null) {
                            // The count comes from the server's total, not from the rows loaded so
                            // far. A total of 37 shows 37 after only the first 10 rows.
                            FragmentSchoolVideo.this.tvTotalCount.setText(FragmentSchoolVideo.this.getString(R.string.total_video_count, new Object[]{String.valueOf(result.getTotalCount())}));
                        }
                        List<HomeworkLecture> lectureList = result == null ? null : result.getLectureList();
                        if (FragmentSchoolVideo.this.pageIndex == 1) {
                            FragmentSchoolVideo.this.prtListView.completeRefresh();
                            FragmentSchoolVideo.this.lectureAdapter.setLectures(lectureList);
                            FragmentSchoolVideo.this.prtListView.setEmptyView(FragmentSchoolVideo.this.llEmpty);
                        } else {
                            FragmentSchoolVideo.this.prtListView.stopLoadMore();
                            if(VipNotifier.isListNotEmpty(lectureList))
                            {
                                FragmentSchoolVideo.this.lectureAdapter.addLectures(lectureList);
                            }

                        }
                        if (result != null) {
                            // Load-more stays on only after a full page. A response of 10 lectures
                            // keeps it on; 4 lectures turn it off.
                            FragmentSchoolVideo.this.prtListView.setLoadMoreEnable(lectureList != null && lectureList.size() >= 10);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (FragmentSchoolVideo.this.pageIndex == 1) {
                            FragmentSchoolVideo.this.prtListView.completeRefresh();
                            FragmentSchoolVideo.this.prtListView.setEmptyView(FragmentSchoolVideo.this.llEmpty);
                        } else {
                            FragmentSchoolVideo.this.prtListView.stopLoadMore();
                            // Undoes the load-more increment so the same page is requested next
                            // time. For example, a failed page 2 leaves pageIndex at 1.
                            --FragmentSchoolVideo.this.pageIndex;
                        }

                    }
                });
    }

    /**
     * Resets the teacher filter to 0 and the label to the all-teachers text before the request,
     * and empties the list. When the response arrives, the list is rebuilt with an all-teachers
     * entry of id 0 first, then any returned teachers. This method does not reload the lectures
     * itself.
     */
    private void loadTeachers() {
        this.teacherId = 0;
        this.tvSelectTeacher.setText(this.getString(R.string.all_teacher));
        this.teachers.clear();
        ((VideoCollection)ApiClient.createApi(VideoCollection.class)).
                getLectureTeacherList(this, new CourseOption(this.courseId)).subscribe(new ApiSubscriber<List<Teacher>>() {
            @Override
            protected void onSuccess(List<Teacher> teacherList) {
                FragmentSchoolVideo.this.teachers.add(new Teacher(0, FragmentSchoolVideo.this.getString(R.string.all_teacher), true));
                if(VipNotifier.isListNotEmpty(teacherList))
                {
                    FragmentSchoolVideo.this.teachers.addAll(teacherList);
                }

                FragmentSchoolVideo.this.teacherAdapter.setNewData(FragmentSchoolVideo.this.teachers);
            }
        });
    }

    /**
     * Uses the injected arrow views, so it must run after ButterKnife.inject. The popup handlers
     * use these four animators without null checks.
     */
    private void initArrowAnimators() {
        this.typeArrowCollapse = this.createCollapseAnimator(this.vTypeArrow);
        this.typeArrowExpand = this.createExpandAnimator(this.vTypeArrow);
        this.teacherArrowCollapse = this.createCollapseAnimator(this.vTeacherArrow);
        this.teacherArrowExpand = this.createExpandAnimator(this.vTeacherArrow);
    }

    /**
     * For non-students, courseId and the course label come from the stored user info and the
     * course button is disabled, so the first request already carries a course. The total text
     * starts at 0. autoRefresh is called last, after the refresh and load-more listeners are in
     * place.
     */
    private void initListView() {
        this.lectureAdapter = new AdapterSchoolLecture(this.getContext());
        this.prtListView.setAdapter(this.lectureAdapter);
        this.llEmpty.setVisibility(View.GONE);
        this.tvEmpty.setText("暂无校本微课");
        if (!this.isStudent) {
            UserInfoModel userInfo = SpUtil.getUserInfo(this.getContext());
            this.courseId = userInfo.getCourse().getId();
            this.tvSelectCourse.setText(userInfo.getCourse().getName());
            this.flSelectCourse.setEnabled(false);
            this.lectureAdapter.setTeacherCourse(userInfo.getCourse());
        }

        this.prtListView.setOnRefreshListener((PtrListView.OnRefreshListener) () -> {
            this.pageIndex = 1;
            this.loadLectures();
        });
        this.prtListView.setOnLoadMoreListerner(() -> {
            ++this.pageIndex;
            this.loadLectures();
        });
        this.prtListView.setOnItemClickListener((parent, view, position, id) -> {
            HomeworkLecture item = (HomeworkLecture)this.lectureAdapter.getItem(position);
            MicroVideo selectedVideo = new MicroVideo(item.getHomeworkLectureId(), item.getLectureUrl(), item.getLectureName());
            Intent intent = new Intent(this.getContext(), ActivityVideo.class);
            intent.putExtra("MICRO_VIDEO", selectedVideo);
            this.startActivity(intent);
        });
        this.tvTotalCount.setText(this.getString(R.string.total_video_count, new Object[]{"0"}));
        this.prtListView.autoRefresh();
    }

    /**
     * Animators are created first because they need the injected arrow views. The child course
     * fragment is added only for students.
     */
    private void initViews() {
        this.initArrowAnimators();
        if (this.isStudent) {
            this.initCourseFragment();
        }

        this.initListView();
    }

    /**
     * Tapping second_layout only closes the course panel; when the panel is closed, the tap does
     * nothing.
     */
    @OnClick({R.id.second_layout})
    void clickShadow() {
        this.hideCourseSelectorIfShown();
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    // Hides the course selector if it is shown; returns whether it was shown.
    public boolean hideCourseSelectorIfShown() {
        if (this.isCourseSelectorShown()) {
            this.hideCourseSelector();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides courseContainer and the child fragment, and clears the course button's selected state.
     * flContainer's visibility and secondLayout's height are left as showCourseSelector set them.
     */
    protected void hideCourseSelector() {
        this.courseContainer.setVisibility(View.GONE);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.hide(this.courseSelectFragment);
        transaction.commitAllowingStateLoss();
        this.flSelectCourse.setSelected(false);
    }

    /**
     * The panel counts as open whenever courseContainer is VISIBLE. showCourseSelector sets that
     * when its animation starts.
     */
    protected boolean isCourseSelectorShown() {
        return this.courseContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isStudent = this.getArguments().getBoolean("isStudent");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not turned into params
        // here. initViews must follow inject because every init step uses the injected views.
        View view = inflater.inflate(R.layout.fragment_school_video, (ViewGroup)null);
        ButterKnife.inject(this, view);
        this.initViews();
        return view;
    }

    /**
     * Closes the course panel when a CloseDrawerEvent arrives. The null check skips non-students,
     * who have no child fragment.
     */
    public void onEventMainThread(CloseDrawerEvent event) {
        if (this.courseSelectFragment != null) {
            this.hideCourseSelector();
        }
    }

    /**
     * Only operation type -4 is handled. A null course, or one equal to the course already
     * selected, is ignored. Otherwise a clone is stored and its id becomes courseId.
     */
    public void onEventMainThread(CourseAndBookEvent event) {
        switch (event.getOperationType()) {
            case -4:
                DefaultCourseAndBook course = event.getDefaultCourseAndBook();
                if (course != null && !course.equals(this.selectedCourse)) {
                    this.selectedCourse = course.clone();
                    this.courseId = this.selectedCourse.getCourseId();
                    this.tvSelectCourse.setText(this.selectedCourse.getCourseName());
                    // Teachers depend on the course, so the list is reloaded here only if the
                    // teacher popup already exists. Otherwise selectTeacher loads it on first use
                    // with the new courseId.
                    if (this.teacherPopup != null && this.teacherAdapter != null) {
                        this.loadTeachers();
                    }

                    // prtListView is null before onCreateView has injected it, and then the
                    // refresh is skipped. The new courseId is still kept for the next load.
                    if (this.prtListView != null) {
                        this.prtListView.autoRefresh();
                    }
                }
            default:
        }
    }

    @Override
    public void onStop() {
        Log.d("dev", "FragmentSchoolVideo onStop");
        // Closes the course panel when the fragment stops, so it is not left open when the
        // fragment returns.
        this.hideCourseSelectorIfShown();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows flContainer and grows secondLayout's height linearly from 0 to contentHeight over 200
     * ms. At value 50 the height is half, for example 300 of 600 pixels. courseContainer becomes
     * visible when the animation starts.
     */
    protected void showCourseSelector() {
        this.flContainer.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 100});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer)animation.getAnimatedValue();
                float alpha = (float)value / 100.0F;
                FragmentSchoolVideo.this.secondLayout.getLayoutParams().height = (int)((float)FragmentSchoolVideo.this.contentHeight * alpha);
                FragmentSchoolVideo.this.secondLayout.requestLayout();
            }
        });
        animator.setDuration(200L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setTarget(this.secondLayout);
        animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                FragmentSchoolVideo.this.courseContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
            }
        });
        animator.start();
    }

    @OnClick({R.id.fl_select_course})
    void selectCourse() {
        // Opens only for students with the child fragment added. If the selector is already open,
        // hideCourseSelectorIfShown closes it and nothing more happens.
        if (this.courseSelectFragment != null && this.courseSelectFragment.isAdded() && this.isStudent && !this.hideCourseSelectorIfShown()) {
            // Read on each open, so the panel matches the content area's height at that moment.
            this.contentHeight = this.flContent.getMeasuredHeight();
            this.showCourseSelector();
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            transaction.show(this.courseSelectFragment);
            transaction.commitAllowingStateLoss();
            // The selected state marks the course button while the panel is open;
            // hideCourseSelector clears it.
            this.flSelectCourse.setSelected(true);
        }
    }

    @OnClick({R.id.fl_select_teacher})
    void selectTeacher() {
        // A tap while the course panel is open only closes the panel; the popup opens on the next
        // tap.
        if (!this.hideCourseSelectorIfShown()) {
            // The adapter, the popup and its listeners are built on the first tap. loadTeachers
            // only starts the request here, and its callback fills the adapter.
            if (this.teacherPopup == null) {
                this.teacherAdapter = new AdapterSelectTeacher();
                // Choosing a teacher stores its id (0 for the all-teachers entry) and its name,
                // then calls autoRefresh to reload the list with the new filter.
                this.teacherPopup = new PopupSelect<>(getContext(), this.llSelectContainer, this.teacherAdapter, (teacher) -> {
                    this.teacherId = teacher.getTeacherId();
                    this.tvSelectTeacher.setText(teacher.getTeacherName());
                    this.prtListView.autoRefresh();
                });
                // On dismiss, a running expand animation is cancelled and the animation is started
                // again from the beginning, so the arrow still turns back after a quick open and
                // close.
                this.teacherPopup.setDismissListener(() -> {
                    if (this.teacherArrowExpand.isRunning())
                    {
                        this.teacherArrowExpand.cancel();
                    }
                    this.teacherArrowExpand.start();

                });
                this.loadTeachers();
            }

            this.teacherPopup.show(this.llSelectContainer);
            // The collapse animator is restarted the same way when the popup opens.
            if (this.teacherArrowCollapse.isRunning()) {
                this.teacherArrowCollapse.cancel();
            }

            this.teacherArrowCollapse.start();
        }

    }

    @OnClick({R.id.fl_select_type})
    void selectType() {
        if (!this.hideCourseSelectorIfShown()) {
            if (this.typePopup == null) {
                // Ids 0, 1 and 2 become submitTypeId. 0 is the entry marked true and equals the
                // field's initial value.
                List<SelectType> types = new ArrayList();
                types.add(new SelectType(0, this.getString(R.string.all_type), true));
                types.add(new SelectType(1, this.getString(R.string.t_homework_expla), false));
                types.add(new SelectType(2, this.getString(R.string.t_detail_expla), false));
                AdapterSelectType adapter = new AdapterSelectType(types);
                // Selecting a type stores its id and label and calls autoRefresh. These three
                // options are built once here and nothing reloads them.
                this.typePopup = new PopupSelect<>(getContext(), this.llSelectContainer, adapter, (type) -> {
                    this.submitTypeId = type.getId();
                    this.tvSelectType.setText(type.getName());
                    this.prtListView.autoRefresh();
                });
                this.typePopup.setDismissListener(() -> {
                    if (this.typeArrowExpand.isRunning()) {
                        this.typeArrowExpand.cancel();
                    }

                    this.typeArrowExpand.start();
                });
            }

            this.typePopup.show(this.llSelectContainer);
            if (this.typeArrowCollapse.isRunning()) {
                this.typeArrowCollapse.cancel();
            }

            this.typeArrowCollapse.start();
        }

    }
}

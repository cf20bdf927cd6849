/*
 * Lists the signed-in user's own lecture videos for their stored course as a paged pull-to-refresh
 * list. It shows a total count, lets the user filter by submit type, and lets each item be
 * switched public or private. onCreateView inflates the layout and binds it through ButterKnife,
 * then setupViews creates the arrow animators and runs initViews, which wires the adapter and
 * listeners and starts the first refresh. Refresh sets pageIndex to 1 and load-more increments it
 * before loadLectures sends courseId, submitTypeId and pageIndex. Choosing a type in the popup
 * stores it and reloads from page 1.
 */
package com.bramevel.ui.fragment.videocollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.SelectType;
import com.bramevel.common.beans.jsonreceive.HomeworkLecture;
import com.bramevel.common.beans.jsonreceive.LectureListResult;
import com.bramevel.common.beans.jsonsend.GetMyLectureListPost;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.SetPublicPost;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.adapter.AdapterMySchoolLecture;
import com.bramevel.ui.adapter.AdapterSelectType;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.popupwindow.PopupSelect;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyVideo extends BaseFragment {

    @Override
    protected View getScrollableView() {
        return null;
    }

    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    @InjectView(R.id.tv_total_count)
    TextView tvTotalCount;

    @InjectView(R.id.ptr_lecture_video)
    PtrListView prtListView;

    @InjectView(R.id.fl_select_course)
    FrameLayout flSelectCourse;

    @InjectView(R.id.tv_select_course)
    TextView tvSelectCourse;

    @InjectView(R.id.ll_select_container)
    LinearLayout llSelectContainer;

    @InjectView(R.id.tv_select_type)
    TextView tvSelectType;

    @InjectView(R.id.v_select_type_arrow)
    View vTypeArrow;

    AdapterMySchoolLecture adapter;
    /**
     * One-based page number, kept in step by the refresh and load-more listeners.
     */
    private int pageIndex;
    /**
     * Taken from the stored user info in initViews.
     */
    private int courseId;
    /**
     * Built on the first selectType call and reused after that.
     */
    private PopupSelect<SelectType> typePopup;
    ValueAnimator arrowUpAnimator;
    ValueAnimator arrowDownAnimator;
    /**
     * Starts at 0, the id of the "all types" entry, which the popup marks as selected at first.
     */
    private int submitTypeId;

    /**
     * Same input as the down animator, but 180 is added to the value before it is passed to ViewHelper.setRotation.
     */
    private ValueAnimator createArrowUpAnimator(View view) {
        // With one value the animation runs from 0 to 180, so the arrow turns from 180 to 360
        // degrees, which looks the same as 0.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{180});
        animator.addUpdateListener(animation -> {
            Float f = (Float) animation.getAnimatedValue();
            ViewHelper.setRotation(view, f + 180);
        });
        animator.setDuration(300);

        return animator;
    }

    private ValueAnimator createArrowDownAnimator(View view) {
        // Runs from 0 to 180, turning the arrow from 0 to 180 degrees over 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{180});
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            Float f = (Float) animation.getAnimatedValue();
            ViewHelper.setRotation(view, f);
        });

        return animator;
    }

    /**
     * Asks for 10 lectures per page, filtered by the current submitTypeId.
     */
    private void loadLectures() {

        GetMyLectureListPost post = new GetMyLectureListPost();
        post.setCourseId(courseId);
        post.setSubmitTypeId(submitTypeId);
        post.setPageIndex(pageIndex);
        post.setPageSize(10);

        VideoCollection api = ApiClient.createApi(VideoCollection.class);
        api.getMyLectureList(this, post).subscribe(new ApiSubscriber<LectureListResult>(true, false, this) {
            @Override
            protected void onSuccess(LectureListResult lectureListResult) {
                // A null first page clears the list and shows the empty view; a null later page
                // only stops the loading footer.
                if (lectureListResult == null) {
                    if (pageIndex == 1) {
                        prtListView.completeRefresh();
                        adapter.setLectures(null);
                        prtListView.setEmptyView(llEmpty);
                    } else {
                        prtListView.stopLoadMore();
                    }
                    return;
                }

                // The total count is rewritten from every successful response, later pages
                // included.
                tvTotalCount.setText(getString(R.string.total_video_count, String.valueOf(lectureListResult.getTotalCount())));
                List<HomeworkLecture> lectures = lectureListResult.getLectureList();
                if (pageIndex == 1) {
                    prtListView.completeRefresh();
                    adapter.setLectures(lectures);
                    prtListView.setEmptyView(llEmpty);

                } else {
                    prtListView.stopLoadMore();
                    if (VipNotifier.isListNotEmpty(lectures)) {
                        adapter.addLectures(lectures);
                    }
                }
                // Load-more stays on only after a full page of 10; a shorter page or a null list
                // ends paging.
                prtListView.setLoadMoreEnable(lectures == null || lectures.size() < 10 ? false : true);

            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // A failed later page rolls pageIndex back, so the next load-more asks for the
                // same page again.
                if (pageIndex == 1) {
                    prtListView.completeRefresh();
                    prtListView.setEmptyView(llEmpty);
                } else {
                    prtListView.stopLoadMore();
                    pageIndex--;
                }
            }
        });
    }

    private void initAnimators() {
        arrowDownAnimator = createArrowDownAnimator(vTypeArrow);
        arrowUpAnimator = createArrowUpAnimator(vTypeArrow);
    }

    private void initViews() {
        adapter = new AdapterMySchoolLecture(getContext());
        prtListView.setAdapter(adapter);
        // Stays GONE until setEmptyView hands it to the list.
        llEmpty.setVisibility(View.GONE);
        tvEmpty.setText("暂时还没有微课");

        // The course is fixed to the user's stored course, and the course selector is disabled to
        // match.
        UserInfoModel userInfoModel = SpUtil.getUserInfo(getContext());
        courseId = userInfoModel.getCourse().getId();
        tvSelectCourse.setText(userInfoModel.getCourse().getName());
        flSelectCourse.setEnabled(false);
        adapter.setCourse(userInfoModel.getCourse());
        // Sends the item's id with its new status; PublicStatusCallback receives the row position
        // and the status too.
        adapter.setOnPublicChangeListener((position, id, publicStatus) -> {
            SetPublicPost post = new SetPublicPost(id, publicStatus);
            VideoCollection api = ApiClient.createApi(VideoCollection.class);
            api.setPublic(this, post)
                    .subscribe(new PublicStatusCallback(this, true, true, this, position, publicStatus));
        });

        prtListView.setOnRefreshListener((PtrListView.OnRefreshListener) () -> {
            pageIndex = 1;
            loadLectures();
        });
        prtListView.setOnLoadMoreListerner(() -> {
            pageIndex++;
            loadLectures();
        });

        adapter.setOnItemClickListener(new AdapterMySchoolLecture.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeworkLecture lecture = adapter.getItem(position);
                MicroVideo video = new MicroVideo(lecture.getHomeworkLectureId(), lecture.getLectureUrl(), lecture.getLectureName());
                Intent intent = new Intent(getContext(), ActivityVideo.class);
                intent.putExtra("MICRO_VIDEO", video);
                startActivity(intent);
            }
        });

        // Shows "0" until the first response sets the real count.
        tvTotalCount.setText(getString(R.string.total_video_count, "0"));
        // Runs last, after the adapter and all listeners are in place.
        prtListView.autoRefresh();

    }

    private void setupViews() {
        // The animators are created before initViews starts loading; both steps need the injected
        // views.
        initAnimators();
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_my_video, null);
        ButterKnife.inject(this, view);

        // Must run after ButterKnife.inject, because every step reads injected fields.
        setupViews();

        return view;
    }

    @OnClick(R.id.fl_select_type)
    void selectType() {

        // The three types have ids 0, 1 and 2, with 0 ("all") selected first.
        if (typePopup == null) {
            List<SelectType> types = new ArrayList<>();
            types.add(new SelectType(0, getString(R.string.all_type), true));
            types.add(new SelectType(1, getString(R.string.t_homework_expla), false));
            types.add(new SelectType(2, getString(R.string.t_detail_expla), false));
            AdapterSelectType adapterSelectType = new AdapterSelectType(types);

            // A selection stores the type id and label, then reloads through autoRefresh using the
            // new submitTypeId.
            typePopup = new PopupSelect<SelectType>(getContext(), llSelectContainer, adapterSelectType, selectedItem -> {
                submitTypeId = selectedItem.getId();
                tvSelectType.setText(selectedItem.getName());
                prtListView.autoRefresh();
            });
            // On dismiss, a running up animation is cancelled and restarted, so the arrow always
            // turns back from 180 to 360.
            typePopup.setDismissListener(() -> {
                if (arrowUpAnimator.isRunning()) {
                    arrowUpAnimator.cancel();
                }
                arrowUpAnimator.start();
            });
        }

        typePopup.show(llSelectContainer);
        // Opening the popup turns the arrow from 0 to 180 degrees, restarting the animation if it
        // is still running.
        if (arrowDownAnimator.isRunning()) {
            arrowDownAnimator.cancel();
        }
        arrowDownAnimator.start();
    }

}

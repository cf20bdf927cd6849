/*
 * Shows three lists: a five-column grid of courses from CourseManager, plus core lectures and
 * popular knowledge points fetched from the VideoCollection API. onCreateView inflates the layout,
 * binds the views, copies the course list and hands off to setupLists. setupLists creates each
 * adapter before starting its request, so the success callbacks always find one. Item taps open a
 * knowledge tree, a video or a per-knowledge lecture list, with the selected item's ids as extras,
 * and the two whole-list rows open per-course screens.
 */
package com.bramevel.ui.fragment.videocollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.LectureVideoBrief;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CoreLectureResult;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTop;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.domain.beans.jsonsend.EmptyPost;
import com.bramevel.ui.activity.ActivityCoreLectureByCourse;
import com.bramevel.ui.activity.ActivityHotKnowledgeTopByCourse;
import com.bramevel.ui.activity.ActivityLectureKnowledgeTree;
import com.bramevel.ui.activity.ActivityLectureListByKnowledge;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.adapter.AdapterCoreLectureHome;
import com.bramevel.ui.adapter.AdapterHotKnowledgeHome;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.course.CourseManager;

import java.util.List;

public class FragmentVideoTopics extends BaseFragment {

    @InjectView(R.id.rv_courses)
    RecyclerView rvCourses;
    @InjectView(R.id.rv_core)
    RecyclerView rvCore;
    @InjectView(R.id.rv_popular)
    RecyclerView rvPopular;

    /**
     * Copy of the course list taken once per view creation; it backs the grid adapter.
     */
    private List<ClassRoomCourseDataModel> courses;
    AdapterCoreLectureHome coreLectureAdapter;
    AdapterHotKnowledgeHome hotKnowledgeAdapter;

    private void loadCoreLectures() {
        ApiClient.createApi(VideoCollection.class).getCoreLecture(this, new EmptyPost())
                .subscribe(new ApiSubscriber<CoreLectureResult>(true, true, this) {
                    @Override
                    protected void onSuccess(CoreLectureResult result) {
                        // A missing or empty lecture list leaves the adapter's current data, and
                        // so its empty view, in place instead of clearing it.
                        if (result != null && VipNotifier.isListNotEmpty(result.getLectures())) {
                            coreLectureAdapter.setNewData(result.getLectures());
                        }
                    }
                });
    }

    private void loadHotKnowledge() {
        ApiClient.createApi(VideoCollection.class).getHotKnowledgeTop(this, new EmptyPost())
                .subscribe(new ApiSubscriber<List<HotKnowledgeTop>>(true, true, this) {
                    @Override
                    protected void onSuccess(List<HotKnowledgeTop> list) {
                        // Same rule as for core lectures: only a non-empty list replaces the
                        // adapter data.
                        if (VipNotifier.isListNotEmpty(list)) {
                            hotKnowledgeAdapter.setNewData(list);
                        }
                    }
                });
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_topics, null);
        // Injection must come before setupLists, which uses rvCourses, rvCore and rvPopular right
        // away.
        ButterKnife.inject(this, view);
        courses = CourseManager.getInstance(getActivity()).getCourseListCopy();
        setupLists();
        return view;
    }

    private void setupLists() {
        // Five columns per row; MyCourseAdapter relies on the same count to hide the dividers.
        rvCourses.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseQuickAdapter coursesAdapter = new MyCourseAdapter(courses);
        rvCourses.setAdapter(coursesAdapter);
        coursesAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ActivityLectureKnowledgeTree.class);
            // Only the tapped grid position is passed, as INDEX, not the course object itself.
            intent.putExtra("INDEX", position);
            startActivity(intent);
        });

        rvCore.setLayoutManager(new LinearLayoutManager(getContext()));
        coreLectureAdapter = new AdapterCoreLectureHome(R.layout.item_lecture_video_brief);
        rvCore.setAdapter(coreLectureAdapter);
        // The adapter shows this while it holds no lectures, which covers both a failed and an
        // empty response.
        coreLectureAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_view_04, null));
        coreLectureAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's items are LectureVideoBrief, so the raw data is cast to read the
            // lecture id.
            LectureVideoBrief lectureVideoBrief = (LectureVideoBrief) adapter.getData().get(position);
            Intent intent = new Intent(getContext(), ActivityVideo.class);
            intent.putExtra("LECTURE_ID", lectureVideoBrief.getLectureId());
            startActivity(intent);
        });
        // Started only after the adapter is set, so onSuccess can call setNewData on it.
        loadCoreLectures();

        rvPopular.setLayoutManager(new LinearLayoutManager(getContext()));
        hotKnowledgeAdapter = new AdapterHotKnowledgeHome(R.layout.item_popular_knowledge);
        rvPopular.setAdapter(hotKnowledgeAdapter);
        hotKnowledgeAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_view_04, null));
        hotKnowledgeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The course id, knowledge id and name of the tapped HotKnowledgeTop go to the lecture
            // list as extras.
            HotKnowledgeTop hotKnowledgeTop = (HotKnowledgeTop) adapter.getItem(position);

            Intent intent = new Intent(getActivity(), ActivityLectureListByKnowledge.class);
            intent.putExtra("COURSE_ID", hotKnowledgeTop.getCourseId());
            intent.putExtra("knowledge_point_id", hotKnowledgeTop.getKnowledgeId());
            intent.putExtra("KNOWLEDGE_NAME", hotKnowledgeTop.getKnowledgeName());
            startActivity(intent);
        });
        loadHotKnowledge();
    }

        /**
         * Bound by FragmentVideoTopics$$ViewInjector to the ll_core_all row; opens the core
         * lectures by course with no extras.
         */
        @OnClick(R.id.ll_core_all)
    void coreAll() {
        Intent intent = new Intent(getActivity(), ActivityCoreLectureByCourse.class);
        startActivity(intent);
    }

    /**
     * Bound to the ll_popular_all row; opens the per-course top knowledge list with no extras.
     */
    @OnClick(R.id.ll_popular_all)
    void popularAll() {
        Intent intent = new Intent(getActivity(), ActivityHotKnowledgeTopByCourse.class);
        startActivity(intent);
    }

    /**
     * Grid adapter that renders each course name into item_course_text.
     */
    public static class MyCourseAdapter extends BaseQuickAdapter<ClassRoomCourseDataModel, BaseViewHolder> {

        public MyCourseAdapter(List<ClassRoomCourseDataModel> list) {
            super(R.layout.item_course_text, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomCourseDataModel item) {
            // The divider is hidden on every fifth item, the last in a row. Position 4 gives (4 +
            // 1) % 5 == 0, so v_line is hidden, while position 3 gives 4 and it stays visible.
            helper.setText(R.id.tv_course, item.getCourseName())
                    .setVisible(R.id.v_line, (helper.getLayoutPosition() + 1) % 5 != 0);
        }
    }
}

/*
 * Shows the top knowledge points of one course in a RecyclerView and opens the lecture list for a
 * tapped point. courseId comes from the arguments in onCreate. The list and its adapter are built
 * in onCreateView, and a single request goes out in onViewCreated. The adapter holds an empty view
 * with a message, and only a non-empty response replaces its data, with no paging or refresh.
 */
package com.bramevel.ui.fragment.videocollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTopByCourse;
import com.bramevel.common.beans.jsonsend.CourseOption;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.data.net.ApiClient;
import com.bramevel.ui.activity.ActivityLectureListByKnowledge;
import com.bramevel.ui.adapter.AdapterHotKnowledge;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class FragmentHotKnowledge extends BaseFragment {

    /**
     * Stores courseId under "COURSE_ID", which onCreate reads back.
     */
    public static FragmentHotKnowledge newInstance(int courseId) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        FragmentHotKnowledge fragment = new FragmentHotKnowledge();
        fragment.setArguments(args);
        return fragment;
    }

    AdapterHotKnowledge adapter;
    private int courseId;

    /**
     * Tags the request with the name plus courseId; a null or empty list leaves the adapter
     * unchanged, so its empty view stays visible.
     */
    private void tryLoad() {
        VideoCollection api = ApiClient.createApi(VideoCollection.class);
        api.getHotKnowledgeTopByCourse(this, new CourseOption(courseId), "getHotKnowledgeTopByCourse" + courseId).subscribe(new ApiSubscriber<List<HotKnowledgeTopByCourse>>(true, true, this) {
            @Override
            protected void onSuccess(List<com.bramevel.common.beans.jsonreceive.HotKnowledgeTopByCourse> hotKnowledgeTopByCourses) {
                if (VipNotifier.isListNotEmpty(hotKnowledgeTopByCourses)) {
                    adapter.setNewData(hotKnowledgeTopByCourses);
                }
            }
        });
    }

    @Override
    protected View getScrollableView() {
        // No scrollable view is offered to BaseFragment.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments().getInt("COURSE_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler_view = new RecyclerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recycler_view.setLayoutParams(params);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterHotKnowledge(R.layout.item_popular_knowledge);
        recycler_view.setAdapter(adapter);
        // Inflated against recycler_view only for layout params; the adapter, not the
        // RecyclerView, takes it through setEmptyView.
        View emptyView = inflater.inflate(R.layout.layout_empty_view_04, recycler_view, false);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无微课数据");
        adapter.setEmptyView(emptyView);
        // Sends the same three extras, under the same keys, that
        // FragmentKnowledgeTree.onNodeSelected sends to ActivityLectureListByKnowledge.
        adapter.setOnItemClickListener((adaptr, view, position) -> {
            HotKnowledgeTopByCourse hot = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), ActivityLectureListByKnowledge.class);
            intent.putExtra("COURSE_ID", courseId);
            intent.putExtra("knowledge_point_id", hot.getKnowledgeId());
            intent.putExtra("KNOWLEDGE_NAME", hot.getKnowledgeName());
            startActivity(intent);
        });
        return recycler_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLoad();
    }
}

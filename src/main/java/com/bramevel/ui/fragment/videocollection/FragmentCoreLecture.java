/*
 * Shows one course's lecture video briefs as a paged pull-to-refresh list. The view is built in
 * code as a FrameLayout holding a hidden empty view and a PtrListView on top of it.
 * Pull-to-refresh sets pageIndex to 1 and load-more increments it, and both then call
 * loadLectures. The callback of loadLectures checks pageIndex to decide whether to replace or
 * append the adapter's items. Tapping an item opens ActivityVideo with that lecture's id, and
 * courseId must be read in onCreate before any load runs.
 */
package com.bramevel.ui.fragment.videocollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.LectureVideoBrief;
import com.bramevel.common.beans.jsonreceive.LectureVideoBriefResult;
import com.bramevel.common.beans.jsonsend.CoreLectureByCoursePost;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.data.net.ApiClient;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.adapter.AdapterLectureVideoBrief;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class FragmentCoreLecture extends BaseFragment {

    /**
     * Puts courseId into the arguments under "COURSE_ID", the same key onCreate reads back.
     */
    public static FragmentCoreLecture newInstance(int courseId) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        FragmentCoreLecture fragment = new FragmentCoreLecture();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands listView to BaseFragment, so this is null until onCreateView has run.
     */
    @Override
    protected View getScrollableView() {
        return listView;
    }

    View emptyView;
    PtrListView listView;
    AdapterLectureVideoBrief adapter;
    /**
     * One-based page number: it is 0 until the first refresh sets it to 1, and each load-more
     * raises it by one.
     */
    private int pageIndex;
    private int courseId;

    /**
     * Requests page pageIndex with 10 items per page; the request tag joins the name, courseId and
     * pageIndex as text, so course 5 page 2 gives "getCoreLectureByCourse52".
     */
    private void loadLectures() {

        CoreLectureByCoursePost post = new CoreLectureByCoursePost();
        post.setCourseId(courseId);
        post.setPageIndex(pageIndex);
        post.setPageSize(10);

        VideoCollection api = ApiClient.createApi(VideoCollection.class);
        api.getCoreLectureByCourse(this, post, "getCoreLectureByCourse" + courseId + pageIndex).subscribe(new ApiSubscriber<LectureVideoBriefResult>(true, false, this) {

            @Override
            protected void onSuccess(LectureVideoBriefResult listResult) {
                // A null first page clears the list and shows the empty view; a null later page
                // only stops the loading footer.
                if (listResult == null) {
                    if (pageIndex == 1) {
                        listView.completeRefresh();
                        adapter.setBriefs(null);
                        listView.setEmptyView(emptyView);
                    } else {
                        listView.stopLoadMore();
                    }
                    return;
                }

                // A non-null result can still carry a null list, which is handled below like an
                // empty page.
                List<LectureVideoBrief> list = listResult.getLectures();
                if (pageIndex == 1) {
                    listView.completeRefresh();
                    adapter.setBriefs(list);
                    listView.setEmptyView(emptyView);

                } else {
                    listView.stopLoadMore();
                    if (VipNotifier.isListNotEmpty(list)) {
                        adapter.addBriefs(list);
                    }
                }
                // Load-more stays on only after a full page of 10: a page of 7 items or a null
                // list turns it off, so no further page is requested.
                listView.setLoadMoreEnable(list == null || list.size() < 10 ? false : true);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // A failed first page ends the refresh but keeps the existing items; a failed
                // later page rolls pageIndex back, so if page 3 fails it returns to 2 and the next
                // load-more asks for 3 again.
                if (pageIndex == 1) {
                    listView.completeRefresh();
                    listView.setEmptyView(emptyView);

                } else {
                    listView.stopLoadMore();
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance.
        courseId = getArguments().getInt("COURSE_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup.LayoutParams container_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout container_layout = new FrameLayout(getContext());
        container_layout.setLayoutParams(container_params);

        // Inflated against container_layout only for its layout params, then added by hand and
        // kept GONE until setEmptyView hands it to the list.
        emptyView = inflater.inflate(R.layout.layout_empty_view_04, container_layout, false);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无微课数据");
        container_layout.addView(emptyView, container_params);
        emptyView.setVisibility(View.GONE);

        // Added after emptyView, so the list is drawn above it in the FrameLayout.
        listView = new PtrListView(getContext());
        listView.setLayoutParams(container_params);
        adapter = new AdapterLectureVideoBrief(getContext());
        listView.setAdapter(adapter);
        // The cast gives the lambda the OnRefreshListener type that setOnRefreshListener takes.
        listView.setOnRefreshListener((PtrListView.OnRefreshListener) () -> {
            pageIndex = 1;
            loadLectures();
        });
        listView.setOnLoadMoreListerner(() -> {
            pageIndex++;
            loadLectures();
        });
        // Passes the brief's lecture id to ActivityVideo under "LECTURE_ID".
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LectureVideoBrief brief = adapter.getItem(position);
            Intent intent = new Intent(getContext(), ActivityVideo.class);
            intent.putExtra("LECTURE_ID", brief.getLectureId());
            startActivity(intent);
        });
        container_layout.addView(listView, container_params);

        return container_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after onCreateView has set up the adapter and listeners, so the first refresh
        // finds them in place.
        listView.autoRefresh();
    }
}

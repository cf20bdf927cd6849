/*
 * Shows a paged list of lecture play records for one course, inside a frame built in code that
 * holds a hidden empty view under a pull-to-refresh list. Pulling down sets pageIndex to 1 and
 * loading more increments it, and both then call loadPlayRecords. That method asks for ten records
 * per page, and its callbacks either replace or append the adapter's contents. Tapping a row opens
 * the video player for that record's lecture. Subclasses can adjust the list in onPrepareList.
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
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.data.net.ApiClient;
import com.bramevel.domain.beans.jsonreceive.SchoolLecturePlayRecord;
import com.bramevel.domain.beans.jsonreceive.SchoolLecturePlayRecordModel;
import com.bramevel.domain.beans.jsonsend.LecturePlayRecordPost;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.adapter.AdapterSchoolLecturePlayRecord;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class FragmentSchoolLecturePlayRecord extends BaseFragment {
    /**
     * 1-based page to request. Refresh sets it to 1 and load-more increments it before loading. A
     * failed later page steps it back, so the next load-more asks for the same page again.
     */
    private int pageIndex;
    /**
     * Sent as the course filter in every request. It is not assigned within this class, so
     * whatever value it holds when a load starts is used.
     */
    protected int courseId;
    protected PtrListView listView;
    protected AdapterSchoolLecturePlayRecord adapter;
    View emptyView;

    /**
     * Builds the request from pageIndex, a fixed page size of 10 and courseId. The callbacks read
     * pageIndex when the response arrives, not when the request was sent.
     */
    private void loadPlayRecords() {
        LecturePlayRecordPost post = new LecturePlayRecordPost();
        post.setPageIndex(pageIndex);
        post.setPageSize(10);
        post.setCourseId(courseId);
        ((VideoCollection)ApiClient.createApi(VideoCollection.class)).getSchoolLecturePlayRecord(this, post)
                .subscribe(new ApiSubscriber<SchoolLecturePlayRecordModel>(true, false, this) {
                    @Override
                    protected void onSuccess(SchoolLecturePlayRecordModel model) {
                        // A null model reads as no lectures: on page 1 it clears the list and shows the
                        // empty view, on a later page it only ends the load-more state. Load-more is
                        // left as it was.
                        List<SchoolLecturePlayRecord> lectures = model == null ? null : model.getLectures();
                        if (FragmentSchoolLecturePlayRecord.this.pageIndex == 1) {
                            FragmentSchoolLecturePlayRecord.this.listView.completeRefresh();
                            FragmentSchoolLecturePlayRecord.this.adapter.setRecords(lectures);
                            FragmentSchoolLecturePlayRecord.this.listView.setEmptyView(FragmentSchoolLecturePlayRecord.this.emptyView);
                        } else {
                            FragmentSchoolLecturePlayRecord.this.listView.stopLoadMore();
                            if(VipNotifier.isListNotEmpty(lectures))
                            {
                                FragmentSchoolLecturePlayRecord.this.adapter.addRecords(lectures);
                            }

                        }
                        if (model != null) {
                            // Load-more stays on only after a full page. A response of 10 records
                            // keeps it enabled; 7 records turn it off.
                            FragmentSchoolLecturePlayRecord.this.listView.setLoadMoreEnable(lectures != null && lectures.size() >= 10);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (FragmentSchoolLecturePlayRecord.this.pageIndex == 1) {
                            FragmentSchoolLecturePlayRecord.this.listView.completeRefresh();
                            FragmentSchoolLecturePlayRecord.this.listView.setEmptyView(FragmentSchoolLecturePlayRecord.this.emptyView);
                        } else {
                            FragmentSchoolLecturePlayRecord.this.listView.stopLoadMore();
                            // Undoes the increment made by the load-more listener. If page 3
                            // fails, pageIndex returns to 2 and the next load-more retries page 3.
                            --FragmentSchoolLecturePlayRecord.this.pageIndex;
                        }

                    }
                });
    }

    @Override
    protected View getScrollableView() {
        return this.listView;
    }

    /**
     * Hook for subclasses, called once from onCreateView after the adapter is attached and before
     * the refresh, load-more and click listeners are set.
     */
    protected void onPrepareList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // -1 is MATCH_PARENT for both width and height, and this one params object is shared by
        // the frame, the empty view and the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        FrameLayout rootContainer = new FrameLayout(this.getContext());
        rootContainer.setLayoutParams(params);
        this.emptyView = inflater.inflate(R.layout.layout_empty_view_04, rootContainer, false);
        TextView tvEmpty = (TextView) this.emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无微课数据");
        // The empty view is added before the list and starts GONE. It is passed to the list only
        // once the first page has finished, whether that page succeeds or fails.
        rootContainer.addView(this.emptyView, params);
        this.emptyView.setVisibility(View.GONE);
        this.listView = new PtrListView(this.getContext());
        this.listView.setLayoutParams(params);
        this.adapter = new AdapterSchoolLecturePlayRecord(this.getContext());
        this.listView.setAdapter(this.adapter);
        this.onPrepareList();
        this.listView.setOnRefreshListener((PtrListView.OnRefreshListener) () -> {
            this.pageIndex = 1;
            this.loadPlayRecords();
        });
        this.listView.setOnLoadMoreListerner(() -> {
            ++this.pageIndex;
            this.loadPlayRecords();
        });
        // position goes straight to the adapter's getItem. The record's id, URL and name are
        // packed into a MicroVideo and passed to the player under the MICRO_VIDEO extra.
        this.listView.setOnItemClickListener((parent, view, position, id) -> {
            SchoolLecturePlayRecord item = (SchoolLecturePlayRecord)this.adapter.getItem(position);
            MicroVideo selectedVideo = new MicroVideo(item.getLectureId(), item.getLectureUrl(), item.getLectureName());
            Intent intent = new Intent(this.getContext(), ActivityVideo.class);
            intent.putExtra("MICRO_VIDEO", selectedVideo);
            this.startActivity(intent);
        });
        rootContainer.addView(this.listView, params);
        return rootContainer;
    }
}

/*
 * Paged list of lecture play records for one course, built in code as a frame holding an
 * empty-state view under a pull-to-refresh list. Pull-to-refresh sets pageIndex to 1, and
 * load-more increments it before each call to loadPlayRecords. That method posts the page index, a
 * page size of 10 and courseId, then replaces the list for page 1 or appends to it. courseId is
 * shared with subclasses and changed by onCourseBookChanged; tapping a row opens the video for
 * that record's lecture.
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
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.domain.beans.jsonreceive.LecturePlayRecord;
import com.bramevel.domain.beans.jsonreceive.LecturePlayRecordModel;
import com.bramevel.domain.beans.jsonsend.LecturePlayRecordPost;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.adapter.AdapterLecturePlayRecord;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class FragmentVideoTopicsPlayRecord extends FragmentCourseBook {

    protected PtrListView listView;
    protected AdapterLecturePlayRecord adapter;
    /**
     * 1-based page number; it stays 0 until the first refresh sets it to 1.
     */
    private int pageIndex;
    /**
     * Course filter sent with every request; subclasses and onCourseBookChanged set it.
     */
    protected int courseId;
    View emptyView;


    private void loadPlayRecords() {
        LecturePlayRecordPost post = new LecturePlayRecordPost();
        post.setPageIndex(pageIndex);
        post.setPageSize(10);
        post.setCourseId(courseId);
        ApiClient.createApi(VideoCollection.class).getLecturePlayRecord(this, post)
                .subscribe(new ApiSubscriber<LecturePlayRecordModel>(true, false, this) {
                    @Override
                    protected void onSuccess(LecturePlayRecordModel model) {
                        // A null first page clears the list and shows the empty view; a null
                        // later page only stops the loading footer.
                        if (model == null) {
                            if (pageIndex == 1) {
                                listView.completeRefresh();
                                adapter.setRecords(null);
                                listView.setEmptyView(emptyView);
                            } else {
                                listView.stopLoadMore();
                            }
                            return;
                        }
                        // Page 1 hands the records to setRecords with no emptiness check, while
                        // later pages are appended only when non-empty.
                        List<LecturePlayRecord> records = model.getLectures();
                        if (pageIndex == 1) {
                            listView.completeRefresh();
                            adapter.setRecords(records);
                            listView.setEmptyView(emptyView);
                        } else {
                            listView.stopLoadMore();
                            if (VipNotifier.isListNotEmpty(records)) {
                                adapter.addRecords(records);
                            }
                        }

                        // Load-more stays on only after a full page: 10 records enable it, 7
                        // disable it, so a short page marks the end. A null model returns earlier
                        // and leaves the flag unchanged.
                        listView.setLoadMoreEnable(records != null && records.size() >= 10);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (pageIndex == 1) {
                            listView.completeRefresh();
                            listView.setEmptyView(emptyView);
                        } else {
                            listView.stopLoadMore();
                            // Undoes the increment made by the load-more listener so the next
                            // load-more asks for the same page again. A failed page 3 sets
                            // pageIndex back to 2, and the retry raises it to 3.
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    protected void onCourseBookChanged() {
        // The list may not exist yet when the selection changes, hence the null check.
        courseId = courseAndBook.getCourseId();
        if (listView != null) {
            listView.completeRefresh();
        }
    }

    @Override
    protected int getDefaultOperationType() {
        // Same value FragmentStudentSchoolPlayRecord uses to filter its course-and-book events.
        return -3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FrameLayout frameLayout = new FrameLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);

        // Inflated against the frame for its layout params but attached only by addView. It starts
        // hidden and is passed to setEmptyView after each page-1 response or failure.
        emptyView = inflater.inflate(R.layout.layout_empty_view_04, frameLayout, false);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv.setText("暂无微课数据");
        frameLayout.addView(emptyView, layoutParams);
        emptyView.setVisibility(View.GONE);

        listView = new PtrListView(getContext());
        listView.setLayoutParams(layoutParams);
        adapter = new AdapterLecturePlayRecord(getContext());
        listView.setAdapter(adapter);

        // The cast fixes the lambda's target type as PtrListView.OnRefreshListener.
        listView.setOnRefreshListener((PtrListView.OnRefreshListener) () -> {
            pageIndex = 1;
            loadPlayRecords();
        });
        listView.setOnLoadMoreListerner(() -> {
            pageIndex++;
            loadPlayRecords();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LecturePlayRecord record = adapter.getItem(position);
            Intent intent = new Intent(getContext(), ActivityVideo.class);
            intent.putExtra("LECTURE_ID", record.getLectureId());
            startActivity(intent);
        });

        // Added after the empty view, so the list is drawn above it in the frame.
        frameLayout.addView(listView, layoutParams);
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls completeRefresh on every resume, using the listView built in onCreateView.
        listView.completeRefresh();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

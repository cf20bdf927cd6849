/*
 * Shows the lectures of one knowledge point in one course as a paged pull-to-refresh list, and
 * opens the video screen for a tapped lecture. The course id, knowledge point id and title come
 * from the intent. A refresh sets pageIndex to 1 and load-more raises it by one. loadLectures asks
 * for the current pageIndex with ten items per page, and its callbacks check pageIndex to decide
 * between replacing and appending. autoRefresh at the end of onCreate starts the first load.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.LectureVideoBrief;
import com.bramevel.common.beans.jsonreceive.LectureVideoBriefResult;
import com.bramevel.common.beans.jsonsend.LectureListByKnowledgePost;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.ui.adapter.AdapterLectureVideoBrief;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;

import java.util.List;

/**
 * 知识点节点 的微课列表
 */
public class ActivityLectureListByKnowledge extends BaseFragmentActivity {
    @InjectView(R.id.lv_lecture)
    PtrListView lvLecture;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * 当前页
     */
    private int pageIndex;
    /**
     * Both ids are 0 when the intent lacks COURSE_ID or knowledge_point_id.
     */
    private int knowledgePointId, courseId;
    private String knowledgeName;
    AdapterLectureVideoBrief adapter;

    @Override
    protected String getActionTitle() {
        return knowledgeName;
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_lecture_list);
        ButterKnife.inject(this);
        courseId = getIntent().getIntExtra("COURSE_ID", 0);
        knowledgePointId = getIntent().getIntExtra("knowledge_point_id", 0);
        knowledgeName = getIntent().getStringExtra("KNOWLEDGE_NAME");

        setTitle(knowledgeName);
        adapter = new AdapterLectureVideoBrief(this);
        adapter.setShowType(true);
        lvLecture.setAdapter(adapter);
        llEmpty.setVisibility(View.GONE);
        tvEmpty.setText("暂无微课数据");
        lvLecture.setOnRefreshListener((PtrListView.OnRefreshListener) () -> {
            // Pages are numbered from 1, and the callbacks test for 1 to tell a first load from a
            // load-more.
            pageIndex = 1;
            loadLectures();
        });
        lvLecture.setOnLoadMoreListerner(() -> {
            // pageIndex is raised before the request, and onFailure lowers it again so the same
            // page is asked for next time.
            pageIndex++;
            loadLectures();
        });
        lvLecture.setOnItemClickListener((parent, view, position, id) -> {
            LectureVideoBrief item = adapter.getItem(position);
            Intent intent = new Intent(this, ActivityVideo.class);
            intent.putExtra("LECTURE_ID", item.getLectureId());
            startActivity(intent);
        });
        lvLecture.autoRefresh();
    }

    private void loadLectures() {
        LectureListByKnowledgePost post = new LectureListByKnowledgePost();
        post.setCourseId(courseId);
        post.setKnowledgeId(knowledgePointId);
        post.setPageIndex(pageIndex);
        post.setPageSize(10);
        // The third argument joins the request name, the course id and the page; for course 12,
        // page 3 it is getLectureListByKnowledge123.
        ApiClient.createApi(VideoCollection.class).
                getLectureListByKnowledge(this, post, "getLectureListByKnowledge" + courseId + pageIndex)
                .subscribe(new ApiSubscriber<LectureVideoBriefResult>(true, false, this) {
                    @Override
                    protected void onSuccess(LectureVideoBriefResult result) {
                        // A null first page clears the list and shows the empty view; a null later
                        // page only stops the loading footer.
                        if (result == null) {
                            if (pageIndex == 1) {
                                lvLecture.completeRefresh();
                                adapter.setBriefs(null);
                                lvLecture.setEmptyView(llEmpty);
                            } else {
                                lvLecture.stopLoadMore();
                            }
                        } else {
                            List<LectureVideoBrief> briefs = result.getLectures();
                            if (pageIndex == 1) {
                                lvLecture.completeRefresh();
                                adapter.setBriefs(briefs);
                                lvLecture.setEmptyView(llEmpty);
                            } else {
                                lvLecture.stopLoadMore();
                                // An empty or null later page adds nothing, but setLoadMoreEnable
                                // below still turns paging off.
                                if (VipNotifier.isListNotEmpty(briefs)) {
                                    adapter.addBriefs(briefs);
                                }
                            }
                            // Load-more stays on only after a full page. A page of 10 enables it,
                            // while a page of 7 or a null list disables it, so a short page ends
                            // paging.
                            lvLecture.setLoadMoreEnable(briefs != null && briefs.size() >= 10);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        super.onFailure(error);
                        // A failed first page leaves the adapter as it was and sets the empty
                        // view, while a failed later page stops the footer and undoes the page
                        // step.
                        if (pageIndex == 1) {
                            lvLecture.completeRefresh();
                            lvLecture.setEmptyView(llEmpty);
                        } else {
                            lvLecture.stopLoadMore();
                            pageIndex--;
                        }
                    }
                });
    }
}

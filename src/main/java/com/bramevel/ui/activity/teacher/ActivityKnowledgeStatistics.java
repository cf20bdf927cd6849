/*
 * Shows, for one knowledge point and one classroom taken from the intent extras, how the class's
 * students spread over merit levels. onCreate binds the views and calls initView, which sets up
 * the adapter and requests the class statistics. If the reply holds merits, the grid and arrange
 * bar are shown and showMerits both builds the per-group summaries and requests the arrange count;
 * that count reply fills the arrange text and enables the arrange button. Otherwise only the empty
 * layout is shown. The arrange button forwards the incoming intent to ActivityIntelligenceHomeWork
 * along with the group summaries.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.GroupLevelInfo;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.HomeworkKnowledgeCountModel;
import com.bramevel.domain.beans.jsonsend.ClassKnowledgeStats;
import com.bramevel.domain.beans.jsonsend.ClassKnowledgeStatsModel;
import com.bramevel.domain.beans.jsonsend.HomeworkKnowledgeCountRequest;
import com.bramevel.domain.beans.jsonsend.MeritInfoModel;
import com.bramevel.ui.adapter.AdapterKnowledgeStats;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.stickygridheaders.StickyGridHeadersGridView;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class ActivityKnowledgeStatistics extends BaseFragmentActivity {
    @InjectView(R.id.sticky_grid)
    StickyGridHeadersGridView stickyGrid;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_arrange_times)
    TextView tvArrangeTimes;
    @InjectView(R.id.tv_last_arrange)
    TextView tvLastArrange;
    @InjectView(R.id.ly_text)
    LinearLayout lyText;
    @InjectView(R.id.tv_arrange)
    TextView tvArrange;
    @InjectView(R.id.ll_arrange)
    LinearLayout llArrange;
    private AdapterKnowledgeStats adapter;
    private HomeworkKnowledgeCountModel knowledgeCountModel;
    /**
     * Set only from a statistics reply with a non-empty merit list; showMerits relies on it being
     * non-null.
     */
    private List<MeritInfoModel> meritInfos;
    private int classId;
    private int knowledgeId;
    private String knowledgeName;
    /**
     * Rebuilt by showMerits and sent to the next screen as the "GroupLevelInfos" extra.
     */
    private ArrayList<GroupLevelInfo> groupLevelInfos;
    private View.OnClickListener arrangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reusing the intent this activity was started with carries its extras, such as
            // CLASS_ID, over to the next screen.
            Intent i = getIntent();
            i.setClass(ActivityKnowledgeStatistics.this, ActivityIntelligenceHomeWork.class);
            i.putExtra("GroupLevelInfos", groupLevelInfos);
            startActivity(i);
        }
    };

    /**
     * Starts the asynchronous count request first, then builds one GroupLevelInfo per merit
     * holding its id, name and student count.
     */
    private void showMerits() {
        loadKnowledgeCount();

        adapter.setMerits(meritInfos);
        groupLevelInfos = new ArrayList<>();
        int studentCount;
        for (int i = 0; i < meritInfos.size(); i++) {
            MeritInfoModel merit = meritInfos.get(i);
            // A null student list counts as zero, so a merit with id -1 and a null list is dropped
            // just like one with an empty list.
            if (merit.getStudentInfos() == null) {
                studentCount = 0;
            } else {
                studentCount = merit.getStudentInfos().size();
            }
            // skip the group with id -1 when it has no students
            if (merit.getId() == -1 && studentCount == 0) {
                // Only this group is dropped; later groups stay. For example, ids 3, -1 (empty),
                // 5 give a list holding 3 and 5.
                continue;
            }
            groupLevelInfos.add(new GroupLevelInfo(merit.getId(), merit.getMeritName(), studentCount));
        }
    }

    private void loadKnowledgeCount() {
        HomeworkKnowledgeCountRequest request = new HomeworkKnowledgeCountRequest();
        // UserId is a string inherited from the base class; Integer.parseInt throws
        // NumberFormatException if it is not a decimal integer.
        request.setUserId(Integer.parseInt(UserId));
        request.setKnowledgeId(knowledgeId);
        request.setClassRoomId(classId);
        // defaultIfEmpty turns a reply that emits nothing into an empty model, so onSuccess and
        // showArrangeInfo still run.
        ApiClient.createApi(HomeTeacherApi.class).getHWKnowledgeCount(this, request).defaultIfEmpty(new HomeworkKnowledgeCountModel())
                .subscribe(new ApiSubscriber<HomeworkKnowledgeCountModel>(true, true, this) {
                    @Override
                    protected void onSuccess(HomeworkKnowledgeCountModel knowledgeCountModel) {
                        ActivityKnowledgeStatistics.this.knowledgeCountModel = knowledgeCountModel;
                        showArrangeInfo();
                    }
                });
    }


    /**
     * Sends the same user, knowledge point and classroom ids as loadKnowledgeCount, in the
     * statistics request type.
     */
    private void requestClassKnowledgeStats() {
        ClassKnowledgeStats classKnowledgeStats = new ClassKnowledgeStats();
        classKnowledgeStats.setUserId(Integer.parseInt(UserId));
        classKnowledgeStats.setKnowledgeId(knowledgeId);
        classKnowledgeStats.setClassroomId(classId);
        ApiClient.createApi(HomeTeacherApi.class).getClsKnowledgeStats(this, classKnowledgeStats)
                .defaultIfEmpty(new ClassKnowledgeStatsModel())
                .subscribe(new ApiSubscriber<ClassKnowledgeStatsModel>(true, true, this) {
                    @Override
                    protected void onSuccess(ClassKnowledgeStatsModel classTypeKnowledge) {
                        // A null reply or an empty merit list takes the empty branch, and then no
                        // count request is made. An empty reply also lands here, because
                        // defaultIfEmpty supplies a model with no merits.
                        if (classTypeKnowledge != null && VipNotifier.isListNotEmpty(classTypeKnowledge.getMeritInfos())) {
                            meritInfos = classTypeKnowledge.getMeritInfos();
                            llEmpty.setVisibility(View.GONE);
                            llArrange.setVisibility(View.VISIBLE);
                            stickyGrid.setVisibility(View.VISIBLE);
                            adapter.setMerits(meritInfos);
                            adapter.notifyDataSetChanged();
                            showMerits();
                        } else {
                            stickyGrid.setVisibility(View.GONE);
                            llArrange.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * With a count of 0 the text row is hidden but the button is still wired. With a count of 3,
     * for example, the row shows the arrange_times string filled with 3 and the last time in
     * relative form.
     */
    private void showArrangeInfo() {
        if (knowledgeCountModel != null) {
            if (knowledgeCountModel.getCount() == 0) {
                lyText.setVisibility(View.GONE);
            } else {
                lyText.setVisibility(View.VISIBLE);
                tvArrangeTimes.setText(getString(R.string.arrange_times, knowledgeCountModel.getCount()));
                tvLastArrange.setText(getString(R.string.last_arrange, com.bramevel.util.DateUtil.toChineseRelative(knowledgeCountModel.getLastArrangeTime())));
            }
            tvArrange.setOnClickListener(arrangeClickListener);
        }
    }

    /**
     * The adapter must exist before the request starts, because the success callback passes merits
     * to it.
     */
    private void initView() {
        setTitle(knowledgeName);
        adapter = new AdapterKnowledgeStats(this);
        stickyGrid.setAdapter(adapter);
        requestClassKnowledgeStats();
    }

    @Override
    protected String getActionTitle() {
        return "知识点等级分布信息";
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_statistics);
        // Injection must follow setContentView so that the view ids can be found in the inflated
        // layout.
        ButterKnife.inject(this);
        // A missing extra defaults to 0 for the ids and to null for the name used as the title.
        classId = getIntent().getIntExtra("CLASS_ID", 0);
        knowledgeId = getIntent().getIntExtra("knowledge_point_id", 0);
        knowledgeName = getIntent().getStringExtra("KNOWLEDGE_NAME");
        initView();
    }
}

/*
 * Shows one tab per merit with its mastery percentage and one pager page of knowledge items per
 * tab for a classroom, or an empty layout when there is nothing to show. Control runs from
 * loadClassDetail to handleClassInfo, then updateTabs, buildMeritTabs and loadReviewSummary. Each
 * network response is compared as Gson JSON with the cached list, so the views are rebuilt only
 * when the data has changed. reviewSummaries, tabItems, meritIds and knowledgeGroups are the state
 * shared between these steps, and meritIds must be filled before loadReviewSummary sends anything.
 * Reloads start when the view is created, when the fragment is shown again and when a
 * classroom-change event arrives.
 */
package com.bramevel.ui.fragment.teacher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonsend.ClsReviewSummaryRequest;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.teacher.ClassEvaluationApi;
import com.bramevel.domain.beans.jsonreceive.ClassRoomInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomReviewSummary;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ClsReviewSummaryModel;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.teacher.ActivityIntelligentGroup;
import com.bramevel.ui.adapter.EvaluationKnowledgeAdapter;
import com.bramevel.ui.adapter.NestedListPagerAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.coloredtab.ColoredTabItem;
import com.bramevel.ui.view.coloredtab.TabItemAdapter;
import com.bramevel.ui.view.coloredtab.TabPointerLayoutStu;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentClassEvaluation extends BaseFragment {
    @InjectView(R.id.tab_evaluation)
    TabPointerLayoutStu tabEvaluation;
    @InjectView(R.id.vp_tag)
    ViewPager vpTag;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Merit summaries from the last class-detail response; each new response is compared against
     * them to decide whether the tabs must be rebuilt.
     */
    private ArrayList<ClassRoomReviewSummary> reviewSummaries;
    private List<ColoredTabItem> tabItems;
    /**
     * Parallel to tabItems: entry i is the merit id behind tab i, and the whole list is sent as
     * the knowledge-summary request.
     */
    private List<Integer> meritIds;
    /**
     * Knowledge items per merit, one inner list per pager page; null means no pages are built, so
     * the next non-empty summary response counts as a change.
     */
    private List<List<IdNameModel>> knowledgeGroups;
    private int classId;
    /**
     * Gates the update toast so that it appears only for changes after the first successful
     * summary load.
     */
    private boolean dataLoaded2 = false;//是否已加载过数据

    @Override
    protected View getScrollableView() {
        return null;
    }

    /**
     * A null response is ignored. Both lists are serialised with Gson and compared as strings, so
     * an identical response (the same summaries in the same order) leaves the tabs alone and only
     * the knowledge summary is fetched again; a reordered list counts as a change.
     */
    private void handleClassInfo(ClassRoomInfoResultModel result,boolean showWhenError) {
        boolean update = true;

        if (result != null) {
            Gson gson = new Gson();
            String oldGroups = (result.getClassRoomReviewSummaries() == null) ? "" : gson.toJson(result.getClassRoomReviewSummaries());
            String newGroups = reviewSummaries != null ? gson.toJson(reviewSummaries) : "";
            if (oldGroups.equals(newGroups)) {
                update = false;
            }
            reviewSummaries = result.getClassRoomReviewSummaries();
            updateTabs(showWhenError,update);
        }
    }

    @OnClick(R.id.btn_setting)
    public void onClick() {
        getActivity().onBackPressed();
    }

    private void updateTabs(boolean showWhenError,boolean update) {
        if (update) {
            // With no class or no summaries, both adapters are dropped, the empty layout is shown
            // and no summary request is made.
            if (classId == 0||reviewSummaries == null ||reviewSummaries.isEmpty() ) {
                knowledgeGroups = null;
                tabEvaluation.setAdapter(null);
                vpTag.setAdapter(null);
                tabEvaluation.setViewPager(vpTag);
                showEmpty();
                return;
            }
            showContent();
            // Rebuilds tabItems and meritIds from reviewSummaries before the tab adapter is
            // created from them.
            buildMeritTabs();

            if (tabItems != null && !tabItems.isEmpty()) {
                tabEvaluation.setAdapter(new TabItemAdapter(this.getContext(), tabItems));
            } else {
                tabEvaluation.setAdapter(null);
            }
            // The pager is emptied whenever the tabs are rebuilt; the cached groups are cleared
            // too, so the next loadReviewSummary response builds the pages again.
            knowledgeGroups = null;
            vpTag.setAdapter(null);
            // Attaching the pager again after its adapter is cleared keeps the tab strip in step
            // with the now empty pager.
            tabEvaluation.setViewPager(vpTag);
            TextView textView = tabEvaluation.getTextView();
            // The tab text gets 1.3 times line spacing and a 60 dp height, converted to pixels for
            // the current screen density.
            textView.setLineSpacing(0, 1.3f);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = DisplayUtil.dpToPx(60, getResources());
        }
        // Runs even when update is false, so an unchanged class detail still refreshes the
        // knowledge lists, using the meritIds from the earlier build.
        loadReviewSummary(showWhenError);
    }

    /**
     * Returns early while the fragment is detached, because the request needs the host activity;
     * that activity is cast to LoadingView, so it must implement it.
     */
    private void loadClassDetail(final boolean showWhenError) {
        if(!isAdded()){
            return;
        }
        ClassRooDetail detail = new ClassRooDetail();
        detail.setClassRoomId(classId);

        ClassroomApi classroomApi = ApiClient.createApi(ClassroomApi.class);
        classroomApi.getClassRooDetail((LoadingView) getActivity(),detail)
                .subscribe(new ApiSubscriber<ClassRoomInfoResultModel>(true,getUserVisibleHint()&&showWhenError,(LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(ClassRoomInfoResultModel data) {
                        handleClassInfo(data,showWhenError);
                    }
                });
    }

    private void loadReviewSummary(boolean showWhenError) {
        // A class and at least one merit id are required; without them nothing is requested and
        // the current pages stay as they are.
        if(classId == 0||meritIds==null||meritIds.isEmpty()){
            return;
        }
        ClsReviewSummaryRequest request = new ClsReviewSummaryRequest();
        request.setMeritIds(meritIds);
        request.setClassroomId(classId);
        ClassEvaluationApi classEvaluationApi= ApiClient.createApi(ClassEvaluationApi.class);
        classEvaluationApi.getClsSummary(this,request)
                .defaultIfEmpty(new ClsReviewSummaryModel())
                .subscribe(new ApiSubscriber<ClsReviewSummaryModel>(false,showWhenError,this) {
                    @Override
                    protected void onSuccess(ClsReviewSummaryModel data) {
                        Gson gson = new Gson();
                        // A null list on either side serialises as an empty JSON array, so null
                        // and empty compare equal and trigger no rebuild.
                        String oldGroups = (data.getReviewSummaryKnowledges()==null)?"[]":gson.toJson(data.getReviewSummaryKnowledges());
                        String newGroups = (knowledgeGroups==null)?"[]":gson.toJson(knowledgeGroups);
                        if(!oldGroups.equals(newGroups)){
                            knowledgeGroups = data.getReviewSummaryKnowledges();
                            // A changed response that has no groups hides the pager and the tabs
                            // behind the empty layout.
                            if (knowledgeGroups == null||knowledgeGroups.isEmpty()) {
                                showEmpty();
                                return;
                            }
                            showContent();
                            NestedListPagerAdapter pagerAdapter = new NestedListPagerAdapter(getContext(),buildKnowledgeAdapters(),true);
                            vpTag.setAdapter(pagerAdapter);

                            // The toast is posted only for a change after an earlier successful
                            // load while the user can see the fragment, so the first load stays
                            // silent.
                            if(dataLoaded2&&getUserVisibleHint()){
                                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                            }
                        }
                        // Set on every response, whether it changed anything or not.
                        dataLoaded2 = true;
                    }});
    }

    /**
     * The class id is stored under the same key that onCreate reads back.
     */
    public static FragmentClassEvaluation newInstance(int classId) {
        FragmentClassEvaluation fragmentClassEvaluation = new FragmentClassEvaluation();
        Bundle bundle = new Bundle();
        bundle.putInt("CLASS_ID", classId);
        fragmentClassEvaluation.setArguments(bundle);
        return fragmentClassEvaluation;
    }

    /**
     * Builds one EvaluationKnowledgeAdapter per knowledge group, in the order the server returned
     * them; tapping an item opens ActivityIntelligentGroup with that item's id and name.
     */
    private List<BaseAdapter> buildKnowledgeAdapters() {
        List<BaseAdapter> adapters = new ArrayList<>();
        // A null or empty group still becomes an empty page, so the pages stay in step with the
        // tabs.
        for (List<IdNameModel> knowledgeGroup : knowledgeGroups) {
            if (knowledgeGroup == null) {
                knowledgeGroup = new ArrayList<>();
            }
            showContent();
            EvaluationKnowledgeAdapter adapter = new EvaluationKnowledgeAdapter(getContext());
            adapter.setUseNewLayout(true);
            adapter.setData(knowledgeGroup);
            adapter.setOnChapterClickListener(new EvaluationKnowledgeAdapter.OnChapterClickListener() {
                @Override
                public void onChapterClick(IdNameModel model) {
                    ActivityIntelligentGroup.startForPublish(getContext(), model.getId(), model.getName());
                }
            });
            adapters.add(adapter);
        }
        return adapters;
    }

    private void showContent() {
        vpTag.setVisibility(View.VISIBLE);
        tabEvaluation.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Summaries can also arrive preloaded in the arguments, and handleClassInfo compares
            // the first response against them.
            reviewSummaries = getArguments().getParcelableArrayList("class_evluation_list");
            classId = getArguments().getInt("CLASS_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_evaluation, container, false);
        ButterKnife.inject(this, view);
        // Keeps up to six pages on each side of the current one alive, matching the tab strip's
        // limit of six tabs.
        vpTag.setOffscreenPageLimit(6);
        tabEvaluation.setTabMaxCount(6);
        // The first load shows its errors.
        loadClassDetail(true);
        return view;
    }

    /**
     * Null summaries are skipped for both lists, so tabItems and meritIds always have the same
     * length and stay index-aligned. Percentages get at most two decimals and no forced digits, so
     * 85.0 becomes "85" and 72.456 becomes "72.46".
     */
    private void buildMeritTabs() {
        if(reviewSummaries == null) {
            meritIds = null;
            return;
        }
        tabItems = new ArrayList<>();
        meritIds = new ArrayList<>();
        for (ClassRoomReviewSummary reviewSummary : reviewSummaries) {
            if (reviewSummary == null) {
                continue;
            }
            String meritName = reviewSummary.getMeritName();
            DecimalFormat df = new DecimalFormat("##.##");
            double percentage = reviewSummary.getPercentage();
            String level = getString(R.string.point_mastery_level_desc,
                    df.format(percentage), meritName);
            int id = reviewSummary.getId();
            // The tab colour depends only on the merit id, so a merit keeps the same colour across
            // reloads.
            int color = StringUtils.getMeritColor(getContext(), id);
            tabItems.add(new ColoredTabItem(meritName, level, color,
                    (float) percentage));
            meritIds.add(id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view has been destroyed.
        ButterKnife.reset(this);
    }

    //显示空View
    private void showEmpty() {
        vpTag.setVisibility(View.GONE );
        tabEvaluation.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Called through EventBus on the main thread for a posted ClassRoomTeacherModel; the data is
     * loaded again, with errors shown, only when the classroom id has actually changed.
     */
    public void onEventMainThread(ClassRoomTeacherModel classRoomInfo) {
        if (classRoomInfo == null) {
            return;
        }
        int newClsId = classRoomInfo.getClassRoomId();
        if (classId == newClsId) {
            return;
        }
        classId = newClsId;
        loadClassDetail(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!isAdded()) return;
            loadClassDetail(false);
        }
    }

}

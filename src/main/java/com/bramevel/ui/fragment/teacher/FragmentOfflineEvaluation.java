/*
 * Shows the knowledge-point analysis for one exam explanation: a list of points collapsed to five
 * rows, plus a pager whose current page drives a title, left/right arrows and a grid of sections.
 * `onCreate` reads two ids from the arguments. `onCreateView` binds views, builds both adapters
 * and starts `tryLoad`, whose success callback fills `knowledgePoints` and resets `currentPage`.
 * The expand toggle, the arrow handlers and `showKnowledgePoint` all read that shared list.
 * `currentPage` is updated both by page selection and by the arrow clicks.
 */
package com.bramevel.ui.fragment.teacher;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.KnowledgePointAnalysis;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.ui.adapter.AdapterEvaluation;
import com.bramevel.ui.adapter.AdapterKnowledgeAnalysis;
import com.bramevel.ui.adapter.KnowledgePointPagerAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class FragmentOfflineEvaluation extends BaseFragment implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.tv_expand)
    TextView tvExpand;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.layout_expand)
    LinearLayout layoutExpand;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.tv_current_knowledge)
    TextView tvCurrentKnowledge;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.grid_view)
    MeasuredGridView gridView;
    @InjectView(R.id.scroll_view)
    NestedScrollView scrollView;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Read from the arguments in `onCreate`; it is 0 if the argument is absent. It is sent as the
     * exam-explain id in the load request.
     */
    private int explainId;
    private int teacherExamId;
    private AdapterEvaluation evaluationAdapter;
    /**
     * Null until a load succeeds, then the full result. The collapsed list shows a `subList` view
     * of it, and the pager adapter receives the same list.
     */
    private List<KnowledgePointAnalysis> knowledgePoints;
    /**
     * Index of the pager page whose details are shown. It starts at 0 after each load.
     */
    private int currentPage;
    private AdapterKnowledgeAnalysis knowledgeAdapter;

    /**
     * Stores both ids in the argument bundle so they survive fragment recreation. The keys must
     * match those read in `onCreate`.
     */
    public static FragmentOfflineEvaluation newInstance(int id, int teacherExamId) {
        FragmentOfflineEvaluation fragment = new FragmentOfflineEvaluation();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("TEACHER_EXAM_ID", teacherExamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getScrollableView() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            explainId = getArguments().getInt("ID");
            teacherExamId = getArguments().getInt("TEACHER_EXAM_ID");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // `container` itself.
        View view = inflater.inflate(R.layout.fragment_offline_evaluation, container, false);
        ButterKnife.inject(this, view);
        // The fragment listens to its own pager, so page changes reach `onPageSelected`.
        viewPager.addOnPageChangeListener(this);

        evaluationAdapter = new AdapterEvaluation(getContext(), R.layout.item_offline_evaluation);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 15 dp to pixels for the current screen density. That gap goes above every row
        // except the first.
        recyclerView.addItemDecoration(new TopSpaceDecoration(DisplayUtil.dpToPx(15.0F, getResources())));
        recyclerView.setAdapter(evaluationAdapter);

        knowledgeAdapter = new AdapterKnowledgeAnalysis(getContext());
        gridView.setAdapter(knowledgeAdapter);

        // Called only after `inject` and adapter setup, because the success callback writes to the
        // bound views and both adapters.
        tryLoad();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; any callback running after this would find null views.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.layout_expand)
    public void onViewClicked() {
        // The toggle only acts on lists of five or more. The expand layout itself is made visible
        // only when the list has more than five items.
        if (knowledgePoints == null || knowledgePoints.size() < 5) {
            return;
        }
        // Five or fewer rows means the list is collapsed, so show everything. With 8 points, the
        // first click sets 8 rows and the up arrow; the next click sets `subList(0, 5)` and the
        // down arrow.
        if (evaluationAdapter.getItemCount() <= 5) {
            evaluationAdapter.setNewData(knowledgePoints);
            tvExpand.setText("收起更多");
            ivArrow.setImageResource(R.drawable.arrow_up_blue);
        } else {
            evaluationAdapter.setNewData(knowledgePoints.subList(0, 5));
            tvExpand.setText("展开更多");
            ivArrow.setImageResource(R.drawable.arrow_down_blue);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the index before rendering so the arrow handlers step from the page the user
        // actually reached by swiping.
        currentPage = position;
        showKnowledgePoint(position);
    }

    /**
     * 显示知识点信息
     */
    private void showKnowledgePoint(int position) {
        // Guards against calls before data arrives or with an out-of-range index.
        if (knowledgePoints == null || position >= knowledgePoints.size()) {
            return;
        }
        int maxIndex = knowledgePoints.size() - 1;
        // Arrows are hidden at the ends. With 3 points: position 0 hides left and shows right,
        // position 2 shows left and hides right, position 1 shows both. With a single point, both
        // are hidden.
        if (position == 0) {
            //设置箭头状态
            ivLeft.setVisibility(View.INVISIBLE);
            if (position < maxIndex) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.INVISIBLE);
            }
        } else if (position == maxIndex) {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        //显示知识点详情
        KnowledgePointAnalysis item = knowledgePoints.get(position);
        // Title and section grid follow the point at `position`, independent of the collapsed
        // list.
        tvCurrentKnowledge.setText(item.getKnowledgePointName());
        knowledgeAdapter.setSections(item.getKnowledgePointSections());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.iv_left)
    public void onIvLeftClicked() {
        // The pre-decrement updates `currentPage` before paging. `setCurrentItem` then leads to
        // `onPageSelected`, which stores the same value and renders the page.
        if (currentPage > 0) {
            viewPager.setCurrentItem(--currentPage);
        }
    }

    @OnClick(R.id.iv_right)
    public void onIvRightClicked() {
        // Moves forward only while a later page exists, mirroring the lower bound check in
        // `onIvLeftClicked`.
        if (currentPage < knowledgePoints.size() - 1) {
            viewPager.setCurrentItem(++currentPage);
        }
    }

    private void tryLoad() {
        ExamExplainIdModel body = new ExamExplainIdModel();
        body.setExamExplainId(explainId);
        body.setTeacherExamId(teacherExamId);
        // `defaultIfEmpty` turns a completed-without-value response into an empty list, so
        // `onSuccess` still runs and shows the empty layout.
        ApiClient.createApi(HomeworkExamApi.class)
                .getKnowledgeAnalysis(this, body)
                .defaultIfEmpty((List<KnowledgePointAnalysis>) new ArrayList<KnowledgePointAnalysis>())
                .subscribe(new ApiSubscriber<List<KnowledgePointAnalysis>>(true, true, FragmentOfflineEvaluation.this) {
                    @Override
                    protected void onSuccess(List<KnowledgePointAnalysis> data) {
                        knowledgePoints = data;
                        if (VipNotifier.isListNotEmpty(data)) {
                            layoutEmpty.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            // More than five points collapses the list to the first five and
                            // offers the toggle. Exactly five shows all rows with no toggle.
                            if (knowledgePoints.size() > 5) {
                                layoutExpand.setVisibility(View.VISIBLE);
                                evaluationAdapter.setNewData(knowledgePoints.subList(0, 5));
                            } else {
                                layoutExpand.setVisibility(View.GONE);
                                evaluationAdapter.setNewData(knowledgePoints);
                            }
                            //加载知识点分析
                            viewPager.setAdapter(new KnowledgePointPagerAdapter(FragmentOfflineEvaluation.this.getContext(), knowledgePoints));
                            // Page 0 is rendered by a direct call after a new adapter is set,
                            // instead of relying on a page-selection callback for the initial
                            // page.
                            currentPage = 0;
                            showKnowledgePoint(currentPage);

                        } else {
                            // An empty or null result hides the scroll content and shows the
                            // empty-state layout.
                            layoutEmpty.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Item decoration that spaces list rows apart by a fixed pixel amount given to the
     * constructor.
     */
    public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public TopSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        // Adds top spacing to every item except the first one.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the top offset is set, so the first row sits flush with the top. With 15 dp
            // spacing, rows 1 and onward each get that gap above them.
            if (parent.getChildPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }
}

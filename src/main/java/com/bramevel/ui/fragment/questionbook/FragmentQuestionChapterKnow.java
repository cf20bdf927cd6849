/*
 * Shows a user's wrong or collected questions for the current course book as a checkable tree and
 * lets them export a selection. When practiceType is 0 the tree comes from one section request.
 * Otherwise it is built by knowledge point in pages of 10, with each full page starting the next
 * request. The base class reports course or book changes through onCourseBookChanged, which resets
 * pageIndex and picks the loader. Export runs in three steps: a server permission check, then
 * check callbacks (onItemChecked) that keep selectedNodes and exportQuestions in step, then a
 * confirm that opens the email screen. Tree clicks come back as WrongListSkip events and are acted
 * on only when their tag equals requestTag.
 */
package com.bramevel.ui.fragment.questionbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.WrongListSkip;
import com.bramevel.common.event.course.PostCourseBookEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.questionbooks.QuestionBooksApi;
import com.bramevel.data.net.api.wrongquestionchain.WrongQuestionChainApi;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdListForWrongQues;
import com.bramevel.domain.beans.jsonreceive.WrongQuesListResultModel;
import com.bramevel.domain.beans.jsonreceive.WrongQuesSectionNode;
import com.bramevel.domain.beans.jsonsend.ExportQuestion;
import com.bramevel.domain.beans.jsonsend.SectionListModel;
import com.bramevel.exercise.tree.TreeBuilder;
import com.bramevel.exercise.tree.WrongChapterNodeBinder;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.practsolonline.ActivityExportToEmail;
import com.bramevel.ui.activity.practsolonline.ActivityQuestionCollect;
import com.bramevel.ui.activity.practsolonline.ActivityQuestionFalls;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.view.treeview.TreeNode;
import com.bramevel.ui.view.treeview.TreeViewAdapter;
import com.bramevel.util.HttpClient;
import com.bramevel.util.QuestionInBookTimeComparator;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Covers the raw ArrayList taken from WrongListSkip, which is sorted and put into an Intent
 * without a type argument.
 */
@SuppressWarnings("unchecked")
public class FragmentQuestionChapterKnow extends FragmentCourseBook implements WrongChapterNodeBinder.SelectListener {
    @InjectView(R.id.ll_noKnow)
    LinearLayout llNoKnow;
    @InjectView(R.id.tv_noKnow)
    TextView tvNoKnow;
    @InjectView(R.id.layout_control)
    LinearLayout layoutControl;
    @InjectView(R.id.layout_export)
    LinearLayout layoutExport;
    @InjectView(R.id.btn_export)
    Button btnExport;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.btn_export_confirm)
    Button btnExportConfirm;
    @InjectView(R.id.layout_data)
    LinearLayout layoutData;
    @InjectView(R.id.rl_container)
    RelativeLayout rlContainer;
    @InjectView(R.id.iv_null)
    ImageView ivNull;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * 错题来源
     */
    private int questionBookType;
    /**
     * 加载其间标志
     */
    private boolean loading;
    /**
     * 课程Id
     */
    private int courseId;
    /**
     * 书本Id
     */
    private int courseMappingId;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 跳转事件的标识（来源  +  练习类型 + 页面）
     */
    private String requestTag = "";
    /**
     * 页面索引
     */
    private int pageIndex = 1;
    /**
     * 练习类型
     */
    private int practiceType;
    /**
     * Replaced by createTreeAdapter on each first-page load. It is null until then, which
     * setAllNodesChecked guards against.
     */
    private TreeViewAdapter treeAdapter;
    /**
     * Node values the user has checked, parents included. exportQuestions is rebuilt from this
     * list after every check change.
     */
    private List<WrongQuesSectionNode> selectedNodes = new ArrayList<>();
    /**
     * Filled only by the permission response, where Integer.MAX_VALUE stands for unlimited. It
     * stays 0 until a response sets it.
     */
    private int maxExportCount;


    /**
     * Leaves selection mode by unchecking every node and swapping the export bar back to the
     * normal control bar. It also runs after a confirmed export and whenever the fragment is
     * hidden.
     */
    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        setAllNodesChecked(false);
        layoutControl.setVisibility(View.VISIBLE);
        layoutExport.setVisibility(View.GONE);
    }

    /**
     * 导出
     */
    @OnClick(R.id.btn_export)
    public void onBtnExportClicked() {
        // Selection mode opens only once the permission check succeeds, not directly on the tap.
        checkExportPermission();

    }

    /**
     * 点击确认导出按钮
     */
    @OnClick(R.id.btn_export_confirm)
    public void onBtnExportConfirmClicked() {
        // exportQuestions is null until the first check change, so a confirm with nothing selected
        // does nothing.
        if (!VipNotifier.isListNotEmpty(exportQuestions)) {
            return;
        }
        // Example: with maxExportCount 50 and 51 questions selected, a toast names the VIP level
        // and the limit 50, and selection mode stays open so the user can trim the list.
        if (exportQuestions.size() > maxExportCount) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, SpUtil.getUserInfo(getContext()).getVipLevelName() + "，仅允许选择" + maxExportCount + "道题"));
            return;
        }
        Intent intent = new Intent(getContext(), ActivityExportToEmail.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.putParcelableArrayListExtra("MODEL_LIST", exportQuestions);

        startActivity(intent);
        // Runs after startActivity so the selection is cleared and the control bar is back when
        // the user returns.
        onBtnCancelClicked();
    }


    /**
     * Asks the server whether the user may create the wrong-question document. The answer decides
     * between opening selection mode and showing a VIP notice.
     */
    private void checkExportPermission() {
        CheckVipPermissionSend request = new CheckVipPermissionSend();
        request.setRequestUrl("/api/Document/CreateWrongQuestionDocument");
        ApiClient.createApi(CommonApi.class).checkVipPermission(this, request).subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {

            @Override
            protected void onSuccess(VipPermissionModel data) {
                boolean islimitWrong = false;
                int notifyCount = 0;
                List<VipPermissionCheckItem> checkList = data.getCheckList();
                int useTimes = data.getUseTimes();
                if (VipNotifier.isListNotEmpty(checkList)) {
                    // Only check items 4 and 5 are read. Any others are ignored, and if neither
                    // appears the VIP-notice branch runs with notifyCount 0.
                    for (VipPermissionCheckItem item : checkList) {
                        if (item.getCheckItemId() == 4) {
                            int maxQuestionCount;
                            if (item.getIsUnLimit() == 1) {
                                maxQuestionCount = Integer.MAX_VALUE;
                            } else {
                                maxQuestionCount = item.getCheckValue();
                            }
                            notifyCount = maxQuestionCount;
                            // The export is allowed when the item is unlimited or its limit is
                            // above the count already used. Example: checkValue 5 with useTimes 4
                            // allows it, while useTimes 5 does not.
                            if (item.getIsUnLimit() == 1 || maxQuestionCount > useTimes) {
                                islimitWrong = true;
                            }
                        } else if (item.getCheckItemId() == 5) {
                            if (item.getIsUnLimit() == 1) {
                                // This limit is kept in the field so that
                                // onBtnExportConfirmClicked can check it against the selection
                                // size later.
                                maxExportCount = Integer.MAX_VALUE;
                            } else {
                                maxExportCount = item.getCheckValue();
                            }
                        }
                    }
                }
                if (islimitWrong) {
                    // Selection starts with every node checked. The onItemChecked callbacks (if
                    // TreeNode raises them) then fill exportQuestions.
                    setAllNodesChecked(true);
                    layoutControl.setVisibility(View.GONE);
                    layoutExport.setVisibility(View.VISIBLE);
                } else {
                    // Hands both limits to VipNotifier for display when export is not allowed.
                    VipNotifier.postVipStatus(getContext(), notifyCount, maxExportCount, "题");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both types at 0, which selects the section-based loader.
        if (getArguments() != null) {
            questionBookType = getArguments().getInt("FROM");
            practiceType = getArguments().getInt("PRACTICE_TYPE");
        }

        operationType = questionBookType;
        // Example: type 3, practice type 1 and hashCode 12345 give "3112345". Because the hash is
        // part of the tag, events from another instance's tree never match this one.
        requestTag = "" + questionBookType + practiceType + hashCode();
        // userId is later passed to Integer.parseInt, so it must be a decimal number string.
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                R.layout.fragment_question_chapterknow, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP calls under this fixed tag when the fragment is destroyed.
        HttpClient.getInstance().cancelByTag("LOADINGWRONGQUESTLIST");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the inject in onCreateView and nulls the view fields.
        ButterKnife.reset(this);
    }

    public void onEventMainThread(WrongListSkip skip) {
        ArrayList questionIdList = skip.getQuestionIdList();
        if (questionIdList == null) {
            return;
        }
        // An empty list or another instance's tag is ignored.
        if (questionIdList.size() > 0 && requestTag.equals(skip.getTag())) {
            Intent intent;
            // Type 3 opens the collect screen, which also needs the section id and chapter flag.
            // Every other type opens the wrong-question screen.
            if (questionBookType == 3) {
                intent = new Intent(getActivity(), ActivityQuestionCollect.class);
                intent.putExtra("SectionId", skip.getSectionId());
                intent.putExtra("IsSelfChapter", skip.isSelfChapter());
            } else {
                intent = new Intent(getActivity(), ActivityQuestionFalls.class);
            }
            intent.putExtra("Belong", skip.getBelong());
            intent.putExtra("CourseMappingId", courseMappingId);
            intent.putExtra("CourseId", courseId);
            // The ids are sorted in place by QuestionInBookTimeComparator before they go into the
            // Intent, so the screen receives them in that order.
            Collections.sort(questionIdList, new QuestionInBookTimeComparator());
            intent.putParcelableArrayListExtra("IDLIST", questionIdList);
            intent.putExtra("FROM", questionBookType);
            // Started from the host activity with request code 1, so the result goes to the
            // activity rather than to this fragment.
            getActivity().startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (practiceType == 0) {
            // Only section mode uses the base class's container, which attachContainer receives
            // here.
            attachContainer(flContainer);
        }
        // If a course book is already known, a forced event asks for it to be delivered again.
        // Otherwise the spinner shows while the page waits for one.
        if (courseAndBook != null) {
            PostCourseBookEvent courseBookEvent = new PostCourseBookEvent(operationType);
            courseBookEvent.setForceRequest(true);
            EventBus.getDefault().post(courseBookEvent);
        } else if (getUserVisibleHint() && isAdded()) {
            ((BaseFragmentActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding an attached fragment always leaves selection mode.
        boolean resetExportLayout = isAdded() && !isVisibleToUser;
        // When the page comes back into view during a first-page load, the spinner is shown again.
        if (isVisibleToUser && loading && isAdded()) {
            ((BaseFragmentActivity) getActivity()).showLoading();
        } else if (resetExportLayout) {
                onBtnCancelClicked();
        }
    }


    private void setAllNodesChecked(boolean checked) {
        // With no adapter, no root or a root without children there is nothing to change.
        if (treeAdapter == null) {
            return;
        }
        TreeNode root = treeAdapter.getRoot();
        if (root == null) {
            return;
        }
        List<TreeNode> children = root.getChildren();
        if (children == null || children.isEmpty()) {
            return;
        }
        setDescendantsChecked(root, checked);
    }

    /**
     * 递归设置所有子孙节点的选中状态
     */
    private void setDescendantsChecked(TreeNode node, boolean checked) {
        if (node == null) {
            return;
        }
        for (TreeNode child : node.getChildren()) {
            child.notifyStateChanged(checked, false);
            if (VipNotifier.isListNotEmpty(child.getChildren())) {
                setDescendantsChecked(child, checked);
            }
        }
    }

    /**
     * Section mode: a single request whose result is mapped on the io scheduler, where the tree is
     * built, to 1 (data) or 3 (empty). The subscriber then handles that code on the main thread.
     */
    private void loadSectionQuestionIds(final DefaultCourseAndBook data) {
        // This path is reached with pageIndex 1, so loading becomes true until the subscriber
        // clears it.
        loading = (pageIndex == 1);
        if (pageIndex == 1 && rlContainer != null) {
            rlContainer.removeAllViews();
        }
        // The ids are stored before the request so that the WrongListSkip objects built into the
        // tree carry them.
        courseMappingId = data.getBookId();
        courseId = data.getCourseId();
        SectionListModel sendModel = new SectionListModel();
        sendModel.setUserId(Integer.parseInt(userId));
        sendModel.setCourseMappingId(courseMappingId);
        sendModel.setQuestionBookType(questionBookType);
        ApiClient.createApi(QuestionBooksApi.class)
                .getSectionQuestionIdList((LoadingView) getActivity(), sendModel)
                .observeOn(Schedulers.io()).map(new Function<WrongQuesListResultModel, Integer>() {
            @Override
            public Integer apply(WrongQuesListResultModel bookWrongQuesResultModel) {
                if (bookWrongQuesResultModel != null && bookWrongQuesResultModel.getValue() != null && bookWrongQuesResultModel.getValue().size() > 0) {
                    List<WrongQuesSectionNode> nodes = bookWrongQuesResultModel.getValue();
                    createTreeAdapter(nodes);
                    // Every node at every depth is flagged as a chapter.
                    markChapterNodes(nodes);
                    return 1;
                } else {
                    return 3;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(createLoadingSubscriber());
    }

    private ApiSubscriber<Integer> createLoadingSubscriber() {
        // The loading view goes to ApiSubscriber only for a first page while the fragment is
        // visible, and null otherwise.
        return new ApiSubscriber<Integer>(true, false, (pageIndex == 1 && getUserVisibleHint()) ? ((LoadingView) getActivity()) : null) {
            @Override
            protected void onSuccess(Integer data) {
                loading = false;
                if (getUserVisibleHint() && isAdded()) {
                    ((BaseFragmentActivity) getActivity()).dismissLoading();
                }
                if (data == 1) {
                    showTreeView();
                } else if (data == 3) {
                    showEmptyState();
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // On failure only the loading state is cleared. The layout is left as it was.
                loading = false;
                if (getUserVisibleHint() && isAdded()) {
                    ((BaseFragmentActivity) getActivity()).dismissLoading();
                }
            }
        };
    }


    /**
     * Requires treeAdapter to be set. The adapter's view may still sit in an old parent from an
     * earlier build, and Android throws if a view that already has a parent is added again, so it
     * is detached first.
     */
    private void showTreeView() {
        llNoKnow.setVisibility(View.GONE);
        layoutData.setVisibility(View.VISIBLE);
        layoutControl.setVisibility(View.VISIBLE);
        rlContainer.removeAllViews();
        View view = treeAdapter.getView();
        if (view.getParent() != null) {
            ViewGroup oldParent = (ViewGroup) view.getParent();
            oldParent.removeView(view);
        }
        rlContainer.addView(view);
    }

    private void loadQuestionsByKnowledgePoints(final DefaultCourseAndBook data) {
        // Stops a second first-page request while one is still running. Later pages pass because
        // loading was set false for them.
        if (loading && pageIndex == 1) {
            return;
        }
        //真的有进来请求的才会loading＝true，因为没加载到数据后面都不会做loading无意义
        loading = (pageIndex == 1);
        if (pageIndex == 0) {
            rlContainer.removeAllViews();
        }
        courseMappingId = data.getBookId();
        courseId = data.getCourseId();
        final GetKnowledgePointTreeRequest request = buildKnowledgePointTreeRequest(data);
        // The request tag carries the page, e.g. "getQuestionListByKnowledgePoints2" for the
        // second page.
        ApiClient.createApi(WrongQuestionChainApi.class).getQuestionListByKnowledgePoints((LoadingView) getActivity(), request, "getQuestionListByKnowledgePoints" + pageIndex)
                .subscribe(new ApiSubscriber<WrongQuesListResultModel>() {
                    @Override
                    protected void onSuccess(WrongQuesListResultModel data) {
                        // The request travels with the response so its course id can be checked
                        // against the current one.
                        onQuestionListLoaded(data, request);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        handleLoadFailure();
                    }
                });
    }

    /**
     * 处理知识点题目列表的分页结果，满页时继续加载下一页
     */
    private void onQuestionListLoaded(WrongQuesListResultModel response, GetKnowledgePointTreeRequest request) {
        // An empty or missing page counts as the end. The first page then shows the empty state,
        // and later pages show what has already loaded.
        if (response == null || response.getValue() == null || response.getValue().size() <= 0) {
            handleLoadFailure();
            return;
        }
        List<WrongQuesSectionNode> nodes = response.getValue();
        // A response whose course id differs from the current courseId is dropped, because a newer
        // load for another course has changed the field.
        if (nodes == null || nodes.size() <= 0 || request.getCourseId() != courseId) {
            handleLoadFailure();
            return;
        }
        // The first page creates a new adapter. Later pages add their forest roots under the
        // existing root.
        if (pageIndex == 1) {
            createTreeAdapter(nodes);
        } else {
            addTreeNodes(TreeBuilder.buildWrongQuesForest(nodes, getActivity(), new WrongListSkip(courseMappingId, requestTag), this));
        }
        // A full page of 10 may be followed by more. Example: 25 nodes load as 10, 10 and 5, and
        // the third page shows the tree. With exactly 20, the third page comes back empty and
        // handleLoadFailure shows the tree built so far.
        if (nodes.size() == 10) {
            pageIndex++;
            // Continues with the field courseAndBook rather than the data passed into the first
            // call.
            loadQuestionsByKnowledgePoints(courseAndBook);
        } else {
            hideLoading();
            showTreeView();
        }
    }


    /**
     * 在树下载时添加
     */
    private void addTreeNodes(TreeNode[] nodes) {
        // A null or empty forest adds nothing.
        if (VipNotifier.isArrayNotEmpty(nodes)) {
            for (TreeNode node : nodes) {
                treeAdapter.addNode(treeAdapter.getRoot(), node);
            }
        }
    }


    private void hideLoading() {
        loading = false;
        if (getUserVisibleHint() && isAdded()) {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
        }
    }

    private void handleLoadFailure() {
        hideLoading();
        if (pageIndex == 1) {
            showEmptyState();
        } else {
            showTreeView();
        }
    }

    private void showEmptyState() {
        // The no-data message is used only when practiceType is 1. Section mode leaves the
        // container untouched.
        if (practiceType == 1) {
            rlContainer.removeAllViews();
            llNoKnow.setVisibility(View.VISIBLE);
            tvNoKnow.setText(R.string.wrong_know_book);
        }
    }

    /**
     * Each node gets a WrongListSkip with this courseMappingId and requestTag, so its clicks match
     * onEventMainThread. This fragment is its SelectListener, so check changes reach
     * onItemChecked.
     */
    private void createTreeAdapter(List<WrongQuesSectionNode> roots) {

        TreeNode root = TreeBuilder.buildWrongQuesTree(roots, getActivity(), new WrongListSkip(courseMappingId, requestTag), this);
        treeAdapter = new TreeViewAdapter(getActivity(), root);
        treeAdapter.setExpanded(true);
    }


    /**
     * 知识点树获取题目列表
     */
    private GetKnowledgePointTreeRequest buildKnowledgePointTreeRequest(DefaultCourseAndBook data) {
        GetKnowledgePointTreeRequest request = new GetKnowledgePointTreeRequest();
        request.setUserId(Integer.parseInt(userId));
        request.setCourseId(data.getCourseId());
        request.setPageSize(10);
        request.setPageIndex(pageIndex);
        request.setCourseId(courseId);
        request.setQuestionBookType(questionBookType);
        return request;
    }


    @Override
    protected void onSetBookLayoutShown() {
        if (getUserVisibleHint() && isAdded()) {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
        }
        // In section mode the data layout is hidden. Otherwise the base class's
        // onCourseBookChanged is called, not this override, so no load starts.
        if (practiceType == 0) {
            layoutData.setVisibility(View.GONE);
        } else {
            super.onCourseBookChanged();
        }
    }

    @Override
    protected void onSetBookRequired() {
        onSetBookLayoutShown();
    }

    @Override
    protected void onChangeBookLayoutShown() {
        onSetBookLayoutShown();
    }

    /**
     * Each change restarts paging at 1 and picks the loader by practiceType.
     */
    @Override
    protected void onCourseBookChanged() {
        if (getUserVisibleHint() && isAdded()) {
            ((BaseFragmentActivity) getActivity()).showLoading();
        }
        pageIndex = 1;
        if (practiceType == 0) {
            loadSectionQuestionIds(courseAndBook);
        } else {
            loadQuestionsByKnowledgePoints(courseAndBook);
        }
    }

    @Override
    protected int getDefaultOperationType() {
        return questionBookType;
    }

    @Override
    public void onItemChecked(boolean isChecked, WrongQuesSectionNode value, TreeNode node) {
        if (isChecked) {
            selectedNodes.add(value);
            selectParentIfAllChildrenChecked(node);
        } else {
            unselectParentNode(node);
            if (selectedNodes.contains(value)) {
                selectedNodes.remove(value);
            }
            removeParentSelection(value);
        }
        // Only the direct children are set here, with the notify flag true.
        setChildrenChecked(node, isChecked);
        // A parent and its child can both be selected. collectExportQuestions then meets the same
        // questions twice, and its contains test keeps one entry of each.
        exportQuestions = buildExportQuestions();
        int totalQuestionCount = exportQuestions.size();
        btnExportConfirm.setEnabled(totalQuestionCount > 0);
        btnExportConfirm.setText(totalQuestionCount > 0 ? getString(R.string.export_wrong_count, totalQuestionCount) : getString(R.string.export_wrong));
    }
    /**
     * 设置孩子节点选中
     */
    private void setChildrenChecked(TreeNode node, boolean isChecked) {
        if (node == null) {
            return;
        }
        List<TreeNode> children = node.getChildren();
        if (!VipNotifier.isListNotEmpty(children)) {
            return;
        }
        for (TreeNode child : children) {
            child.notifyStateChanged(isChecked, true);
        }
    }

    /**
     * 如果结点的所有子节点都被选择，那么父节点也应被选择
     */
    private void selectParentIfAllChildrenChecked(TreeNode node) {
        TreeNode parent = node.getParent();
        if (parent == null || parent.getData() == null) {
            return;
        }
        boolean allChecked = true;
        for (TreeNode child : parent.getChildren()) {
            if (!child.isExpandable()) {
                allChecked = false;
                break;
            }
        }

        if (allChecked) {
            parent.notifyStateChanged(true, false);
            selectParentIfAllChildrenChecked(parent);
        }
    }

    /**
     * 取消父结点选中
     */
    private void unselectParentNode(TreeNode node) {
        TreeNode parent = node.getParent();
        if (parent == null || parent.getData() == null) {
            return;
        }
        parent.notifyStateChanged(false, false);
        unselectParentNode(parent);
    }


    /**
     * 移除所有选择了的父节点
     */
    private void removeParentSelection(WrongQuesSectionNode currValue) {
        int parentNodeId = currValue.getParentNodeId();
        WrongQuesSectionNode parentValue = null;
        for (WrongQuesSectionNode node : selectedNodes) {
            if (node.getNodeId() == parentNodeId && node.getNodeId() != node.getParentNodeId()) {
                parentValue = node;
            }
        }
        if (parentValue != null) {
            selectedNodes.remove(parentValue);
            removeParentSelection(parentValue);
        }
    }
    /**
     * Null until the first check change. It is rebuilt whole each time and handed to the export
     * screen on confirm.
     */
    private ArrayList<ExportQuestion> exportQuestions;

    public ArrayList<ExportQuestion> buildExportQuestions() {

        // Follows selectedNodes order, each node contributing its own questions first and then its
        // subtree's.
        ArrayList<ExportQuestion> exportQuestions1 = new ArrayList<>();
        for (WrongQuesSectionNode selectedNode : selectedNodes) {
            collectExportQuestions(selectedNode, exportQuestions1);
        }
        return exportQuestions1;
    }

    private void collectExportQuestions(WrongQuesSectionNode value, ArrayList<ExportQuestion> exportQuestions) {
        List<QuestionIdSectionIdListForWrongQues> list = value.getNodeValue();
        if (VipNotifier.isListNotEmpty(list)) {
            for (QuestionIdSectionIdList questionIdSectionIdList : list) {
                ExportQuestion exportQuestion = new ExportQuestion();
                exportQuestion.setDoQuestionTime(questionIdSectionIdList.getQuestionInBookTime());
                exportQuestion.setOffline(questionIdSectionIdList.isOffline());
                exportQuestion.setQuestionId(questionIdSectionIdList.getQuestionId());
                // An entry is skipped when contains reports an equal ExportQuestion already in the
                // list.
                if (!exportQuestions.contains(exportQuestion)) {

                    exportQuestions.add(exportQuestion);
                }
            }
        }

        ArrayList<WrongQuesSectionNode> children = value.getChildren();
        if (VipNotifier.isListNotEmpty(children)) {
            for (WrongQuesSectionNode sectionNode : children) {
                collectExportQuestions(sectionNode, exportQuestions);
            }
        }
    }

    /**
     * 递归标记为章节节点
     */
    private void markChapterNodes(List<WrongQuesSectionNode> sections) {
        if (sections == null || sections.size() <= 0) {
            return;
        }
        for (WrongQuesSectionNode section : sections) {
            section.setIsChapter(true);
            markChapterNodes(section.getChildren());
        }
    }
}

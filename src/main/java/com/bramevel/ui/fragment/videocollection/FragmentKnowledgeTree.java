/*
 * Loads one course's knowledge tree and shows it as an expandable tree, or shows an empty view
 * when the request fails or returns no sections. The only host is a RelativeLayout built in
 * onCreateView, and showTreeView and showEmptyView each clear it before adding their own child.
 * Loading waits for onFirstVisible and is then posted to the container. Tree nodes report taps
 * back through onNodeSelected, which opens the lecture list for that knowledge point.
 */
package com.bramevel.ui.fragment.videocollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.KnowledgeTreePost;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.jsonreceive.KnowledgeTreeResultModel;
import com.bramevel.domain.beans.jsonreceive.KnowledgeTreeSectionNode;
import com.bramevel.exercise.tree.LectureKnowledgeHolder;
import com.bramevel.exercise.tree.TreeBuilder;
import com.bramevel.ui.activity.ActivityLectureListByKnowledge;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.treeview.TreeViewAdapter;
import com.bramevel.ui.view.treeview.TreeNode;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class FragmentKnowledgeTree extends BaseFragment implements LectureKnowledgeHolder.LectureSelectListener {

    /**
     * Stores courseId under "COURSE_ID" for onCreate to read.
     */
    public static FragmentKnowledgeTree newInstance(int courseId) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        FragmentKnowledgeTree fragment = new FragmentKnowledgeTree();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds one child at a time, either the tree view or the empty view.
     */
    RelativeLayout container;
    private int courseId;
    /**
     * Replaced by buildTreeView on each successful load; showTreeView reads it, so it has to run
     * after buildTreeView.
     */
    private TreeViewAdapter treeAdapter;

    private void tryLoad() {
        KnowledgeTreePost post = new KnowledgeTreePost();
        post.setCourseId(courseId);
        VideoCollection api = ApiClient.createApi(VideoCollection.class);
        // The failure override only switches to the empty view; it does not call super.onFailure.
        api.getKnowledgeTree(this, post, "getKnowledgeTree" + courseId).subscribe(new ApiSubscriber<KnowledgeTreeResultModel>(this) {
            @Override
            protected void onSuccess(KnowledgeTreeResultModel knowledgeTreeResultModel) {
                showTree(knowledgeTreeResultModel);
            }

            @Override
            protected void onFailure(Throwable e) {
                showEmptyView();
            }
        });
    }

    /**
     * The tree view is detached from any earlier parent first, because addView throws
     * IllegalStateException for a view that already has a parent.
     */
    private void showTreeView() {
        container.removeAllViews();
        View treeView = treeAdapter.getView();
        if (treeView.getParent() != null) {
            ((ViewGroup) treeView.getParent()).removeView(treeView);
        }
        container.addView(treeView);
    }

    private void showEmptyView() {
        container.removeAllViews();
        // Uses the layout's own text, since no message is set here.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view_04, container, false);
        container.addView(emptyView);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Posting defers tryLoad until the container's message queue runs it, after the view is
        // attached.
        container.post(() -> tryLoad());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments().getInt("COURSE_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new RelativeLayout(getContext());
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The parameter container shadows the field, hence the this. prefix; the view returned by
        // super.onCreateView is ignored.
        super.onCreateView(inflater, container, savedInstanceState);

        return this.container;
    }

    @Override
    public void onNodeSelected(int nodeId, String name) {
        Intent intent = new Intent(getActivity(), ActivityLectureListByKnowledge.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("knowledge_point_id", nodeId);
        intent.putExtra("KNOWLEDGE_NAME", name);
        startActivity(intent);
    }

    private void buildTreeView(List<KnowledgeTreeSectionNode> stages) {
        // Passes this fragment as the selection listener for the built nodes.
        TreeNode root = TreeBuilder.buildKnowledgeTree(stages, getActivity(), this);
        treeAdapter = new TreeViewAdapter(getActivity(), root);
        treeAdapter.setAnimationEnabled(true);
    }

    private void showTree(KnowledgeTreeResultModel result) {
        // A null result, or one without sections, shows the empty view instead of building a tree.
        if (result == null || !VipNotifier.isListNotEmpty(result.getTrees())) {
            showEmptyView();
            return;
        }

        List<KnowledgeTreeSectionNode> stages = result.getTrees();
        if (!VipNotifier.isListNotEmpty(stages)) {
            showEmptyView();
            return;
        }

        buildTreeView(stages);

        showTreeView();
    }
}

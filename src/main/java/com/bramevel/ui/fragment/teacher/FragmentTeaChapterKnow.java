/*
 * Shows either a chapter-section tree or a paged knowledge-point tree inside rlContainer, chosen
 * by the FROM argument. When FROM is 0, it first fetches the book version from the server and
 * saves it locally. If a book version and a course mapping are set, it loads the chapter tree;
 * otherwise it shows a prompt to pick a version. Any other FROM loads the knowledge tree in pages
 * of 10, appending each further page to the same adapter until a short page arrives. TreeBuilder
 * turns results into TreeNodes, and TreeViewAdapter's scroll view is swapped into rlContainer,
 * with a book-version header on top in chapter mode. A BookVersionEvent arriving between
 * onCreateView and onDestroyView replaces the version and reloads the chapter tree.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonreceive.TeacherBookVersion;
import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
import com.bramevel.common.event.course.BookVersionEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.BookVersionApi;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ChapterQuesListResultModel;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionNode;
import com.bramevel.domain.beans.jsonreceive.KnowQuesListResultModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.BookVersionModel;
import com.bramevel.exercise.tree.ChapterQuestionHolder;
import com.bramevel.exercise.tree.TreeBuilder;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.teacher.ActivityNewQuestionSet;
import com.bramevel.ui.activity.teacher.ActivitySearchSelectQuestion;
import com.bramevel.ui.activity.teacher.ActivitySelectBookVersion;
import com.bramevel.ui.view.course.SetBookVersionLayout;
import com.bramevel.ui.view.treeview.TreeNode;
import com.bramevel.ui.view.treeview.TreeViewAdapter;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.ValueMapper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentTeaChapterKnow extends Fragment implements ChapterQuestionHolder.QuestionSelectListener {
    /**
     * Filled by the generated injector; every tree or prompt view is swapped in and out of this
     * container.
     */
    @InjectView(R.id.rl_chapter)
    RelativeLayout rlContainer;

    /**
     * 0 selects chapter mode and any other value selects knowledge mode; it stays 0 when no
     * arguments were set.
     */
    private int fromType;
    /**
     * Read with a default of -1 when TYPE is absent, and used only to derive the scene type of
     * knowledge requests.
     */
    private int teaType;
    /**
     * A new adapter replaces this one on each chapter load and on knowledge page 0. appendNodes
     * relies on it existing, which holds because pageIndex only exceeds 0 after page 0 has been
     * built.
     */
    private TreeViewAdapter treeAdapter;
    /**
     * Zero-based page of the knowledge tree. It is set back to 0 after the last page, so a later
     * load starts over.
     */
    private int pageIndex = 0;
    /**
     * Starts from the locally saved value in setupView, then is overwritten by the server result
     * or by a BookVersionEvent.
     */
    private BookVersion bookVersion;

    /**
     * Header row with the current book, inflated only when fromType is 0; refreshTreeView skips
     * the header while this is null.
     */
    private View bookVersionView;
    private TextView currentBookText;

    public FragmentTeaChapterKnow() {
    }

    /**
     * Both values go into the arguments Bundle, so they are restored by onCreate when the fragment
     * is recreated.
     */
    public static FragmentTeaChapterKnow newInstance(int from, int type) {
        FragmentTeaChapterKnow fragment = new FragmentTeaChapterKnow();

        Bundle args = new Bundle();
        args.putInt("FROM", from);
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt("FROM");
            teaType = getArguments().getInt("TYPE", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_chapter_know, null);
        ButterKnife.inject(this, view);

        // Registered here and unregistered in onDestroyView, so events only arrive while
        // rlContainer is bound.
        EventBus.getDefault().register(this);

        setupView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Runs after super so rlContainer is nulled only once the view is torn down.
        ButterKnife.reset(this);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so touching views is allowed
     * here. In knowledge mode the new version is only stored.
     */
    public void onEventMainThread(BookVersionEvent event) {
        bookVersion = event.getBookVersion();

        if (fromType == 0) {
            // The old tree is cleared at once, so it does not stay visible while the new request
            // is pending.
            rlContainer.removeAllViews();
            loadChapterTree();
        }
    }

    private void showChapters(ChapterQuesListResultModel model) {
        if (model == null) {
            return;
        }

        List<ChapterSectionNode> roots = model.getValue();
        buildTree(roots);
        refreshTreeView();
    }

    private void handleKnowResult(KnowQuesListResultModel resultModel) {
        if (resultModel == null) {
            return;
        }

        // The trees are moved into a chapter result model so the same node type feeds TreeBuilder
        // in both modes.
        ChapterQuesListResultModel result = new ChapterQuesListResultModel();
        result.setValue(resultModel.getTrees());

        if (result.getValue() != null) {
            List<ChapterSectionNode> roots = result.getValue();
            if (roots.size() > 0) {
                // Page 0 builds a fresh adapter and view; later pages add their roots under the
                // existing adapter root.
                if (pageIndex == 0) {
                    buildTree(roots);
                    refreshTreeView();
                } else {
                    appendNodes(roots);
                }
                // A full page of 10 means more may follow
                if (roots.size() != 10) {
                    // Example: pages of 10, 10 and 4 roots make requests with pageIndex 0, 1 and
                    // 2, and the 4 stops paging here. With exactly 20 roots, a third request
                    // returns 0 roots and ends in the else branch.
                    pageIndex = 0;
                    return;
                }
            } else {
                pageIndex = 0;
                return;
            }
            // The next page is requested only after this one is shown, so pages are appended in
            // order.
            pageIndex++;
            loadKnowledgeTree();
        }
    }

    private void appendNodes(List<ChapterSectionNode> roots) {
        // The forest gives one node per root, each attached directly under the adapter's root.
        TreeNode[] knowNodes = TreeBuilder.buildChapterForest(roots, getActivity(), this);
        for (TreeNode node : knowNodes) {
            treeAdapter.addNode(treeAdapter.getRoot(), node);
        }
    }

    private void buildTree(List<ChapterSectionNode> roots) {
        // Unlike buildChapterForest, this wraps all roots under a single root node for a new
        // adapter.
        TreeNode root = TreeBuilder.buildChapterTree(roots, getActivity(), this);
        treeAdapter = new TreeViewAdapter(getActivity(), root);
        treeAdapter.setExpanded(true);
    }

    private void loadTeacherBookVersion() {
        BaseSend request = new BaseSend();
        ApiClient.createApi(BookVersionApi.class).getTeacherBookVersion((LoadingView) getActivity(), request)
                .subscribe(new ApiSubscriber<TeacherBookVersion>(false, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(TeacherBookVersion result) {
                        // A null result keeps the version read locally in setupView, and
                        // checkBookVersion then judges that.
                        if (result != null) {
                            bookVersion = new BookVersion();
                            bookVersion.setBookVersionId(result.getBookVersionId());
                            bookVersion.setBookVersionName(result.getBookVersionName());
                            bookVersion.setCourseMappingId(result.getCourseMappingId());
                            bookVersion.setCourseMappingName(result.getCourseMappingName());
                            // Saved so that the next setupView starts from this version.
                            SpUtil.saveTeacherBookVersion(FragmentTeaChapterKnow.this.getContext(), bookVersion);
                        }
                        checkBookVersion();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        // On failure the locally saved version, if any, still decides between the
                        // tree and the prompt.
                        checkBookVersion();
                    }
                });
    }

    private void loadChapterTree() {
        // Responses can arrive after the fragment is detached, when getActivity would give null.
        if (!isAdded()) {
            return;
        }

        BaseUser user = UserManager.getInstance().getUser(getActivity());

        BookVersionModel request = new BookVersionModel();
        // The user id is sent as an int, so getUserID must hold a decimal integer string.
        request.setUserId(Integer.parseInt(user.getUserID()));
        // Both ids are read from bookVersion, which must be non-null here.
        request.setBookVersionId(bookVersion.getBookVersionId());
        request.setCourseMappingId(bookVersion.getCourseMappingId());

        ApiClient.createApi(ExamOnlineApi.class).getChapterSectionTree((LoadingView) getActivity(), request)
                .subscribe(new ApiSubscriber<ChapterQuesListResultModel>(true, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(ChapterQuesListResultModel result) {
                        showChapters(result);
                    }
                });
    }

    private void loadKnowledgeTree() {
        if (!isAdded()) {
            return;
        }

        BaseUser user = UserManager.getInstance().getUser(getActivity());

        GetKnowledgePointTreeRequest request = new GetKnowledgePointTreeRequest();
        request.setUserId(Integer.parseInt(user.getUserID()));
        int id = SpUtil.getTeacherCourse(getActivity()).getId();
        request.setCourseId(id);
        // This page size must match the 10 that handleKnowResult checks to detect the last page.
        request.setPageSize(10);
        request.setPageIndex(pageIndex);
        request.setSceneType(ValueMapper.mapValue(teaType));

        ApiClient.createApi(ExamOnlineApi.class).getKnowledgePointTreeFroKnow((LoadingView) getActivity(), request)
                .subscribe(new ApiSubscriber<KnowQuesListResultModel>(true, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(KnowQuesListResultModel result) {
                        handleKnowResult(result);
                    }
                });
    }

    private void refreshTreeView() {

        // A View can have only one parent, so the header is detached from the previous tree's
        // content before being re-added.
        if (bookVersionView != null && bookVersionView.getParent() != null) {
            ((ViewGroup) bookVersionView.getParent()).removeView(bookVersionView);
        }
        rlContainer.setVisibility(View.VISIBLE);
        rlContainer.removeAllViews();

        // The adapter's view is cast to a ScrollView; its first child is the content group that
        // takes the header.
        ScrollView treeView = (ScrollView) treeAdapter.getView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        treeView.setLayoutParams(layoutParams);

        if (bookVersionView != null) {
            ViewGroup contentView = (ViewGroup) treeView.getChildAt(0);
            // Index 0 places the header above all tree nodes.
            contentView.addView(bookVersionView, 0);
            // Example: a version name "A" and a mapping name "B" display as "A B".
            currentBookText.setText(bookVersion.getBookVersionName() + " "
                    + bookVersion.getCourseMappingName());
        }

        rlContainer.addView(treeView);
    }

    private void setupView() {
        bookVersion = SpUtil.getTeacherBookVersion(getActivity());

        if (fromType == 0) {

            // rlContainer supplies layout parameters only; the header is attached later by
            // refreshTreeView.
            bookVersionView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_book_verion,
                    rlContainer, false);

            currentBookText = (TextView) bookVersionView.findViewById(R.id.tv_current_book);

            bookVersionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ActivitySelectBookVersion.class));
                }
            });
            // Chapter mode waits for the server reply before choosing between the tree and the
            // prompt.
            loadTeacherBookVersion();
        } else {
            loadKnowledgeTree();
        }
    }

    private void showBookVersionSetting() {
        SetBookVersionLayout setBookVersionLayout = new SetBookVersionLayout(getActivity());
        // Replaces any tree with the prompt, whose button opens the same selection screen as the
        // header.
        rlContainer.removeAllViews();
        rlContainer.addView(setBookVersionLayout);
        setBookVersionLayout.setText(R.string.book_version_hint);
        setBookVersionLayout.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivitySelectBookVersion.class));
            }
        });
    }

    private void checkBookVersion() {
        // Ids of 0 count as unset, as does a null version.
        if (bookVersion == null || bookVersion.getBookVersionId() == 0 || bookVersion.getCourseMappingId() == 0) {
            showBookVersionSetting();
        } else {
            loadChapterTree();
        }
    }

    @Override
    public void onChapterSelected(int chapterId, int sectionId, String examName) {
        Intent intent = new Intent(getActivity(), ActivitySearchSelectQuestion.class);
        String tag;
        if (fromType == 0) {
            // Example: section 5 in chapter 3 gives "5|3" here and "5" in knowledge mode.
            tag = sectionId + "|" + chapterId;
        } else {
            tag = "" + sectionId;
        }
        // 2 is sent for chapter mode and 1 for knowledge mode.
        intent.putExtra("FROM", (fromType == 0 ? 2 : 1));
        // The host activity must be an ActivityNewQuestionSet, or this cast throws.
        intent.putExtra("TEATYPE", ((ActivityNewQuestionSet) getActivity()).type);
        intent.putExtra("TITLENAME", examName);
        // The key string must match the one the receiving activity reads.
        intent.putExtra("KEWWORD", tag);

        startActivity(intent);
    }

    @Override
    public void onSectionSelected(int sectionId, String examName) {

    }
}

/*
 * Shows a pull-to-refresh tree of chapters or knowledge points for the current course book, and
 * starts a smart-practice activity when a section is picked. practiceType, read from the fragment
 * arguments, picks the mode. Mode 0 fetches the whole section list in one request and renders it
 * with showTreeViews. The other mode fetches knowledge points in pages of 10, and each full page
 * triggers the next request through handleTreeLoadResult; pageIndex and loadGeneration track the
 * chain so that stale responses are dropped. Page results reach the views through a main-looper
 * Handler, and a scroll target that arrives while the fragment is hidden is kept in
 * pendingTreeNode until setUserVisibleHint applies it.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
import com.bramevel.common.event.OpenDrawerEvent;
import com.bramevel.common.event.course.BookVersionSetEvent;
import com.bramevel.common.event.course.CourseBookHideEvent;
import com.bramevel.common.event.course.DrawerBookEvent;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.SectionListResultModel;
import com.bramevel.domain.beans.jsonreceive.SectionNode;
import com.bramevel.domain.beans.jsonsend.GetQuestionsListModel;
import com.bramevel.domain.beans.jsonsend.SectionListModel;
import com.bramevel.exercise.tree.ChapterTreeHolder;
import com.bramevel.exercise.tree.TreeBuilder;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.view.pulltorefresh.PtrClassicFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrFrameLayout;
import com.bramevel.ui.view.pulltorefresh.RefreshHandler;
import com.bramevel.ui.view.treeview.TreeNode;
import com.bramevel.ui.view.treeview.TreeViewAdapter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FragmentChapterKnowledge extends
		FragmentCourseBook implements ChapterTreeHolder.TreeSelectListener {
	@InjectView(R.id.sv_container)
	ScrollView sv_container;
	@InjectView(R.id.ptr_practice)
	PtrClassicFrameLayout ptr_practice;
	@InjectView(R.id.ll_practice_root)
	LinearLayout llPracticeRoot;
	private String userId;
	private MotkApplication application;
	private TreeViewAdapter treeAdapter;
	private Handler handler;
	private int bookId;
	private int courseId;
	/**
	 * Defaults to 0 when the fragment has no arguments. It also sets smartExerciseType in
	 * buildQuestionsListModel: 0 maps to 1, and any other value maps to 2.
	 */
	private int practiceType; // 0： 章节练习、1：知识点

	/**
	 * Holds the node to scroll to once the fragment becomes visible. It is set only after
	 * treeAdapter has been built, so setUserVisibleHint can use the adapter without a null check.
	 */
	private TreeNode pendingTreeNode;
	/**
	 * Created only in chapter mode. showTreeViews inserts it at the top of the tree, and
	 * clearTreeViews detaches it again.
	 */
	private View bookVersionBar;
	private TextView bookVersionText;

	/**
	 * Zero-based page of the knowledge-point request. loadTreePage advances it after a full page
	 * and resets it to 0 after a short page; refreshTree also resets it to 0.
	 */
	private int pageIndex = 0;

	/**
	 * Incremented on pull-to-refresh; responses of an older page chain are ignored.
	 */
	private int loadGeneration = 0;

	/**
	 * The onEventMainThread name makes EventBus deliver this event on the main thread. The handler
	 * only forwards a DrawerNeedSetBookEvent.
	 */
	public void onEventMainThread(CourseBookHideEvent event) {
		EventBus.getDefault().post(new DrawerNeedSetBookEvent(1, 0));
	}

	@Override
	protected boolean shouldInterceptSetBookClick() {
		openPracticeDrawer(Gravity.NO_GRAVITY);
		return true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Applies a scroll that was deferred while the fragment was hidden, then clears it so the
		// scroll runs only once.
		if (isVisibleToUser && pendingTreeNode != null) {
			treeAdapter.scrollToNode(pendingTreeNode, 0.5f);
			pendingTreeNode = null;
		}
	}

	@Override
	protected void onSetBookRequired() {
		ptr_practice.setVisibility(View.GONE);
	}

	@Override
	protected void onChangeBookLayoutShown() {
		onSetBookLayoutShown();
	}

	@Override
	protected void onCourseBookChanged() {
		ptr_practice.cancelRefresh();
		ptr_practice.setVisibility(View.VISIBLE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptr_practice.autoRefresh();
			}
		}, treeAdapter == null ? 100 : 0);
	}

	@Override
	protected void onSetBookLayoutShown() {
		// Only chapter mode hides the list while the set-book layout is shown.
		if (practiceType == 0) {
			ptr_practice.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getSetBookMessageRes(boolean shouldSetBookType, BookVersionSetEvent event) {
		if (shouldSetBookType) {
			ptr_practice.setVisibility(View.GONE);
			if (practiceType == 1) {
				return R.string.practice_bookversion_set;
			} else {
				return R.string.practice_book_set_new;
			}
		} else {
			if (practiceType == 1) {
				if (event == null || event.getCourseId() != courseAndBook.getCourseId()) {
					attachContainer(null);
					onCourseBookChanged();
				}
				attachContainer(llPracticeRoot);
			}
			return R.string.practice_book_set;
		}
	}

	@Override
	protected int getSetBookHintRes(boolean shouldSetBookType, boolean autoSelectBook) {
		return R.string.now_setting;
	}

	@Override
	protected int getDefaultOperationType() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			practiceType = bundle.getInt("PRACTICE_TYPE");
		}
		// userId is kept as a String, and all three request builders parse it with
		// Integer.parseInt, so a non-numeric ID throws there rather than here.
		BaseUser user = UserManager.getInstance().getUser(getActivity());
		userId = user.getUserID();
		user.getUserIDENT();
		application = (MotkApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_chapter_knowledge, null);
		ButterKnife.inject(this, rootView);

		// Runs on the main looper so tree messages posted from loadTreePage touch
		// views on the UI thread. Messages arriving after the fragment is detached are dropped.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(final Message msg) {
				// Messages that arrive after the fragment is detached are dropped here, so the
				// views are never touched without a host.
				if (!isAdded()) {
					return;
				}
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:// 第一页：重建树形列表
					// obj holds the root at index 0 and the node to scroll to at index 1. That
					// second entry may be null, but a non-empty array must have at least two
					// slots.
					TreeNode[] nodes = (TreeNode[]) msg.obj;
					if (nodes == null || nodes.length == 0) {
						clearTreeViews();
						ptr_practice.refreshComplete();
						return;
					}
					treeAdapter = new TreeViewAdapter(getActivity(), nodes[0]);
					treeAdapter.setAutoToggle(true);
					// Clearing happens after the new adapter exists but before attachTo, so the
					// old tree and the version bar are removed first.
					clearTreeViews();
					treeAdapter.attachTo(sv_container);

					ptr_practice.refreshComplete();
					if (nodes[1] != null) {
						if (!getUserVisibleHint()) {
							pendingTreeNode = nodes[1];
							return;
						}
						treeAdapter.scrollToNode(nodes[1], 0.5f);
					}
					pendingTreeNode = null;
					break;
				case 2:// 后续分页：追加节点
					// Appends the children of the page root under the existing root. This needs
					// treeAdapter from an earlier message 1, meaning page 0 must have loaded
					// first.
					TreeNode[] nodes2 = (TreeNode[]) msg.obj;
					if (nodes2[0] != null) {
						for (TreeNode node : nodes2[0].getChildren()) {
							treeAdapter.addNode(treeAdapter.getRoot(), node);
						}
					}

					ptr_practice.refreshComplete();
					if (nodes2[1] == null) {
						return;
					}
					if (!getUserVisibleHint()) {
						pendingTreeNode = nodes2[1];
						return;
					}
					treeAdapter.scrollToNode(nodes2[1], 0.5f);
					pendingTreeNode = null;
					break;
				case -1:
					clearTreeViews();
					ptr_practice.refreshComplete();
					break;
				case 3:
					loadKnowledgePointTree(courseAndBook);
					break;
				case 4:
					// Expects the exam name in obj and the student exam ID in arg1. It starts the
					// same activity as startSmartPractice and then refreshes the tree.
					final String examName = (String) msg.obj;
					final int studentExamId = msg.arg1;
					Intent intent = new Intent(getActivity(), ActivityPracticeSmart.class);
					intent.putExtra("ExamType", 1);
					intent.putExtra("EXAMNAME", examName);
					intent.putExtra("StudentExamId", studentExamId);
					intent.putExtra("COURSE_ID", courseId);
					startActivity(intent);
					ptr_practice.autoRefresh();
					break;
				}
			}
		};
		// Each refresh the frame reports reloads the tree through refreshTree.
		ptr_practice.setPtrHandler(new RefreshHandler() {
			@Override
			public void onRefresh(PtrFrameLayout frame) {
				refreshTree();
			}
		});

		attachContainer(llPracticeRoot);
		setAutoSelectBook(false);
		if (practiceType == 0) {
			// This runs only in chapter mode, so the second argument is always -100 here.
			switchOperation(0, -100 - practiceType);
		}

		if (practiceType == 0) {
			// Inflated without a parent so that showTreeViews can insert it into each newly built
			// tree. A tap opens the drawer from the bottom.
			bookVersionBar = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_book_verion, null, false);
			bookVersionText = ((TextView) bookVersionBar.findViewById(R.id.tv_current_book));
			bookVersionBar.setOnClickListener(v -> openPracticeDrawer(Gravity.BOTTOM));
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	private void clearTreeViews() {
		// The bar must leave its old parent before it can be added to a new tree container,
		// because addView refuses a child that already has a parent.
		if (bookVersionBar != null && bookVersionBar.getParent() != null) {
			((ViewGroup)bookVersionBar.getParent()).removeView(bookVersionBar);
		}
		sv_container.removeAllViews();
	}

	/**
	 * 加载章节的树形结构
	 */
	private void loadSectionTree(final DefaultCourseAndBook courseAndBook) {
		if (!isAdded()) {
			return;
		}
		// With a null course book, bookId and courseId keep their previous values.
		if (courseAndBook != null) {
			bookId = courseAndBook.getBookId();
			courseId = courseAndBook.getCourseId();
		}
		final SectionListModel listModel = buildSectionListModel();
		// buildTreeNodes runs on the io thread inside map. Only the finished TreeNode[] is handed
		// to showTreeViews on the main thread.
		ApiClient
				.createApi(ExamOnlineApi.class)
				.getSectionList(this, listModel)
				.subscribeOn(Schedulers.io())
				.map(new Function<SectionListResultModel, TreeNode[]>() {
					@Override
					public TreeNode[] apply(SectionListResultModel sectionListResultModel)
							throws Exception {
						return buildTreeNodes(sectionListResultModel);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<TreeNode[]>() {
					@Override
					protected void onFailure(Throwable throwable) {
						// Only a NetworkConnectionException carrying exactly this message is shown
						// to the user. Every failure clears the tree and ends the refresh.
						if (isAdded() && throwable instanceof NetworkConnectionException
								&& "\u65e0\u53ef\u7528\u7f51\u7edc".equals(throwable.getMessage())) {
							((LoadingView) getActivity()).showMsg(throwable.getMessage());
						}
						handleTreeLoadResult(-1);
					}

					@Override
					protected void onSuccess(TreeNode[] treeNodes) {
						// pageIndex stays 0 in chapter mode, so a null response yields null from
						// buildTreeNodes and is treated like a failure.
						if (treeNodes == null || treeNodes.length == 0) {
							handleTreeLoadResult(-1);
						} else {
							showTreeViews(treeNodes);
						}
					}
				});
	}

	/**
	 * Mirrors handler message 1, but also inserts the version bar as the first child of the tree's
	 * top view. The bar is labelled with the stored book version name and course mapping name,
	 * joined by a space.
	 */
	private void showTreeViews(TreeNode[] treeNodes) {
		if (treeNodes == null || treeNodes.length == 0) {
			clearTreeViews();
			ptr_practice.refreshComplete();
			return;
		}
		treeAdapter = new TreeViewAdapter(getActivity(), treeNodes[0]);
		treeAdapter.setAutoToggle(true);
		clearTreeViews();
		treeAdapter.attachTo(sv_container);
		if (bookVersionBar != null) {
			((ViewGroup)sv_container.getChildAt(0)).addView(bookVersionBar, 0);
			BookVersion bookVersion = SpUtil.getStudentBookVersion(getContext());
			bookVersionText.setText(bookVersion.getBookVersionName() + " " + bookVersion.getCourseMappingName());
		}
		ptr_practice.refreshComplete();
		if (treeNodes[1] != null) {
			if (!getUserVisibleHint()) {
				pendingTreeNode = treeNodes[1];
				return;
			}
			treeAdapter.scrollToNode(treeNodes[1], 0.5f);
		}
		pendingTreeNode = null;
	}

	private SectionListModel buildSectionListModel() {
		SectionListModel listModel = new SectionListModel();
		listModel.setUserId(Integer.parseInt(userId));
		listModel.setCourseMappingId(bookId);
		return listModel;
	}

	/**
	 * 刷新树形列表
	 */
	private void refreshTree() {
		// In knowledge-point mode, raising loadGeneration makes responses from the previous chain
		// be ignored. For example, if page 2 of generation 3 is in flight, a refresh sets the
		// generation to 4, and the late page-2 response maps to 0 and does nothing.
		if (practiceType == 0)
			loadSectionTree(courseAndBook);
		else {
			loadGeneration++;
			pageIndex=0;
			loadKnowledgePointTree(courseAndBook);
		}
	}

	private GetKnowledgePointTreeRequest buildKnowledgePointTreeRequest() {
		GetKnowledgePointTreeRequest request = new GetKnowledgePointTreeRequest();
		request.setUserId(Integer.parseInt(userId));
		request.setCourseId(courseId);
		// Must match the full-page check of 10 in loadTreePage, or paging stops early or never
		// stops.
		request.setPageSize(10);
		request.setPageIndex(pageIndex);
		return request;
	}

	private void loadKnowledgePointTree(DefaultCourseAndBook courseAndBook) {
		if (!isAdded()) {
			return;
		}
		if (courseAndBook != null) {
			bookId = courseAndBook.getBookId();
			courseId = courseAndBook.getCourseId();
		}
		final GetKnowledgePointTreeRequest request = buildKnowledgePointTreeRequest();
		final int generation = loadGeneration;
		ApiClient
				.createApi(ExamOnlineApi.class)
				.getKnowledgePointTree(this, request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Function<SectionListResultModel, Integer>() {
					@Override
					public Integer apply(SectionListResultModel resultModel)
							throws Exception {
						return generation == loadGeneration ? loadTreePage(resultModel) : 0;
					}
				})
				.subscribe(new ApiSubscriber<Integer>() {
					@Override
					protected void onSuccess(Integer msg) {
						handleTreeLoadResult(msg);
					}

					@Override
					protected void onFailure(Throwable throwable) {
						if (isAdded() && throwable instanceof NetworkConnectionException
								&& "\u65e0\u53ef\u7528\u7f51\u7edc".equals(throwable.getMessage())) {
							((LoadingView) getActivity()).showMsg(throwable.getMessage());
						}
						// Only a failure on the first page of the current chain clears the tree;
						// pages that are already shown stay in place.
						if (generation == loadGeneration && pageIndex==0) {
							handleTreeLoadResult(-1);
						}
					}
				});
	}

	/**
	 * -1 clears the tree and ends the refresh, and 3 requests the next page for the current course
	 * book. 0 and any other value do nothing.
	 */
	private void handleTreeLoadResult(int messageType) {
		switch (messageType) {
		case -1:
			clearTreeViews();
			ptr_practice.refreshComplete();
			break;
		case 3:
			loadKnowledgePointTree(courseAndBook);
			break;
		default:
			break;
		}
	}

	/**
	 * Example: page 0 returns 10 nodes, so message 1 is posted, pageIndex becomes 1 and 3 is
	 * returned to fetch page 1. Page 1 then returns 4 nodes, so message 2 is posted, pageIndex
	 * goes back to 0 and 0 is returned. A null or empty result gives -1 on page 0 and 0 on any
	 * later page.
	 */
	private Integer loadTreePage(SectionListResultModel resultModel) {
		Integer msgWhat = -1;
		if (resultModel!=null) {
			int lastExercisePositionId = resultModel.getLastExercisePositionId();
			final List<SectionNode> sectionTree = resultModel.getTrees();
			if (sectionTree!=null && sectionTree.size()>0) {
				if (pageIndex==0) {
					buildPrimaryTree(sectionTree, lastExercisePositionId);
				} else {
					buildSecondaryTree(sectionTree, lastExercisePositionId);
				}
				// 满页时继续加载下一页
				if (sectionTree.size()==10) {
					pageIndex++;
					msgWhat= 3;
				} else {
					pageIndex=0;
					msgWhat= 0;
				}
			} else if (pageIndex!=0) {
				msgWhat= 0;
			}
		} else if (pageIndex!=0)
			msgWhat= 0;
		return msgWhat;
	}

	private void buildPrimaryTree(List<SectionNode> sectionTree, int positionId) {
		// The array is read by handler message 1, which takes the root from index 0 and the scroll
		// target from index 1.
		TreeNode[] nodes = TreeBuilder.buildSectionForest(sectionTree, getActivity(), this, positionId);
		Message message = new Message();
		message.what = 1;
		message.obj = nodes;
		handler.sendMessage(message);
	}

	private void buildSecondaryTree(List<SectionNode> sectionTree, int positionId) {
		// Later pages are built as a single tree, and handler message 2 appends its root's
		// children.
		TreeNode[] nodes = TreeBuilder.buildSectionTree(sectionTree, getActivity(), FragmentChapterKnowledge.this, positionId);

		Message message=new Message();
		message.what=2;
		message.obj=nodes;
		handler.sendMessage(message);
	}

	/**
	 * Runs on the io thread. A null response gives null on page 0 and an empty array otherwise.
	 */
	private TreeNode[] buildTreeNodes(SectionListResultModel sectionListResultModel) {
		if (sectionListResultModel!=null) {
			markChapterNodes(sectionListResultModel.getTrees());
			int lastExercisePositionId = sectionListResultModel.getLastExercisePositionId();
			final List<SectionNode> sectionTree = sectionListResultModel.getTrees();
			return TreeBuilder.buildSectionForest(sectionTree, getActivity(), FragmentChapterKnowledge.this, lastExercisePositionId);
		} else {
			return pageIndex==0 ? null : new TreeNode[0];
		}
	}

	/**
	 * Walks the nodes depth first and stops at a null or empty child list.
	 */
	private void markChapterNodes(List<SectionNode> sectionTree) {
		if (sectionTree!=null && sectionTree.size()>0) {
			for (SectionNode sectionNode : sectionTree) {
				sectionNode.setIsChapter(true);
				markChapterNodes(sectionNode.getChildren());
			}
		}
	}

	/**
	 * Posts three events in order: the set-book request, the drawer book event, and then the
	 * open-drawer event with the given gravity.
	 */
	private void openPracticeDrawer(int gravity) {
		EventBus.getDefault().post(new DrawerNeedSetBookEvent(2, 0));
		EventBus.getDefault().post(
				new DrawerBookEvent(true, getDefaultOperationType()));
		EventBus.getDefault().post(new OpenDrawerEvent(getDefaultOperationType(), false, null, false, gravity));
	}

	/**
	 * Chapter picks are ignored; only a section pick starts practice.
	 */
	@Override
	public void onChapterSelected(int chapterId, int currentPaperId,
								  String chapterName) {
	}

	@Override
	public void onSectionSelected(int contentId, final String title) {
		((BaseFragmentActivity) getActivity()).showLoadingWithText(getString(R.string.loading_qus));
		GetQuestionsListModel getQusModel = buildQuestionsListModel(contentId);

		ApiClient.createApi(ExamOnlineApi.class)
				.getSmartPracticeQuestions((LoadingView) getActivity(), getQusModel)
				.subscribeOn(Schedulers.io())
				.map(new Function<QuestionListResultModel, Integer>() {
					@Override
					public Integer apply(QuestionListResultModel resultModel)
							throws Exception {
						if (resultModel != null
								&& resultModel.getQuestionDetails() != null
								&& resultModel.getQuestionDetails().size() > 0) {
							application.setQuestionDetails(resultModel.getQuestionDetails());
							QuestionTextUtils.cacheQuestionModel(resultModel.getStudentExamId(), resultModel, getActivity());
						}
						return resultModel.getStudentExamId();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<Integer>(true, false, (LoadingView) getActivity()) {
					@Override
					protected void onSuccess(Integer studentExamId) {
						dismissActivityLoading();
						// The loading dialog is dismissed before this check, so it closes even if
						// the fragment has been detached.
						if (!isAdded()) {
							return;
						}
						startSmartPractice(studentExamId, title);
						ptr_practice.autoRefresh();
					}

					@Override
					public void onError(Throwable throwable) {
						// Dismisses the loading dialog first, then passes the error on to the
						// subscriber's default handling.
						dismissActivityLoading();
						super.onError(throwable);
					}
				});
	}

	private void startSmartPractice(Integer studentExamId, String title) {
		// ExamType is always 1. The course ID comes from the last loaded course book.
		Intent intent = new Intent(getActivity(), ActivityPracticeSmart.class);
		intent.putExtra("ExamType", 1);
		intent.putExtra("EXAMNAME", title);
		intent.putExtra("StudentExamId", studentExamId);
		intent.putExtra("COURSE_ID", courseId);
		startActivity(intent);
	}

	private GetQuestionsListModel buildQuestionsListModel(int contentId) {
		GetQuestionsListModel getQusModel = new GetQuestionsListModel();
		getQusModel.setUserId(Integer.parseInt(userId));
		getQusModel.setCourseMappingId(bookId);
		getQusModel.setCourseId(courseId);
		// contentIds holds only the selected ID.
		getQusModel.setContentIds(new int[] { contentId });
		getQusModel.setSmartExerciseType(practiceType==0 ? 1 : 2);
		return getQusModel;
	}

	private void dismissActivityLoading() {
		// getActivity returns null once the fragment is detached, and the dismiss call is then
		// skipped.
		BaseFragmentActivity activity=(BaseFragmentActivity) getActivity();
		if (activity!=null) {
			activity.dismissLoading();
		}
	}
}

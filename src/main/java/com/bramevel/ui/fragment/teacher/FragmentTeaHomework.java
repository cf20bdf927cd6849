/*
 * Shows a teacher's homework or exam list for one class and course, paged from the server into a
 * pull-to-refresh list. The class, status and exam type come from the arguments; a posted
 * ClassRoomTeacherModel later replaces the class, and useFirstClassRoom then picks secondClassRoom
 * for every student-count check. loadExamList sends a request, and onExamListResponse passes the
 * reply to applyExamList, which replaces or appends rows and then sets the empty-state views and
 * load-more. Adapter row actions open other screens. Checking grades tries the local exam cache
 * before fetching questions and explanations.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.beans.jsonsend.SharingSceneDataModel;
import com.bramevel.common.event.BuzhiSuccess;
import com.bramevel.common.event.HomeWorkListRefreshEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.TeaCourseIdEvent;
import com.bramevel.common.event.UpdateClassInfoEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.AssignHomeworkExamModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;
import com.bramevel.domain.beans.jsonreceive.ExamInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ClassRoomExamRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.TeacherDisabledExamRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.presenter.SharePresenter;
import com.bramevel.ui.activity.ActivityClassQRCode;
import com.bramevel.ui.activity.teacher.ActivityArrangeOnline;
import com.bramevel.ui.activity.teacher.ActivityCorrectHomework;
import com.bramevel.ui.activity.teacher.ActivityHomeworkProgress;
import com.bramevel.ui.activity.teacher.ActivityPreviewJ;
import com.bramevel.ui.activity.teacher.ActivityStudentGrade;
import com.bramevel.ui.activity.teacher.ActivityTeaEvaluation;
import com.bramevel.ui.adapter.HomeworkListAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as the adapter's row-action listener, so each row button is routed back to a method here;
 * setSelfListener registers it once the adapter exists.
 */
public class FragmentTeaHomework extends TopClickFragment implements HomeworkListAdapter.OnHomeworkActionListener {

	@InjectView(R.id.btn_workExam)
	Button btnWorkExam;

	@InjectView(R.id.ll_noData)
	LinearLayout ll_noData;

	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;

	@InjectView(R.id.tv_empty)
	TextView tvEmpty;
	@InjectView(R.id.fragment_homework_listview)
	PtrListView listView;
	@InjectView(R.id.tv_teaWorkExam_hint)
	TextView tv_hint;
	private HomeworkListAdapter examAdapter;
	/**
	 * Rows of the last first-page reply for every status except 4; correctExamList holds the
	 * status-4 rows, so each list keeps its own baseline for change detection.
	 */
	private List<ExamInfoModel> examList;
	private List<ExamInfoModel> correctExamList;
	private ClassRoomTeacherModel classRoom;
	/**
	 * Set in the same handler that sets useFirstClassRoom to false, and read instead of classRoom
	 * from then on.
	 */
	private ClassRoomTeacherModel secondClassRoom;
	private String userId;
	/**
	 * Page length sent to the server; a reply with at least this many rows turns load-more on.
	 */
	private int pageSize = 10;
	private int examType;
	/**
	 * Status 4 is the list of homework to correct: it uses correctExamList, sends class id 0 and
	 * skips the no-student checks.
	 */
	private int status;
	private int courseId;
	/**是否是主班级*/
	private boolean useFirstClassRoom = true;
	/**默认的课程ID*/
	private int defaultCourseId;
	/**班级ID*/
	private int classRoomId;
	private int classRoomType;
	/**
	 * Virtual set id of the last row received, sent as lastRecordId for the next page, so paging
	 * continues after a record rather than by a row offset.
	 */
	private int lastExamVirtualSetId;
	private StudentExamDao studentExamDao;

	/**
	 * Each flag is set after the first reply for its list; until then a changed list shows no
	 * update toast, so the first load stays silent.
	 */
	private boolean hasLoadedOtherList = false;
	private boolean hasLoadedCorrectList = false;

	/**
	 * Puts the arguments in the fragment's Bundle so they survive recreation; onCreate reads them
	 * back under the same keys.
	 */
	public static FragmentTeaHomework newInstance(ClassRoomTeacherModel classes, int status, int examType,
			int courseId) {
		FragmentTeaHomework fragment = new FragmentTeaHomework();
		Bundle bundle = new Bundle();
		bundle.putParcelable("CLASSTEAMODEL", classes);
		bundle.putInt("STATUS", status);
		bundle.putInt("EXAMTYPE", examType);
		bundle.putInt("COURSEID", courseId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, classRoom stays null and status, examType and courseId stay 0.
		if (getArguments() != null) {
			classRoom = getArguments().getParcelable("CLASSTEAMODEL");
			status = getArguments().getInt("STATUS");
			examType = getArguments().getInt("EXAMTYPE");
			courseId = getArguments().getInt("COURSEID");
		}
		// Kept as a string and parsed with Integer.parseInt in each request builder.
		userId = UserManager.getInstance().getUser(getActivity()).getUserID();
		// defaultCourseId stays 0 when the stored user has no course.
		GetTeacherCourseModel course = SpUtil.getUserInfo(getActivity()).getCourse();
		if (course != null) {
			defaultCourseId = course.getId();
		}
		if (classRoom != null) {
			classRoomType = classRoom.getClassRoomType();
		}
		studentExamDao = new StudentExamDao(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = null;
		rootView = inflater.inflate(R.layout.fragment_tea_homework, container, false);

		// Must come before initListView, which uses listView and the other injected views.
		ButterKnife.inject(this, rootView);
		initListView();
		// Must follow initListView, because the adapter it uses is created there.
		setSelfListener();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	/**
	 * Acts only on events for this fragment's exam type and never on the status-4 list; the call
	 * is posted through the list view with a 300 ms delay.
	 */
	public void onEventMainThread(BuzhiSuccess event) {
		if (examType == event.getType() && status != 4) {
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.completeRefresh();
				}
			}, 300);

		}
	}

	/**
	 * 切换作业状态
	 * @param status
	 */
	public void switchStatus(int status) {
		//状态不同才切换
		if(this.status==status){
			return;
		}

		// Only homework (examType 1) can switch status; any other type keeps the status it was
		// created with.
		if (examType != 1) {
			return;
		}
		this.status = status;
		examAdapter.setListType(this.status);
		//重新设置布局参数，强制刷新界面
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
		listView.setLayoutParams(params);
		// The no-student panel is skipped for status 4, so the correction list shows even for an
		// empty class.
		boolean noStudent = useFirstClassRoom ? classRoom.getStudentCount() <= 0 : secondClassRoom.getStudentCount() <= 0;
		if (noStudent && this.status != 4) {// 班级没有学生，不显示列表
			tv_hint.setText(R.string.class_no_student);
			btnWorkExam.setText(R.string.share_stu_info);

			btnWorkExam.setVisibility(View.VISIBLE);
			ll_noData.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			ll_noData.setVisibility(View.GONE);
			llEmpty.setVisibility(View.GONE);
			listView.completeRefresh();
		}
	}

	/**
	 * Reloads the first page, without the forced adapter update, only for homework lists.
	 */
	public void onEventMainThread(HomeWorkListRefreshEvent event) {
		if (examType == 1) {
			loadExamList(0, false, status);// 刷新
		}
	}

	public void onEventMainThread(TeaCourseIdEvent event) {
		// The new course is stored before the early return, so later requests use it even on the
		// status-4 homework list.
		courseId = event.getCourseId();
		if (status == 4 && examType == 1) {
			return;
		}
		// A course id of 0 leaves every view as it is.
		if (courseId!=0) {
			boolean noStudent = useFirstClassRoom ? classRoom.getStudentCount() <= 0 : secondClassRoom.getStudentCount() <= 0;
			if (noStudent && status != 4) {// 班级没有学生，不显示列表
				tv_hint.setText(R.string.class_no_student);
				btnWorkExam.setText(R.string.share_stu_info);

				btnWorkExam.setVisibility(View.VISIBLE);
				ll_noData.setVisibility(View.VISIBLE);
				llEmpty.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.VISIBLE);
				ll_noData.setVisibility(View.GONE);
				llEmpty.setVisibility(View.GONE);
				listView.completeRefresh();
			}
		}
	}

	public void onEventMainThread(UpdateClassInfoEvent event) {
		if (status == 4 && examType == 1) {
			return;
		}
		// The event's count chooses between reloading and the share-students prompt; the count is
		// then written into the active class, so later noStudent checks see it.
		if (event.getStudentCount() > 0) {
			ll_noData.setVisibility(View.GONE);
			llEmpty.setVisibility(View.GONE);
			loadExamList(0, false, status);// 刷新
		} else {
			tv_hint.setText(R.string.class_no_student);
			ll_noData.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);

			btnWorkExam.setText(R.string.share_stu_info);

			btnWorkExam.setVisibility(View.VISIBLE);
		}
		(useFirstClassRoom ? classRoom : secondClassRoom).setStudentCount(event.getStudentCount());
	}

	/**
	 * Builds a sharing request of type 5 with the assigned set ids, then opens the share dialog
	 * 500 ms later through the list view.
	 */
	public void onEventMainThread(AssignHomeworkExamModel event) {
		if (event == null) {
			return;
		}
		final SharingInfoRequest info = new SharingInfoRequest();
		info.setSharingTypeId(5);
		SharingSceneDataModel model = new SharingSceneDataModel();
		model.setExamVirtualSetIds(event.getExamVirtualSetIds());
		info.setSharingSceneData(model);

		listView.postDelayed(() -> {
			SharePresenter presenter = new SharePresenter(getActivity());
			presenter.showShareDialog(info);
		}, 500);

	}

	/**
	 * useFirstClassRoom is never set back to true, so once this event arrives the fragment stays
	 * on the posted class; applyClassRoom takes its id and sets the views.
	 */
	public void onEventMainThread(ClassRoomTeacherModel classroom) {
		useFirstClassRoom = false;
		secondClassRoom = classroom;
		classRoomType = classroom.getClassRoomType();
		applyClassRoom(classroom);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only after a class id has been applied and a course set, and only when the active
		// class has students or the list is status 4. Example: courseId 3 but classRoomId still 0
		// means nothing loads until applyClassRoom runs.
		if (isVisibleToUser && isAdded() && courseId != 0 && classRoomId != 0
				&& ((useFirstClassRoom ? classRoom.getStudentCount() > 0 : secondClassRoom.getStudentCount() > 0) || status == 4)) {
			loadExamList(0, false, status);
		}
	}

	private void applyExamList(int offset, List<ExamInfoModel> exams, boolean needToast) {
			
		// Offset 0 replaces the rows and resets the change baseline; any other offset appends a
		// page.
		if(offset == 0){
		
		Gson gson = new Gson();
		int newSize;
		if (null == exams) {
			newSize = 0;
		} else {
			newSize = exams.size();
		}
		List<ExamInfoModel> oldExams;
		// The incoming rows become the new baseline for their status before the comparison, and
		// oldExams keeps the previous ones.
		if (status == 4) {
			oldExams = correctExamList;
			correctExamList = exams;
		} else {
			oldExams = examList;
			examList = exams;
		}
		int oldSize;
		if (null == oldExams) {
			oldSize = 0;
		} else {
			oldSize = oldExams.size();
		}
		// 数量变化，或新数据与旧数据开头部分不一致，视为数据已更新
		boolean dataIsChange = oldSize <= pageSize && newSize != oldSize
				|| newSize > 0 && !gson.toJson(exams).equals(gson.toJson(oldExams.subList(0, newSize)));
		// dataIsChange holds when the size changed while the old list held at most pageSize rows,
		// or when the new rows' JSON differs from the old list's first newSize rows. Example: old
		// 10 rows and new 8 rows gives true from the size test; 10 identical rows give false.
		listView.cancelRefresh();
		if (dataIsChange) {
			// The update toast appears only after this list has loaded once, and only while the
			// page is visible.
			if ((status == 4 && hasLoadedCorrectList) || (status != 4 && hasLoadedOtherList)) {

				if (getUserVisibleHint()) {
					EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
				}
			}
			examAdapter.setExams(exams);
		} else if (newSize == 0 || needToast) {
			examAdapter.setExams(exams);
		}

		updateEmptyState();

		// A full page of 10 or more rows means more may follow.
		if (null != exams && exams.size() >= pageSize) {
			updateLoadMoreState(true);
		} else {
			updateLoadMoreState(false);
		}
	
		
		}else{
			
		// Appended pages never touch examList or correctExamList, so change detection always
		// compares first pages.
		if (null != exams && exams.size() > 0) {
			for (ExamInfoModel examInfoModel : exams) {
				examAdapter.addExam(examInfoModel);
			}
			updateLoadMoreState(true);
		} else {
			updateLoadMoreState(false);
		}
		examAdapter.notifyDataSetChanged();
		
		}
		
		
	}

	/**
	 * Stores the class id and sets the views; when the class has students but courseId or
	 * classRoomId is 0, the views are left unchanged.
	 */
	private void applyClassRoom(ClassRoomTeacherModel view) {
		classRoomId = view.getClassRoomId();

		if (this.status == 4 && examType == 1) {
			ll_noData.setVisibility(View.GONE);
			llEmpty.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.completeRefresh();
		} else if (view.getStudentCount() > 0) {
			if (courseId!=0 && classRoomId != 0) {
				ll_noData.setVisibility(View.GONE);
				llEmpty.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.completeRefresh();
			}
		} else if (view.getStudentCount() <= 0) {
			tv_hint.setText(R.string.class_no_student);
			btnWorkExam.setText(R.string.share_stu_info);

			btnWorkExam.setVisibility(View.VISIBLE);

			ll_noData.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
	}

	private void onExamListResponse(ExamInfoResultModel result, int offset, boolean needToast, int status) {
		// Drops replies that arrive after the fragment detached, or after status changed since the
		// request, so a late reply for another status cannot overwrite the list.
		if (!isAdded() || status != this.status) {
			return;
		}
		if (result != null) {
			List<ExamInfoModel> exams = result.getExamList();
			applyExamList(offset, exams, needToast);
			//最后一条exam
			if (exams != null && exams.size() > 0) {
				// Read after applyExamList so the next load-more continues after this page's last
				// row; an empty page keeps the previous id.
				lastExamVirtualSetId = exams.get(exams.size() - 1).getExamVirtualSetId();
			}
		}
		// The list is marked loaded even when the result is null.
		if (status == 4) {
			hasLoadedCorrectList = true;
		} else {
			hasLoadedOtherList = true;
		}
	}

	private void cacheExamQuestions(ExamSetQuestionResultModel response, ExamInfoModel examInfo) {
		// Caches the fetched paper under the teacher exam id, then collects question ids in the
		// server's order for the explanation request.
		studentExamDao.cacheExam(examInfo.getTeacherExamId(), response, getActivity(), true);

		List<QuestionDetail> questions = response.getQuestionDetails();
		int[] ids = new int[questions.size()];
		int i = 0;
		for (QuestionDetail q : questions) {
			ids[i++] = q.getQuestionId();
		}
		fetchExplanation(examInfo, ids);
	}

	/**
	 * A non-null reply is cached under the virtual set id and opens the preview; a null reply or
	 * an error only dismisses the loading that onCheckGrade showed.
	 */
	private void fetchExplanation(final ExamInfoModel examInfo, int[] questionIds) {
		ExamVirtualSetModel model = new ExamVirtualSetModel();
		model.setUserId(Integer.parseInt(userId));
		model.setExamVirtualSetId(examInfo.getExamVirtualSetId());
		model.setOrderedByIndexQuestionIds(questionIds);
		ApiClient.createApi(ReviewSummaryApi.class).getExamExplainationInfo(this, model)
				.subscribe(new ApiSubscriber<QuestionInfoForExplainationResultModel>(true, false, this) {
			@Override
			protected void onSuccess(final QuestionInfoForExplainationResultModel result) {
				if (result == null) {
					onFailure((Throwable) null);
				} else {
					studentExamDao.cachExamExplain(examInfo.getExamVirtualSetId(), examInfo.getTeacherExamId(), examInfo.getAssignedCount(), result, FragmentTeaHomework.this.getActivity());
					openPreview(examInfo, result.getLecture());
				}
			}

			@Override
			protected void onFailure(Throwable e) {
				((BaseFragmentActivity) FragmentTeaHomework.this.getActivity()).dismissLoading();
			}
		});
	}

	// 获取试题
	private void fetchQuestionList(final ExamInfoModel examInfo) {
		ExamPaperQuestionRequestModel requestModel = new ExamPaperQuestionRequestModel();
		requestModel.setUserId(Integer.parseInt(userId));
		requestModel.setTeacherExamId(examInfo.getTeacherExamId());

		ApiClient.createApi(CorrectHWApi.class).getQuestionList(this, requestModel)
				.subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, false, this) {
			@Override
			protected void onSuccess(final ExamSetQuestionResultModel result) {
				// A missing or empty question list is handled as a failure: the loading indicator
				// ends and nothing opens.
				if (result == null || result.getQuestionDetails() == null || result.getQuestionDetails().size() <= 0) {
					onFailure((Throwable) null);
				} else {
					cacheExamQuestions(result, examInfo);
				}
			}

			@Override
			protected void onFailure(Throwable e) {
				((BaseFragmentActivity) FragmentTeaHomework.this.getActivity()).dismissLoading();
			}
		});
	}

	private void openPreview(ExamInfoModel examInfo, MicroVideo microvideo) {
		Intent intent = new Intent(getActivity(), ActivityPreviewJ.class);
		intent.putExtra("TEATYPE", examType);
		intent.putExtra("ExamId", examInfo.getTeacherExamId());
		intent.putExtra("From", 4);
		intent.putExtra("ExamName", examInfo.getExamName());
		intent.putExtra("ExamVirtualSetId", examInfo.getExamVirtualSetId());
		intent.putExtra("MICRO_VIDEO", microvideo);
		((BaseFragmentActivity) getActivity()).dismissLoading();
		startActivity(intent);
	}

	/**
	 * Same id extraction as in cacheExamQuestions, applied to a cached result.
	 */
	private int[] extractQuestionIds(QuestionListResultModel result) {
		List<QuestionDetail> questions = result.getQuestionDetails();
		int[] ids = new int[questions.size()];
		int i = 0;
		for (QuestionDetail q : questions) {
			ids[i++] = q.getQuestionId();
		}
		return ids;
	}

	private void updateLoadMoreState(boolean enabled) {
		listView.resetLoadMore();
		listView.setLoadMoreEnable(enabled);
	}

	/**
	 * Offset is only compared with 0: 0 asks for the first page, and any other value asks for the
	 * page after lastExamVirtualSetId. status is captured so onExamListResponse can match the
	 * reply to the current status.
	 */
	public void loadExamList(final int offset, final boolean needToast, final int status) {
		if (!isAdded()) {
			return;
		}
		if (offset == 0) {
			// Load-more stays off during a first-page load until applyExamList decides it from the
			// reply size.
			listView.setLoadMoreEnable(false);
		}
		ClassRoomExamRequestModel requestModel = buildExamRequest(offset);
		ApiClient.createApi(HomeworkExamApi.class)
				.getClassRoomExamList(this, requestModel, API.getClassRoomExamList() + examType + status)
				.subscribe(new ApiSubscriber<ExamInfoResultModel>(true, false, this) {
			@Override
			protected void onSuccess(ExamInfoResultModel result) {
				onExamListResponse(result, offset, needToast, status);
			}

			@Override
			protected void onFailure(Throwable e) {
				if (FragmentTeaHomework.this.isAdded()) {
					// A failed first page only pauses the pull indicator; a failed later page
					// shows a toast and stops load-more.
					if (offset == 0) {
						listView.pauseRefresh();
					} else {
						ToastHelper.getInstance(FragmentTeaHomework.this.getActivity().getApplicationContext()).show(FragmentTeaHomework.this.getString(R.string.wqc_loadfailed));
						listView.stopLoadMore();
					}
				}
			}
		});
	}

	private ClassRoomExamRequestModel buildExamRequest(int offset) {
		ClassRoomExamRequestModel requestModel = new ClassRoomExamRequestModel();
		requestModel.setUserId(Integer.parseInt(userId));
		// The fragment's courseId is sent only for class type 1; other class types use the user's
		// default course. Status 4 sends class id 0.
		requestModel.setCourseId(classRoomType == 1 ? courseId : defaultCourseId);
		requestModel.setClassRoomId(status == 4 ? 0 : classRoomId);
		requestModel.setPageSize(pageSize);
		requestModel.setExamType(examType);
		requestModel.setStatus(status);
		// A value of 0 asks for the first page.
		requestModel.setLastRecordId(offset == 0 ? 0 : lastExamVirtualSetId);
		return requestModel;
	}

	private void openStudentGrade(ExamInfoModel examInfoModel) {
		Intent intent = new Intent(getActivity(), ActivityStudentGrade.class);
		intent.putExtra("ExamVirtualSetId", examInfoModel.getExamVirtualSetId());
		intent.putExtra("ExamId", examInfoModel.getTeacherExamId());
		intent.putExtra("ClassRoomID", classRoomId);
		intent.putExtra("CourseID", courseId);
		intent.putExtra("ExamName", examInfoModel.getExamName());
		intent.putExtra("FinishedCount", examInfoModel.getFinishedCount());
		intent.putExtra("AssignedCount", examInfoModel.getAssignedCount());
		intent.putExtra("PAGETYPE", examType);
		// Score array order: total, maximum, average, minimum.
		intent.putExtra("SCORE", new double[]{examInfoModel.getTotalScore(), examInfoModel.getMaxScore(), examInfoModel.getAverangeScore(), examInfoModel.getMinScore()});
		((BaseFragmentActivity) getActivity()).dismissLoading();
		startActivity(intent);
	}

	@Override
	protected View getScrollableView() {
		return listView.getListView();
	}

	@Override
	public void onEditHomework(ExamInfoModel homework) {
	}

	private void initListView() {
		listView.setLoadMoreEnable(false);
		listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadExamList(0, true, status);
			}
		});
		listView.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadExamList(1, true, status);
			}
		});

		examAdapter = new HomeworkListAdapter(getActivity(), examType);
		examAdapter.setListType(status);
		listView.setAdapter(examAdapter);
		if (classRoom != null) {
			applyClassRoom(classRoom);
		}
	}

	private void setSelfListener() {
		examAdapter.setListener(this);
	}

	@Override
	public void onViewStudents(ExamInfoModel examInfoModel) {
		openStudentGrade(examInfoModel);
	}

	/**
	 * Shows loading here; on each path shown, it ends in openPreview or a failure callback, both
	 * of which dismiss it.
	 */
	@Override
	public void onCheckGrade(ExamInfoModel examInfoModel) {
		((BaseFragmentActivity) getActivity()).showLoading();

		QuestionListResultModel questionListResultModel = studentExamDao.queryExam(examInfoModel.getTeacherExamId());
		// The cache is used only when it has option groups; otherwise the paper is fetched, cached
		// and then passed to fetchExplanation.
		if (questionListResultModel != null && questionListResultModel.getOptionGroups().size() > 0) {
			int[] ids = extractQuestionIds(questionListResultModel);
			fetchExplanation(examInfoModel, ids);
		} else {
			fetchQuestionList(examInfoModel);
		}
	}

	@Override
	public void onStartEvaluation(ExamInfoModel examInfoModel) {
		final Intent intent = new Intent(getActivity(), ActivityHomeworkProgress.class);
		intent.putExtra("ExamVirtualSetId", examInfoModel.getExamVirtualSetId());
		intent.putExtra("ExamId", examInfoModel.getTeacherExamId());
		intent.putExtra("ExamName", examInfoModel.getExamName());//注意作业名
		intent.putExtra("PAGETYPE", examType);
		((BaseFragmentActivity) getActivity()).dismissLoading();
		startActivity(intent);
	}

	@Override
	public void onCorrectHomework(ExamInfoModel examInfoModel) {
		final Intent intent = new Intent(getActivity(), ActivityCorrectHomework.class);
		intent.putExtra("HOMEWORK_ID", examInfoModel.getExamVirtualSetId());//模拟作业id
		intent.putExtra("TEACHER_EXAM_ID", examInfoModel.getTeacherExamId());
		startActivity(intent);
	}

	/**
	 * Confirm dismisses the dialog and sends the disable request; cancel only dismisses it.
	 */
	private void showDisableDialog(final ExamInfoModel examInfoModel) {
		CommonDialog.CommonDialogBuilder dialog = new CommonDialog.CommonDialogBuilder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_disable_homework, null);
		dialog.setContentView(layout);
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				disableExam(examInfoModel);
			}
		});
		dialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}

	@Override
	public void onOpenHomework(ExamInfoModel examInfoModel) {
		// A null row is ignored; any other row asks for confirmation before disabling.
		if (examInfoModel == null) {
			return;
		}
		showDisableDialog(examInfoModel);
	}

	private void disableExam(final ExamInfoModel examInfoModel) {
		TeacherDisabledExamRequest requestModel = new TeacherDisabledExamRequest();
		requestModel.setUserId(Integer.parseInt(userId));
		requestModel.setCourseId(courseId);
		requestModel.setExamVirtualSetId(examInfoModel.getExamVirtualSetId());
		// Uses the hosting activity as the loading view; on success it shows a toast and refreshes
		// the list.
		ApiClient.createApi(HomeworkExamApi.class)
				.getDisabledExam(((LoadingView) getActivity()), requestModel, API.getDisabledExam() + examInfoModel.getExamVirtualSetId())
				.subscribe(new ApiSubscriber<ApiResult>(true, false, (LoadingView) getActivity()) {
			@Override
			protected void onSuccess(ApiResult apiResult) {
				ToastHelper.getInstance(FragmentTeaHomework.this.getActivity().getApplicationContext()).show(FragmentTeaHomework.this.getString(R.string.disable_homework_success));
				listView.completeRefresh();
			}
		});
	}

	@Override
	public void onViewCheckDetail(ExamInfoModel examInfoModel) {
		Intent intent = new Intent(getActivity(), ActivityTeaEvaluation.class);
		intent.putExtra("TEATYPE", examType);
		intent.putExtra("paperId", examInfoModel.getExamVirtualSetId());
		intent.putExtra("FinishedCount", examInfoModel.getFinishedCount());
		intent.putExtra("AssignedCount", examInfoModel.getAssignedCount());
		startActivity(intent);
	}

	/**
	 * Hands the course ids to the adapter, then picks the views: rows present shows the list; no
	 * rows on status 4 shows the empty text; otherwise the no-data panel shows a no-student hint
	 * or a nothing-assigned hint that depends on exam type and on whether courseId is the default
	 * course.
	 */
	private void updateEmptyState() {
		examAdapter.setRole(courseId, defaultCourseId);
		examAdapter.notifyDataSetChanged();
		if (examAdapter.getCount() > 0) {
			listView.setVisibility(View.VISIBLE);
			ll_noData.setVisibility(View.GONE);
			llEmpty.setVisibility(View.GONE);
		} else {
			if (status == 4) {
				llEmpty.setVisibility(View.VISIBLE);
				tvEmpty.setText(R.string.no_correct_homework);
				ll_noData.setVisibility(View.GONE);
			} else {
				llEmpty.setVisibility(View.GONE);
				ll_noData.setVisibility(View.VISIBLE);
				// A null class counts as 0 students here.
				boolean noStudent = useFirstClassRoom ? (null == classRoom ? 0 : classRoom.getStudentCount()) <= 0 : (null == secondClassRoom ? 0 : secondClassRoom.getStudentCount()) <= 0;
				if (noStudent) {// 班级没有学生，不显示列表
					tv_hint.setText(R.string.class_no_student);
					btnWorkExam.setText(R.string.share_stu_info);
				} else {
					if (examType == 1) {
						tv_hint.setText(getString(courseId == defaultCourseId ? R.string.tea_noarrange : R.string.tea_noarrangework));
					} else {
						tv_hint.setText(getString(courseId == defaultCourseId ? R.string.tea_noarrangeexam : R.string.tea_noarrangeexams));
					}

					btnWorkExam.setText(R.string.tea_now_arrange);
				}
				// The button shows for the default course or class type 2; otherwise INVISIBLE
				// keeps its space in the layout.
				btnWorkExam.setVisibility(courseId == defaultCourseId || classRoomType == 2 ? View.VISIBLE : View.INVISIBLE);

			}
		}
	}

	@OnClick(R.id.btn_workExam)
	void workExam() {
		Intent intent;
		boolean noStudent = useFirstClassRoom ? classRoom.getStudentCount() <= 0 : secondClassRoom.getStudentCount() <= 0;
		if (noStudent) {// 跳到分享学生
			intent = new Intent(getActivity(), ActivityClassQRCode.class);
			intent.putExtra("CLASS_NAME", (useFirstClassRoom ? classRoom : secondClassRoom).getClassRoomName());
			intent.putExtra("CLASS_ID", (useFirstClassRoom ? classRoom : secondClassRoom).getClassRoomIndicateId());
			intent.putExtra("SHARED_LINK", (useFirstClassRoom ? classRoom : secondClassRoom).getSharedLink());
		} else {
			intent = new Intent(getContext(), ActivityArrangeOnline.class);// 跳到布置界面
		}
		startActivity(intent);
	}
}

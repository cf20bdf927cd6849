/*
 * Teacher screen that lists the exam records of one class in a pull-to-refresh list, loaded ten
 * per page, with a popup for switching between the teacher's classes. Class lists come from the
 * server, are written to ClassListDao on an executor thread, and are then applied on the main
 * thread through a Handler. A class switch travels over EventBus as a ClassRoomTeacherModel. The
 * handler for that event saves the class, reports it to the server as the default and refreshes
 * the list. currentClassRoom, classChanging and pageIndex are shared by these paths. Taps on list
 * rows open the marking, evaluation, grade or explanation-preview screens.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.common.event.ChangeClassStateEvent;
import com.bramevel.common.event.HasClass;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.data.net.api.teacher.DiffClassApi;
import com.bramevel.data.net.api.teacher.PaperApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.ExamRecordDetailModel;
import com.bramevel.domain.beans.jsonreceive.ExamRecordDetailView;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BeginReadRequest;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.ExamRecordDetailForTeacherRequest;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.ui.activity.PaperMarkActivity;
import com.bramevel.ui.activity.teacher.ActivityPreviewJ;
import com.bramevel.ui.activity.teacher.ActivityStudentGrade;
import com.bramevel.ui.activity.teacher.ActivityTeaEvaluation;
import com.bramevel.ui.adapter.PaperListAdapter;
import com.bramevel.ui.adapter.TeaClassSelectAdapter;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements PaperListAdapter.PaperItemListener so the adapter's rows can call startMark,
 * classEvaluation, studentGrade and homeworktalk here.
 */
public class FragmentPaperMaker extends TopClickFragment implements PaperListAdapter.PaperItemListener {

	/**
	 * These view fields are filled by the view injector in onCreateView and are null again after
	 * onDestroyView.
	 */
	@InjectView(R.id.tv_teacheck_type)
	TextView tvTeacheckType;
	@InjectView(R.id.tv_classname_tea)
	TextView tvClassnameTea;
	@InjectView(R.id.iv_teaclass_arrow)
	ImageView ivTeaclassArrow;
	@InjectView(R.id.ll_teaSelectClass)
	LinearLayout llTeaSelectClass;
	@InjectView(R.id.tv_teaCourseName)
	TextView tvTeaCourseName;
	@InjectView(R.id.ll_other_course)
	LinearLayout llOtherCourse;
	@InjectView(R.id.view_history)
	View viewHistory;
	@InjectView(R.id.ll_history)
	LinearLayout llHistory;
	@InjectView(R.id.ll_selectclass_tea)
	RelativeLayout llSelectclassTea;
	@InjectView(R.id.fragment_homework_listview)
	PtrListView listView;
	@InjectView(R.id.tv_empty)
	TextView tvEmpty;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	@InjectView(R.id.view_teaclass_bg)
	View viewTeaclassBg;

	private UserInfoModel userInfo;
	private String userId;
	private PaperListAdapter paperListAdapter;
	private TeaClassSelectAdapter classSelectAdapter;
	private StudentExamDao studentExamDao;
	private ClassListDao classListDao;
	/**
	 * The class whose records are listed; loadExamRecords, setDefaultClassRoom, openPaperMark and
	 * studentGrade read it without a null check, so it must be set before they run.
	 */
	private ClassRoomTeacherModel currentClassRoom;
	/**
	 * Latest class list from the server; it stays null until the first load succeeds and is what
	 * teaSelectClass checks.
	 */
	private List<ClassRoomTeacherModel> teacherClassRooms;
	private ClassSelectPopup classSelectPopup;
	private ValueAnimator arrowUpAnimator;
	private ValueAnimator arrowDownAnimator;
	private Handler handler;
	/**
	 * Set when a class is tapped in the popup and cleared by refreshClassRooms' posted work or by
	 * a ChangeClassStateEvent; while it is set, a class-list reply only reloads the records
	 * instead of posting the class again.
	 */
	private boolean classChanging = false;
	/**
	 * Zero-based page requested from the server: set to 0 on refresh, raised before a load-more,
	 * and lowered again if that load-more fails so the same page is asked for next time.
	 */
	private int pageIndex = 0;

	@Override
	protected View getScrollableView() {
		// Gives the base class the inner list of the pull-to-refresh view rather than the wrapper.
		return listView.getListView();
	}

	/**
	 * pageMode 0 means refresh and replace the list; any other value means append the next page.
	 * Load-more is switched off for a refresh until showExamRecords turns it back on.
	 */
	private void loadExamRecords(final int pageMode) {
		if (pageMode == 0) {
			listView.setLoadMoreEnable(false);
		}

		ExamRecordDetailForTeacherRequest request = new ExamRecordDetailForTeacherRequest();
		request.setCrid(String.valueOf(currentClassRoom.getClassRoomId()));
		// The page size of 10 is the same figure showExamRecords uses to decide whether another
		// page may exist.
		request.setPageSize(10);
		request.setPageIndex(pageIndex);

		PaperApi api = ApiClient.createApi(PaperApi.class);
		api.getExamRecordDetail(this, request).subscribe(new ApiSubscriber<ExamRecordDetailView>(true, false, this) {

			@Override
			protected void onSuccess(ExamRecordDetailView model) {
				handleExamRecordPage(model, pageMode);
			}

			@Override
			protected void onFailure(Throwable e) {
				// A failed refresh only stops the refresh indicator; a failed load-more shows a
				// toast and steps pageIndex back.
				if (pageMode == 0) {
					FragmentPaperMaker.this.listView.cancelRefresh();
				} else {
					ToastHelper.getInstance(FragmentPaperMaker.this.getActivity().getApplicationContext())
							.show(FragmentPaperMaker.this.getString(R.string.wqc_loadfailed));
					pageIndex--;
					FragmentPaperMaker.this.listView.stopLoadMore();
				}
			}
		});
	}

	/**
	 * A null response leaves the list as it is.
	 */
	private void handleExamRecordPage(ExamRecordDetailView model, int pageMode) {
		if (model != null) {
			showExamRecords(pageMode, model.getExamRecordDetails());
		}
	}

	/**
	 * Example: a refresh that returns 10 records clears the adapter, adds all 10 and enables
	 * load-more; a later page of 3 is appended and load-more is disabled. A null list also
	 * disables load-more.
	 */
	private void showExamRecords(int pageMode, List<ExamRecordDetailModel> records) {
		if (pageMode == 0) {
			listView.completeRefresh();
			paperListAdapter.clear();
		}

		if (records != null) {
			paperListAdapter.appendItems(records);
		}

		setLoadMoreState(records != null && records.size() >= 10);
		paperListAdapter.notifyDataSetChanged();
	}

	private void setLoadMoreState(boolean hasMore) {
		listView.stopLoadMore();
		listView.setLoadMoreEnable(hasMore);
	}

	/**
	 * Cancels either running animator so two rotations never fight over the arrow, then plays the
	 * down rotation, which ends at 360 degrees and looks the same as the unrotated arrow.
	 */
	private void restartArrowAnimator(ValueAnimator up, ValueAnimator down) {
		if (up.isRunning()) {
			up.cancel();
		}

		if (down.isRunning()) {
			down.cancel();
		}

		down.start();
	}

	/**
	 * A null preferredClassRoom lets refreshClassRooms pick the class. Every successful reply
	 * posts a HasClass event carrying the count, 0 when the list is null. An empty list clears the
	 * stored class name and the saved classroom and goes no further.
	 */
	private void loadClassRooms(final ClassRoomTeacherModel preferredClassRoom) {
		GetClassListModel request = new GetClassListModel();
		request.setUserId(Integer.parseInt(userId));
		request.setUserIdFold(userId);
		ClassroomApi api = ApiClient.createApi(ClassroomApi.class);

		api.getClassRoomByUserId(this, request).subscribe(new ApiSubscriber<ClassRoomResultModel>(true, false, this) {

			@Override
			protected void onSuccess(ClassRoomResultModel model) {
				teacherClassRooms = model.getClassRoomSchoolPersonModel();

				HasClass event = new HasClass();
				event.setClassNum(teacherClassRooms == null ? 0 : teacherClassRooms.size());
				EventBus.getDefault().post(event);

				if (teacherClassRooms == null || teacherClassRooms.size() == 0) {
					userInfo.setClassName("");
					SpUtil.clearClassRoomModel(FragmentPaperMaker.this.getActivity().getApplicationContext());
					return;
				}

				refreshClassRoomsAsync(preferredClassRoom, teacherClassRooms);
			}
		});
	}

	/**
	 * Runs the database rewrite on the shared executor; refreshClassRooms then hands its UI work
	 * back to the main thread through handler.
	 */
	private void refreshClassRoomsAsync(
			final ClassRoomTeacherModel preferredClassRoom,
			final List<ClassRoomTeacherModel> classRooms) {
		ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				refreshClassRooms(preferredClassRoom, classRooms);
			}
		});
	}

	/**
	 * The class is chosen in this order: the preferred one, then the last entry flagged as
	 * default, then the first entry. Example: for A, B (default), C with no preference, B is
	 * chosen. The caller only gets here with a non-empty list, so get(0) has an entry.
	 */
	private void refreshClassRooms(ClassRoomTeacherModel preferredClassRoom, List<ClassRoomTeacherModel> classRooms) {
		// The cached class list is fully replaced rather than merged.
		classListDao.deleteAll();
		ClassRoomTeacherModel defaultClassRoom = null;
		for (ClassRoomTeacherModel c : classRooms) {
			classListDao.add(c);
			if (c.getIsDefaultClassRoom()) {
				defaultClassRoom = c;
			}
		}

		if (preferredClassRoom == null) {
			preferredClassRoom = defaultClassRoom;
		}
		if (preferredClassRoom == null) {
			preferredClassRoom = classRooms.get(0);
		}

		final ClassRoomTeacherModel chosenClassRoom = preferredClassRoom;
		final List<ClassRoomTeacherModel> finalClassRooms = classRooms;
		handler.post(new Runnable() {
			@Override
			public void run() {
				classSelectAdapter.setClassRooms(finalClassRooms);
				classSelectAdapter.setSelectedClassIdQuietly(chosenClassRoom.getClassRoomId());

				// The class is new when its id differs from currentClassRoom: it is adopted, saved
				// and posted over EventBus. The handler of that post calls loadClassRooms again
				// with the same class; by then ids match, so the second round only reloads the
				// list and the cycle ends.
				if (!classChanging) {
					if (currentClassRoom != null && currentClassRoom.getClassRoomId() == chosenClassRoom.getClassRoomId()) {
						listView.autoRefresh();
					} else {
						currentClassRoom = chosenClassRoom;
						SpUtil.saveClassRoomModel(getContext(), chosenClassRoom);
						EventBus.getDefault().post(chosenClassRoom);
					}
				} else {
					// After a popup tap the choice has already been posted, so only the records
					// are reloaded.
					listView.autoRefresh();
				}

				classSelectAdapter.notifyDataSetChanged();

				classChanging = false;
				// The arrow only shows with two or more classes, which is also when teaSelectClass
				// opens the popup.
				ivTeaclassArrow.setVisibility(finalClassRooms.size() > 1 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Keeps the selector row disabled until the server answers, on success or failure, so no
	 * second switch starts while this request is open.
	 */
	private void setDefaultClassRoom() {
		llTeaSelectClass.setEnabled(false);
		ClassRoomCourseModel model = new ClassRoomCourseModel();
		model.setUserId(Integer.parseInt(userId));
		model.setClassRoomId(currentClassRoom.getClassRoomId());

		DiffClassApi api = ApiClient.createApi(DiffClassApi.class);
		api.setDefClass(this, model).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {

			@Override
			public void onFailure(Throwable e) {
				llTeaSelectClass.setEnabled(true);
			}

			@Override
			protected void onSuccess(ApiResult result) {
				llTeaSelectClass.setEnabled(true);
			}
		});
	}

	/**
	 * Shows the class saved last time in the header before the server list arrives. The popup and
	 * adapter are built once and reused when the view is recreated, and the adapter is first
	 * filled from the ClassListDao cache.
	 */
	private void initClassSelector() {
		currentClassRoom = SpUtil.getClassRoomModel(this
				.getContext());
		if (currentClassRoom != null) {
			tvClassnameTea.setText(currentClassRoom.getClassRoomName());
		}

		if (classSelectPopup == null) {
			classSelectPopup = new ClassSelectPopup(getContext(), llSelectclassTea, viewTeaclassBg);
		}

		if (classSelectAdapter == null) {
			classSelectAdapter = new TeaClassSelectAdapter(getContext());
			classSelectAdapter.setFilterText(SpUtil.getUserInfo(getContext()).getUserTrueName());
		}

		classSelectAdapter.setClassRooms(classListDao.queryForAll());
		GetTeacherCourseModel userCourse = SpUtil.getUserInfo(getContext()).getCourse();
		if (userCourse != null) {
			int courseId = userCourse.getId();
		}
		classSelectPopup.getListView().setAdapter(classSelectAdapter);
		// A tap marks a change in progress, selects the row and posts the class over EventBus; the
		// matching onEventMainThread does the switch.
		classSelectPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClassRoomTeacherModel classRoom = classSelectAdapter.getItem(position);
				classChanging = true;
				classSelectAdapter.setSelectedClassId(classRoom.getClassRoomId());
				EventBus.getDefault().post(classRoom);
				classSelectPopup.dismiss();
			}
		});

		initArrowAnimators();
		// Closing the popup turns the arrow back down.
		classSelectPopup.setDismissListener(new ClassSelectPopup.DismissCallback() {
			@Override
			public void onDismiss() {
				restartArrowAnimator(arrowUpAnimator, arrowDownAnimator);
			}
		});
	}

	/**
	 * Both animators run for 300 ms. The up one ends with the arrow at 180 degrees; the down one
	 * adds 180, so it ends at 360. They are rebuilt each time initClassSelector runs.
	 */
	public void initArrowAnimators() {
		arrowUpAnimator = ValueAnimator.ofFloat(new float[]{180.0F});
		arrowUpAnimator.setDuration(300L);
		arrowUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentValue = (Float) animation.getAnimatedValue();
				ViewHelper.setRotation(ivTeaclassArrow, currentValue);
			}
		});

		arrowDownAnimator = ValueAnimator.ofFloat(new float[]{180.0F});
		arrowDownAnimator.setDuration(300L);
		arrowDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentValue = (Float) animation.getAnimatedValue();
				ViewHelper.setRotation(ivTeaclassArrow, currentValue + 180.0F);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_paper_marker, container, false);
		ButterKnife.inject(this, view);

		// The Handler is created here on the main thread, so runnables posted by refreshClassRooms
		// run on that thread.
		handler = new Handler();
		userId = UserManager.getInstance().getUser(getActivity()).getUserID();
		classListDao = new ClassListDao(getContext());
		studentExamDao = new StudentExamDao(getContext());
		userInfo = SpUtil.getUserInfo(getContext());
		paperListAdapter = new PaperListAdapter(getContext());
		paperListAdapter.setListener(this);

		listView.setAdapter(paperListAdapter);
		tvEmpty.setText(R.string.no_exam_yet);
		listView.setEmptyView(llEmpty);

		// The class-list reply reaches the adapter only through a runnable posted to the main
		// thread. That runnable cannot run until onCreateView returns, so initClassSelector has
		// created classSelectAdapter by then.
		loadClassRooms(null);
		initClassSelector();
		listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A refresh always starts again from the first page.
				pageIndex = 0;
				loadExamRecords(0);
			}
		});
		listView.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The page is raised before the request; loadExamRecords' failure branch lowers it
				// again.
				pageIndex++;
				loadExamRecords(1);
			}
		});

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected view fields once the view is gone.
		ButterKnife.reset(this);
	}

	/**
	 * Moves to the class after the given one in adapter order, wrapping around. Example: with A,
	 * B, C, an event for B picks C, and an event for C (last) or a class not in the list picks A.
	 * A null model leaves the choice to refreshClassRooms.
	 */
	public void onEventMainThread(ChangeClassStateEvent event) {
		this.classChanging = false;
		ClassRoomTeacherModel preferredClassRoom = event.getModel();
		if (preferredClassRoom != null) {
			int index = classSelectAdapter.getClassRooms().indexOf(preferredClassRoom);
			if (index >= classSelectAdapter.getCount() - 1 || index < 0) {
				index = 0;
			} else {
				index++;
			}

			preferredClassRoom = classSelectAdapter.getItem(index);
		}

		loadClassRooms(preferredClassRoom);
	}

	/**
	 * Handles both popup choices and posts from refreshClassRooms. currentClassRoom is set here
	 * before the reloaded list arrives, so that reply sees the same id and only refreshes. The
	 * class is saved, sent to the server as the default, and shown in the header.
	 */
	public void onEventMainThread(ClassRoomTeacherModel classRoom) {
		loadClassRooms(classRoom);
		currentClassRoom = classRoom;
		classSelectAdapter.setSelectedClassId(classRoom.getClassRoomId());

		SpUtil.saveClassRoomModel(getContext(), classRoom);
		setDefaultClassRoom();

		tvClassnameTea.setText(classRoom.getClassRoomName());
		listView.autoRefresh();
	}

	@OnClick(R.id.ll_teaSelectClass)
	void teaSelectClass() {
		// Taps do nothing unless VipNotifier.isListNotEmpty accepts teacherClassRooms and it holds
		// more than one class.
		if (!VipNotifier.isListNotEmpty(teacherClassRooms) || teacherClassRooms.size() == 1) {
			return;
		}

		// The class list is fetched again each time the popup is opened.
		loadClassRooms(null);

		// Only when show reports success is the arrow turned up and the list sized.
		if (classSelectPopup.show()) {
			restartArrowAnimatorReversed(arrowUpAnimator, arrowDownAnimator);
			// 设置popup的高度
			if (classSelectPopup != null && teacherClassRooms != null && teacherClassRooms.size() > 4) {
				// Example: with 5 classes the list is held at 249dp, scrolls, and gets 24dp of
				// bottom padding; with 4 or fewer it wraps its rows.
				classSelectPopup.getListView().getLayoutParams().height = DisplayUtil.dpToPx(249.0F, getResources());
				classSelectPopup.getListView().setPadding(0, 0, 0, DisplayUtil.dpToPx(24.0F, getResources()));
			} else if (classSelectPopup != null) {
				classSelectPopup.getListView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}
	}

	/**
	 * Mirror of restartArrowAnimator: cancels both animators, then plays the up rotation.
	 */
	private void restartArrowAnimatorReversed(ValueAnimator up, ValueAnimator down) {
		if (down.isRunning()) {
			down.cancel();
		}

		if (up.isRunning()) {
			up.cancel();
		}

		up.start();
	}

	/**
	 * Records with report status 0 first tell the server that reading begins, and the marking
	 * screen opens only if that call succeeds. Records with any other status open it straight
	 * away.
	 */
	@Override
	public void startMark(final ExamRecordDetailModel record) {
		if (record.getReportStatus() == 0) {
			BeginReadRequest request = new BeginReadRequest();
			request.setUserId(Integer.parseInt(userId));
			request.setExamRecordId(record.getERecordId());
			PaperApi api = ApiClient.createApi(PaperApi.class);

			api.getBeginReadJuanZi(this, request).subscribe(new ApiSubscriber<Object>(true, true, this) {
				@Override
				protected void onFailure(Throwable e) {

				}

				@Override
				protected void onSuccess(Object model) {
					openPaperMark(record);
				}
			});
		} else {
			openPaperMark(record);
		}

	}

	/**
	 * Record ids arrive as strings and are parsed with Integer.parseInt, so a non-numeric id
	 * throws NumberFormatException here.
	 */
	private void openPaperMark(ExamRecordDetailModel record) {
		Intent intent = new Intent(getContext(), PaperMarkActivity.class);
		intent.putExtra("ExamVirtualSetId", Integer.parseInt(record.getEvsId()));
		intent.putExtra("ExamId", Integer.parseInt(record.getERecordId()));
		intent.putExtra("ClassRoomID", currentClassRoom.getClassRoomId());
		startActivity(intent);
	}

	@Override
	public void classEvaluation(ExamRecordDetailModel record) {
		Intent intent = new Intent(getContext(), ActivityTeaEvaluation.class);
		intent.putExtra("TEATYPE", 2);
		intent.putExtra("paperId", Integer.parseInt(record.getEvsId()));
		intent.putExtra("FinishedCount", record.getFinishCount());
		intent.putExtra("AssignedCount", record.getAssignedCount());
		startActivity(intent);
	}

	/**
	 * SCORE is packed as total, max, average, min, and the receiving screen must read it in that
	 * order.
	 */
	@Override
	public void studentGrade(ExamRecordDetailModel record) {
		Intent intent = new Intent(getContext(), ActivityStudentGrade.class);
		intent.putExtra("ExamVirtualSetId", Integer.parseInt(record.getEvsId()));
		intent.putExtra("ExamId", Integer.parseInt(record.getTeacherExamId()));
		intent.putExtra("ClassRoomID", currentClassRoom.getClassRoomId());
		intent.putExtra("CourseID", currentClassRoom.getCourseId());
		intent.putExtra("ExamName", record.getExamRecordName());
		intent.putExtra("FinishedCount", record.getFinishCount());
		intent.putExtra("AssignedCount", record.getAssignedCount());
		intent.putExtra("PAGETYPE", 2);
		intent.putExtra("SCORE", new double[]{record.getTotalScore(), record.getMaxScore(), record.getAverangeScore(), record.getMinScore()});
		dismissLoading();
		startActivity(intent);
	}

	/**
	 * Chain of steps: show loading, fetch the question list, cache it, fetch the explanations,
	 * cache those, and open the preview. Each failure dismisses the loading indicator.
	 */
	@Override
	public void homeworktalk(final ExamRecordDetailModel record) {
		showLoading();

		ExamPaperQuestionRequestModel model = new ExamPaperQuestionRequestModel();
		model.setUserId(Integer.parseInt(userId));
		model.setTeacherExamId(Integer.parseInt(record.getTeacherExamId()));

		CorrectHWApi api = ApiClient.createApi(CorrectHWApi.class);
		api.getQuestionList(this, model).subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, false, this) {
            @Override
            protected void onSuccess(ExamSetQuestionResultModel model) {
                if (model.getQuestionDetails() == null || model.getQuestionDetails().size() <= 0) {
                    // An empty question list reuses the failure path so the loading indicator is
                    // dismissed.
                    onFailure((Throwable) null);
                    return;
                }

                cacheQuestionsAndExplain(model, record);
            }

            @Override
            protected void onFailure(Throwable e) {
                FragmentPaperMaker.this.dismissLoading();
            }
        });
	}

	/**
	 * Collects question ids in the server's order. Example: questions 11, 12 and 15 give [11, 12,
	 * 15], which is sent as the ordered id list for the explanation request.
	 */
	private void cacheQuestionsAndExplain(ExamSetQuestionResultModel model, ExamRecordDetailModel record) {
		studentExamDao.cacheExam(Integer.parseInt(record.getTeacherExamId()), model, getContext(), true);
		List<QuestionDetail> questionDetails = model.getQuestionDetails();
		int[] questionIds = new int[questionDetails.size()];
		int index = 0;
		for (QuestionDetail q : questionDetails) {
			questionIds[index] = q.getQuestionId();
			index++;
		}

		loadExplanation(record, questionIds);
	}

	private void loadExplanation(final ExamRecordDetailModel record, int[] questionIds) {
		ExamVirtualSetModel ev = new ExamVirtualSetModel();
		ev.setUserId(Integer.parseInt(userId));
		ev.setExamVirtualSetId(Integer.parseInt(record.getEvsId()));
		ev.setOrderedByIndexQuestionIds(questionIds);

		ReviewSummaryApi api = ApiClient.createApi(ReviewSummaryApi.class);
		api.getExamExplainationInfo(this, ev).subscribe(new ApiSubscriber<QuestionInfoForExplainationResultModel>(true, false, this) {
            @Override
            protected void onSuccess(QuestionInfoForExplainationResultModel model) {
                if (model == null) {
                    // A null explanation reply also goes through the failure path to dismiss
                    // loading.
                    onFailure((Throwable) null);
                    return;
                }

                studentExamDao.cachExamExplain(Integer.parseInt(record.getEvsId()),
						Integer.parseInt(record.getTeacherExamId()),
						record.getAssignedCount(), model, FragmentPaperMaker.this.getContext());
                previewExam(record);
            }

            @Override
            protected void onFailure(Throwable e) {
                FragmentPaperMaker.this.dismissLoading();
            }
        });
	}

	/**
	 * Closes the loading indicator started in homeworktalk just before the preview opens; the From
	 * value is 4.
	 */
	private void previewExam(ExamRecordDetailModel record) {
		Intent intent = new Intent(getContext(), ActivityPreviewJ.class);
		int from = 4;
		intent.putExtra("TEATYPE", 2);
		intent.putExtra("ExamId", Integer.parseInt(record.getTeacherExamId()));
		intent.putExtra("From", from);
		intent.putExtra("ExamName", record.getExamRecordName());
		intent.putExtra("ExamVirtualSetId", Integer.parseInt(record.getEvsId()));
		dismissLoading();
		startActivity(intent);
	}
}

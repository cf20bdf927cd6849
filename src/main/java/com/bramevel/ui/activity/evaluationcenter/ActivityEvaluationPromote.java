/*
 * Lists knowledge points for the current course and diagnosis type, and starts practice sessions
 * from them. onCreate reads the course id and the stored user info, fetching the user info first
 * if it is incomplete; loadEvaluation then builds the adapter, chooses the diagnosis type and
 * requests the points. A result with points fills the adapter and records mastered points through
 * ConquerPointDao; an empty result shows a placeholder with an action button instead. The
 * adapter's callbacks either swap one row for another point, or load questions, cache them and
 * open ActivityPracticeSmart. An EvaluationPromoteChange event updates the practised row and marks
 * the screen for a full reload in onResume.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.ConquerPoint;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.beans.jsonsend.SharingSceneDataModel;
import com.bramevel.common.event.EvaluationPromoteChange;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.examonline.PromoteApi;
import com.bramevel.db.ConquerPointDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointModel;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointsModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ChangeDiagnosisKnowledgePointRequest;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointQuestionsRequest;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointsRequest;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.presenter.SharePresenter;
import com.bramevel.presenter.UpdateChecker;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.adapter.AdapterEvaluationPromote;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.ShapeBuilderDrawable.ShapeDrawableBuilder;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 评估中心-提分训练
 */
public class ActivityEvaluationPromote extends BaseFragmentActivity implements
		AdapterEvaluationPromote.OnPromoteActionListener {

	@InjectView(R.id.container)
	LinearLayout container;
	@InjectView(R.id.sv_container)
	ScrollView svContainer;

	@InjectView(R.id.ll_eva_promote)
	LinearLayout llEvaPromote;
	@InjectView(R.id.select_left)
	TextView tvSync;
	@InjectView(R.id.select_right)
	TextView tvExam;
	@InjectView(R.id.free_hint)
	View freeView;
	@InjectView(R.id.v_close_hint)
	View closeBtn;

	@InjectView(R.id.select_layout)
	LinearLayout selectLayout;

	/**
	 * Posted by showFreeView with a 2000 ms delay. The close button hides the same view at once.
	 */
	protected Runnable hideFreeViewTask = new Runnable() {
		@Override
		public void run() {
			freeView.setVisibility(View.GONE);
		}
	};
	/**
	 * Row index of the last point sent to practice, set by importPractice. onEventMainThread
	 * replaces that row when the practice result arrives.
	 */
	private int importPosition;

	@Override
	protected String getActionTitle() {
		return getString(R.string.evaluation_promote);
	}

	/**
	 * Adapter callback that asks the server for a replacement point for the row at position.
	 */
	@Override
	public void changePos(DiagnosisKnowledgePointModel model, int position) {
		changeKnowledgePoint(model, position);
	}

	/**
	 * Taken from the "COURSE" intent extra, and 0 when that extra is absent. It is sent with every
	 * request and passed on to the practice screen.
	 */
	private int courseId;
    private UserInfoModel userInfo;
	@Override
	public void importPractice(DiagnosisKnowledgePointModel model, int position) {
		this.importPosition = position;
		loadPracticeQuestions(model);
	}

	/**
	 * Runs on the io scheduler inside loadPracticeQuestions. It stores the question details in the
	 * application object and caches the whole model under its student exam id. That id is returned
	 * so startPractice can pass it on.
	 */
	private int cacheQuestions(QuestionListResultModel questionListResultModel) {
		((MotkApplication) getApplication()).setQuestionDetails(questionListResultModel.getQuestionDetails());//缓存
		QuestionTextUtils.cacheQuestionModel(questionListResultModel.getStudentExamId(), questionListResultModel, getApplicationContext());
		return questionListResultModel.getStudentExamId();
	}

	/**
	 * Dismisses the loading indicator before launching, so it does not stay over this screen after
	 * returning. The launch intent carries the exam id, the knowledge point, the diagnosis type
	 * and the course.
	 */
	private void startPractice(int studentExamId, DiagnosisKnowledgePointModel model) {
		dismissLoading();
		Intent watchIntent = new Intent(ActivityEvaluationPromote.this, ActivityPracticeSmart.class);
		watchIntent.putExtra("ExamType", 7);
		watchIntent.putExtra("EXAMNAME", getString(R.string.promote_practice));
		watchIntent.putExtra("StudentExamId", studentExamId);
		watchIntent.putExtra("KnowledgePointId", model.getKnowledgePointId());
		watchIntent.putExtra("IsReviewSummary", true);
		watchIntent.putExtra("DiagnosisTypeId",model.getDiagnosisTypeId());
		watchIntent.putExtra("COURSE_ID", courseId);

		startActivity(watchIntent);
	}

	/**
	 * Integer.parseInt throws NumberFormatException if the stored user id is not numeric. The
	 * first observeOn moves caching onto a background thread; the second brings startPractice back
	 * to the main thread.
	 */
	private void loadPracticeQuestions(final DiagnosisKnowledgePointModel model) {
		BaseUser baseUser = UserManager.getInstance().getUser(this);
		GetDiagnosisKnowledgePointQuestionsRequest request = new GetDiagnosisKnowledgePointQuestionsRequest();
		request.setUserId(Integer.parseInt(baseUser.getUserID()));
		request.setCourseId(courseId);
		request.setDiagnosisTypeId(model.getDiagnosisTypeId());
		request.setKnowledgePointId(model.getKnowledgePointId());
		request.setReviewSummary(false);
		ApiClient.createApi(PromoteApi.class)
				.getDiagnosisKnowledgePointQuestions(this, request)
				.observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<QuestionListResultModel, Integer>() {
                    @Override
                    public Integer apply(QuestionListResultModel questionListResultModel) {
                        return cacheQuestions(questionListResultModel);
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Integer>(this) {
					@Override
					protected void onSuccess(Integer studentExamId) {
						startPractice(studentExamId,model);
					}
				});
	}

	/**
	 * Requests a different knowledge point of the same diagnosis type to replace the row at
	 * position.
	 */
	private void changeKnowledgePoint(final DiagnosisKnowledgePointModel model,
			final int position) {
		BaseUser baseUser = UserManager.getInstance().getUser(this);
		ChangeDiagnosisKnowledgePointRequest request = new ChangeDiagnosisKnowledgePointRequest();
		request.setUserId(Integer.parseInt(baseUser.getUserID()));
		request.setCourseId(courseId);
		request.setDiagnosisTypeId(model.getDiagnosisTypeId());
		request.setKnowledgePointId(model.getKnowledgePointId());
		ApiClient
				.createApi(ExamOnlineApi.class)
				.getChangeDiagnosisKnowledgePoint(this, request)
				.subscribe(new ApiSubscriber<DiagnosisKnowledgePointModel>(true, false,
						this) {

					@Override
					protected void onSuccess(
							DiagnosisKnowledgePointModel model) {
						// The reply is applied only if the row at position still has the reply's
						// diagnosis type. A reply is therefore dropped when the list now shows the
						// other type, for example after the other tab was selected.
						List<DiagnosisKnowledgePointModel> models = adapter
								.getModels();
						if (VipNotifier.isListNotEmpty(models)) {
							if (model != null
									&& models.get(position).getDiagnosisTypeId()==model
											.getDiagnosisTypeId()) {
								replaceAdapterItem(model, position);
							}
						}

					}

					@Override
					public void onFailure(Throwable e) {

						// On failure the row is reset rather than replaced, but only when the
						// list's first entry has the requested diagnosis type.
						List<DiagnosisKnowledgePointModel> models = adapter
								.getModels();
						if (VipNotifier.isListNotEmpty(models)) {
							if (models.get(0).getDiagnosisTypeId()==model
											.getDiagnosisTypeId()) {
								removeAdapterItem(position);
							}
						}
						dismissLoading();
					}
				});

	}

	private View defaultView;

	/**
	 * A null result changes nothing on screen.
	 */
	private void showKnowledgePoints(DiagnosisKnowledgePointsModel model) {

		if (model == null) {
			return;
		}
		List<DiagnosisKnowledgePointModel> models = model
				.getDiagnosisKnowledgePoints();

		// Course type 3 hides the tab bar here, matching loadEvaluation, which skips tab selection
		// for that type.
		selectLayout.setVisibility(userInfo.getCourseType().getCourseTypeId() == 3 ? View.GONE : View.VISIBLE);
		if (models != null && models.size() > 0) {
			svContainer.setVisibility(View.VISIBLE);
			// Removes any placeholder left by an earlier empty result before the list is shown.
			llEvaPromote.removeView(defaultView);
			adapter.setModels(models);
			updateConquerPoints(models);
		} else {
			showDefaultView(model.getDiagnosisResultTypeId());
		}
	}

	/**
	 * Fetches user info from the server for incomplete local data. On success it stores the info
	 * in userInfo and in preferences, then builds the screen; a null reply leaves the screen
	 * unbuilt.
	 */
	private void loadUserInfo(String userInfoId) {
		GetUserInfoModel getUserInfoModel = new GetUserInfoModel();
		getUserInfoModel.setUserId(Integer.parseInt(UserId));
		getUserInfoModel.setUserInfoId(userInfoId);
		ApiClient.createApi(CommonApi.class)
				.getUserInformation(this, getUserInfoModel)
				.subscribe(new ApiSubscriber<UserInfoModel>() {

					@Override
					protected void onSuccess(UserInfoModel model) {
						if (model == null) {
							return;
						}
						userInfo = model;
						SpUtil.saveUserInfo(getApplicationContext(), model);
						onUserInfoLoaded();
					}
				});
	}

	/**
	 * Diagnosis type in effect. The share dialog uses it, and the tab clicks and loadEvaluation
	 * update it.
	 */
	private int diagnosisTypeId ;//保存诊断类型
	/**
	 * Scores only points that have newly become mastered. For example, take three points where two
	 * have learned >= purpose, one already stored and one new with raise score 3. Only the new one
	 * is added, totalScore is 3, and a share dialog shows 3. A point that falls below purpose
	 * loses its record, so reaching it again counts again.
	 */
	private void updateConquerPoints(List<DiagnosisKnowledgePointModel> models) {
		ConquerPointDao dao = new ConquerPointDao(this);
		int totalScore = 0;

		for (DiagnosisKnowledgePointModel model : models) {
			ConquerPoint conquerPoint = dao.getConquerPoiont(
					model.getDiagnosisTypeId(), model.getKnowledgePointId());

			if (model.getLearned() >= model.getPurpose()) {
				if (conquerPoint == null) {
					ConquerPoint point = new ConquerPoint();
					point.setDiagnosisTypeId(model.getDiagnosisTypeId());
					point.setKnowledgePointId(model.getKnowledgePointId());

					dao.add(point);

					totalScore += model.getRaiseScore();
				}
			} else {
				if (conquerPoint != null) {
					dao.delete(conquerPoint);
				}
			}
		}

		if (totalScore > 0) {
			SharingInfoRequest infoRequest = new SharingInfoRequest();
			infoRequest.setSharingTypeId(4);

			SharingSceneDataModel data = new SharingSceneDataModel();
			data.setScore(totalScore);
			data.setDiagnosisTypeId(diagnosisTypeId);
			infoRequest.setSharingSceneData(data);

			SharePresenter sharePresenter = new SharePresenter(this);
			sharePresenter.showShareDialog(infoRequest);

		}
	}

	private void onUserInfoLoaded() {
		loadEvaluation();
	}



	/**
	 * The update runs on the UI thread and is skipped once the activity is finishing.
	 */
	private void removeAdapterItem(final int position) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(isFinishing()){
					return;
				}
				adapter.resetItem(position);
			}
		});
	}

	private void replaceAdapterItem(final DiagnosisKnowledgePointModel model,
									final int position) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(isFinishing()){
					return;
				}
				adapter.replaceItem(model, position);
			}
		});
	}

	private AdapterEvaluationPromote adapter;
	/**
	 * Creates a new adapter on every call, replacing any earlier one, so a reload from onResume
	 * starts from an empty list. Course type 3 uses diagnosis type 1 and shows the title instead
	 * of the tabs. That path neither saves the type nor sets a selected tab.
	 */
	private void loadEvaluation() {
		String name = StringUtils.getCourseTypeName(userInfo.getCourseType().getCourseTypeId(),this);
		adapter = new AdapterEvaluationPromote(this, container,name);
		adapter.setListener(this);

		if (userInfo.getCourseType().getCourseTypeId() == 3) {
            diagnosisTypeId = 1;
            loadKnowledgePoints(diagnosisTypeId);

			titleView = (TextView) this.findViewById(R.id.tv_title);
			titleView.setText(R.string.evaluation_promote);
			titleView.setVisibility(View.VISIBLE);
            return;
        }
		// A missing grade counts as 0, which leads to the type 1 default below.
		int gradeId = userInfo.getGrade() != null ? userInfo.getGrade().getGradeId() : 0;

		tvSync.setText(R.string.sync);
		tvExam.setText(name);


		// A stored value of 0 or less means no type has been saved. Grades 3 and 6 then default to
		// type 2 and any other grade to type 1. For example, no saved value and grade 6 gives type
		// 2, which selects tvExam.
		int diagnosisTypeId = SpUtil.getIntPref(this, "DIAGNOSISTYPEID");
		if(diagnosisTypeId<=0){
			if (gradeId == 3 || gradeId == 6) {
				diagnosisTypeId = 2;
			} else {
				diagnosisTypeId = 1;
			}
		}
		// The local variable shadows the field, so the field is assigned explicitly.
		this.diagnosisTypeId=diagnosisTypeId;
		selectDiagnosisType(diagnosisTypeId);
	}

	/**
	 * @param diagnosisType 0:检查更新；1:返回；2:切换页面并返回
	 */
	private View.OnClickListener createButtonListener(final int diagnosisType) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value comes from diagnosisResultTypeId in showDefaultView. Values other than
				// 0, 1 and 2 leave the button without effect.
				switch (diagnosisType) {
				case 0:
					UpdateChecker updateChecker = new UpdateChecker(
							ActivityEvaluationPromote.this);
					updateChecker.checkUpdate();
					break;
				case 1:
					onBackPressed();
					break;
				case 2:
					Bundle bundle = new Bundle();
					bundle.putInt("COURSE_ID", courseId);
					bundle.putInt("INDEX", 1);
					// Posts a page-switch request with the course id and index 1, then leaves this
					// screen.
					EventBus.getDefault().post(new SwitchPageEvent(5, bundle));
					onBackPressed();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Fetches the points for one diagnosis type and passes the result to showKnowledgePoints.
	 */
	private void loadKnowledgePoints(int diagnosisType) {
		GetDiagnosisKnowledgePointsRequest request = new GetDiagnosisKnowledgePointsRequest();
		request.setCourseId(courseId);
		request.setDiagnosisTypeId(diagnosisType);
		request.setUserId(Integer.parseInt(UserId));
		ApiClient
				.createApi(ExamOnlineApi.class)
				.getDiagnosisKnowledgePoints(this, request)
				.subscribe(new ApiSubscriber<DiagnosisKnowledgePointsModel>(this) {

					@Override
					protected void onSuccess(
							DiagnosisKnowledgePointsModel model) {
						showKnowledgePoints(model);
					}
				});
	}

	/**
	 * Clears the list, hides the scroll view and swaps out any earlier placeholder, so at most one
	 * placeholder is in llEvaPromote.
	 */
	private void showDefaultView(int diagnosisResultType) {
		container.removeAllViews();
		svContainer.setVisibility(View.GONE);
		llEvaPromote.removeView(defaultView);
		defaultView = getLayoutInflater().inflate(R.layout.eva_promote_default,
				llEvaPromote, false);
		llEvaPromote.addView(defaultView);

		ImageView imgDefault = (ImageView) defaultView
				.findViewById(R.id.iv_pic);
		TextView tvDefault = (TextView) defaultView.findViewById(R.id.text);
		TextView tvAction = (TextView) defaultView.findViewById(R.id.tv_btn);

		ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
		builder.roundRectangle(new float[] { 8.0f, 8.0f, 8.0f, 8.0f, 8.0f,
				8.0f, 8.0f, 8.0f });
		builder.colorHex("#4782f6");
		tvAction.setBackgroundDrawable(builder.build());

		tvAction.setOnClickListener(createButtonListener(diagnosisResultType));

		// Result type 0 also hides the tab bar. Types 1 and 2 share the image and differ only in
		// their texts.
		switch (diagnosisResultType) {
		case 0:
			selectLayout.setVisibility(View.GONE);
			imgDefault.setImageResource(R.drawable.no_data_04);
			tvDefault.setText(getString(R.string.hint_update_app));
			tvAction.setText(getString(R.string.set_check_update));
			break;
		case 1:
			imgDefault.setImageResource(R.drawable.promote_change_course);
			tvDefault.setText(getString(R.string.hint_curve_wrecker));
			tvAction.setText(getString(R.string.try_change_course));
			break;
		case 2:
			imgDefault.setImageResource(R.drawable.promote_change_course);
			tvDefault.setText(getString(R.string.hint_knowledge_not_enough));
			tvAction.setText(getString(R.string.to_practise));
			break;
		default:
			break;
		}
	}

	/**
	 * Marks the tab for the type as selected and reloads the points for that type.
	 */
	private void selectDiagnosisType(int type) {
		tvSync.setSelected(type == 1);
		tvExam.setSelected(type == 2);
		// Saving the choice lets loadEvaluation restore it the next time the screen opens.
		SpUtil.setIntPref(this, "DIAGNOSISTYPEID",type);

		loadKnowledgePoints(type);
	}

	private void initView() {
		setRightBtnBackground(getString(R.string.exercise_detail), 0, true);
		setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@OnClick({  R.id.select_left, R.id.select_right,
			R.id.rl_left, R.id.btn_right,R.id.v_close_hint })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_left:
		case R.id.select_right:
			// The left tab maps to type 1 and the right tab to type 2. The field is updated so the
			// share dialog reports the shown type.
			diagnosisTypeId = v.getId() == R.id.select_left ? 1 : 2;
			selectDiagnosisType(diagnosisTypeId);
			break;

		case R.id.rl_left:
			onBackPressed();
			break;

		case R.id.btn_right:
            // Reuses this activity's own intent, so every extra it was started with reaches
            // ActivityHomeEvaluation.
            Intent intent = getIntent();
            intent.setClass(this, ActivityHomeEvaluation.class);
            startActivity(intent);
			break;
		case R.id.v_close_hint:
			 freeView.setVisibility(View.GONE);
			 break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluatin_promote);
		ButterKnife.inject(this);

		if (getIntent().hasExtra("COURSECODE")) {
			getIntent().getStringExtra("COURSECODE");
		}
		if (getIntent().hasExtra("COURSE")) {
			courseId = getIntent().getIntExtra("COURSE", 0);
		}
		initView();
		userInfo = SpUtil.getUserInfo(this);
		// Both course type and grade are needed by loadEvaluation. If either is missing, fresh user
		// info is fetched, saved, and then used to build the screen.
		if (userInfo.getCourseType() != null && userInfo.getGrade() != null) {
			loadEvaluation();
		} else {
			loadUserInfo(UserId);
		}

		// Shows the hint on every creation and hides it again after 2000 ms.
		showFreeView();
	}

	private boolean needsRefresh = false;
	/**
	 * Handles EvaluationPromoteChange on the main thread. It always sets needsRefresh, and if the
	 * event carries a model and importPosition is a valid index, it writes that model into the row
	 * right away. The full reload still follows in onResume.
	 */
	public void onEventMainThread(EvaluationPromoteChange event) {
		needsRefresh = true;
		if (event != null && event.getModel()!=null){
			List<DiagnosisKnowledgePointModel> models = adapter.getModels();
			if (VipNotifier.isIndexValid(models, importPosition)) {
				models.set(importPosition,event.getModel());
				adapter.setModels(models);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so one event leads to only one reload.
		if(needsRefresh) {
			needsRefresh = false;
			if (userInfo.getCourseType() != null && userInfo.getGrade() != null) {
				loadEvaluation();
			} else {
				loadUserInfo(UserId);
			}
		}
	}

	public void showFreeView() {
		freeView.setVisibility(View.VISIBLE);
		// Cancels any pending hide first, so repeated calls restart the 2000 ms delay instead of
		// queueing several hides.
		getHandler().removeCallbacks(hideFreeViewTask);
		getHandler().postDelayed(hideFreeViewTask, 2000);
	}

}

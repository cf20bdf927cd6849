/*
 * Shows one kind of per-exam correct-rate statistics in a list, chosen by the integer "TYPE"
 * argument. onCreateView binds the views and then runs initData, which builds the adapter, creates
 * the exam store and starts one of three loaders. Each loader reads the current exam's statistics
 * on an I/O thread and passes a list copy to a callback that they all share, which runs on the
 * main thread. That callback either fills the adapter or hides the scroll view and shows an empty
 * message. The stored subscription is disposed in onDestroyView before the views are unbound.
 */
package com.bramevel.ui.fragment.evaluationcenter.evaluationstudent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.db.StudentExamDao;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluation;
import com.bramevel.ui.adapter.EvaluResAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.VipNotifier;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FragmentResultProgress extends BaseFragment {
	@InjectView(R.id.lv_evaluares)
	MeasureListView lvEvaluares;
	@InjectView(R.id.scroll_view)
	NotifyingScrollView scrollView;
	@InjectView(R.id.vs_empty)
	ViewStub vsEmpty;
	private ActivityEvaluation evaluationActivity;

	private EvaluResAdapter adapter;
	private int type;
	private StudentExamDao examDao;
	private Disposable loadDisposable;

	/**
	 * All three loaders share this callback, and observeOn runs it on the main thread so it may
	 * touch views. It relies on initData having already set the adapter.
	 */
	private Consumer<List<CorrectRateStatistics>> statisticsCallback = new Consumer<List<CorrectRateStatistics>>() {
		@Override
		public void accept(List<CorrectRateStatistics> list) {
			// When isListNotEmpty rejects the list, the scroll view is replaced by the inflated
			// empty-state layout, and the method returns without touching the adapter.
			if (!VipNotifier.isListNotEmpty(list)) {
				scrollView.setVisibility(View.GONE);
				View emptyView = vsEmpty.inflate();
				TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
				tvEmpty.setText("暂无测评数据");
				View llEmpty = emptyView.findViewById(R.id.ll_empty);
				llEmpty.setVisibility(View.VISIBLE);
				return;
			}
			adapter.setStatistics(list);
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * The three loaders differ only in which statistics getter they call on the queried exam. Each
	 * stores its subscription in loadDisposable so that onDestroyView can dispose it.
	 */
	private void loadCapabilityStatistics() {
		loadDisposable = Flowable.create(new FlowableOnSubscribe<List<CorrectRateStatistics>>() {
			@Override
			public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> e) {
				Collection correctRateStatisticses = examDao.queryExam(evaluationActivity.getStudentExamId())
						.getCorrectRateStatisticseCapability();
				// Copies the exam's collection into an ArrayList so that the callback receives a
				// List.
				ArrayList<CorrectRateStatistics> list = new ArrayList<>(correctRateStatisticses);
				e.onNext(list);
				e.onComplete();
			}
		}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(statisticsCallback);
	}

	private void loadLocationStatistics() {
		loadDisposable = Flowable.create(new FlowableOnSubscribe<List<CorrectRateStatistics>>() {
			@Override
			public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> e) {
				Collection correctRateStatisticses = examDao.queryExam(evaluationActivity.getStudentExamId()).getCorrectRateStatisticseLocat();
				ArrayList<CorrectRateStatistics> list = new ArrayList<>(correctRateStatisticses);
				e.onNext(list);
				e.onComplete();
			}
		}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(statisticsCallback);
	}

	private void loadSolvingMethodStatistics() {
		loadDisposable = Flowable.create(new FlowableOnSubscribe<List<CorrectRateStatistics>>() {
			@Override
			public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> e) {
				Collection correctRateStatisticses = examDao.queryExam(evaluationActivity.getStudentExamId()).getCorrectRateStatisticseSolvingMethord();
				ArrayList<CorrectRateStatistics> list = new ArrayList<>(correctRateStatisticses);
				e.onNext(list);
				e.onComplete();
			}
		}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(statisticsCallback);
	}

	private void initData() {
		Bundle bundle = getArguments();
		// Without arguments, type keeps its default of 0, which selects the location statistics.
		if (bundle != null)
			type = bundle.getInt("TYPE", 0);
		adapter = new EvaluResAdapter(getActivity());
		lvEvaluares.setAdapter(adapter);

		// The hosting activity must be an ActivityEvaluation, because it supplies the exam id that
		// the loaders query.
		evaluationActivity = (ActivityEvaluation) getActivity();
		examDao = new StudentExamDao(getActivity().getApplicationContext());

		// 0: location, 1: capability, 2: solving method
		switch (type) {
			case 2:
				loadSolvingMethodStatistics();
				break;
			case 1:
				loadCapabilityStatistics();
				break;
			case 0:
				loadLocationStatistics();
				break;
		}
	}

	@Override
	protected View getScrollableView() {
		return scrollView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_result_progress, container, false);
		ButterKnife.inject(this, view);
		// initData must run after inject, because it sets the adapter on lvEvaluares and the
		// callback later uses the bound views.
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Disposing first stops a pending load from delivering into views that reset is about to
		// set to null.
		if (loadDisposable != null)
			loadDisposable.dispose();
		super.onDestroyView();
		ButterKnife.reset(this);
	}

}

/*
 * Loads and lists one kind of correct-rate statistics for a user's exam. onCreate reads type,
 * userId and examId from the arguments and creates a StudentExamResultDao. onCreateView injects
 * the views, and initView picks a loader by type. Each loader reads the exam record through the
 * DAO on an RxJava io thread and hands a copy of the chosen list to resultConsumer on the main
 * thread, which either fills the adapter or swaps in the empty view. loadDisposable holds the
 * running load so that onDestroyView can cancel it.
 */
package com.bramevel.ui.fragment.teacher;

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
import com.bramevel.db.StudentExamResultDao;
import com.bramevel.ui.adapter.EvaluResAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.VipNotifier;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FragmentTcResultProgress extends BaseFragment {
    private int userId;
    private int examId;
    /**
     * Created in initView before any load starts, so resultConsumer has an adapter to fill.
     */
    private EvaluResAdapter adapter;
    private StudentExamResultDao studentExamResultDao;
    /**
     * Set by whichever loader initView starts; initView starts at most one load per view.
     */
    private Disposable loadDisposable;

    /**
     * Chooses the loader in initView; a value other than 0, 1 or 2 starts no load, so the list
     * stays empty and the empty view is never shown.
     */
    private int type;

    public static FragmentTcResultProgress newInstance(int type, int userId, int examId) {
        FragmentTcResultProgress fragment = new FragmentTcResultProgress();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putInt("USERID", userId);
        args.putInt("EXAMID", examId);
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.vs_empty)
    ViewStub vsEmpty;
    @InjectView(R.id.lv_evaluares)
    MeasureListView lvEvaluares;
    @InjectView(R.id.scroll_view)
    NotifyingScrollView scrollView;

    /**
     * Hands the scroll view that wraps the list to BaseFragment.
     */
    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    private void initView(View view) {
        adapter = new EvaluResAdapter(getActivity());
        lvEvaluares.setAdapter(adapter);

        // 0: knowledge, 1: capability, 2: solving method statistics
        switch (type) {
            case 0:
                loadKnowledgeData();
                break;
            case 1:
                loadCapabilityData();
                break;
            case 2:
                loadSolvingMethodData();
                break;
        }
    }

    // Reads the capability statistics of the exam in the background and hands them to resultConsumer
    private void loadCapabilityData() {

        loadDisposable = Flowable.create(new io.reactivex.FlowableOnSubscribe<List<CorrectRateStatistics>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> emitter) {
                // subscribeOn(Schedulers.io()) below makes this database read run off the main
                // thread, and the ArrayList copy gives the consumer its own list.
                List<CorrectRateStatistics> cache = new ArrayList<>(studentExamResultDao.getUserExamByID(userId, examId).getCapabilityCorrectRateStatisticses());
                emitter.onNext(cache);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultConsumer);
    }

    private void loadKnowledgeData() {
        loadDisposable = Flowable.create(new io.reactivex.FlowableOnSubscribe<List<CorrectRateStatistics>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> emitter) {
                // Same flow as loadCapabilityData, reading the knowledge statistics instead.
                List<CorrectRateStatistics> cache = new ArrayList<>(studentExamResultDao.getUserExamByID(userId, examId).getKnowledgeCorrectRateStatisticses());
                emitter.onNext(cache);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultConsumer);
    }

    private void loadSolvingMethodData() {
        loadDisposable = Flowable.create(new io.reactivex.FlowableOnSubscribe<List<CorrectRateStatistics>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> emitter) {
                // Same flow as loadCapabilityData, reading the solving-method statistics instead.
                List<CorrectRateStatistics> cache = new ArrayList<>(studentExamResultDao.getUserExamByID(userId, examId).getSolvingMethordCorrectRateStatisticses());
                emitter.onNext(cache);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultConsumer);
    }

    /**
     * Shared by all three loaders; observeOn(mainThread) makes accept run on the main thread,
     * where touching views is allowed. Field initialisers run at construction, so this field is
     * set before onCreateView can start a load.
     */
    private Consumer<List<CorrectRateStatistics>> resultConsumer

            = new Consumer<List<CorrectRateStatistics>>() {

        @Override
        public void accept(List<CorrectRateStatistics> correctRateStatisticsList) {
            // Empty branch: it hides the scroll view holding the list and inflates the stub with a
            // white background and a fixed message. A ViewStub inflates only once, and each view
            // creation runs a single load.
            if (!VipNotifier.isListNotEmpty(correctRateStatisticsList)) {
                scrollView.setVisibility(View.GONE);
                View view = vsEmpty.inflate();
                view.setBackgroundResource(R.color.white);
                ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无测评数据");
                view.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
                return;
            }

            // The list is passed to the adapter, and notifyDataSetChanged makes the list view
            // redraw with it.
            adapter.setStatistics(correctRateStatisticsList);
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // TYPE defaults to 0 (knowledge) when the key is missing; without any arguments, all
            // three fields stay 0.
            type = getArguments().getInt("TYPE", 0);
            userId = getArguments().getInt("USERID");
            examId = getArguments().getInt("EXAMID");
        }
        // Created once per fragment rather than once per view, and used by every load.
        studentExamResultDao = new StudentExamResultDao(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_progress, container, false);
        ButterKnife.inject(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadDisposable != null) {
            // Disposing before ButterKnife.reset stops a pending result from reaching
            // resultConsumer after the views it touches have been set to null.
            loadDisposable.dispose();
            loadDisposable = null;
        }
        ButterKnife.reset(this);
    }
}

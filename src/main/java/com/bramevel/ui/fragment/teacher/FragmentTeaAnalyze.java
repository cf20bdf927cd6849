/*
 * Shows a list of per-question analysis data passed in by the caller. newInstance stores the list
 * in the arguments, and onCreate reads it back into datas. onCreateView inflates the shared result
 * layout, injects the views and lets setupListView choose between the list and the empty view.
 */
package com.bramevel.ui.fragment.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.DoubleData;
import com.bramevel.ui.adapter.AdapterQuestionAnalyze;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeaAnalyze extends Fragment {
    AdapterQuestionAnalyze adapter;
    ArrayList<DoubleData> datas;

    public static FragmentTeaAnalyze newInstance(List<DoubleData> datas) {
        FragmentTeaAnalyze fragmentTeaAnalyze = new FragmentTeaAnalyze();
        Bundle args = new Bundle();
        // The raw cast needs datas to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("datas", (ArrayList) datas);
        fragmentTeaAnalyze.setArguments(args);
        return fragmentTeaAnalyze;
    }

    @InjectView(R.id.lv_evaluares)
    MeasureListView listView;
    @InjectView(R.id.vs_empty)
    ViewStub vsEmpty;
    @InjectView(R.id.scroll_view)
    NotifyingScrollView scrollView;

    private void setupListView() {
        // Null covers a fragment created without arguments; both null and an empty list show the
        // empty stub and hide the list and its scroll view.
        if (datas == null || datas.size() == 0) {
            vsEmpty.inflate();
            vsEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        } else {
            adapter = new AdapterQuestionAnalyze(getActivity());
            // The data is set before the adapter is attached, so the list's first layout already
            // has its rows.
            adapter.setData(datas);
            listView.setAdapter(adapter);
            listView.setEmptyView(vsEmpty);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            datas = getArguments().getParcelableArrayList("datas");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_progress, container, false);
        ButterKnife.inject(this, view);

        setupListView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views when the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }
}

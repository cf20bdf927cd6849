/*
 * Inflates a grid, binds it with ButterKnife, gives it the report adapter and opens an activity
 * for each tapped cell. onDestroyView unbinds the grid because the fragment can outlive its view.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.activity.ActivityWrongBookSummary;
import com.bramevel.ui.activity.studentcenter.ActivityReport;
import com.bramevel.ui.adapter.AdapterReportNew;

/**
 * Report page of the student home: the two rows of AdapterReportNew open the summary wrong-book
 * (row 0) and the diagnosis reports (row 1).
 */
public class FragmentReportNew extends Fragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.grid_view)
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_new, container, false);
        ButterKnife.inject(this, view);
        gridView.setAdapter(new AdapterReportNew(getActivity()));
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0 opens the wrong-book summary; every other position, not just 1, opens
        // ActivityReport.
        startActivity(new Intent(getActivity(), position == 0 ? ActivityWrongBookSummary.class : ActivityReport.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears gridView once the view is destroyed, so the field holds no stale view until
        // onCreateView injects a new one.
        ButterKnife.reset(this);
    }
}

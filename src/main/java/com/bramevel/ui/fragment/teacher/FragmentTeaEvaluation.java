/*
 * Lists per-classroom accuracy summaries passed in through the arguments, or shows an empty-state
 * panel when there are none. onCreate unpacks the name, the summaries and two counts before
 * onCreateView builds the adapter, so the list content is fixed when the fragment is created. A
 * click on an item's distribution control returns through onDistributionClick. That method
 * forwards the item's summary, the name, both counts and the host's type to the distribution
 * screen.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamAccuracySummary;
import com.bramevel.ui.activity.teacher.ActivityEvaluationDistribution;
import com.bramevel.ui.activity.teacher.ActivityTeaEvaluation;
import com.bramevel.ui.adapter.AdapterTeaEvaluation;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;

public class FragmentTeaEvaluation extends Fragment implements AdapterTeaEvaluation.DistributionClickListener {
    @InjectView(R.id.lv_tea_eva)
    ListView lv_tea_eva;
    @InjectView(R.id.tv_eva_hint)
    TextView tv_eva_hint;
    @InjectView(R.id.vs_empty)
    ViewStub vsEmpty;
    @InjectView(R.id.v_line)
    View vLine;
    AdapterTeaEvaluation adapter;
    /**
     * Prefixes the hint text: a name "X" gives "X" followed by the accuracy_statistics string.
     */
    String fragmentName;
    ArrayList<ClassRoomExamAccuracySummary> summaries;
    private int finishedCount;
    private int assignedCount;

    public FragmentTeaEvaluation() {
    }

    public static FragmentTeaEvaluation newInstance(String name, ArrayList<ClassRoomExamAccuracySummary> ClassRoomExamAccuracySummarys, int FinishedCount, int AssignedCount) {
        FragmentTeaEvaluation fragment = new FragmentTeaEvaluation();

        Bundle args = new Bundle();
        args.putString("Name", name);
        args.putParcelableArrayList("summary", ClassRoomExamAccuracySummarys);
        args.putInt("FinishedCount", FinishedCount);
        args.putInt("AssignedCount", AssignedCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_evaluation, null);
        ButterKnife.inject(this,view);


        adapter = new AdapterTeaEvaluation(getActivity(),this);
        // Only a list with entries is bound to the adapter; otherwise the list, hint and divider
        // are hidden.
        if (VipNotifier.isListNotEmpty(summaries)) {
            adapter.setSummaries(summaries);
            lv_tea_eva.setAdapter(adapter);
            tv_eva_hint.setText(String.format("%s%s", fragmentName, getString(R.string.accuracy_statistics)));
        } else {
            lv_tea_eva.setVisibility(View.GONE);
            tv_eva_hint.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            // ViewStub.inflate replaces the stub in the layout and returns the inflated root,
            // which holds the empty text.
            View inflate = vsEmpty.inflate();
            inflate.setBackgroundResource(R.color.white);
            TextView tv_empty = (TextView) inflate.findViewById(R.id.tv_empty);
            tv_empty.setText("暂无测评数据");
            inflate.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentName = getArguments().getString("Name");
            summaries = getArguments().getParcelableArrayList("summary");
            // Both counts default to 0 when absent and are only passed on to the distribution
            // screen.
            finishedCount = getArguments().getInt("FinishedCount",0);
            assignedCount = getArguments().getInt("AssignedCount",0);
        }
    }

    @Override
    public void onDistributionClick(int position) {
        Intent intent =new Intent(getActivity(), ActivityEvaluationDistribution.class);
        // The summary is taken from the adapter at the clicked position, so it matches the row
        // shown.
        intent.putExtra("ClassRoomExamAccuracySummary", adapter.getItem(position));
        intent.putExtra("fragmentName",fragmentName);
        // The host activity must be an ActivityTeaEvaluation, or this cast throws.
        intent.putExtra("TEATYPE", ((ActivityTeaEvaluation)getActivity()).getType());
        intent.putExtra("FinishedCount",finishedCount);
        intent.putExtra("AssignedCount",assignedCount);
        startActivity(intent);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views after the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }
}

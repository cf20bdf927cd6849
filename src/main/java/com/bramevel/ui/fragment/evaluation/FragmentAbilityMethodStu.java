/*
 * Shows capability evaluation results through EvaluationAbilityStuAdapter and the
 * fragment_evaluation_stu layout. It sends the same request as FragmentAbilityMethod.
 * scorePairType is read from the arguments here, and the base class reads theOtherId. A load
 * starts once the view exists if a course is set, and again on each loadCourseData call from the
 * base class.
 */
package com.bramevel.ui.fragment.evaluation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.CapabilityEvaluationResultModel;
import com.bramevel.domain.beans.jsonsend.CapabilityEvaluationRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.adapter.EvaluationAbilityStuAdapter;
import com.bramevel.util.UserManager;

public class FragmentAbilityMethodStu extends FragmentBaseEvaluation
{
    private EvaluationAbilityStuAdapter adapter;

    private int  scorePairType;

    /**
     * The TheOtherId key is not read here but by FragmentBaseEvaluation.readArguments, so the
     * spelling must match.
     */
    public static FragmentAbilityMethodStu newInstance(int scorePairType, int theOtherId)
    {
        FragmentAbilityMethodStu fragment = new FragmentAbilityMethodStu();
        Bundle args = new Bundle();
        args.putInt("SCOREPAIRTYPE", scorePairType);
        args.putInt("TheOtherId", theOtherId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter must exist before loadCapabilityEvaluation can deliver rows, which is why this
     * runs in onCreateView, before onViewCreated.
     */
    private void initView(View view)
    {
        ListView lv_evabality = (ListView)view.findViewById(R.id.lv_evabality);
        adapter = new EvaluationAbilityStuAdapter(getActivity());
        lv_evabality.setAdapter(adapter);
    }

    private void loadCapabilityEvaluation()
    {
        BaseUser user = UserManager.getInstance().getUser(getActivity());
        CapabilityEvaluationRequest request = new CapabilityEvaluationRequest();
        // parseInt throws NumberFormatException if the stored user id is not a whole number.
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setTheOtherId(theOtherId);
        request.setCourseId(courseAndBook.getCourseId());
        // A fixed course mapping of -1 is sent, so only course id, other id and pair type vary
        // between requests.
        request.setCourseMapping(-1);
        request.setScorePairType(scorePairType);
        // The endpoint value from API is combined with scorePairType, so different pair types
        // reach different addresses.
        ApiClient.createApi(CourseMappingApi.class).getCourseMappingCapabilityEvaluation((LoadingView)this.getActivity(),
                                                                                         request,
                                                                                         API.getCourseMappingCapabilityEvaluation() + scorePairType)
                 .subscribe(new ApiSubscriber<CapabilityEvaluationResultModel>(true, false, (LoadingView)this.getActivity())
                 {
                     @Override
                     protected void onSuccess(CapabilityEvaluationResultModel result)
                     {
                         // Nothing changes on a null result. Otherwise the new models replace the
                         // old ones, and the list is told to redraw.
                         if (result != null)
                         {
                             adapter.setModels(result.getCapabilityEvaluations());
                             adapter.notifyDataSetChanged();
                         }

                     }

                 });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            scorePairType = getArguments().getInt("SCOREPAIRTYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_evaluation_stu, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // courseAndBook may still be null here, and in that case the first load comes later
        // through loadCourseData.
        if (courseAndBook != null)
        {
            loadCapabilityEvaluation();
        }
    }

    @Override
    protected void loadCourseData()
    {
        loadCapabilityEvaluation();
    }
}

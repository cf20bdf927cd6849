/*
 * Shows the offline report screen by inflating its layout, running ButterKnife injection on it,
 * and giving the base class zero as its default operation type.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.base.FragmentCourseBook;

public class FragmentReportOffline extends FragmentCourseBook {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_report_offline, container, false);
        ButterKnife.inject(this, view);


        return view;
    }


    @Override
    protected int getDefaultOperationType() {
        return 0;
    }
}

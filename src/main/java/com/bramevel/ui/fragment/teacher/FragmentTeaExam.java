/*
 * Inflates fragment_tea_exam, using the container only for layout parameters and not attaching to
 * it. There is no further behavior, state or argument handling.
 */
package com.bramevel.ui.fragment.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;

public class FragmentTeaExam extends Fragment {
    public FragmentTeaExam() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_tea_exam, container, false);
        return mainView;
    }


}

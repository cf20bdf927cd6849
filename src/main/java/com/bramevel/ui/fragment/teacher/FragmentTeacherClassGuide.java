/*
 * Inflates the class guide layout and gives its two buttons click listeners: create opens
 * ActivityCreateClass and join opens ActivitySearchClass. Each activity is started from the
 * fragment's current activity. The fragment keeps no state of its own.
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;
import com.bramevel.ui.activity.clspace.ActivitySearchClass;
import com.bramevel.ui.activity.teacher.ActivityCreateClass;

/**
 * Teacher home page 3, shown while the teacher has no class: leads to creating or joining one.
 */
public class FragmentTeacherClassGuide extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_class_guide, container, false);
        view.findViewById(R.id.btn_create_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, so the intent uses whatever activity the
                // fragment is attached to then.
                startActivity(new Intent(getActivity(), ActivityCreateClass.class));
            }
        });
        view.findViewById(R.id.btn_join_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivitySearchClass.class));
            }
        });
        return view;
    }
}

/*
 * Inflates the fragment_blank layout without attaching it to the container, and holds no state or
 * logic.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;

public class FragmentBlank extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }
}

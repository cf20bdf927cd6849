/*
 * Defines a BaseFragment subclass that only reports a null scrollable view.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;

import com.bramevel.ui.base.BaseFragment;

public class FragmentStudentHomeTask extends BaseFragment{
    @Override
    protected View getScrollableView() {
        return null;
    }
}

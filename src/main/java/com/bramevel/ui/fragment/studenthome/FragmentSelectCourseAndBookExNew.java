/*
 * Overrides isBookOperation to return false, so this fragment never counts as a book operation.
 */
package com.bramevel.ui.fragment.studenthome;

import android.widget.AdapterView;

public class FragmentSelectCourseAndBookExNew extends FragmentSelectCourseAndBookNew implements AdapterView.OnItemClickListener {

    @Override
    protected boolean isBookOperation() {
        return false;
    }

}

/*
 * Binds the count text, question list and error hint fields of FragmentStudentAnalysis by view id
 * and nulls them again. ButterKnife.inject in onCreateView runs inject, and ButterKnife.reset in
 * onDestroyView runs reset.
 */
package com.bramevel.ui.fragment.teacher;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentStudentAnalysis$$ViewInjector<T extends FragmentStudentAnalysis> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Every view is required and cast to its field's widget type, so a missing id or a view of
        // another type makes inject fail.
        target.textQuesioncount = (TextView)finder.castView(finder.findRequiredView(source, R.id.text_quesioncount, "field 'textQuesioncount'"), R.id.text_quesioncount, "field 'textQuesioncount'");
        target.lvPreSet = (ListView)finder.castView(finder.findRequiredView(source, R.id.lv_preSet, "field 'lvPreSet'"), R.id.lv_preSet, "field 'lvPreSet'");
        target.tvErrorHint = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_error_hint, "field 'tvErrorHint'"), R.id.tv_error_hint, "field 'tvErrorHint'");
    }

    @Override
    public void reset(T target) {
        target.textQuesioncount = null;
        target.lvPreSet = null;
        target.tvErrorHint = null;
    }
}

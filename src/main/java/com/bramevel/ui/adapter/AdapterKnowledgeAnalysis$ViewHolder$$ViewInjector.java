/*
 * Fills the three view fields of an AdapterKnowledgeAnalysis.ViewHolder from a row. inject looks
 * up each view by id in the source and casts it to the field's type, and reset clears the fields
 * again.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterKnowledgeAnalysis$ViewHolder$$ViewInjector<T extends AdapterKnowledgeAnalysis.ViewHolder>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        // Each view is required. findRequiredView fails with the quoted field description if the
        // id is not in the row, and castView fails the same way if the view has another type.
        target.ivDot = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'"), R.id.iv_dot, "field 'ivDot'"));
        target.tvSectionName = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_section_name, "field 'tvSectionName'"), R.id.tv_section_name, "field 'tvSectionName'"));
        target.tvStudentCount = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_student_count, "field 'tvStudentCount'"), R.id.tv_student_count, "field 'tvStudentCount'"));
    }
    
    @Override
    public void reset(T target)
    {
        target.ivDot = null;
        target.tvSectionName = null;
        target.tvStudentCount = null;
    }
}

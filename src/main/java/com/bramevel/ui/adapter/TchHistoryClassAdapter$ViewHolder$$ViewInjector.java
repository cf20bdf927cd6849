/*
 * Binds the six TchHistoryClassAdapter.ViewHolder text fields: class name, class id, section and
 * grade, head teacher, create time and school. Each required id is found in source and cast to
 * TextView, failing with the quoted field name if it is absent; reset nulls all six fields.
 */
package com.bramevel.ui.adapter;

import butterknife.ButterKnife;

import com.bramevel.R;

public class TchHistoryClassAdapter$ViewHolder$$ViewInjector<T extends TchHistoryClassAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,  T target, Object source) {
        target.tvClassName = finder.castView(finder.findRequiredView(source, R.id.tv_className, "field 'tvClassName'"), R.id.tv_className, "field 'tvClassName'");
        target.tvClassId = finder.castView(finder.findRequiredView(source, R.id.tv_classId, "field 'tvClassId'"), R.id.tv_classId, "field 'tvClassId'");
        target.tvSectionGrade = finder.castView(finder.findRequiredView(source, R.id.tv_sectionGrade, "field 'tvSectionGrade'"), R.id.tv_sectionGrade, "field 'tvSectionGrade'");
        target.tvHeaderTea = finder.castView(finder.findRequiredView(source, R.id.tv_headerTea, "field 'tvHeaderTea'"), R.id.tv_headerTea, "field 'tvHeaderTea'");
        target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_createTime, "field 'tvCreateTime'"), R.id.tv_createTime, "field 'tvCreateTime'");
        target.tvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'"), R.id.tv_school, "field 'tvSchool'");
    }

    /**
     * Clearing the fields drops the holder's references to the previous row's views.
     */
    @Override
    public void reset(T target) {
        target.tvClassName = null;
        target.tvClassId = null;
        target.tvSectionGrade = null;
        target.tvHeaderTea = null;
        target.tvCreateTime = null;
        target.tvSchool = null;
    }
}

/*
 * Binds the nine StudentAdapter.ViewHolder fields from a row. Each id is looked up as a required
 * view, which fails with the quoted field name if absent, and is then cast to the field's declared
 * type; reset sets every field back to null.
 */
package com.bramevel.ui.adapter;

import butterknife.ButterKnife;

import com.bramevel.R;

public class StudentAdapter$ViewHolder$$ViewInjector<T extends StudentAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,  T target, Object source) {
        target.ivFace = finder.castView(finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'"), R.id.iv_face, "field 'ivFace'");
        target.tvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
        // vSex is a plain View, so the found view is stored without a cast; vSort below is handled
        // the same way.
        target.vSex = finder.findRequiredView(source, R.id.v_sex, "field 'vSex'");
        target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        target.tvSubLevel = finder.castView(finder.findRequiredView(source, R.id.tv_subLevel, "field 'tvSubLevel'"), R.id.tv_subLevel, "field 'tvSubLevel'");
        target.vSort = finder.findRequiredView(source, R.id.v_sort, "field 'vSort'");
        target.tvWorkTime = finder.castView(finder.findRequiredView(source, R.id.tv_workTime, "field 'tvWorkTime'"), R.id.tv_workTime, "field 'tvWorkTime'");
        // The two ll_ ids are cast to LinearLayout, which is the declared type of tvCheckEva and
        // tvStudyContrail.
        target.tvCheckEva = finder.castView(finder.findRequiredView(source, R.id.ll_checkEva, "field 'tvCheckEva'"), R.id.ll_checkEva, "field 'tvCheckEva'");
        target.tvStudyContrail = finder.castView(finder.findRequiredView(source, R.id.ll_studyContrail, "field 'tvStudyContrail'"), R.id.ll_studyContrail, "field 'tvStudyContrail'");
    }

    @Override
    public void reset(T target) {
        target.ivFace = null;
        target.tvUsername = null;
        target.vSex = null;
        target.tvDelete = null;
        target.tvSubLevel = null;
        target.vSort = null;
        target.tvWorkTime = null;
        target.tvCheckEva = null;
        target.tvStudyContrail = null;
    }
}

/*
 * Binds the five class-detail TextViews of ActivityClassDetail by view id and clears them again on
 * reset.
 */
package com.bramevel.ui.activity.clspace;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityClassDetail$$ViewInjector<T extends ActivityClassDetail> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so each of these ids must exist in the header view that ActivityClassDetail
        // passes in.
        target.tv_d_grade = finder.castView(finder.findRequiredView(source, R.id.tv_d_grade, "field 'tv_d_grade'"), R.id.tv_d_grade, "field 'tv_d_grade'");
        target.tv_d_school = finder.castView(finder.findRequiredView(source, R.id.tv_d_school, "field 'tv_d_school'"), R.id.tv_d_school, "field 'tv_d_school'");
        target.tv_d_time = finder.castView(finder.findRequiredView(source, R.id.tv_d_time, "field 'tv_d_time'"), R.id.tv_d_time, "field 'tv_d_time'");
        target.tv_d_hmwork = finder.castView(finder.findRequiredView(source, R.id.tv_d_hmwork, "field 'tv_d_hmwork'"), R.id.tv_d_hmwork, "field 'tv_d_hmwork'");
        target.tv_d_examnumber = finder.castView(finder.findRequiredView(source, R.id.tv_d_examnumber, "field 'tv_d_examnumber'"), R.id.tv_d_examnumber, "field 'tv_d_examnumber'");
    }

    /**
     * Nulls every bound field so the activity holds no view references after unbinding.
     */
    @Override
    public void reset(T target) {
        target.tv_d_grade = null;
        target.tv_d_school = null;
        target.tv_d_time = null;
        target.tv_d_hmwork = null;
        target.tv_d_examnumber = null;
    }
}

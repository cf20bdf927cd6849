/*
 * Binds the five view fields of ActivityStuEvaCheck to views in its layout and clears them again.
 * inject looks up each id with findRequiredView, casts the view with castView to the field's type,
 * and assigns it to the target. reset sets the same five fields back to null.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityStuEvaCheck$$ViewInjector<T extends ActivityStuEvaCheck> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is passed to both calls, so ButterKnife can report which field
        // failed if the view is missing or has another type.
        target.tabPageIndicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'"), R.id.indicator, "field 'tabPageIndicator'");
        target.vpEvaPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_eva_pager, "field 'vpEvaPager'"), R.id.vp_eva_pager, "field 'vpEvaPager'");
        target.ivStuFace = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_stu_face, "field 'ivStuFace'"), R.id.iv_stu_face, "field 'ivStuFace'");
        target.tvStuName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_stu_name, "field 'tvStuName'"), R.id.tv_stu_name, "field 'tvStuName'");
        target.tvStuEva = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_stu_eva, "field 'tvStuEva'"), R.id.tv_stu_eva, "field 'tvStuEva'");
    }

    @Override
    public void reset(T target) {
        // reset must list the same fields as inject, so a field added to one has to be added to
        // the other.
        target.tabPageIndicator = null;
        target.vpEvaPager = null;
        target.ivStuFace = null;
        target.tvStuName = null;
        target.tvStuEva = null;
    }
}

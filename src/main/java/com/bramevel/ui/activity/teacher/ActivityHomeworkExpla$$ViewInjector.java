/*
 * Binds the views of the ActivityHomeworkExpla layout to that activity's fields, wires two of them
 * to click handlers, and clears the fields again. inject looks up each id through the finder and
 * casts the view to the field's type. ButterKnife's findRequiredView throws when the id is absent,
 * and the quoted description names the field in that error. reset nulls the same nine fields that
 * inject set.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.collect.LikeButton;

public class ActivityHomeworkExpla$$ViewInjector<T extends ActivityHomeworkExpla>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each result is stored in its field before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.vp_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tv_set_num, "field 'tvSetNum'");
        target.tvSetNum = (TextView) finder.castView(view, R.id.tv_set_num, "field 'tvSetNum'");
        view = finder.findRequiredView(source, R.id.tv_arrange_preview, "field 'tvArrangePreview' and method 'previewSet'");
        target.tvArrangePreview = (TextView) finder.castView(view, R.id.tv_arrange_preview, "field 'tvArrangePreview'");
        // The listener captures target, which is why the parameter is final.
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap calls previewSet only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.previewSet();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_addquestion, "field 'tv_addquestion'");
        target.tv_addquestion = (TextView) finder.castView(view, R.id.tv_addquestion, "field 'tv_addquestion'");
        view = finder.findRequiredView(source, R.id.ll_addquestion, "field 'll_addquestion' and method 'addQuestion'");
        // ll_addquestion is declared as a plain View, so no cast is needed. The same holds for
        // layout_cart below.
        target.ll_addquestion = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.addQuestion();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
        target.iv_select = (ImageView) finder.castView(view, R.id.iv_select, "field 'iv_select'");
        view = finder.findRequiredView(source, R.id.layout_cart, "field 'layout_cart'");
        target.layout_cart = view;
        view = finder.findRequiredView(source, R.id.viewstub_stures, "field 'viewstub_stures'");
        target.viewstub_stures = (ViewStub) finder.castView(view, R.id.viewstub_stures, "field 'viewstub_stures'");
        view = finder.findRequiredView(source, R.id.btn_correct, "field 'btnCorrect'");
        target.btnCorrect = (LikeButton) finder.castView(view, R.id.btn_correct, "field 'btnCorrect'");
    }

    /**
     * Only the fields are cleared. The click listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target
    ) {
        target.viewPager = null;
        target.tvSetNum = null;
        target.tvArrangePreview = null;
        target.tv_addquestion = null;
        target.ll_addquestion = null;
        target.iv_select = null;
        target.layout_cart = null;
        target.viewstub_stures = null;
        target.btnCorrect = null;
    }
}

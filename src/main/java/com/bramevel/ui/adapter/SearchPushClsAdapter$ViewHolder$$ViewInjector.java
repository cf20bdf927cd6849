/*
 * Binds the nine views of a classroom row into SearchPushClsAdapter.ViewHolder through
 * ButterKnife's Finder, and nulls all of them again in reset.
 */
package com.bramevel.ui.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.SubmitButton;

public class SearchPushClsAdapter$ViewHolder$$ViewInjector<T extends SearchPushClsAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each field is found with findRequiredView, which throws if the id is absent from the row
     * layout, and castView then casts it to the field's type. The quoted field name only feeds the
     * error message.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        target.tv_class_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'"), R.id.tv_class_name, "field 'tv_class_name'");
        target.tv_school = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'"), R.id.tv_school, "field 'tv_school'");
        target.tv_teacher = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'"), R.id.tv_teacher, "field 'tv_teacher'");
        target.ll_rightIcon = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_rightIcon, "field 'll_rightIcon'"), R.id.ll_rightIcon, "field 'll_rightIcon'");
        target.tvJoin = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'"), R.id.tv_join, "field 'tvJoin'");
        // SubmitButton is a project view type, so castView fails if the view under sbtn_jion in
        // the layout is not a SubmitButton.
        target.sbtnJion = (SubmitButton) finder.castView(finder.findRequiredView(source, R.id.sbtn_jion, "field 'sbtnJion'"), R.id.sbtn_jion, "field 'sbtnJion'");
        target.tv_prompt = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'"), R.id.tv_prompt, "field 'tv_prompt'");
        target.llContent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.flJoinContainer = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_join_container, "field 'flJoinContainer'"), R.id.fl_join_container, "field 'flJoinContainer'");
    }

    /**
     * Sets back to null every field that inject assigns, so a field added to inject must also be
     * cleared here.
     */
    @Override
    public void reset(T target) {
        target.tv_class_name = null;
        target.tv_school = null;
        target.tv_teacher = null;
        target.ll_rightIcon = null;
        target.tvJoin = null;
        target.sbtnJion = null;
        target.tv_prompt = null;
        target.llContent = null;
        target.flJoinContainer = null;
    }
}

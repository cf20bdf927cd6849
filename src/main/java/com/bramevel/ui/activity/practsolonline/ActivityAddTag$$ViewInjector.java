/*
 * Generated ButterKnife binder for ActivityAddTag: inject looks up each annotated view in the
 * source by its resource id and assigns it, cast to the field's type, to the matching activity
 * field, and reset clears those fields again.
 */
package com.bramevel.ui.activity.practsolonline;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityAddTag$$ViewInjector<T extends ActivityAddTag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout lacks the id, so every one of these five views
        // must exist in the inflated layout.
        target.lvQuestionTags = finder.castView(finder.findRequiredView(source, R.id.lv_question_tags, "field 'lvQuestionTags'"), R.id.lv_question_tags, "field 'lvQuestionTags'");
        target.btnSave = finder.castView(finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'"), R.id.btn_save, "field 'btnSave'");
        target.llAddTag = finder.castView(finder.findRequiredView(source, R.id.ll_add_tag, "field 'llAddTag'"), R.id.ll_add_tag, "field 'llAddTag'");
        target.ivAddTag = finder.castView(finder.findRequiredView(source, R.id.iv_add_tag, "field 'ivAddTag'"), R.id.iv_add_tag, "field 'ivAddTag'");
        target.tvAddTag = finder.castView(finder.findRequiredView(source, R.id.tv_add_tag, "field 'tvAddTag'"), R.id.tv_add_tag, "field 'tvAddTag'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the views be released; the activity must not touch them after
        // reset.
        target.lvQuestionTags = null;
        target.btnSave = null;
        target.llAddTag = null;
        target.ivAddTag = null;
        target.tvAddTag = null;
    }
}

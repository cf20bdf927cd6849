/*
 * Binds the three views of AdapterCommentLevel$ViewHolder, a level icon, a level name and a
 * selection marker, to their layout ids, and fails if the row lacks any of them. reset nulls the
 * same three fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterCommentLevel$ViewHolder$$ViewInjector<T extends AdapterCommentLevel$ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
        target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
        view = finder.findRequiredView(source, R.id.tv_levelName, "field 'tvLevelName'");
        target.tvLevelName = finder.castView(view, R.id.tv_levelName, "field 'tvLevelName'");
        view = finder.findRequiredView(source, R.id.iv_isselectLevel, "field 'ivIsselectLevel'");
        target.ivIsselectLevel = finder.castView(view, R.id.iv_isselectLevel, "field 'ivIsselectLevel'");
    }

    /**
     * Clears exactly the fields inject set, so the holder no longer references the row views.
     */
    @Override public void reset(T target) {
        target.ivLevel = null;
        target.tvLevelName = null;
        target.ivIsselectLevel = null;
    }
}

/*
 * Fills the seven views of a question row in FallsAdapter.ViewHolder by id and clears them on
 * reset. The field tv_qType is read from the view with id tv_questionType, so the field and id
 * names differ there.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.JellyBeanFixTextView;

public class FallsAdapter$ViewHolder$$ViewInjector<T extends FallsAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required; if the row layout lacks one of the ids, or a view cannot be cast
     * to its field type, such as tv_qContent needing a JellyBeanFixTextView, inject fails and
     * names the field in its message.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ll_content = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'");
        target.tv_qType = finder.castView(finder.findRequiredView(source, R.id.tv_questionType, "field 'tv_qType'"), R.id.tv_questionType, "field 'tv_qType'");
        target.iv_collect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'"), R.id.iv_collect, "field 'iv_collect'");
        target.rl_collect = finder.castView(finder.findRequiredView(source, R.id.rl_collect, "field 'rl_collect'"), R.id.rl_collect, "field 'rl_collect'");
        target.tv_qContent = finder.castView(finder.findRequiredView(source, R.id.tv_qContent, "field 'tv_qContent'"), R.id.tv_qContent, "field 'tv_qContent'");
        target.tv_note = finder.castView(finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'"), R.id.tv_note, "field 'tv_note'");
        target.ll_note = finder.castView(finder.findRequiredView(source, R.id.ll_note, "field 'll_note'"), R.id.ll_note, "field 'll_note'");
    }

    /**
     * Clears exactly the seven fields inject sets.
     */
    @Override
    public void reset(T target) {
        target.ll_content = null;
        target.tv_qType = null;
        target.iv_collect = null;
        target.rl_collect = null;
        target.tv_qContent = null;
        target.tv_note = null;
        target.ll_note = null;
    }
}

/*
 * Connects the seven fields of AdapterEditTag.ViewHolder to the views of a tag row: the rename and
 * delete actions, the tag name, the disabled-edit label, the row layout, the SwipeLayout and the
 * divider line. reset sets every field back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.bramevel.R;

public class AdapterEditTag$ViewHolder$$ViewInjector<T extends AdapterEditTag.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each required view is looked up by id and fails with the quoted field description when
        // absent; the found view is then cast to the field's type.
        target.tvRenameTag = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_rename_tag, "field 'tvRenameTag'"), R.id.tv_rename_tag, "field 'tvRenameTag'");
        target.tvDeleteTag = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_delete_tag, "field 'tvDeleteTag'"), R.id.tv_delete_tag, "field 'tvDeleteTag'");
        target.tvTagname = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tagname, "field 'tvTagname'"), R.id.tv_tagname, "field 'tvTagname'");
        target.tvDisableEdit = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_disable_edit, "field 'tvDisableEdit'"), R.id.tv_disable_edit, "field 'tvDisableEdit'");
        target.rlTag = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag'"), R.id.rl_tag, "field 'rlTag'");
        target.swipe = (SwipeLayout) finder.castView(finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
        // vLine is a plain View field, so the found view is assigned without a cast.
        target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void reset(T target) {
        target.tvRenameTag = null;
        target.tvDeleteTag = null;
        target.tvTagname = null;
        target.tvDisableEdit = null;
        target.rlTag = null;
        target.swipe = null;
        target.vLine = null;
    }
}

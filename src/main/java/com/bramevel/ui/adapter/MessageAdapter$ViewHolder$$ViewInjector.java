/*
 * Binds each named view of a message row to its matching field on the row holder, and clears those
 * fields again. `inject` looks up every view by its resource id in `source` through the given
 * `Finder`, casts it to the field's type and stores it on the target. `reset` sets the same eleven
 * fields back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class MessageAdapter$ViewHolder$$ViewInjector<T extends MessageAdapter.ViewHolder> implements
        ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.tv_newicon, "field 'tvNewicon'");
        target.tvNewicon = finder.castView(view, R.id.tv_newicon, "field 'tvNewicon'");
        view = finder.findRequiredView(source, R.id.ll_new_tag, "field 'llNewTag'");
        target.llNewTag = finder.castView(view, R.id.ll_new_tag, "field 'llNewTag'");
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
        target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
        view = finder.findRequiredView(source, R.id.ll_left_area, "field 'llLeftArea'");
        target.llLeftArea = finder.castView(view, R.id.ll_left_area, "field 'llLeftArea'");
        view = finder.findRequiredView(source, R.id.iv_msg_type, "field 'ivMsgType'");
        target.ivMsgType = finder.castView(view, R.id.iv_msg_type, "field 'ivMsgType'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ll_right_area, "field 'llRightArea'");
        target.llRightArea = finder.castView(view, R.id.ll_right_area, "field 'llRightArea'");
    }

    @Override
    public void reset(T target) {
        target.root = null;
        target.tvNewicon = null;
        target.llNewTag = null;
        target.tvSelected = null;
        target.llLeftArea = null;
        target.ivMsgType = null;
        target.tvUsername = null;
        target.tvTime = null;
        target.llTitle = null;
        target.tvContent = null;
        target.llRightArea = null;
    }
}

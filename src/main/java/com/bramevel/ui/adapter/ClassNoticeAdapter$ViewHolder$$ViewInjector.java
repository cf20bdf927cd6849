/*
 * Fills a ClassNoticeAdapter row holder through Butter Knife. inject finds each required view by
 * id in the source view and casts it to the type of its field: the class name, the notice frame,
 * the notice text, the empty-notice placeholder, the expand label, the arrow view and the expand
 * toggle. reset clears every one of these seven fields back to null, so a holder that has been
 * reset no longer refers to the row's views.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ClassNoticeAdapter$ViewHolder$$ViewInjector<T extends ClassNoticeAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvClassName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_className, "field 'tvClassName'"), R.id.tv_className, "field 'tvClassName'");
        target.flNotice = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_notice, "field 'flNotice'"), R.id.fl_notice, "field 'flNotice'");
        target.tvNotice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        target.tvNoticeNull = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_noticeNull, "field 'tvNoticeNull'"), R.id.tv_noticeNull, "field 'tvNoticeNull'");
        target.tvExpand = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'"), R.id.tv_expand, "field 'tvExpand'");
        // The arrow is kept as a plain View, so it is not cast.
        target.vExpand = finder.findRequiredView(source, R.id.v_expand, "field 'vExpand'");
        target.llExpand = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_expand, "field 'llExpand'"), R.id.ll_expand, "field 'llExpand'");
    }

    @Override
    public void reset(T target) {
        target.tvClassName = null;
        target.flNotice = null;
        target.tvNotice = null;
        target.tvNoticeNull = null;
        target.tvExpand = null;
        target.vExpand = null;
        target.llExpand = null;
    }
}

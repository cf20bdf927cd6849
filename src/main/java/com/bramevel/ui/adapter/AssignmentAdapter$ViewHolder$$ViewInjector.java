/*
 * Binds each view field of AssignmentAdapter.ViewHolder to its child view in an item layout, and
 * clears those fields again. In inject, each id is looked up through Butter Knife's Finder. The
 * quoted field description is the text the Finder reports when a required view is missing. Fields
 * typed more narrowly than View are then cast through castView. The reset method sets every field
 * back to null, so the holder no longer references the views.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.ui.view.ExamTimeStatusLinearLayout;

public class AssignmentAdapter$ViewHolder$$ViewInjector<T extends AssignmentAdapter.ViewHolder>
        implements butterknife.ButterKnife.Injector<T> {
    /**
     * Must run before any holder field is read. The source is the item's root View, which
     * AssignmentAdapter.ViewHolder passes in through ButterKnife.inject.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target,
                                                  Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_subIcon, "field 'ivSubIcon'");
        target.ivSubIcon = (ImageView) finder.castView(view, R.id.iv_subIcon, "field 'ivSubIcon'");
        view = finder.findRequiredView(source, R.id.tv_subTitle, "field 'tvSubTitle'");
        target.tvSubTitle = (TextView) finder.castView(view, R.id.tv_subTitle, "field 'tvSubTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_time_dist, "field 'tvTimeDist'");
        target.tvTimeDist = (ExamTimeCounterTextView) finder.castView(view, R.id.tv_time_dist, "field 'tvTimeDist'");
        view = finder.findRequiredView(source, R.id.iv_comment_tag, "field 'ivCommentTag'");
        // ivCommentTag, ivLectureTag and mPerfectFlag are declared as plain View, so they are
        // assigned without castView. The other fields are cast to their declared subtype, for
        // example llRight to ExamTimeStatusLinearLayout, so a layout whose id points to a
        // different type fails at that cast.
        target.ivCommentTag = view;
        view = finder.findRequiredView(source, R.id.iv_lecture_tag, "field 'ivLectureTag'");
        target.ivLectureTag = view;
        view = finder.findRequiredView(source, R.id.tv_online_tag, "field 'tvOnlineTag'");
        target.tvOnlineTag = (TextView) finder.castView(view, R.id.tv_online_tag, "field 'tvOnlineTag'");
        view = finder.findRequiredView(source, R.id.rl_task_root, "field 'rlTaskRoot'");
        target.rlTaskRoot = (RelativeLayout) finder.castView(view, R.id.rl_task_root, "field 'rlTaskRoot'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        target.llRight = (ExamTimeStatusLinearLayout) finder.castView(view, R.id.ll_right, "field 'llRight'");
        view = finder.findRequiredView(source, R.id.flag_perfect, "field 'mPerfectFlag'");
        target.mPerfectFlag = view;
    }

    /**
     * Nulls the same ten fields that inject sets. Any read of a holder field after this and before
     * a new inject gives null.
     */
    @Override public void reset(T target) {
        target.ivSubIcon = null;
        target.tvSubTitle = null;
        target.tvTime = null;
        target.tvTimeDist = null;
        target.ivCommentTag = null;
        target.ivLectureTag = null;
        target.tvOnlineTag = null;
        target.rlTaskRoot = null;
        target.llRight = null;
        target.mPerfectFlag = null;
    }
}

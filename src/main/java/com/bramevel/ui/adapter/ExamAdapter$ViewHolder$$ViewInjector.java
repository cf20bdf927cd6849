/*
 * Looks up eight views of an exam row by id and stores them in the holder fields, including the
 * custom ExamTimeCounterTextView and ExamTimeStatusLinearLayout; reset sets each field back to
 * null.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.ui.view.ExamTimeStatusLinearLayout;

public class ExamAdapter$ViewHolder$$ViewInjector<T extends ExamAdapter$ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: a missing id, or a view that cannot be cast to the field's type,
     * makes inject fail, and the quoted field name goes into that failure message.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.rlTaskRoot = finder.castView(finder.findRequiredView(source, R.id.rl_task_root, "field 'rlTaskRoot'"), R.id.rl_task_root, "field 'rlTaskRoot'");
        target.ivSubIcon = finder.castView(finder.findRequiredView(source, R.id.iv_subIcon, "field 'ivSubIcon'"), R.id.iv_subIcon, "field 'ivSubIcon'");
        target.tvSubTitle = finder.castView(finder.findRequiredView(source, R.id.tv_subTitle, "field 'tvSubTitle'"), R.id.tv_subTitle, "field 'tvSubTitle'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.iv_exam_istop = finder.castView(finder.findRequiredView(source, R.id.iv_exam_istop, "field 'iv_exam_istop'"), R.id.iv_exam_istop, "field 'iv_exam_istop'");
        // The clock icon is looked up under the id icon, so the row layout must use that id for
        // it.
        target.iconClock = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'iconClock'"), R.id.icon, "field 'iconClock'");
        target.tvTimeDist = finder.castView(finder.findRequiredView(source, R.id.tv_time_dist, "field 'tvTimeDist'"), R.id.tv_time_dist, "field 'tvTimeDist'");
        target.llRight = finder.castView(finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
    }

    /**
     * Clears the same eight fields inject fills, so no field keeps a view after reset.
     */
    @Override
    public void reset(T target) {
        target.rlTaskRoot = null;
        target.ivSubIcon = null;
        target.tvSubTitle = null;
        target.tvTime = null;
        target.iv_exam_istop = null;
        target.iconClock = null;
        target.tvTimeDist = null;
        target.llRight = null;
    }
}

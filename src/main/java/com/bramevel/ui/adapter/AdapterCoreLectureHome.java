/*
 * Binds each LectureVideoBrief row of a BaseQuickAdapter list. It shows a fixed type label, the
 * course name looked up by course id through the shared CourseManager, the lecture name, a
 * formatted duration, and a cover image loaded with Glide.
 */
package com.bramevel.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.LectureVideoBrief;
import com.bramevel.util.DateUtils;
import com.bramevel.util.course.CourseManager;

public class AdapterCoreLectureHome extends BaseQuickAdapter<LectureVideoBrief, BaseViewHolder> {
    /**
     * Shared CourseManager instance, taken once in the constructor and used on every bind to turn
     * a course id into a display name.
     */
    private CourseManager courseNameCache;

    public AdapterCoreLectureHome(int layoutResId) {
        super(layoutResId);
        courseNameCache = CourseManager.getInstance(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, LectureVideoBrief item) {

        // The course frame is set visible on every bind, so a recycled row shows it whatever it
        // held before. The duration is multiplied by 1000 before formatting, e.g. 95 becomes
        // 95000.
        helper.setText(R.id.tv_type, "核心考点")
                .setText(R.id.tv_course, courseNameCache.getCourseName(item.getCourseId()))
                .setVisible(R.id.fl_course, true)
                .setText(R.id.tv_name, item.getLectureName())
                .setText(R.id.tv_duration, mContext.getResources().getString(R.string.video_duration, DateUtils.formatMinuteSecond(item.getDuration() * 1000)));

        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load(item.getCoverUrl());
        // The same drawable is shown while the cover loads and again if the load fails.
        builder.apply(new RequestOptions()
                .placeholder(R.drawable.no_data_04)
                .error(R.drawable.no_data_04));

        builder.into(((ImageView) helper.getView(R.id.iv_cover)));
    }

}

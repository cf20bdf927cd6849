/*
 * Binds the twelve views of ActivityOfflinePreview's layout to its fields by resource id, attaches
 * its click handlers, and clears those fields again. inject looks up each view in source through
 * the Finder and casts it to the field's type. For the three buttons it also installs debounced
 * listeners: both upload buttons call target.upload(), and the cut-correction button calls
 * target.onViewClicked(). reset nulls each of the twelve fields that inject set.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityOfflinePreview$$ViewInjector<T extends ActivityOfflinePreview> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each button's listener is attached to the view
        // object it holds at that moment.
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // so a layout missing any of these ids stops injection at that lookup.
        view = finder.findRequiredView(source, R.id.iv_offline_course, "field 'ivOfflineCourse'");
        target.ivOfflineCourse = (ImageView) finder.castView(view, R.id.iv_offline_course, "field 'ivOfflineCourse'");
        view = finder.findRequiredView(source, R.id.rv_offline_preview, "field 'rvOfflinePreview'");
        target.rvOfflinePreview = (RecyclerView) finder.castView(view, R.id.rv_offline_preview, "field 'rvOfflinePreview'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'");
        target.tvQuestionCount = (TextView) finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.layout_control, "field 'layoutControl'");
        target.layoutControl = (LinearLayout) finder.castView(view, R.id.layout_control, "field 'layoutControl'");
        view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'upload'");
        target.btnUpload = (Button) finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap starts only one upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_re_upload, "field 'btnReUpload' and method 'upload'");
        target.btnReUpload = (Button) finder.castView(view, R.id.btn_re_upload, "field 'btnReUpload'");
        // The re-upload button runs the same upload() as btnUpload; the activity tells them apart
        // only by which one it shows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.btn_cut_correction, "field 'btnCutCorrection' and method 'onViewClicked'");
        target.btnCutCorrection = (Button) finder.castView(view, R.id.btn_cut_correction, "field 'btnCutCorrection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // vLine is kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.vLine = view;
    }

    @Override
    public void reset(T target) {
        target.ivOfflineCourse = null;
        target.rvOfflinePreview = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvQuestionCount = null;
        target.llEmpty = null;
        target.layoutControl = null;
        target.btnUpload = null;
        target.btnReUpload = null;
        target.tvEmpty = null;
        target.btnCutCorrection = null;
        target.vLine = null;
    }
}

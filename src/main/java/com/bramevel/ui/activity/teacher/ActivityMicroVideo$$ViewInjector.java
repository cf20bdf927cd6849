/*
 * Binds the activity's views from its layout into its fields and wires their click handlers.
 * inject looks up each id with findRequiredView, which fails when the id is absent from the
 * layout. It casts each view to its field's type, and for clickable ids it attaches a
 * DebouncingOnClickListener that calls the matching activity method. reset clears the same view
 * fields so the activity stops holding its views. The back control rl_left has no field, so reset
 * has nothing to clear for it.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JzvdStd;

import com.bramevel.R;
import com.bramevel.ui.view.EmojiBannedEditText;

public class ActivityMicroVideo$$ViewInjector<T extends com.bramevel.ui.activity.teacher.ActivityMicroVideo> implements ButterKnife.Injector<T> {
    /**
     * target is the activity and source is where views are looked up; the string passed with each
     * lookup only names the field or method in the failure message.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        // This view is both stored in a field and given a listener, so one lookup serves both; the
        // listener calls chooseVideo.
        view = finder.findRequiredView(source, R.id.btn_choose_upload, "field 'btnChooseUpload' and method 'chooseVideo'");
        target.btnChooseUpload = finder.castView(view, R.id.btn_choose_upload, "field 'btnChooseUpload'");
        // A debounced listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not trigger the handler twice.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.chooseVideo();
                }
            });
        // btnUpload is bound the same way, and its clicks are routed to upload.
        view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'upload'");
        target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.upload();
                }
            });
        view = finder.findRequiredView(source, R.id.tv_remind_num, "field 'tvRemindNum'");
        target.tvRemindNum = finder.castView(view, R.id.tv_remind_num, "field 'tvRemindNum'");
        view = finder.findRequiredView(source, R.id.micro_video, "field 'jzvdMicroVideo'");
        target.jzvdMicroVideo = finder.castView(view, R.id.micro_video, "field 'jzvdMicroVideo'");
        view = finder.findRequiredView(source, R.id.rv_remind_stu, "field 'rvRemindStu'");
        target.rvRemindStu = finder.castView(view, R.id.rv_remind_stu, "field 'rvRemindStu'");
        // line is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        // btnUploadAgain is stored and its clicks go to uploadAgain.
        view = finder.findRequiredView(source, R.id.btn_upload_again, "field 'btnUploadAgain' and method 'uploadAgain'");
        target.btnUploadAgain = finder.castView(view, R.id.btn_upload_again, "field 'btnUploadAgain'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.uploadAgain();
                }
            });
        // The field and the click method share the name btnDelete; the listener calls the method,
        // not the field.
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.btnDelete();
                }
            });
        view = finder.findRequiredView(source, R.id.tv_none_hint, "field 'tvNoneHint'");
        target.tvNoneHint = finder.castView(view, R.id.tv_none_hint, "field 'tvNoneHint'");
        view = finder.findRequiredView(source, R.id.et_set_name, "field 'etSetName'");
        target.etSetName = finder.castView(view, R.id.et_set_name, "field 'etSetName'");
        view = finder.findRequiredView(source, R.id.ll_bottom_preview, "field 'llBottomPreview'");
        target.llBottomPreview = finder.castView(view, R.id.ll_bottom_preview, "field 'llBottomPreview'");
        view = finder.findRequiredView(source, R.id.switch_public, "field 'switchPublic'");
        target.switchPublic = finder.castView(view, R.id.switch_public, "field 'switchPublic'");
        view = finder.findRequiredView(source, R.id.ll_public, "field 'llPublic'");
        target.llPublic = finder.castView(view, R.id.ll_public, "field 'llPublic'");
        // rl_left is looked up only to attach its listener, which calls back; it is not stored in
        // any field.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.back();
                }
            });
    }

    /**
     * Nulls the same fourteen fields that inject assigned; the listeners already attached to those
     * views are left in place.
     */
    @Override public void reset(T target) {
        target.llEmpty = null;
        target.btnChooseUpload = null;
        target.btnUpload = null;
        target.tvRemindNum = null;
        target.jzvdMicroVideo = null;
        target.rvRemindStu = null;
        target.line = null;
        target.btnUploadAgain = null;
        target.btnDelete = null;
        target.tvNoneHint = null;
        target.etSetName = null;
        target.llBottomPreview = null;
        target.switchPublic = null;
        target.llPublic = null;
    }
}

/*
 * Binds the views of an ActivityBaseVoiceNote to its annotated fields and later clears them.
 * inject looks up each of twelve ids in the given source with findRequiredView. Where the field is
 * a concrete widget type, it casts the view with castView. reset sets the same twelve fields back
 * to null.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivityBaseVoiceNote$$ViewInjector<T extends ActivityBaseVoiceNote> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from source,
     * so the layout must already hold every id here. ActivityBaseVoiceNote meets this by calling
     * ButterKnife.inject(this) only after setContentView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
        target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
        view = finder.findRequiredView(source, R.id.iv_record_cancel, "field 'ivRecordCancel'");
        target.ivRecordCancel = finder.castView(view, R.id.iv_record_cancel, "field 'ivRecordCancel'");
        view = finder.findRequiredView(source, R.id.record_last, "field 'recordLast'");
        target.recordLast = finder.castView(view, R.id.record_last, "field 'recordLast'");
        view = finder.findRequiredView(source, R.id.tv_voice_tips, "field 'tvVoiceTips'");
        target.tvVoiceTips = finder.castView(view, R.id.tv_voice_tips, "field 'tvVoiceTips'");
        view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
        target.layoutRecord = finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
        view = finder.findRequiredView(source, R.id.v_play_mode_icon, "field 'vPlayModeIcon'");
        // vPlayModeIcon, and vCloseHint below, are declared as plain View, so the found view is
        // assigned directly without castView.
        target.vPlayModeIcon = view;
        view = finder.findRequiredView(source, R.id.tv_play_mode_hint, "field 'tvPlayModeHint'");
        target.tvPlayModeHint = finder.castView(view, R.id.tv_play_mode_hint, "field 'tvPlayModeHint'");
        view = finder.findRequiredView(source, R.id.v_close_hint, "field 'vCloseHint'");
        target.vCloseHint = view;
        view = finder.findRequiredView(source, R.id.ll_play_sound_mode, "field 'llPlaySoundMode'");
        target.llPlaySoundMode = finder.castView(view, R.id.ll_play_sound_mode, "field 'llPlaySoundMode'");
    }

    /**
     * Nulls every field that inject set, so the target stops holding these views. Code touching
     * them after this must wait for another inject.
     */
    @Override public void reset(T target) {
        target.bottomLayout = null;
        target.mListView = null;
        target.rootView = null;
        target.ivRecord = null;
        target.ivRecordCancel = null;
        target.recordLast = null;
        target.tvVoiceTips = null;
        target.layoutRecord = null;
        target.vPlayModeIcon = null;
        target.tvPlayModeHint = null;
        target.vCloseHint = null;
        target.llPlaySoundMode = null;
    }
}

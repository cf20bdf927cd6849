/*
 * Binds the seven view fields of AudioView by resource id and clears them in reset.
 * findRequiredView fails with the quoted description when a view is absent, and castView converts
 * it to the field's type. The play button also gets a DebouncingOnClickListener that calls the
 * target's onPlayClicked, so the click handler exists as soon as injection runs.
 */
package com.bramevel.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class AudioView$$ViewInjector<T extends AudioView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // This description names both the field and the click method, since a missing btn_play
        // breaks both.
        view = finder.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method " +
                "'onPlayClicked'");
        target.btnPlay = finder.castView(view, R.id.btn_play, "field 'btnPlay'");
        // The listener captures target, so a click reaches whichever AudioView was injected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlayClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_audition, "field 'tvAudition'");
        target.tvAudition = finder.castView(view, R.id.tv_audition, "field 'tvAudition'");

        view = finder.findRequiredView(source, R.id.tv_duration_hint, "field 'tvDurationHint'");
        target.tvDurationHint = finder.castView(view, R.id.tv_duration_hint, "field " +
                "'tvDurationHint'");

        view = finder.findRequiredView(source, R.id.tv_audio_duration, "field 'tvAudioDuration'");
        target.tvAudioDuration = finder.castView(view, R.id.tv_audio_duration, "field " +
                "'tvAudioDuration'");

        view = finder.findRequiredView(source, R.id.tv_play_progress, "field 'tvPlayProgress'");
        target.tvPlayProgress = finder.castView(view, R.id.tv_play_progress, "field " +
                "'tvPlayProgress'");

        view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");

        view = finder.findRequiredView(source, R.id.iv_play_indicator, "field 'ivPlayIndicator'");
        target.ivPlayIndicator = finder.castView(view, R.id.iv_play_indicator, "field " +
                "'ivPlayIndicator'");
    }

    /**
     * reset nulls the fields but leaves the click listener set on the play button.
     */
    @Override
    public void reset(T target) {
        target.btnPlay = null;
        target.tvAudition = null;
        target.tvDurationHint = null;
        target.tvAudioDuration = null;
        target.tvPlayProgress = null;
        target.seekBar = null;
        target.ivPlayIndicator = null;
    }
}

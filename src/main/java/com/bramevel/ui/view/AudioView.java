/*
 * Compound audio player view: a play/pause button, a seek bar and time labels driven by one
 * MediaPlayer. setSource must be called first; it requests transient audio focus, resets the
 * player, sets the data source and prepares asynchronously, and the prepared callback shows the
 * duration and starts playback only if playWhenReady is set. Pausing calls stop(), so resuming, or
 * seeking while stopped, re-runs setSource and relies on onPrepared seeking to resumePosition.
 * While playing, a Timer reads the position every 300 ms on its own thread and posts label and
 * seek bar updates through handler.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.util.DateUtil;
import com.bramevel.util.FileSaver;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AudioView extends LinearLayout implements AudioManager.OnAudioFocusChangeListener {

    @InjectView(R.id.btn_play)
    ImageView btnPlay;
    @InjectView(R.id.tv_duration_hint)
    TextView tvDurationHint;
    @InjectView(R.id.tv_audio_duration)
    TextView tvAudioDuration;
    @InjectView(R.id.tv_play_progress)
    TextView tvPlayProgress;
    @InjectView(R.id.seek_bar)
    SeekBar seekBar;
    @InjectView(R.id.iv_play_indicator)
    ImageView ivPlayIndicator;
    @InjectView(R.id.tv_audition)
    TextView tvAudition;

    private MediaPlayer mediaPlayer;
    /**
     * Only ever set to true, in onPrepared; togglePlayback reads it as the player having loaded at
     * least once.
     */
    private boolean prepared;
    private boolean hasError;
    /**
     * True while the user drags the seek bar; timer updates are skipped so they do not move the
     * thumb under the finger.
     */
    private boolean seeking;
    /**
     * Millisecond position to restart from after a stop or seek; onPrepared seeks here and
     * completion resets it to 0.
     */
    private int resumePosition;
    private String dataSource;
    /**
     * Starts false, so the first setSource only prepares and shows the duration; the first toggle
     * or seek sets it and it stays true.
     */
    private boolean playWhenReady;
    private Timer progressTimer;
    private Handler handler;
    private AudioManager audioManager;

    public AudioView(Context context) {
        super(context);
        initView();
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void showDuration(int duration) {
        String durationText = DateUtil.formatMinuteSecond(duration);
        tvAudioDuration.setText(durationText);
        tvPlayProgress.setText("00:00");
        // The seek bar's range is the duration in milliseconds, matching the positions the timer
        // passes to setProgress.
        seekBar.setMax(duration);
        setPlayingState(false);
    }

    private void setPlayingState(boolean isPlaying) {
        seekBar.setThumb(getResources().getDrawable(isPlaying ? R.drawable.ic_audio_thumb : R
                .drawable.ic_audio_thumb_disable));
        ivPlayIndicator.setImageResource(isPlaying ? R.drawable.ic_play_indicator : R.drawable
                .ic_play_indicator_disable);
        btnPlay.setImageResource(isPlaying ? R.drawable.ic_audio_pause : R.drawable.ic_audio_play);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio, this);
        ButterKnife.inject(this);
        // Handler() binds to the looper of the constructing thread, where timer updates are
        // posted.
        handler = new Handler();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        seekBar.setOnSeekBarChangeListener(new AudioSeekListener());
    }

    @OnClick(R.id.btn_play)
    public void onPlayClicked() {
        togglePlayback();
    }

    private void reloadSource() {
        setSource(dataSource);
    }

    /**
     * Returning early while playing keeps a second call from starting a second timer.
     */
    private void startProgressTimer() {
        if (mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        setPlayingState(true);
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!seeking) {
                    final int position = mediaPlayer.getCurrentPosition();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.setProgress(position);
                            String time = DateUtil.formatMinuteSecond(position);
                            tvPlayProgress.setText(time);
                        }
                    });
                }
            }
        }, 0, 300);
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        playWhenReady = true;
        if (mediaPlayer.isPlaying()) {
            pausePlayback();
        } else if (prepared) {
            // A stopped player must be prepared again before it can start, so the source is
            // reloaded and onPrepared resumes from resumePosition.
            reloadSource();
        } else {
            // hasError picks the message: a reported playback error versus a player that has not
            // finished preparing.
            int errorRes = hasError ? R.string.audio_error : R.string.audio_prepare_error;
            ToastHelper.getInstance(getContext()).show(getContext().getString
                    (errorRes));
        }
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            resumePosition = mediaPlayer.getCurrentPosition();
            // stop() rather than pause(); the saved position is what lets playback resume after
            // the reload.
            mediaPlayer.stop();
        }
        setPlayingState(false);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    public void setSource(String source) {
        if (source == null || source.isEmpty()) {
            return;
        }
        dataSource = source;

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        try {
            // reset returns the player to its idle state so a new data source can be set on each
            // call.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            source = MotkApplication.getInstance().getProxy().getProxyUrl(source);
            // After the proxy rewrite, file-scheme sources are passed as a Uri from FileSaver;
            // anything else is set as a string.
            if (source.startsWith("file")) {
                Uri uri = Uri.parse(source);
                String path = uri.getPath();
                mediaPlayer.setDataSource(getContext(), FileSaver.getUriForFile(getContext(), new
                        File(path)));
            } else {
                mediaPlayer.setDataSource(source);
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    hasError = true;
                    setPlayingState(false);
                    ToastHelper.getInstance(getContext()).show(getContext().getString(R.string
                            .audio_error));
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    // Returning true marks the error handled, so the completion listener is not
                    // called after it.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    showDuration(mediaPlayer.getDuration());
                    hasError = false;
                    prepared = true;
                    // Restores the position saved by pausePlayback or the seek bar, or 0 on first
                    // load.
                    mp.seekTo(resumePosition);
                    if (playWhenReady) {
                        startProgressTimer();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    audioManager.abandonAudioFocus(AudioView.this);
                    // Rewinds and clears resumePosition so the next play starts from the
                    // beginning.
                    mediaPlayer.seekTo(0);
                    seekBar.setProgress(0);
                    resumePosition = 0;
                    showDuration(mp.getDuration());
                }
            });
        } catch (Exception e) {
            // Any failure while setting up the source shows the audio error toast and leaves the
            // player as it is.
            e.printStackTrace();
            ToastHelper.getInstance(getContext()).show(getContext().getString(R.string.audio_error));
        }
    }

    /**
     * After release mediaPlayer is null, so togglePlayback does nothing until setSource creates a
     * new player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            progressTimer = null;
        }
    }

    /**
     * Focus changes are ignored, so losing focus does not pause playback.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    public class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            // Dropping the thumb while stopped starts playback there: dragging to 30000 ms sets
            // resumePosition to 30000, the source reloads, and onPrepared seeks to 30000 and
            // plays.
            resumePosition = seekBar.getProgress();
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(resumePosition);
                if (!mediaPlayer.isPlaying()) {
                    playWhenReady = true;
                    reloadSource();
                }
            }
        }
    }
}

/*
 * Plays one voice clip at a time through a shared MediaPlayer and animates the chat bubble
 * ImageView while it plays. play and togglePlay check the path, tear down any current playback
 * with stopPlayback, then call startPlay. startPlay routes audio to speaker or earpiece, plays a
 * cached copy from /motk/voice/ or streams the path, and starts the animation once the clip is
 * prepared. Completion and every stop go through stopPlayback, which releases the player, resets
 * the audio mode and abandons focus. The static playing flag and currentPath are the state that
 * the query and stop methods read.
 */
package com.bramevel.util.audio.playback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.color.GpsUtil;
import com.bramevel.color.StringUtils;
import com.bramevel.common.event.MsgEvent;
import com.bramevel.util.FileUtil;
import com.bramevel.util.FileSaver;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AudioPlayManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Set only in the prepared callback and cleared in stopPlayback, so it stays false while a
     * stream is still buffering.
     */
    private static boolean playing;
    /**
     * Created once by getInstance; the first caller's Context is held for as long as the instance
     * lives.
     */
    private static AudioPlayManager instance;
    private AudioManager audioManager;

    private Context context;

    private ImageView voiceView;

    /**
     * Path of the clip last started; it starts empty and stopPlayback resets it to empty.
     */
    private String currentPath;

    /**
     * Non-null from startPlay until stopPlayback releases it, including while a stream is still
     * preparing.
     */
    MediaPlayer player = null;
    private AnimationDrawable animation = null;

    private AudioPlayManager(Context context) {
        currentPath = "";

        this.context = context;

        audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked lazy singleton; once the instance exists, later calls ignore their context
     * argument.
     */
    public static AudioPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void onAudioFocusChange(int i) {
    }

    /**
     * Overwrites the player and view fields, so callers must release any previous player first, as
     * play and togglePlay do.
     */
    private void startPlay(String path, ImageView view, boolean speaker) {
        currentPath = path;
        voiceView = view;
        // Cache location keyed by the file name part of the path, the same place
        // VoiceDownloadManager saves downloads.
        File file = FileUtil.getOrCreateFile("/motk/voice/", StringUtils.getFileName(path));
        player = new MediaPlayer();
        // Focus is transient and is abandoned in stopPlayback.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // Speaker mode keeps normal mode with the speakerphone on; otherwise communication mode
        // with the speakerphone off sends sound to the earpiece.
        if (speaker) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }

        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // A cached file is prepared synchronously, while a remote path is streamed and
            // prepared in the background.
            if (file.exists()) {
                player.setDataSource(context, FileSaver.getUriForFile(context, file));
                player.prepare();
            } else {
                // The no-network event is only a notice; streaming is still attempted.
                if (!GpsUtil.isNetworkAvailable(context)) {
                    EventBus.getDefault().post(MsgEvent.NETWORK_NOT_OPEN);
                }
                player.setDataSource(path);
                player.prepareAsync();
            }

            // Playback, the playing flag and the animation all start here, only after preparation.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    playing = true;
                    mediaPlayer.start();
                    startAnimation();
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mediaPlayer) {
                    audioManager.abandonAudioFocus(instance);
                    stopPlayback();
                }
            });

        } catch (Exception e) {
            // Setup errors are only logged; the player stays assigned and playing stays false, so
            // the next play or togglePlay still releases it.
            Log.i("AudioPlayManager", "播放错误:" + e.getMessage());
        }
    }

    /**
     * Picks the animated drawable by the stored user type; the cast needs that resource to be an
     * AnimationDrawable.
     */
    private void startAnimation() {
        if (voiceView == null) return;

        if (SpUtil.getUserInfo(context).getUserType() == 1) {
            voiceView.setImageResource(R.drawable.anim_chat_voice_right);
        } else {
            voiceView.setImageResource(R.drawable.anim_chat_voice_left);
        }

        animation = (AnimationDrawable) voiceView.getDrawable();
        animation.start();
    }

    private void stopAnimation() {
        if (voiceView == null) return;

        if (SpUtil.getUserInfo(context).getUserType() == 1) {
            voiceView.setImageResource(R.drawable.voice_left2);
        } else {
            voiceView.setImageResource(R.drawable.voice_right2);
        }

        if (animation != null) {
            animation.stop();
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }
    /**
     * Moves the animation to a new view when that view shows the clip now playing; other paths are
     * ignored.
     */
    public void attachView(ImageView view, String path) {
        if (currentPath.equals(path) && isPlaying()) {
            voiceView = view;
            stopAnimation();
            startAnimation();
        }
    }

    /**
     * Stops only when this exact path is playing; a clip that is still buffering is not stopped
     * here because playing is still false.
     */
    public void stopPlay(String path) {
        if (currentPath.equals(path) && playing) {
            currentPath = "";
            stopPlayback();
        }
    }

    /**
     * Paths that are neither URLs nor existing files are ignored silently; any current clip,
     * playing or buffering, is torn down first.
     */
    public void play(String path, final ImageView voice, boolean isSpeakMode) {
        if (!StringUtils.isUrl(path) && !new File(path).exists()) {
            return;
        }

        if (playing || player != null) {
            stopPlayback();
        }

        startPlay(path, voice, isSpeakMode);
    }

    /**
     * Returns true only when a new clip starts: togglePlay(a) starts a, a second togglePlay(a)
     * stops it and returns false, and togglePlay(b) while a plays stops a and starts b.
     */
    public boolean togglePlay(String path, final ImageView voice) {
        if (!StringUtils.isUrl(path) && !new File(path).exists()) {
            return false;
        }

        boolean oldFlag = false;
        if (currentPath.equals(path)) {
            path = "";
            oldFlag = true;
        }

        if (playing || player != null) {
            stopPlayback();
        }

        if (oldFlag) {
            return false;
        }

        // Speaker routing here comes from the stored preference instead of a caller argument.
        startPlay(path, voice, isSpeakerMode());

        return true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * A stored value of 0 selects speaker mode.
     */
    public boolean isSpeakerMode() {
        return SpUtil.getIntPref(context, "voice_speak_type") == 0;
    }
    /**
     * Does nothing while a clip is only buffering, since playing is false then.
     */
    public void stopIfPlaying() {
        if (isPlaying()) {
            stopPlayback();
        }
    }

    /**
     * Works with no player too; the mode reset, focus release and flag clearing still run.
     */
    public void stopPlayback() {
        stopAnimation();
        currentPath = "";
        if (player != null) {
            // A clip still buffering cannot be stopped, only released.
            if (playing) {
                player.stop();
            }
            player.release();
            player = null;
        }

        // Resets the audio mode to normal each time, which undoes the communication mode set for
        // earpiece playback.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_NORMAL);
        am.abandonAudioFocus(this);
        playing = false;
    }
}

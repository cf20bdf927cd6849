/*
 * Records microphone audio into the /motk/voice/ folder through one shared MediaRecorder and
 * reports a volume level every second. startRecord first probes the microphone with a short
 * AudioRecord read. It then sets up MPEG-4/AAC recording into a time-named file, starts it and
 * hands an AmplitudeSampler to the executor. The sampler polls the recorder while the recording
 * flag is set and posts level and seconds to a Handler, which forwards them to the RecordCallback
 * listener. stopRecord ends recording and returns its length in seconds, while cancelRecord ends
 * it and deletes the file.
 */
package com.bramevel.util.audio.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bramevel.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordManager implements VoiceRecordable {
    private ExecutorService executor;
    private MediaRecorder recorder;
    /**
     * File of the current recording; cancelRecord deletes it.
     */
    private File outputFile;
    /**
     * Wall-clock start in milliseconds; stopRecord measures the length from it.
     */
    private long startTime;

    /**
     * Set by generateFileName inside startRecord before prepareOutputPath reads it.
     */
    private String fileName;
    private String filePath;

    private static volatile RecordManager instance;

    private static Object lock = new Object();

    /**
     * Shared with the sampler thread; clearing it ends the sampling loop at its next check.
     */
    private AtomicBoolean recording = new AtomicBoolean(false);

    public static int warnSeconds = 50;
    public static int maxSeconds = 60;

    /**
     * The executor is set up under the lock whenever the outer check finds no instance.
     */
    public static RecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new RecordManager();
                instance.initExecutor(context);
            }
        }
        return instance;
    }

    /**
     * Builds the path from the fileName field, so generateFileName must run first; the folder and
     * an empty file are created, and a failed create is ignored while the path is still returned.
     */
    public String prepareOutputPath(String path) {
        File dir = new File(FileUtil.getExternalStoragePath() + "/motk/voice/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir.getAbsolutePath() + File.separator + fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException ignored) {

        }
        return file.getAbsolutePath();
    }

    /**
     * Discards a recording: stop errors are ignored, the recorder is released and the partial file
     * is deleted; nothing happens if no recorder exists.
     */
    public void cancelRecord() {
        if (recorder == null) {
            return;
        }

        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example right after start.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        if (outputFile != null && outputFile.exists() && !outputFile.isDirectory()) {
            outputFile.delete();
        }
        recording.set(false);

    }


    /**
     * Only logs recorder errors; the RecordCallback listener is not told.
     */
    public class RecordErrorListener implements MediaRecorder.OnErrorListener {

        @Override
        public void onError(MediaRecorder mp, int what, int extra) {
            String info = "MediaRecorder error occured: %s,%d";
            String whatStr = what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN ? "MEDIA_RECORDER_ERROR_UNKNOWN" : Integer.toString(what);
            Log.i("voice", String.format(info, whatStr, extra));
        }
    }

    /**
     * Built without a Looper argument, so it dispatches on the looper of the thread that
     * constructs the RecordManager.
     */
    final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0x0A) { // 显示音量
                // arg1 holds the level from 0 to 3 and arg2 the seconds counted by the sampler.
                int level = message.arg1;
                int seconds = message.arg2;
                if (listener != null) {
                    listener.onRecordProgress(level, seconds);
                    listener.onRecordFinished(seconds, filePath);
                }
                return true;
            }
            return false;
        }
    });

    public void initExecutor(Context context) {
        // A cached pool, so each recording's sampler gets a thread without waiting for an earlier
        // one to finish.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Sends one message per second for one recording until the flag clears, the recorder is gone
     * or rejects the call, or the thread is interrupted.
     */
    private final class AmplitudeSampler implements Runnable {

        @Override
        public void run() {
            int seconds = 0;
            while (recording.get()) {
                // Read once into a local because other threads can null the field between the
                // check and the call.
                MediaRecorder current = recorder;
                if (current == null) {
                    break;
                }
                int x;
                try {
                    // getMaxAmplitude returns the peak since its previous call, so each sample
                    // covers about the last second.
                    x = current.getMaxAmplitude() / 600;
                } catch (IllegalStateException e) {
                    break;
                }
                // A peak of 6000 gives x = 10, result 20 and level 2; the maximum 32767 gives x =
                // 54, result 34 and level 3; any x of 1 or less gives level 0.
                int result = x > 1 ? (int) (20 * Math.log10(x)) : 0;
                int level = result / 10;
                if (level > 3) {
                    level = 3;
                }

                Message msg = new Message();
                msg.arg1 = level;
                // The first message carries 0 seconds; the count rises only after each full sleep.
                msg.arg2 = seconds;
                msg.what = 0x0A;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                    seconds += 1;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }

        }
    }

    RecordCallback listener;

    public void setListener(RecordCallback listner) {
        this.listener = listner;
    }

    /**
     * Names the file after the current time in milliseconds.
     */
    public String generateFileName() {
        return System.currentTimeMillis() + ".mp3";
    }

    @SuppressLint("InlinedApi")
    public void startRecord(String path) {
        try {
            if (!checkMicAvailable()) {
                if (listener != null) {
                    recorder = null;
                    listener.onRecordError();
                }
                return;
            }
            // A leftover recorder is detached from its listeners, stopped and reset so it can be
            // configured again.
            if (recorder == null) {
                recorder = new MediaRecorder();
            } else {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                try {
                    recorder.stop();
                } catch (RuntimeException ignored) {
                }
                recorder.reset();
            }
            // Source, then format, then encoder: MediaRecorder accepts these settings only in this
            // order.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOnErrorListener(new RecordErrorListener());
        } catch (Exception e) {
            Log.e("RecordManager", Log.getStackTraceString(e));
        }

        fileName = generateFileName();
        filePath = prepareOutputPath(path);
        outputFile = new File(filePath);
        recorder.setOutputFile(outputFile.getAbsolutePath());

        try {
            recorder.prepare();
            recorder.start();
            // The flag is set before the sampler starts, so its loop runs.
            recording.set(true);
            startTime = new Date().getTime();
            executor.execute(new AmplitudeSampler());
        } catch (IllegalStateException | IOException e) {
            recording.set(false);
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            if (listener != null) {
                recorder = null;
                listener.onRecordError();
            }
        }
    }

    /**
     * Starts an AudioRecord at 44.1 kHz mono 16-bit and reads one minimum-size buffer. Returns
     * false if starting throws, the state is not recording, or the read returns 0 or less. The
     * AudioRecord is released before each return.
     */
    public boolean checkMicAvailable() {
        int RECORDER_SAMPLERATE = 44100;
        int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
        int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

        // Audio attributes
        int mSampleRate = RECORDER_SAMPLERATE;
        int mChannelCount = RECORDER_CHANNELS;
        int mAudioEncoding = RECORDER_AUDIO_ENCODING;

        int bufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelCount, mAudioEncoding);
        // The internal buffer is 100 times the minimum, while only one minimum buffer is read.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, mSampleRate, mChannelCount, mAudioEncoding, bufferSize * 100);

        short[] buffer = new short[bufferSize];
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            audioRecord.release();
            Log.d("RecordManager", "无法进入录音初始状态");
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            Log.d("RecordManager", "录音机被占用");
            return false;
        }
        int audioStatus = audioRecord.read(buffer, 0, buffer.length);
        audioRecord.stop();
        audioRecord.release();
        if (audioStatus <= 0) {
            Log.d("RecordManager", "录音的结果为空");
            return false;
        }
        return true;
    }

    public boolean isRecording() {
        return recording.get();
    }

    /**
     * Clears the flag before stopping so the sampler exits, and ignores stop errors. Returns whole
     * seconds since start, for example 6500 ms gives 6, or 0 when no recorder exists.
     */
    public int stopRecord() {
        int seconds = 0;
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recording.set(false);
                recorder.stop();
            } catch (Exception ignored) {
            }
            recorder.release();
            recorder = null;
            seconds = (int) (new Date().getTime() - startTime) / 1000;
        }
        return seconds;
    }
}

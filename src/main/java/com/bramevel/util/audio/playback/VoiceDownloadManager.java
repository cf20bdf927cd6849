/*
 * Downloads remote voice clips into the /motk/voice/ cache, with at most one request in flight per
 * URL, and reports the saved path. download skips paths already in flight and paths that are not
 * URLs, and answers at once when the cached file exists. Otherwise it fetches the stream through
 * DownloadApi, writes it to the cache file on an io thread and reports back on the main thread.
 * downloadingPaths holds the in-flight URLs: a URL is added when its request starts and removed
 * when a result arrives. The LoadingView given to setClient is passed to each new request.
 */
package com.bramevel.util.audio.playback;

import android.util.Log;

import com.bramevel.color.StringUtils;
import com.bramevel.common.event.MsgEvent;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.DownloadApi;
import com.bramevel.host.LoadingView;
import com.bramevel.util.FileUtil;
import com.bramevel.util.FileSaver;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VoiceDownloadManager {
    private static VoiceDownloadManager instance;
    private LoadingView loadingView;
    /**
     * URLs with a request in progress; a repeat call for one of them returns without any callback.
     */
    private List<String> downloadingPaths = new ArrayList<>();

    private VoiceDownloadManager(){}

    public static VoiceDownloadManager getInstance(){
        if(instance == null){
            synchronized (VoiceDownloadManager.class){
                if(instance == null){
                    instance = new VoiceDownloadManager();
                }
            }
        }

        return instance;
    }

    public void clearClient(){
        loadingView = null;
    }

    public void setClient(LoadingView client){
        loadingView = client;
    }

    /**
     * Paths that are not URLs are ignored and get no callback.
     */
    public void download(final String path, final DownloadCallback callback){
        if (downloadingPaths.contains(path)) {
            return;
        }

        if (StringUtils.isUrl(path)) {
            final String fileName = StringUtils.getFileName(path);
            downloadingPaths.add(path);

            // The same cache location that AudioPlayManager checks before it streams.
            final File file = FileUtil.getOrCreateFile("/motk/voice/", fileName);
            // An existing cached file is reported as success without a request.
            if (StringUtils.isEmpty(fileName) || file.exists()) {
                Log.e("VoiceDownLoadManager", "voice file exist");
                downloadingPaths.remove(path);
                callback.onSuccess(file.getPath());
            } else {
                DownloadApi.download(loadingView, path)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new Function<InputStream, String>() {
                            @Override
                            public String apply(InputStream inputStream) {
                                // Runs on the io scheduler, so the file write stays off the main
                                // thread.
                                FileSaver fileUtils = new FileSaver();
                                fileUtils.writeStreamToFile(file, inputStream);
                                return file.getPath();
                            }
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<String>() {
                            @Override
                            protected void onSuccess(String savedPath) {
                                if (callback == null) return;

                                // A result other than the target file's path is reported as a
                                // failure, with that result as the message.
                                if (savedPath == null || !savedPath.equals(file.getPath())) {
                                    callback.onFailure(savedPath);
                                } else {
                                    callback.onSuccess(savedPath);
                                }

                                downloadingPaths.remove(path);
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                // Failures do not reach the callback; a network failure posts the
                                // no-network event, and the path is freed so the URL can be
                                // retried.
                                if (e instanceof NetworkConnectionException) {
                                    EventBus.getDefault().post(MsgEvent.NETWORK_NOT_OPEN);
                                }
                                downloadingPaths.remove(path);
                            }
                        });
            }
        }
    }

    public interface DownloadCallback{
        void onSuccess(String path);
        void onFailure(String message);
    }
}

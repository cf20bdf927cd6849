/*
 * Downloads a URL to a file with HttpURLConnection on the calling thread and reports through
 * EventBus DownLoadEvents. It posts START with the content length, then SUCCESS or ERRO from
 * FileSaver's return code, or ERRO from any exception.
 */
package com.bramevel.util;

import android.util.Log;

import com.bramevel.common.event.DownLoadEvent;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    public void download(String url, String saveDir, String saveFile) {
        InputStream inputStream = null;
        long fileLength = 0;

        try {
            FileSaver fileSaver = new FileSaver();
            // Any existing file at the target is deleted before the connection is opened.
            fileSaver.deleteFile(saveFile, saveDir);

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int responseCode;
            // getContentLength gives -1 when the server sends no length, and that value still goes
            // into every event.
            fileLength = connection.getContentLength();
            EventBus.getDefault().post(new DownLoadEvent(fileLength, DownLoadEvent.MileageType.START));

            inputStream = connection.getInputStream();
            responseCode = fileSaver.downloadToFile(saveDir, saveFile, inputStream);

            // Return codes other than -1 and 1 post no final event.
            if (responseCode == -1)
                EventBus.getDefault().post(new DownLoadEvent(fileLength, DownLoadEvent.MileageType.ERRO));
            else if (responseCode == 1)
                EventBus.getDefault().post(new DownLoadEvent(fileLength, DownLoadEvent.MileageType.SUCCESS));

        } catch (Exception e) {
            EventBus.getDefault().post(new DownLoadEvent(fileLength, DownLoadEvent.MileageType.ERRO));
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                Log.d("", "");
            }
        }

    }
}

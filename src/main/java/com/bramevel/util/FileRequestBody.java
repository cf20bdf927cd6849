/*
 * Streams a file as an OkHttp octet-stream request body and reports the running total of bytes
 * written to an optional progress listener. The constructor opens the file and records its size;
 * writeTo copies it to the sink in 50 KB chunks.
 */
package com.bramevel.util;

import com.bramevel.common.net.ProgressPresenter;

import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 文件类型的上传。
 */
public class FileRequestBody extends RequestBody {
    private FileInputStream fileStream;
    private int length;
    private ProgressPresenter listener;

    public FileRequestBody(String path, ProgressPresenter listener) {
        this.listener = listener;
        try {
            this.fileStream = new FileInputStream(path);
            // The size comes from available() when the file is opened. If opening fails, the
            // stream stays null, length stays 0 and writeTo writes nothing.
            this.length = fileStream.available();
        } catch (IOException e) { }
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (sink == null || fileStream == null) {
            return;
        }

        int bufferSize = 50 * 1024; // 缓冲区的大小
        byte[] buffer = new byte[bufferSize]; // 声明存放数据的byte[]
        int byteWrite = 0; // 已读写的字节数
        int len = 0; // 已读的字节数

        // 循环读取文件的内容
        while ((len = fileStream.read(buffer)) != -1) {
            sink.write(buffer, 0, len);
            byteWrite += len; // 累计已读写的字节数

            if (listener != null) {
                listener.onProgress(byteWrite, length);
            }
        }
    }
}

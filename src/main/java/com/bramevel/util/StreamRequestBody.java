/*
 * Wraps any InputStream as an OkHttp octet-stream request body. It copies the stream to the sink
 * in 50 KB chunks and reports the running byte total against the length to an optional listener.
 * The length is whatever available() reported at construction, or 0 for a null stream or when that
 * call fails.
 */
package com.bramevel.util;

import android.util.Log;

import com.bramevel.common.net.ProgressPresenter;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 流类型的上传
 */
public class StreamRequestBody extends RequestBody {
    private InputStream stream;
    private int length;
    private ProgressPresenter listener;

    public StreamRequestBody(InputStream stream, ProgressPresenter listener) {
        this.stream = stream;
        this.listener = listener;
        try {
            if (this.stream != null)
                length = this.stream.available();
        } catch (IOException e) {
            Log.e("StreamRequest", e.toString());
        }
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
        // A null stream sends nothing. The stream is read to its end and not rewound, so the body
        // can be written with content only once.
        if (stream == null) {
            return;
        }

        int bufferSize = 50 * 1024; // 缓冲区的大小
        byte[] buffer = new byte[bufferSize]; // 声明存放数据的byte[]
        int byteWrite = 0; // 已读写的字节数
        int len = 0; // 已读的字节数

        // 循环读取文件的内容
        while ((len = stream.read(buffer)) != -1) {
            sink.write(buffer, 0, len);
            byteWrite += len; // 累计已读写的字节数

            if (listener != null) {
                // byteWrite is a running total: a 120 KB stream reports after 50, 100 and 120 KB,
                // provided each read fills the buffer.
                listener.onProgress(byteWrite, length);
            }
        }
    }
}

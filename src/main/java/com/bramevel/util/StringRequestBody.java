/*
 * An OkHttp request body over a string's UTF-8 bytes. The bytes are encoded once in the
 * constructor, so contentLength and writeTo agree, and a null string becomes an empty body.
 */
package com.bramevel.util;

import com.bramevel.common.net.ProgressPresenter;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A JSON string body that reports its upload progress, like StreamRequestBody does for streams.
 */
public class StringRequestBody extends RequestBody {
    private final byte[] bytes;
    private final ProgressPresenter listener;

    public StringRequestBody(String content, ProgressPresenter listener) {
        this.bytes = content == null ? new byte[0] : content.getBytes(Charset.forName("UTF-8"));
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes in 50 KB chunks and reports after each one. For example, 120,000 bytes gives
        // reports at 51,200, 102,400 and 120,000. An empty body writes nothing and reports no
        // progress.
        int bufferSize = 50 * 1024;
        int written = 0;
        while (written < bytes.length) {
            int len = Math.min(bufferSize, bytes.length - written);
            sink.write(bytes, written, len);
            written += len;
            if (listener != null) {
                listener.onProgress(written, bytes.length);
            }
        }
    }
}

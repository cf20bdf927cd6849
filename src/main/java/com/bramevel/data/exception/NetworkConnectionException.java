/*
 * An IOException subtype for network failures whose four constructors only forward to IOException;
 * the public string constants are Chinese message texts that callers can pass in as the message.
 */
package com.bramevel.data.exception;

import java.io.IOException;

public class NetworkConnectionException extends IOException {
    public static final String NETWORK_NOT_OPEN = "无可用网络";
    public static final String NETWORK_TIME_OUT = "链接超时";
    public static final String SERVICE_NOT_FOUND = "未找到服务器";
    public static final String SERVICE_ERROR = "服务器异常";
    public static final String NONE = "";

    public NetworkConnectionException() {
        super();
    }

    public NetworkConnectionException(String message) {
        super(message);
    }

    public NetworkConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkConnectionException(Throwable cause) {
        super(cause);
    }
}

/*
 * Maps any throwable from a server call onto a RequestErrorThrowable. Ones already converted pass
 * through unchanged, HTTP failures keep their status code, timeouts get -3, other I/O failures get
 * -2, and anything else gets -1.
 */
package com.obderel.android.rx;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns any failure of a server call into a RequestErrorThrowable with a readable message.
 */
public final class ThrowableConverter {
    public static final int NETWORK_ERROR = -2;
    public static final int TIMEOUT_ERROR = -3;

    private ThrowableConverter() {
    }

    public static Throwable convert(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            return t;
        }
        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            return new RequestErrorThrowable(code, "服务器错误(" + code + ")");
        }
        // Checked before IOException because SocketTimeoutException is a subclass of it; with the
        // order swapped, timeouts would be reported as plain network failures.
        if (t instanceof SocketTimeoutException) {
            return new RequestErrorThrowable(TIMEOUT_ERROR, "网络连接超时");
        }
        if (t instanceof IOException) {
            return new RequestErrorThrowable(NETWORK_ERROR, "网络连接失败");
        }
        return new RequestErrorThrowable(-1, "获取数据失败");
    }
}

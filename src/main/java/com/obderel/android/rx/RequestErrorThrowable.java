/*
 * Unchecked exception that carries a numeric error code next to its message, so subscribers can
 * branch on the code and still show the text.
 */
package com.obderel.android.rx;

/**
 * A refused or failed server call: the server's numeric error code and its message.
 */
public class RequestErrorThrowable extends RuntimeException {
    private final int errorCode;

    public RequestErrorThrowable(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

package com.garvimex.mobile.lib.exception;

/**
 * A request that did not complete: exceptionCode is the HTTP status of a failed answer, or 0 when
 * no answer came (no network, timeout, unreachable host).
 */
public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

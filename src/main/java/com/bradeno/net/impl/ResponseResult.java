/*
 * Holds the outcome of one request: status code, success flag, message text, error code, exception
 * and an optional parsed object of type T. Nothing here keeps the fields consistent with each
 * other; whoever fills the object sets each field separately.
 */
package com.bradeno.net.impl;

public class ResponseResult<T> {
    /**
     * 状态码
     */
    private int code;
    /**
     * This defaults to false and is not derived from code, so a 200 code with success left unset
     * still reads as a failure.
     */
    private boolean success;
    private String message;

    private int errorCode;

    private Exception error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    /**
     * The answer parsed into the caller's bean, when one was asked for.
     */
    private T obj;

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    /**
     * The answer text (the message).
     */
    public String getContent() {
        return message;
    }

    /**
     * getContent, getBody and getMessage all return the same message field, so setMessage changes
     * what all three report.
     */
    public String getBody() {
        return message;
    }
}

package com.bradeno.tradedriver.http;

/**
 * Answer of a request sent through HttpRequestSender. The id is the request code the caller passed,
 * so one callback can tell its requests apart. Called on the thread that delivers the answer, not
 * necessarily the main thread.
 */
public interface RequestCallback {

    /** The server answered with a success status; response is the (unwrapped) body. */
    void onSuccess(int id, int status, String response);

    /**
     * The server answered with an error status (cause null, response the body), or the request did
     * not get through (status -1, response the error message, cause the exception).
     */
    void onFailure(int id, int status, String response, Throwable cause);
}

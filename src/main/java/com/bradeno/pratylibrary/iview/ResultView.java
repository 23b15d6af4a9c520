/*
 * Reports a string-coded result, or a numeric error with a message and detail.
 */
package com.bradeno.pratylibrary.iview;

public interface ResultView extends ProgressView {
    void onResult(String code, String msg);

    void onResultError(int code, String message, String detail);
}

/*
 * A progress view that shows either plain text or an error message with an int code.
 */
package com.bradeno.pratylibrary.iview;

public interface TextErrorView extends ProgressView {
    void showErrorCode(int code, String message);
    void showText(String msg);
}

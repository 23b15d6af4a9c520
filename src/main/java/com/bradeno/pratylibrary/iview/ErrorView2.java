/*
 * A progress view that reports errors either as plain text or with a numeric code.
 */
package com.bradeno.pratylibrary.iview;

public interface ErrorView2 extends ProgressView {
    void showError(String error);
    void showCodeError(int code, String message);
}

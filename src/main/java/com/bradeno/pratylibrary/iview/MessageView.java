/*
 * A progress view with separate success and failure message callbacks.
 */
package com.bradeno.pratylibrary.iview;

public interface MessageView extends ProgressView {
    void showSuccess(String msg);

    void showFailure(String msg);
}

/*
 * A progress view with separate failure messages for loading and for saving.
 */
package com.bradeno.pratylibrary.iview;

public interface StatusMessageView extends ProgressView {
    void showLoadFailed(String msg);

    void showSaveFailed(String msg);
}

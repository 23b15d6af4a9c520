/*
 * Runs on the UI thread after an upload succeeds. It closes the shared progress helper, then
 * reloads the profile data.
 */
package com.bradeno.pratylibrary.ui;

class AvatarUploadSuccessTask implements Runnable {

    final UiThreadUploadCallback callback;

    AvatarUploadSuccessTask(UiThreadUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.helper.dismiss();
        callback.activity.initData();
    }
}

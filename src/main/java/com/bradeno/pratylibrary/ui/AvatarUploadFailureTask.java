/*
 * Runs on the UI thread after an upload fails. It closes the shared progress helper, then shows
 * the failure toast.
 */
package com.bradeno.pratylibrary.ui;

class AvatarUploadFailureTask implements Runnable {

    final UiThreadUploadCallback callback;

    AvatarUploadFailureTask(UiThreadUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.helper.dismiss();
        callback.activity.showToast("头像上传失败！");
    }
}

/*
 * Completion check run after an avatar upload: it calls onUploadComplete only when the fragment,
 * reached through the callback, has no uploads left pending.
 */
package com.bradeno.pratylibrary.ui.auth;

/**
 * 头像上传结束后检查是否全部完成
 */
class AvatarUploadRunnable implements Runnable {

    final AvatarUploadCallback2 callback;

    AvatarUploadRunnable(AvatarUploadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.pendingUploadCount == 0) {
            callback.fragment.onUploadComplete();
        }
    }
}

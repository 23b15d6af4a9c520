/*
 * Runnable that ProfileUploadCallback.onFailure posts to the UI thread; it sends the stored code
 * with the same fixed text as the error task.
 */
package com.bradeno.pratylibrary.api;

    class ProfileUploadFailTask implements Runnable{
        final ProfileUploadCallback owner;
        final int errorCode;

        ProfileUploadFailTask(ProfileUploadCallback callback,int code) {
            owner = callback;
            errorCode = code;
        }

        @Override
        public void run() {
            owner.callback.onFailure(errorCode, "上传资料失败");
        }
    }

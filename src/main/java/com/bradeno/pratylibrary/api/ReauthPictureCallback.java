/*
 * Listener for PartyManager.reauthPicture that passes results straight to the ResponseCallback on
 * the calling thread, with no Activity check and no UI-thread posting. It deletes the temporary
 * image path only in onSuccess. onError and onFailure report the code with a fixed message, and
 * onFailure does not pass the exception on.
 */
package com.bradeno.pratylibrary.api;

import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import okhttp3.Headers;

    class ReauthPictureCallback implements ResponseListener<BaseResponse> {
        ReauthPictureCallback(PartyManager partyManager, String tmpPath, ResponseCallback callback) {
            owner = partyManager;
            imagePath = tmpPath;
            this.callback = callback;
        }

        final PartyManager owner ;
        final String imagePath ;
        final ResponseCallback callback ;

        @Override
        public void onSuccess(int code, int status, BaseResponse response, Headers headers) {
            FileUtil.deleteFile(imagePath);
            if (callback != null) {
                // The body's success flag decides between onSuccess and onFailure with the
                // server's message.
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(code, response.getMsg());
                }
            }
        }

        @Override
        public void onProgress(long total, long current, boolean isDone) {

        }

        @Override
        public void onError(int code, int status, String message) {
            if (callback != null)
                callback.onFailure(code, "上传图片失败");
        }

        @Override
        public void onFailure(int code, Exception e) {
            if (callback != null)
                callback.onFailure(code, "上传图片失败");
        }
    }

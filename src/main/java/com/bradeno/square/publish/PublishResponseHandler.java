/*
 * Turns the upload outcome of a post into Messages for the Handler supplied by the caller. Every
 * outcome first deletes the upload thumbnail directory. A false result, an error or a failure
 * posts what 8720 with a text, and a true result posts 8738. Only onSuccess then fires and removes
 * the completion callbacks registered in PublishUtils. Progress reports are ignored.
 */
package com.bradeno.square.publish;

import android.os.Handler;
import android.os.Message;

import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.StorageUtil;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.square.entity.BaseResult;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Headers;

/**
 * 发布的数据回调
 */
final class PublishResponseHandler implements ResponseListener<BaseResult> {

    /**
     * Receives every outcome message; the Looper of this handler decides which thread processes
     * them.
     */
    final Handler handler;

    PublishResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(long loaded, long total, boolean isError) {

    }

    @Override
    public void onSuccess(int requestId, int statusCode, BaseResult data, Headers responseHeaders) {
        // Thumbnails are removed whatever the result, so nothing left there survives a failed
        // attempt.
        File dir = new File(StorageUtil.getUploadThumbDir());
        if (dir.exists() && dir.isDirectory()) {
            LogUtil.debug("", "删除上传文件小图------》" + FileUtil.deleteDirectory(StorageUtil.getUploadThumbDir(), true));
        }

        // The request itself succeeded here; a body whose getResult() is false is still reported
        // as a failed publish.
        if (!data.getResult()) {
            Message msg = Message.obtain();
            msg.what = 8720;
            msg.obj = "动态发布失败";
            handler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            // 8738 is also the request id PublishUtils.uploadPost passes to uploadWithExtra.
            msg.what = 8738;
            handler.sendMessage(msg);
        }

        // 遍历键的副本，以便在循环中移除回调
        for (String key : new ArrayList<String>(PublishUtils.callbacks.keySet())) {
            // HashMap allows null values; such entries are skipped and stay in the map.
            if (PublishUtils.callbacks.get(key) != null) {
                // remove returns the callback it removes, so each one is notified once and
                // non-null entries leave the map.
                PublishUtils.callbacks.remove(key).onFinished();
            }
        }
    }

    @Override
    public void onError(int requestId, int code, String message) {
        File dir = new File(StorageUtil.getUploadThumbDir());
        if (dir.exists() && dir.isDirectory()) {
            LogUtil.debug("", "删除上传文件小图------》" + FileUtil.deleteDirectory(StorageUtil.getUploadThumbDir(), true));
        }

        // Unlike onSuccess, the error paths notify no registered callbacks, so they stay
        // registered for a later successful upload.
        Message msg = Message.obtain();
        msg.what = 8720;
        msg.obj = "网络异常";
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int requestId, Exception exception) {
        File dir = new File(StorageUtil.getUploadThumbDir());
        if (dir.exists() && dir.isDirectory()) {
            LogUtil.debug("", "删除上传文件小图------》" + FileUtil.deleteDirectory(StorageUtil.getUploadThumbDir(), true));
        }

        Message msg = Message.obtain();
        msg.what = 8720;
        msg.obj = "网络异常";
        handler.sendMessage(msg);
    }

}

/*
 * Adapts a raw-string multipart upload listener, including its progress reports, to a caller's
 * ResponseListener that wants either the unwrapped string or a bean of responseType. Each result
 * callback first records the call through TrackerConfig. For String.class the caller is then
 * invoked directly on the calling thread; for any other type a task is posted to handler, so the
 * caller runs on the handler's thread. Only onSuccess adds the sizes of the upload files to the
 * tracker tag. onProgress follows the same split, so with a bean type each progress report becomes
 * one posted task.
 */
package com.bradeno.http;

import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.jsonp.JsonpUnwrapper;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.tracker.TrackerConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

@NBSInstrumented
class MultiPartUploadCallback implements ResponseListener<String> {
    final HttpClient client;
    /**
     * May be null; onSuccess then records no sizes.
     */
    final List<UploadFile> files;
    final boolean isSimple;
    final String url;
    final Map params;
    final Map headers;
    final long startTime;
    final Class<?> responseType;
    final ResponseListener callback;
    /**
     * Dereferenced on every non-String path, including each progress report, so it must be set
     * when responseType is not String.class.
     */
    final Handler handler;

    MultiPartUploadCallback(HttpClient httpClient, List files, boolean isSimple, String url, Map params, Map headers, long startTime, Class responseType, ResponseListener callback, Handler handler) {
        this.client = httpClient;
        this.files = files;
        this.isSimple = isSimple;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.startTime = startTime;
        this.responseType = responseType;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int requestId, int respCode, String body, Headers headers) {
        String absolutePath;
        // Starts empty, so with no files, or none that exist on disk, the tag ends right after the
        // isSimple text.
        String sizeSuffix = "";
        try {
            if (this.files != null) {
                // append the size of every existing upload file to the tracking tag
                for (UploadFile uploadFile : this.files) {
                    absolutePath = uploadFile.getFile().getAbsolutePath();
                    File f = new File(absolutePath);
                    // A file that does not exist adds nothing. An exception anywhere in the loop
                    // keeps the sizes appended so far and skips the remaining files.
                    if (f.exists()) {
                        sizeSuffix = sizeSuffix + "-" + f.length();
                    }
                }
            }
        } catch (Exception e) {
        }
        // With isSimple true and two existing files of 100 and 2048 bytes, the tag is
        // "asyncMultiPartUpload-true-100-2048". onError and onFailure record
        // "asyncMultiPartUploadtrue", with no dash and no sizes.
        TrackerConfig.recordHttpWithParams(this.url, this.params, this.headers, "asyncMultiPartUpload-" + this.isSimple + sizeSuffix, this.startTime, System.currentTimeMillis(), respCode, body, null);
        try {
            if (this.responseType == String.class) {
                // absolutePath is reused here to hold the unwrapped body that goes to the
                // callback.
                absolutePath = JsonpUnwrapper.unwrap(body, this.client.encrypt);
                if (this.callback != null) {
                    this.callback.onSuccess(requestId, respCode, absolutePath, headers);
                    return;
                }
                return;
            }
            // Needs an accessible no-argument constructor. A failure here, or in unwrapping or
            // filling, or a null responseType, drops to the catch.
            Object bean = this.responseType.newInstance();
            BeanJsonUtils.fillFromJson(bean, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(body, this.client.encrypt)));
            this.handler.post(new ObjectSuccessTask(this, requestId, respCode, bean, headers));
        } catch (Exception e2) {
            // Also reached when callback.onSuccess throws in the String branch, so that callback
            // then gets onFailure for the same request.
            if (this.responseType == String.class) {
                if (this.callback != null) {
                    this.callback.onFailure(requestId, e2);
                    return;
                }
                return;
            }
            this.handler.post(new ExceptionTask(this, requestId, e2));
        }
    }

    @Override
    public void onError(int requestId, int respCode, String body) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, this.headers, "asyncMultiPartUpload" + this.isSimple, this.startTime, System.currentTimeMillis(), respCode, body, null);
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onError(requestId, respCode, JsonpUnwrapper.unwrap(body, this.client.encrypt));
            }
        } else {
            // The body is posted raw; nothing is unwrapped on this thread.
            this.handler.post(new StringSuccessTask(this, requestId, respCode, body));
        }
    }

    @Override
    public void onFailure(int requestId, Exception exception) {
        // No response exists on this path, so -1 is recorded as the code together with the
        // exception.
        TrackerConfig.recordHttpWithParams(this.url, this.params, this.headers, "asyncMultiPartUpload" + this.isSimple, this.startTime, System.currentTimeMillis(), -1, null, exception);
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onFailure(requestId, exception);
            }
            return;
        }
        this.handler.post(new FailureTask(this, requestId, exception));
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        // Progress uses the same split as the results: a String caller hears each update on the
        // calling thread, and a bean caller hears it on the handler thread after a posted task.
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onProgress(current, total, done);
            }
        } else {
            Runnable progressTask = new ProgressTask(this, current, total, done);
            this.handler.post(progressTask);
        }
    }
}

/*
 * Sends API requests through the shared HttpClient. execute checks its arguments, builds the URL
 * from the request's tag (or ApiConfig.baseUrl) plus its method, and picks upload, GET or POST.
 * The cache argument controls caching: 1 answers from the cache with no network call, 0 sends the
 * request and saves each successful response, and 2 (what send passes) does neither. Replies reach
 * the caller through ResultCallback.
 */
package com.bradeno.lbc.http;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.http.HttpClient;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.net.listener.SimpleResponseListener;

import java.io.File;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网络请求
 */
public class HttpRequester {
    public void send(Context context, RequestConfig entity, ResponseCallback responseCallback,
                     int mySerial, BaseResponse responseBase) throws IllegalArgumentException {
        execute(context, entity, responseCallback, mySerial, responseBase, 2);
    }

    /**
     * Fire-and-forget POST with taskId -1, no response class and no callback, so the caller learns
     * nothing about the outcome.
     */
    public void submitQuietly(Context context, RequestConfig entity) {
        String url = StringUtils.isEmpty(entity.getTag()) ? ApiConfig.baseUrl + entity.getMethod()
                : entity.getTag() + entity.getMethod();
        doPostQuietly(url, -1, null, null, entity.getHeaders(context));
    }

    /**
     * 发起请求
     *
     * @param cache        是否优先从缓存中读取
     * @throws IllegalArgumentException
     */
    public void execute(Context context, RequestConfig config, ResponseCallback callback,
                        int mySerial, BaseResponse responseBase, int cache) throws IllegalArgumentException {
        // A false return stops here with no network call. A null context is dropped without any
        // callback, and cache mode 1 has already scheduled the cached answer.
        if (!checkRequest(context, config, callback, mySerial, responseBase, cache)) {
            return;
        }

        // On success the callback gets the client's parsed result; responseBase is the object the
        // error paths fill in.
        ResultCallback onSuccess = new ResultCallback(this, callback, cache, config, responseBase);

        Map<String, String> header = config.getHeaders(context);

        String url;
        if (StringUtils.isEmpty(config.getTag())) {
            url = ApiConfig.baseUrl + config.getMethod();
        } else {
            url = config.getTag() + config.getMethod();
        }

        // The transport is chosen by comparing getUrl() with the RequestConfig method constants.
        // Anything that is neither upload nor GET is sent as a POST.
        if (RequestConfig.METHOD_FILE_UPLOAD.equals(config.getUrl())) {
            uploadFile(url, mySerial, onSuccess, header, config.getFilePaths(),
                    responseBase.getClass());
        } else if (RequestConfig.METHOD_GET.equals(config.getUrl())) {
            doGet(url, mySerial, responseBase.getClass(), onSuccess, header);
        } else {
            doPost(url, mySerial, responseBase.getClass(), onSuccess, header);
        }
    }

    /**
     * Returns "" for connect, bind and timeout exceptions, for null, and for a blank message. Only
     * a message starting with "Unable to resolve host" yields the fixed text below, so onError in
     * ResultCallback, which passes null, always gets "".
     */
    String getErrorMessage(Exception ex) {
        String errMsg = "";
        if (ex instanceof ConnectException) {
            // nothing
        } else if (ex instanceof BindException) {
            // nothing
        } else if (ex instanceof SocketTimeoutException) {
            // nothing
        } else if (ex != null && !TextUtils.isEmpty(ex.getMessage())) {
            String message = ex.getMessage();
            if (message.startsWith("Unable to resolve host")) {
                errMsg = "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            }
        }
        return errMsg;
    }

    private boolean checkRequest(Context context, RequestConfig entity,
                                 ResponseCallback callback, int mySerial, BaseResponse responseBase, int cache)
            throws IllegalArgumentException {
        if (context == null) {
            return false;
        }
        // This check comes before the cache branch, so the cached task always receives a response
        // object to fill.
        if (responseBase == null) {
            throw new IllegalArgumentException("entity can not be null.");
        }

        // 优先从缓存中读取结果
        if (cache == 1) {
            // Without a callback there is nobody to tell, so nothing is scheduled. false is still
            // returned, so no request is sent either.
            if (callback != null) {
                ThreadPoolManager.getInstance().execute(
                        new CachedResponseTask(this, entity, responseBase, callback, mySerial));
            }
            return false;
        }
        return true;
    }

    /**
     * The key depends only on getMethod(), so requests with the same method share one cache entry
     * regardless of their other settings.
     */
    String getCacheKey(RequestConfig entity) {
        return Md5Utils.md5(entity.getMethod());
    }

    private <T> void doGet(String url, int taskId, Class<T> entity, SimpleResponseListener callback,
                           Map<String, String> params) {
        HttpClient.getInstance().getAsync(url, taskId, null, params, entity, callback);
    }

    /**
     * Unlike doGet, this calls the client's get instead of getAsync, with taskId -1, and returns
     * the body string directly.
     */
    public String requestSync(String url, Map<String, String> params) {
        return HttpClient.getInstance().get(url, -1, null, params).getBody();
    }

    private <T> void doPost(String url, int taskId, Class<T> entity, SimpleResponseListener callback, Map<String, String> params) {
        HttpClient.getInstance().postAsync(url, taskId, null, null, params, entity, callback, false);
    }

    /**
     * Unlike doPost, this puts the map in the fourth argument instead of the fifth and passes true
     * as the last flag.
     */
    private <T> void doPostQuietly(String url, int taskId, Class<T> entity, SimpleResponseListener callback, Map<String, String> params) {
        HttpClient.getInstance().postAsync(url, taskId, null, params, null, entity, callback, true);
    }

    private <T> void uploadFile(String url, int taskId, SimpleResponseListener callback,
                                Map<String, String> params, String[] filePaths, Class<T> entity) {
        List<UploadFile> fileList = new ArrayList<>();
        // Only the first path is sent, as form field "file". A null or empty array produces an
        // upload with no file.
        if (filePaths != null && filePaths.length > 0) {
            UploadFile uf = new UploadFile();
            uf.setFile(new File(filePaths[0]));
            uf.setFilePath(filePaths[0]);
            uf.setFormName("file");
            fileList.add(uf);
        }
        HttpClient.getInstance().uploadWithExtra(url, taskId, null, params, null, fileList, entity,
                new ForwardingCallback(this, callback), false);
    }
}

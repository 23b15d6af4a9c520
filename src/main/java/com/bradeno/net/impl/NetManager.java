/*
 * Wraps one OkHttpClient behind a process-wide instance: init replaces that client with one built
 * from the given timeouts, and every method turns its maps into an OkHttp Request through
 * requestBuilder. The synchronous get and post block the caller and fold the outcome into a
 * ResponseResult. The other methods enqueue the call and return a RequestHandle, leaving the
 * answer to RequestCallback or DownloadCallback.
 */
package com.bradeno.net.impl;

import android.content.Context;

import com.bradeno.net.listener.DownloadListener;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.net.listener.SimpleResponseListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP engine under HttpClient: builds the requests and sends them with one OkHttp client.
 * Parameters of a GET go into the query, those of a POST into a form body (the first map, then
 * the second, whose keys win); uploads send both maps as multipart fields beside the files.
 */
public class NetManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /**
     * Single shared instance; init changes its client for all later callers, while calls already
     * created keep the client they were made with.
     */
    private static final NetManager INSTANCE = new NetManager();

    Context context;
    /**
     * Client with OkHttp's own defaults, used by any request made before init runs.
     */
    private OkHttpClient client = new OkHttpClient();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both timeouts are in milliseconds, and the write timeout reuses readTimeOut. Calling init
     * again rebuilds the client from scratch, dropping the previous settings.
     */
    public void init(Context context, boolean encrypt, long connectTimeOut, long readTimeOut,
                     boolean retryOnConnectionFailure, boolean driver) {
        this.context = context;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .build();
    }

    /**
     * Blocks the calling thread until the answer is read; a null or empty parameters map leaves
     * the url as given.
     */
    public ResponseResult get(String url, int taskID, Map<String, String> headers, Map<String, String> parameters) {
        return execute(taskID, buildRequest(queryUrl(url, parameters), headers, null));
    }

    public ResponseResult post(String url, int taskID, Map<String, String> headers, Map<String, String> syncParameters,
                               Map<String, String> asyncParameters, boolean needContentType) {
        return execute(taskID, buildRequest(url, headers, formBody(syncParameters, asyncParameters)));
    }

    /**
     * The listener is wrapped by adapt, so a null listener reaches RequestCallback as null and
     * progress events are dropped.
     */
    public RequestHandle getAsync(String url, int taskID, Map<String, String> headers, Map<String, String> parameters,
                                  SimpleResponseListener listener) {
        return enqueue(buildRequest(queryUrl(url, parameters), headers, null), new RequestCallback(this, adapt(listener), taskID, url));
    }

    public RequestHandle postAsync(String url, int taskID, Map<String, String> headers, Map<String, String> syncParameters,
                                   Map<String, String> asyncParameters, SimpleResponseListener listener,
                                   boolean needContentType) {
        return enqueue(buildRequest(url, headers, formBody(syncParameters, asyncParameters)),
                new RequestCallback(this, adapt(listener), taskID, url));
    }

    public RequestHandle postJsonAsync(String url, int taskID, Map<String, String> headers, String json,
                                       SimpleResponseListener listener, boolean needContentType) {
        // A null json is sent as an empty JSON body rather than failing.
        return enqueue(buildRequest(url, headers, RequestBody.create(JSON, json == null ? "" : json)),
                new RequestCallback(this, adapt(listener), taskID, url));
    }

    public RequestHandle upload(String url, int taskID, Map<String, String> headers, Map<String, String> syncParameters,
                                Map<String, String> interceptParams, List<UploadFile> uploadFiles,
                                ResponseListener listener, boolean needContentType) {
        // Field parts go first (syncParameters, then interceptParams) and file parts after; a key
        // present in both maps is sent twice, unlike the merged form body of post.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addParts(builder, syncParameters);
        addParts(builder, interceptParams);
        if (uploadFiles != null) {
            for (UploadFile uploadFile : uploadFiles) {
                File file = uploadFile.getFile();
                // An entry with no file, or with a file that doesn't exist, is skipped without any
                // error, so the upload can go out with fewer files than listed.
                if (file != null && file.exists()) {
                    builder.addFormDataPart(uploadFile.getFieldName(), uploadFile.getFileName(), RequestBody.create(STREAM, file));
                }
            }
        }
        // ProgressRequestBody wraps the whole multipart body, and the same listener receives both
        // upload progress and the final answer.
        RequestBody body = new ProgressRequestBody(builder.build(), listener);
        return enqueue(buildRequest(url, headers, body), new RequestCallback(this, listener, taskID, url));
    }

    /**
     * Downloads into filePath; an existing file is resumed with a Range request.
     */
    public RequestHandle download(String url, int taskID, String filePath, Map<String, String> headers,
                                  Map<String, String> parameters, DownloadListener listener, boolean needContentType) {
        File file = new File(filePath);
        // Parent folders are created first so the file can be written later.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Only a non-empty existing file is resumed; an empty one is requested whole.
        boolean resume = file.exists() && file.length() > 0;
        Request.Builder builder = requestBuilder(queryUrl(url, parameters), headers);
        if (resume) {
            // Asks only for the bytes after those already on disk: a 2048-byte file sends
            // "bytes=2048-".
            builder.header("Range", "bytes=" + file.length() + "-");
        }
        return enqueue(builder.build(), new DownloadCallback(this, listener, taskID, url, filePath, resume, file));
    }

    /**
     * The returned handle wraps the Call so that DownloadTask.cancel can stop it later.
     */
    private RequestHandle enqueue(Request request, okhttp3.Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return new RequestHandle(call);
    }

    /**
     * ResponseResult.code carries taskID, not the HTTP status; errorCode holds the status, or -1
     * when the call throws an IOException.
     */
    private ResponseResult execute(int taskID, Request request) {
        ResponseResult result = new ResponseResult();
        result.setCode(taskID);
        try {
            Response response = client.newCall(request).execute();
            result.setErrorCode(response.code());
            // The body text is kept for non-2xx answers too, so a server's error text reaches the
            // caller with success false; string() reads and closes the body.
            result.setMessage(response.body().string());
            result.setSuccess(response.isSuccessful());
        } catch (IOException e) {
            result.setSuccess(false);
            result.setErrorCode(-1);
            result.setError(e);
        }
        return result;
    }

    /**
     * Without a body the builder keeps OkHttp's default GET; with one, the request becomes a POST.
     */
    private Request buildRequest(String url, Map<String, String> headers, RequestBody body) {
        Request.Builder builder = requestBuilder(url, headers);
        if (body != null) {
            builder.post(body);
        }
        return builder.build();
    }

    private Request.Builder requestBuilder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            // Headers.of replaces the builder's header set with exactly the map's entries.
            builder.headers(Headers.of(headers));
        }
        return builder;
    }

    /**
     * A null query value is sent as empty, e.g. {page=null} adds "page="; parameters are appended
     * after any query already in the url.
     */
    private String queryUrl(String url, Map<String, String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    private RequestBody formBody(Map<String, String> first, Map<String, String> second) {
        FormBody.Builder builder = new FormBody.Builder();
        // LinkedHashMap merges the two maps so that each key is sent once, in the order of its
        // first appearance and with the later map's value: {a=1, b=2} and {b=3} give a=1&b=3.
        java.util.LinkedHashMap<String, String> all = new java.util.LinkedHashMap<>();
        if (first != null) {
            all.putAll(first);
        }
        if (second != null) {
            all.putAll(second);
        }
        for (Map.Entry<String, String> entry : all.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }

    private void addParts(MultipartBody.Builder builder, Map<String, String> parameters) {
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // Null values become empty form fields rather than being left out.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
    }

    private static ResponseListener adapt(SimpleResponseListener listener) {
        return listener == null ? null : new SimpleListenerAdapter(listener);
    }

    /**
     * Hands a ResponseListener's answers to a listener that takes no progress.
     */
    private static class SimpleListenerAdapter implements ResponseListener<String> {
        final SimpleResponseListener listener;

        SimpleListenerAdapter(SimpleResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(int requestId, int code, String jsonText, Headers headers) {
            listener.onSuccess(requestId, code, jsonText, headers);
        }

        @Override
        public void onError(int requestId, int code, String jsonText) {
            listener.onError(requestId, code, jsonText);
        }

        @Override
        public void onFailure(int requestId, Exception e) {
            listener.onFailure(requestId, e);
        }

        /**
         * Left empty because SimpleResponseListener has no progress method, so progress reports
         * stop here.
         */
        @Override
        public void onProgress(long total, long length, boolean done) {
        }
    }
}

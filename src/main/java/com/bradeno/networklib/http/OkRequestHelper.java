package com.bradeno.networklib.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.bradeno.networklib.http.interf.DownloadListener;
import com.bradeno.networklib.http.interf.MessageListener;
import com.bradeno.networklib.http.interf.ResultListener;
import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.StatusListener;
import com.bradeno.networklib.util.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request of the network library, filled by OkRequestBuilder and sent with the shared OkHttp
 * client. The key/value map set by setHeaders is the request's parameters (form fields of a POST,
 * query of a connect), setTimeout gives the id that every callback carries, and setBody the text
 * naming the request in the log.
 */
public class OkRequestHelper {

	public enum NetState {
		NET_NO, NET_MOBILE, NET_WIFI
	}

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType STREAM = MediaType.parse("application/octet-stream");

	static volatile NetState netState = NetState.NET_WIFI;
	static boolean recordEnabled = false;
	private static boolean signEnabled;
	private static OkHttpClient client;

	String url;
	String description;
	final Map<String, String> headers = new HashMap<>();
	final Map<String, String> params = new HashMap<>();
	String[] filePaths;
	List<Pair<String, String>> filePairs;
	Map<String, Pair<String, String>> files;
	boolean resetDownload;
	String downloadPath;
	String responseContent;
	boolean printLog;

	int requestId;
	int requestTag;
	MessageListener callback;
	ResultListener resultListener;
	DownloadListener downloadListener;

	/**
	 * Builds the shared client and starts following the connectivity state.
	 */
	public static void initRequestHelper(Context context) {
		final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		getClient();
		HttpCache.initCache(appContext);
		updateNetState(appContext);
		appContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				updateNetState(appContext);
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private static void updateNetState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			netState = NetState.NET_NO;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netState = NetState.NET_WIFI;
		} else {
			netState = NetState.NET_MOBILE;
		}
	}

	static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(60, TimeUnit.SECONDS)
					.addInterceptor(new NetworkCheckInterceptor())
					.addInterceptor(new RequestTagInterceptor())
					.build();
		}
		return client;
	}

	public static void setSignEnabled(boolean enabled) {
		signEnabled = enabled;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public void setHeaders(Map<String, String> headers) {
		if (headers != null) {
			params.putAll(headers);
		}
	}

	public void setParams(Map<String, String> params) {
		if (params != null) {
			headers.putAll(params);
		}
	}

	public void setBody(String body) {
		this.description = body;
	}

	public void setTimeout(int id) {
		this.requestId = id;
		this.requestTag = id;
	}

	public void setCache(boolean reset, String path) {
		this.resetDownload = reset;
		this.downloadPath = path;
	}

	public void setTags(String[] tags) {
		this.filePaths = tags;
	}

	public void setPairs(List<Pair<String, String>> pairs) {
		this.filePairs = pairs;
	}

	public void setFiles(Map<String, Pair<String, String>> files) {
		this.files = files;
	}

	public void setMessageListener(MessageListener listener) {
		this.callback = listener;
	}

	public void setStatusListener(StatusListener listener) {
		this.callback = listener;
	}

	public void setResultListener(ResultListener listener) {
		this.resultListener = listener;
	}

	public void setDownloadListener(DownloadListener listener) {
		this.downloadListener = listener;
	}

	/** Form POST, answer to the listener. */
	public void executeAsync() {
		getClient().newCall(postRequest(formBody())).enqueue(new PostEnqueueCallback(this, url, System.currentTimeMillis()));
	}

	/** Form POST, answer to the listener; the answer may come gzip-compressed. */
	public void execute() {
		getClient().newCall(postRequest(formBody())).enqueue(new PostEnqueueGzipCallback(this, url, System.currentTimeMillis()));
	}

	/** Form POST whose result nobody but the listener waits for. */
	public void postAsync() {
		getClient().newCall(postRequest(formBody())).enqueue(new PostEnqueueCallback(this, url, System.currentTimeMillis()));
	}

	/** POST of a JSON text as the body. */
	public void postJson(String json) {
		getClient().newCall(postRequest(RequestBody.create(JSON, json == null ? "" : json)))
				.enqueue(new PostDataByteCallback(this, url, System.currentTimeMillis()));
	}

	/** Form POST on the calling thread; returns the answer text. */
	public String executeSync() {
		return callSync(postRequest(formBody()));
	}

	/** GET with the parameters as query, on the calling thread. */
	public String connectSync() {
		return callSync(getRequest());
	}

	/** GET with the parameters as query, answer to the listener. */
	public void connectAsync() {
		getClient().newCall(getRequest()).enqueue(new PostEnqueueCallback(this, url, System.currentTimeMillis()));
	}

	/**
	 * Downloads url into the path given by setCache: from scratch when reset, else resuming the
	 * bytes already on disk. Runs on the calling thread.
	 */
	public void download() throws IOException {
		File file = new File(downloadPath);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		Request.Builder builder = new Request.Builder().url(url).tag(this);
		addHeaders(builder);
		okhttp3.Callback target;
		if (resetDownload || !file.exists()) {
			if (file.exists()) {
				file.delete();
			}
			target = new FileDownloadCallback(this, file);
		} else {
			builder.header("Range", "bytes=" + file.length() + "-");
			target = new RangeDownloadCallback(this, file);
		}
		Call call = getClient().newCall(builder.build());
		Response response;
		try {
			response = call.execute();
		} catch (IOException e) {
			target.onFailure(call, e);
			return;
		}
		target.onResponse(call, response);
	}

	/**
	 * Multipart POST of the parameters and the files (setTags: paths sent as "file", setPairs:
	 * field name and path, setFiles: field name to file name and path). Progress and answer go to
	 * the ResultListener.
	 */
	public void upload() {
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		if (filePaths != null) {
			for (String path : filePaths) {
				addFilePart(builder, "file", null, path);
			}
		}
		if (filePairs != null) {
			for (Pair<String, String> pair : filePairs) {
				addFilePart(builder, pair.first, null, pair.second);
			}
		}
		if (files != null) {
			for (Map.Entry<String, Pair<String, String>> entry : files.entrySet()) {
				addFilePart(builder, entry.getKey(), entry.getValue().first, entry.getValue().second);
			}
		}
		RequestBody body = new ProgressBodies.UploadProgressRequestBody(requestId, builder.build(), resultListener);
		getClient().newCall(postRequest(body)).enqueue(new StringResponseCallback(this));
	}

	private void addFilePart(MultipartBody.Builder builder, String name, String fileName, String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		builder.addFormDataPart(name, fileName == null ? file.getName() : fileName, RequestBody.create(STREAM, file));
	}

	private String callSync(Request request) {
		long start = System.currentTimeMillis();
		try {
			Response response = getClient().newCall(request).execute();
			String result = parseResult(response.body().string());
			if (recordEnabled) {
				com.bradeno.networklib.storage.RecordBuffer.getInstance().addRecord(url, "sync", start,
						System.currentTimeMillis(), response.code(), result, null);
			}
			return result;
		} catch (IOException e) {
			if (recordEnabled) {
				com.bradeno.networklib.storage.RecordBuffer.getInstance().addRecord(url, "sync", start,
						System.currentTimeMillis(), -1, null, e);
			}
			return null;
		}
	}

	private RequestBody formBody() {
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		return builder.build();
	}

	private Request postRequest(RequestBody body) {
		Request.Builder builder = new Request.Builder().url(url).post(body).tag(this);
		addHeaders(builder);
		return builder.build();
	}

	private Request getRequest() {
		HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get().tag(this);
		addHeaders(builder);
		return builder.build();
	}

	private void addHeaders(Request.Builder builder) {
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			if (entry.getValue() != null) {
				builder.header(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Maps a transport failure to its reason. NetworkCheckInterceptor passes failures on as a
	 * plain IOException with the original message, so the message is read as well.
	 */
	StatusCode isNetworkError(Exception e) {
		String message = e.getMessage() == null ? "" : e.getMessage();
		if (e instanceof UnknownHostException || e instanceof ConnectException || netState == NetState.NET_NO
				|| message.startsWith("Failed to connect") || message.contains("Unable to resolve host")
				|| message.contains("ENETUNREACH")) {
			return StatusCode.ERROR_NETWORK_UNAVAILABLE;
		}
		if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException
				|| message.contains("timed out") || message.equals("timeout")) {
			return StatusCode.ERROR_TIMEOUT;
		}
		return StatusCode.ERROR_UNKNOWN;
	}

	/**
	 * The answer text without a leading byte order mark and surrounding blanks.
	 */
	String parseResult(String result) {
		if (result == null) {
			return null;
		}
		if (result.startsWith("\ufeff")) {
			result = result.substring(1);
		}
		return result.trim();
	}

	String processResponse(String result) {
		return parseResult(result);
	}

	/**
	 * Key of this request in the HTTP cache: the url and its sorted parameters.
	 */
	String getCacheKey() {
		return Md5Utils.md5(url + new TreeMap<>(params).toString());
	}

	void onResponseContent(String content) {
		this.responseContent = content;
	}
}

/*
 * Wraps one shared Apache HttpClient for synchronous form POSTs and query-string GETs, returning
 * the response body as a string. Each method builds its request, runs it through getClient, and
 * reads the body only on HTTP 200, aborting the request afterwards to release the pooled
 * connection. get and getWithList add CacheManager.sessionKey as a Cookie header when it is set.
 * getAsync and postAsync also run on the calling thread but additionally post the body, or an
 * error marker, to a Handler as a Message whose bundle holds "info" and "callbackMethod".
 */
package tf56.tradedriver.net;

import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import tf56.tradedriver.storage.CacheManager;

/**
 * HTTP工具
 * 
 */
@SuppressWarnings("deprecation")
public class HttpUtil {

	private static final String CHARSET = "UTF-8";

	private static final String CONNECT_FAILED_MESSAGE = "\u8fde\u63a5\u5931\u8d25";

	private HttpUtil() {
		// 工具类不创建实例
	}

	/**
	 * 以POST方式提交表单
	 * 
	 * @param url 请求的服务URL地址
	 * @param params 提交服务的参数，参数将被URL编码
	 * @return 以字符串形式返回响应结果,比如json或xml
	 */
	public static String post(String url, NameValuePair... params) {
		// Returns null when an encoding or protocol error occurs, since those are only logged; a
		// non-200 status or an I/O error throws RuntimeException instead, so callers must handle
		// both outcomes.
		String res = null;
		// 根据参数集与编码方式实例化表单数据
		try {
			// A null varargs array gives an empty form body rather than failing.
			List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
			if (params != null)
				for (int i = 0; i < params.length; i++)
					valuePairs.add(params[i]);

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					valuePairs, CHARSET);

			// 创建POST请求
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);

			// 执行POST请求并检查返回状态
			HttpResponse response = getClient().execute(post);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Aborting before throwing releases the connection held by the unread response
				// before the error escapes.
				post.abort();
				throw new RuntimeException("\u8bf7\u6c42\u5931\u8d25");
			}

			// The body is decoded as UTF-8 explicitly, whereas the GET methods let EntityUtils
			// take the charset from the response or fall back to the library default.
			res = EntityUtils.toString(response.getEntity(), CHARSET);
			// 关闭连接 ,释放资源
			post.abort();
		} catch (UnsupportedEncodingException e) {
			Log.w("HTTP", e.getMessage());
		} catch (ClientProtocolException e) {
			Log.w("HTTP", e.getMessage());
		} catch (IOException e) {
			throw new RuntimeException("\u7f51\u7edc\u9519\u8bef", e);
		}
		return res;
	}

	public static String get(String url, NameValuePair... params)
			throws Exception {
		String reslut = null;
		try {
			StringBuilder builder = new StringBuilder();

			builder.append(url);
			if (params != null && params.length > 0) {
				builder.append("?");
				for (int i = 0; i < params.length; i++) {
					if (i > 0)
						builder.append("&");
					// String.valueOf turns a null value into the text "null" rather than failing.
					builder.append(String.format("%s=%s", params[i].getName(),
							URLEncoder.encode(String.valueOf(params[i].getValue()), CHARSET)));
				}
			}
			HttpGet httpGet = new HttpGet(builder.toString());
			// The cookie is sent only when sessionKey is non-empty; post, getAsync and postAsync
			// never send it.
			if (!TextUtils.isEmpty(CacheManager.sessionKey))
				httpGet.setHeader("Cookie", CacheManager.sessionKey);
			HttpResponse httpResponse = getClient().execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				reslut = EntityUtils.toString(httpResponse.getEntity());
				httpGet.abort();
			} else {
				httpGet.abort();
				throw new RuntimeException(CONNECT_FAILED_MESSAGE);
			}
		} catch (ParseException e) {
			// Failures all surface as RuntimeException carrying CONNECT_FAILED_MESSAGE, with the
			// cause attached where there is one.
			throw new RuntimeException(CONNECT_FAILED_MESSAGE, e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(CONNECT_FAILED_MESSAGE, e);
		}
		return reslut;
	}

	public static String getWithList(String url, List<NameValuePair> params)
			throws Exception {
		String reslut = null;
		try {
			StringBuilder builder = new StringBuilder();
			builder.append(url);
			for (int i = 0; i < params.size(); i++) {
				if (i > 0)
					builder.append("&");
				NameValuePair nvp = params.get(i);
				builder.append(String.format("%s=%s", nvp.getName(),
						URLEncoder.encode(String.valueOf(nvp.getValue()), CHARSET)));
			}

			HttpGet httpGet = new HttpGet(builder.toString());
			if (!TextUtils.isEmpty(CacheManager.sessionKey))
				httpGet.setHeader("Cookie", CacheManager.sessionKey);
			HttpResponse httpResponse = getClient().execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				reslut = EntityUtils.toString(httpResponse.getEntity());
				// 关闭连接 ,释放资源
				httpGet.abort();
			} else {
				httpGet.abort();
				throw new RuntimeException(CONNECT_FAILED_MESSAGE);
			}
		} catch (ParseException e) {
			throw new RuntimeException(CONNECT_FAILED_MESSAGE, e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(CONNECT_FAILED_MESSAGE, e);
		}
		return reslut;
	}

	/**
	 * GET调用，同步执行后收到的数据串，通过handler发回消息
	 * 
	 * @param handler
	 *            发送执行结果消息
	 * @param url
	 *            请求的服务URL地址
	 * @param query
	 *            提交服务的参数
	 * @param methodName
	 *            回调方法名
	 * @return 以字符串形式返回响应结果
	 * @throws Exception
	 */
	public static String getAsync(Handler handler, String url, String query,
			String methodName) throws Exception {
		// The query string is appended after "?" exactly as given, without encoding. On a non-200
		// status or an I/O error the handler gets an error message and the method also throws; a
		// ParseException is rethrown without sending any message.
		String reslut = null;
		try {
			StringBuilder builder = new StringBuilder();

			builder.append(url).append("?");
			builder.append(query);
			HttpGet httpGet = new HttpGet(builder.toString());
			HttpResponse httpResponse = getClient().execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				reslut = EntityUtils.toString(httpResponse.getEntity());
				httpGet.abort();
			} else {
				httpGet.abort();
				sendError(handler, methodName);
				throw new RuntimeException(CONNECT_FAILED_MESSAGE);
			}
		} catch (ParseException e) {
			throw new RuntimeException(CONNECT_FAILED_MESSAGE, e);
		} catch (IOException e) {
			e.printStackTrace();
			sendError(handler, methodName);
			throw new RuntimeException(CONNECT_FAILED_MESSAGE, e);
		}
		// Sent only after the request has been aborted, so the result message follows the
		// connection release.
		sendResult(handler, reslut, methodName);
		return reslut;

	}

	/**
	 * Uses the same bundle keys as sendResult with the literal "error" in place of the body, so
	 * one handler method can read both; handler must be non-null.
	 */
	private static void sendError(Handler handler, String methodName) {
		Message message = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("info", "error");
		bundle.putString("callbackMethod", methodName);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	private static void sendResult(Handler handler, String reslut,
			String methodName) {
		Message message = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("info", reslut);
		bundle.putString("callbackMethod", methodName);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * POST调用，同步执行后收到的数据串，通过handler发回消息
	 * 
	 * @param handler
	 *            发送执行结果消息
	 * @param url
	 *            请求的服务URL地址
	 * @param queryString
	 *            提交服务的参数
	 * @param methodName
	 *            回调方法名
	 * @return 以字符串形式返回响应结果,比如json或xml
	 */
	public static String postAsync(Handler handler, String url,
			String queryString, String methodName) {
		String reslut = null;
		// 根据参数集与编码方式实例化表单数据
		try {
			List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
			// Splits on "&" and then "=", keeping only pieces with text after the first "=":
			// "a=1&b&c=x=y" yields a=1 and c=x, because b has no "=" and text after a second "="
			// is dropped. The form entity URL-encodes the values, so an already percent-encoded
			// value is encoded twice.
			if (!TextUtils.isEmpty(queryString)) {
				String[] params = queryString.split("&");
				if (params != null && params.length > 0)
					for (int i = 0; i < params.length; i++) {
						String[] keyvalue = params[i].split("=");
						if (keyvalue != null && keyvalue.length > 1
								&& keyvalue[0] != null && keyvalue[1] != null)
							valuePairs.add(new BasicNameValuePair(keyvalue[0],
									keyvalue[1]));
					}
			}
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					valuePairs, CHARSET);
			// 创建POST请求
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			// 执行POST请求并检查返回状态
			HttpResponse response = getClient().execute(post);
			// This RuntimeException passes all three catch clauses, so for a non-200 status no
			// message reaches the handler.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				post.abort();
				throw new RuntimeException("\u8bf7\u6c42\u5931\u8d25");
			}
			reslut = EntityUtils.toString(response.getEntity(), CHARSET);
			post.abort();
			sendResult(handler, reslut, methodName);
		} catch (UnsupportedEncodingException e) {
			sendError(handler, methodName);
		} catch (ClientProtocolException e) {
			sendError(handler, methodName);
		} catch (IOException e) {
			sendError(handler, methodName);
			throw new RuntimeException("\u7f51\u7edc\u9519\u8bef", e);
		}
		return reslut;
	}

	private static HttpClient client;
	/**
	 * Stays null until getClient first runs, so getDefaultClient returns null before the first
	 * request.
	 */
	private static DefaultHttpClient defaultClient;

	/**
	 * 此方法能保证单例
	 * */
	private synchronized static HttpClient getClient() {
		// synchronized makes the null check and creation atomic, so concurrent first calls still
		// build one client; the three 10000 timeouts below are in milliseconds.
		if (client == null) {
			HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
			HttpProtocolParams.setUseExpectContinue(httpParams, true);
			// 设置User-Agent
			HttpProtocolParams
					.setUserAgent(
							httpParams,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
			ConnManagerParams.setTimeout(httpParams, 10000);// 设置获取连接的最大时间
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);// 设置连接超时时间
			HttpConnectionParams.setSoTimeout(httpParams, 10000);// 设置socket超时时间

			// Only http on port 80 and https on port 443 are registered, so a URL with any other
			// scheme fails at execute.
			SchemeRegistry winSchemeRegistry = new SchemeRegistry();
			winSchemeRegistry.register(new Scheme("http",
					PlainSocketFactory.getSocketFactory(), 80));
			winSchemeRegistry.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));

			ClientConnectionManager winClientConnectionManager = new ThreadSafeClientConnManager(
					httpParams, winSchemeRegistry);
			// ThreadSafeClientConnManager是线程安全的
			client = new DefaultHttpClient(winClientConnectionManager,
					httpParams);
			defaultClient = (DefaultHttpClient) client;
		}
		return client;
	}

	/**
	 * Call only when no further requests will be made: client stays set afterwards, so getClient
	 * keeps returning the same client whose connection manager has been shut down.
	 */
	public static void shutdown() {
		HttpUtil.getClient().getConnectionManager().shutdown();
	}

	public static DefaultHttpClient getDefaultClient() {
		return defaultClient;
	}
}

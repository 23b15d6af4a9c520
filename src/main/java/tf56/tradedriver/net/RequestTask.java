/*
 * Runs one HTTP request on an AsyncTask background thread through HttpUtil.post or HttpUtil.get
 * and hands the body to a Callback on the UI thread. startRequest stores the callback and request
 * code, then executes the task, so like any AsyncTask an instance can be started only once.
 * cancelRequest clears the callback under the same lock deliverResult uses, so a cancelled request
 * does not report back.
 */
package tf56.tradedriver.net;

import android.os.AsyncTask;

import org.apache.http.NameValuePair;

import tf56.tradedriver.util.AppLog;

/**
 * 一个资源请求异步任务
 * 
 */
public class RequestTask extends AsyncTask<NameValuePair, Integer, String> {

	// 请求成功后执行回调
	public interface Callback {

		public void onResult(String data, int requestCode);
	}

	// 回调对象
	private Callback callback = null;
	// 如果有多种请求类型， 这个属性有用
	private int requestCode = 0;
	// 请求资源的地址
	private String url;
	// 请求方法, POST or GET
	private String method;
	// 任务是否还在执行
	private boolean running = false;

	@Override
	protected String doInBackground(NameValuePair... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	public RequestTask(String url, String method) {
		this.url = url;
		this.method = method;
	}

	/**
	 * 执行请求
	 */
	protected String executeRequest(NameValuePair... params) {
		// Any exception leaves result null, so the callback receives null for a failed request;
		// any method other than "POST", including null, goes through GET.
		String result = null;
		running = true;
		if (running)
			if ("POST".equals(method))
				try {
					result = HttpUtil.post(url, params);
				} catch (Exception e) {
					AppLog.log(e.getMessage());
				}
			else
				try {
					result = HttpUtil.get(url, params);
				} catch (Exception e) {
				}
		running = false;
		return result;

	}

	/**
	 * 传递结果
	 * 
	 * @param result
	 *            请求结果
	 */
	protected void deliverResult(String result) {
		try {
			synchronized (this) {
				if (callback != null) {
					callback.onResult(result, requestCode);
					// Clearing the callback after the call means each result is delivered at most
					// once.
					callback = null;
				}
			}
		} catch (Exception e) {
			AppLog.log(e.getMessage());
		}

	}

	/**
	 * 开始请求
	 * 
	 * @param callback
	 *            回调
	 * @param requestCode
	 *            请求代码
	 */
	public void startRequest(Callback callback, int requestCode,
			NameValuePair... params) {
		this.callback = callback;
		this.requestCode = requestCode;
		this.execute(params);
	}

	/**
	 * 取消请求
	 * 
	 * @param interrupt
	 *            是否中断正在执行的任务
	 */
	public void cancelRequest(boolean interrupt) {
		synchronized (this) {
			// 如果请求未发出或已发出，但未执行请求结果回调
			// 那么防止再执行回调函数
			callback = null;
			// 这个属性仅供判断正在发送请求
			running = false;
		}
		// 不论任务是否在执行，都取消
		super.cancel(interrupt);

	}

	/**
	 * 判断是否有请求正在执行
	 */
	public boolean isRunning() {
		return running;
	}

}

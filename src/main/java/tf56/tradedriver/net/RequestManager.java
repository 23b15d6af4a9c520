package tf56.tradedriver.net;

import org.apache.http.NameValuePair;

/**
 * 资源请求管理器
 * 
 */
public class RequestManager {

	private RequestTask task = null;
	private String url = null;
	private String method = null;

	/**
	 * 设置请求的URL
	 * 
	 * @param url
	 *            请求地址
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 设置请求的POST or GET
	 * 
	 * @param method
	 *            请求方法
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * 开始请求，未设置为POST时使用GET
	 * 
	 * @param callback
	 *            正常返回信息的回调函数
	 * @param requestCode
	 *            请求标识
	 */
	public void send(RequestTask.Callback callback, int requestCode,
			NameValuePair... params) {

		// 如果任务正在执行，则终止
		if (task != null)
			task.cancelRequest(true);

		// 开始新任务
		task = new RequestTask(url, method);
		task.startRequest(callback, requestCode, params);

	}

	/**
	 * 取消请求
	 */
	public void cancel() {
		if (task != null) {
			// 取消正在执行的请求，并强制退出
			task.cancelRequest(true);
			task = null;
		}
	}

	public boolean isBusy() {
		return task != null ? task.isRunning() : false;
	}
}

/*
 * Subclasses implement onDataConversionSucceed. The two failure hooks default to showing the
 * server's msg or the failure reason as a long toast. safeShowToastLong can be called from any
 * thread because it posts to the main looper.
 */
package com.bradeno.baselib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 列表类接口的结果监听：数据转换成功时 onDataConversionSucceed(数据)，服务端返回失败时
 * onErrorResult（默认提示服务端的 msg），请求本身出错时 onError（默认提示原因）。
 * dialogMessage 为请求进行中向用户说明的文字。
 */
public abstract class MobileRequestListener<T> {

	protected final Context context;
	protected final String dialogMessage;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public MobileRequestListener(Context context, String dialogMessage) {
		this.context = context;
		this.dialogMessage = dialogMessage;
	}

	public abstract void onDataConversionSucceed(T data);

	/**
	 * A null result, or one with an empty msg, shows nothing, because safeShowToastLong returns
	 * early on empty text.
	 */
	public void onErrorResult(ShellRESTfulResult<T> result) {
		safeShowToastLong(result == null ? null : result.getMsg());
	}

	public void onError(Result result) {
		safeShowToastLong(result == null ? null : result.getReason());
	}

	/** 在主线程显示长提示；文字为空或页面已结束时不显示。 */
	public void safeShowToastLong(final String message) {
		// The finishing check runs at call time; the toast itself is shown later, when the main
		// thread runs the post.
		if (TextUtils.isEmpty(message) || context == null
				|| (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}

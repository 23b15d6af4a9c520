/*
 * Base for remote-call callbacks that keeps the Context used for user messages. Subclasses must
 * implement onSuccess and may override onTimeOut, whose default shows a short toast.
 */
package com.bradeno.baselib.rpc;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bradeno.baselib.rpc.exception.RpcException;

/**
 * 远程调用的回调（在主线程调用）：成功 onSuccess(应答数据)；超时 onTimeOut，默认提示用户
 * （所属页面已结束时不提示）。
 */
public abstract class RpcCallback {

	protected final Context context;

	public RpcCallback(Context context) {
		this.context = context;
	}

	protected abstract void onSuccess(Object data);

	/**
	 * The exception is not read by the default; overriding methods may use its message.
	 */
	protected void onTimeOut(RpcException e) {
		toast("请求超时，请稍后再试");
	}

	private void toast(String msg) {
		// A non-Activity context, such as an application context, always shows the toast; a null
		// context or a finishing Activity shows nothing.
		if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}

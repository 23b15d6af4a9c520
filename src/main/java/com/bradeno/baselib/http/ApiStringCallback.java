/*
 * Base callback whose three methods do nothing; subclasses override only what they need. owner is
 * stored for subclasses.
 */
package com.bradeno.baselib.http;

import android.content.Context;

/**
 * 返回文本的接口回调：成功 onSucc(应答文本)，失败 onFail(错误码, 原因)，两种情况最后都调用
 * onFinish。owner 为发起请求的页面。
 */
public class ApiStringCallback {

	protected final Context owner;

	public ApiStringCallback(Context owner) {
		this.owner = owner;
	}

	public void onSucc(String data) {
	}

	public void onFail(int code, String msg) {
	}

	public void onFinish() {
	}
}

package com.bradeno.baselib.http;

import android.app.Activity;
import android.content.Context;

/**
 * 返回文本的接口回调：成功 onSucc(应答文本)，失败 onFail(错误码, 原因)，两种情况最后都调用
 * onFinish。所属页面已结束时 isOwnerAlive 为 false，调用方据此不再回调。
 */
public class ApiStringCallback {

	private final Context owner;

	public ApiStringCallback(Context owner) {
		this.owner = owner;
	}

	public boolean isOwnerAlive() {
		return !(owner instanceof Activity) || !((Activity) owner).isFinishing();
	}

	public void onSucc(String data) {
	}

	public void onFail(int code, String msg) {
	}

	public void onFinish() {
	}
}

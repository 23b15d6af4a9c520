/*
 * Receives task results for an owner object through an Android Handler built around a
 * MessageCallback, so callbacks run on the looper of the thread that constructed this object.
 * Tasks fill messages with the three what codes below. The obtain, send and postDelayed methods
 * pass straight through to that Handler.
 */
package com.bradeno.logic.common;

import android.os.Handler;
import android.os.Message;

public abstract class ResultHandler {

	public final static int MSG_SUCCESS = 1000;
	public final static int MSG_FAILURE = 1001;
	public final static int MSG_CODE = 1002;

	/**
	 * A Handler built without an explicit looper binds to the current thread's looper, so this
	 * object must be created on a looper thread; otherwise the Handler constructor throws.
	 */
	protected Handler handler = new Handler(new MessageCallback(this));
	Object owner;

	public ResultHandler(Object owner) {
		super();
		this.owner = owner;
	}

	public abstract void onSuccess(Object obj);

	public abstract void onFailure(int errCode, String errStr);

	public void onCode(int code){

	}

	public void postDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	public Message obtainMessage(int what) {
		return handler.obtainMessage(what);
	}

	public Message obtainMessage(int what, Object obj) {
		return handler.obtainMessage(what, obj);
	}

	public Message obtainMessage(int what, int arg1, int arg2) {
		return handler.obtainMessage(what, arg1, arg2);
	}

	public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
		return handler.obtainMessage(what, arg1, arg2, obj);
	}

	public Message obtainResult(int what, Object obj) {
		return obtainMessage(what, obj);
	}

	public void sendEmptyResult(int what) {
		sendEmptyMessage(what);
	}

	public void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public Object getOwner() {
		return owner;
	}

}

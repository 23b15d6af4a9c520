/*
 * Runs a unit of work on a shared thread pool and reports the outcome to a ResultHandler as
 * success, failure or code messages. Building a task schedules it: a post to the main looper hands
 * it to the pool. The handler-taking constructor also registers the task under the handler's owner
 * in CallbackRegistry, which can later detach it so that any further sends are dropped. A
 * BusinessException thrown from doInBackground becomes a failure message carrying its error code
 * and error string.
 */
package com.bradeno.logic.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask implements Runnable {

	/**
	 * One pool is shared by every task; it creates threads as needed and reuses idle ones.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	protected ResultHandler handler;

	public abstract void doInBackground() throws BusinessException;

	public BackgroundTask(ResultHandler resultHandler) {
		super();
		this.handler = resultHandler;
		submit();
		if (resultHandler != null)
			CallbackRegistry.register(resultHandler.getOwner(), this);
	}


	public BackgroundTask() {
		submit();
	}

	/**
	 * The task is handed to the pool from the main looper, so a subclass's constructor has set its
	 * fields before doInBackground reads them.
	 */
	private void submit() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				executor.submit(BackgroundTask.this);
			}
		});
	}

	@Override
	public void run() {
		try {
			doInBackground();
		} catch (BusinessException e) {
			// The field is read once into a local so that a detach on another thread, between the
			// null check and the send, cannot cause a null dereference.
			ResultHandler h = handler;
			if (h != null)
				h.handler.obtainMessage(ResultHandler.MSG_FAILURE, e.getErrorCode(), 0, e.getErrorStr())
						.sendToTarget();
		}
	}

	public void sendSuccess() {
		sendMessage(ResultHandler.MSG_SUCCESS, 0, 0, null);
	}

	public void sendSuccess(Object obj) {
		sendMessage(ResultHandler.MSG_SUCCESS, 0, 0, obj);
	}

	public void sendSuccess(int arg1, int arg2) {
		sendMessage(ResultHandler.MSG_SUCCESS, arg1, arg2, null);
	}

	public void sendMessage(int msgId, int arg1, int arg2, Object obj) {
		ResultHandler h = handler;
		if (h != null) {
			h.obtainMessage(msgId, arg1, arg2, obj).sendToTarget();
		}
	}

	public void sendCode(int code) {
		sendMessage(ResultHandler.MSG_CODE, code, 0, null);
	}

	public void sendFailure() {
		sendMessage(ResultHandler.MSG_FAILURE, 0, 0, null);
	}

	public void sendFailure(Object obj) {
		sendMessage(ResultHandler.MSG_FAILURE, 0, 0, obj);
	}

	public void detach() {
		this.handler = null;
	}

	public Object getOwner() {
		return handler != null ? handler.getOwner() : null;
	}

}

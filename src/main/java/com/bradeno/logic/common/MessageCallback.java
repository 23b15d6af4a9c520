/*
 * Dispatches a ResultHandler's messages on that handler's looper thread. The what field selects
 * onSuccess, onFailure or onCode; arg1 carries the error code or the code, and obj is passed
 * through or turned into the error string, empty when null. Messages for a finishing Activity or a
 * detached Fragment are consumed without a callback, and unknown what values are also swallowed by
 * returning true.
 */
package com.bradeno.logic.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

class MessageCallback implements Handler.Callback {

	final ResultHandler handler;
	
	
	
	MessageCallback(ResultHandler handler) {
		super();
		this.handler = handler;
	}



	@Override
	public boolean handleMessage(Message msg) {
		if ((handler.owner instanceof Activity && ((Activity) handler.owner).isFinishing())
				|| (handler.owner instanceof Fragment && !((Fragment) handler.owner).isAdded())) {
			// 如果Activity或者Fragment已经无效,不管是成功还是失败,都不处理
			return true;
		}
		switch (msg.what) {
		case ResultHandler.MSG_SUCCESS:
			handler.onSuccess(msg.obj);
			break;
		case ResultHandler.MSG_FAILURE:
			handler.onFailure(msg.arg1, msg.obj != null ? msg.obj.toString() : "");
			break;
		case ResultHandler.MSG_CODE:
			handler.onCode(msg.arg1);
			break;
		}
		return true;
	}

}

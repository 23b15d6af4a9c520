/*
 * Receives events from the OBU service and reports each one both to logcat and to the activity's
 * log through showLog. Only a received command reply changes state: it advances commandIndex and
 * posts a message to the activity's handler.
 */
package com.example.obuserviceyn20160731;

import android.util.Log;

import etc.obu.service.ObuServiceCallback;

class ObuServiceListener implements ObuServiceCallback {

	final MainActivity activity;

	ObuServiceListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveObuCmd(String tag, String cmd) {
		Log.i("test", "onReceiveObuCmd() channel=" + tag + ",command=" + cmd);
		activity.showLog("第" + activity.commandIndex + "条指令\n"
				+ "返回结果=" + cmd);
		// Example: with commandIndex 0 the log shows reply number 0 and the index becomes 1. In
		// decodeMode 0 the handler then gets a message with what = 1, and in any other mode it
		// gets what = 100.
		activity.commandIndex++;
		if (activity.decodeMode == 0) {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(activity.commandIndex));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(100));
		}
	}

	@Override
	public void onTransferTimeout() {
		Log.i("test", "onTransferTimeout()");
		activity.showLog("返回结果：transfer连接超时");
	}

	@Override
	public void onDisconnect() {
		Log.i("test", "onDisconnect()");
		activity.showLog("返回结果：已断开连接");
	}

	@Override
	public void onError(String errCode, String errDesc) {
		Log.i("test", "onError()\n" + errCode + "," + errDesc);
		activity.showLog("返回结果：" + errCode + "," + errDesc);
	}

	@Override
	public void onConnectTimeout() {
		Log.i("test", "onConnectTimeout()");
		activity.showLog("返回结果：连接蓝牙设备超时");
	}

	@Override
	public void onConnectSuccess() {
		Log.i("test", "onConnectSuccess()");
		activity.showLog("返回结果：连接成功");
	}
}

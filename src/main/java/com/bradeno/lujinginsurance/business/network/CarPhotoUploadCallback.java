package com.bradeno.lujinginsurance.business.network;

import com.bradeno.lujinginsurance.business.entity.CarInsurancePhotoInfoMsg;
import com.bradeno.lujinginsurance.utils.ResponseParser;
import com.bradeno.net.listener.ResponseListener;

import okhttp3.Headers;

/**
 * Turns upload responses into messages on the task's callback: 1000 with the parsed data, 1001
 * with requestCode in arg1 and an error text.
 */
class CarPhotoUploadCallback implements ResponseListener<String> {
	final CarPhotoUploadTask task;

	CarPhotoUploadCallback(CarPhotoUploadTask t) {
		task = t;
	}

	@Override
	public void onSuccess(int requestCode, int statusCode, String response, Headers headers) {
		// A transport success can still carry a failed business result, so the body is parsed and
		// checked.
		CarInsurancePhotoInfoMsg msg = new CarInsurancePhotoInfoMsg();
		ResponseParser.parseJsonInto(msg, response);
		if (msg.isSuccess()) {
			task.callback.obtainMessage(1000, msg.getData()).sendToTarget();
		} else {
			task.callback.obtainMessage(1001, requestCode, 0, msg.getMsg()).sendToTarget();
		}
	}

	@Override
	public void onError(int requestCode, int statusCode, String errorMsg) {
		task.callback.obtainMessage(1001, requestCode, 0, errorMsg).sendToTarget();
	}

	/**
	 * Progress updates are not forwarded.
	 */
	@Override
	public void onProgress(long current, long total, boolean done) {

	}

	@Override
	public void onFailure(int requestCode, Exception e) {
		// getMessage() may return null, so obj may be null here.
		task.callback.obtainMessage(1001, requestCode, 0, e.getMessage()).sendToTarget();
	}
}

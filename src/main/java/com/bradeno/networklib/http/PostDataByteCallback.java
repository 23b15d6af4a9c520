/*
 * Handles the result of an asynchronous call. When recording is on, it adds a record labelled
 * postDataByte with the tag, start and end times, status code (-1 on failure) and the parsed body
 * or exception, then notifies the helper's callback if one is set.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import com.bradeno.networklib.storage.RecordBuffer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PostDataByteCallback implements Callback {
	final OkRequestHelper helper;
	final String tag;
	final long startTime;
	
	PostDataByteCallback(OkRequestHelper helper,String tag,long startTime){
		this.helper = helper;
		this.tag = tag;
		this.startTime   = startTime;
	}
	@Override
	public void onFailure(Call call, IOException exception) {
		if(OkRequestHelper.recordEnabled){
			long failTime = System.currentTimeMillis();
			RecordBuffer.getInstance().addRecord(tag, "postDataByte", startTime, failTime, -1, null, exception);
		}		
		
		//回调错误结果
		if(helper.callback != null)
			helper.callback.onFailure(helper.requestTag, helper.isNetworkError(exception), 
					new HttpException(helper.isNetworkError(exception), exception.getMessage()));
		
	}
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// string() reads and consumes the whole body; parseResult runs before recording and the
		// callback.
		String result = helper.parseResult(response.body().string());
		if(OkRequestHelper.recordEnabled) {
			long endTime = System.currentTimeMillis();
			RecordBuffer.getInstance().addRecord(tag, "postDataByte", startTime, endTime, response.code(), result, null);
		}
		
		//是否成功
		if(helper.callback != null) {
			// Success means exactly status 200; other 2xx codes are reported as failed with their
			// code.
			helper.callback.onResponse(helper.requestTag, 200 == response.code(), response.code(), result);
		}

	}

}

/*
 * Records HTTP requests as TrackRecords. recordHttp flattens the query parameters and body into
 * the URL string and passes it to addRecord. addRecord normalises the remark, buffers the record
 * and, when count reaches bufferSize, hands a copy of the buffer to uploadRecords. Unlike
 * ActionTracker, buffering happens on whichever thread calls addRecord.
 */
package com.bradeno.tracker;

import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tracker.storage.TrackRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * <p>http请求追踪器，用来记录http请求的执行情况,通过recordhttp接口存储数据库与上传数据
 * 
 *
 */
public class HttpTracker extends BaseTracker {
	
	private static final String TAG = HttpTracker.class.getSimpleName();

	private List<TrackRecord> buffer = new ArrayList<TrackRecord>();

	private volatile int count = 0;

	/**
	 * The constructor sets this to 1 in debug mode or 4 otherwise, using the debugMode value at
	 * the first getInstance call.
	 */
	private static int bufferSize = 2;


	private static class InstanceHolder {

		static HttpTracker INSTANCE = new HttpTracker();
	}


	private HttpTracker() {
		bufferSize = TrackerConfig.debugMode ? 1 : 4;
	}


	public static HttpTracker getInstance() {

		return InstanceHolder.INSTANCE;
	}


	/**
	 *  记录请求,满足条件触发上传
	 *  @param baseUrl 不带请求参数的url
	 *  @param parameters  请求参数
	 *  @param body        请求体
	 *  @param method      请求方法
	 *  @param startTime   请求开始时间
	 *  @param endTime     请求结束时间
	 *  @param httpCode    http状态码
	 *  @param remark      描述
	 *  @param e           异常
     */
	public void recordHttp(String baseUrl,
	                Map<String, String> parameters, Map<String, String> body,
	                String method, long startTime, long endTime, int httpCode, String remark, Exception e) {
			
		StringBuilder sb = new StringBuilder();
		if (null != parameters) {
			sb.append(buildQuery(parameters));
		}
		if (null != body) {
			// Separates the parameter part from the body part; e.g. parameters {a=1} and body
			// {c=2} give "a=1&&c=2". With both maps null, the URL ends in a bare "?".
			if (sb.length() > 0) sb.append("&&");

			sb.append(buildQuery(body));
		}
		addRecord(baseUrl + "?" + sb.toString(), method,
					startTime, endTime, httpCode, remark, e);
	}
	
	//将map解析为url参数
	private String buildQuery(Map<String, String> paras) {
		String query = "";
		if (paras != null) {
			Set<String> keys = paras.keySet();
			// Keys follow the map's own iteration order. Empty keys are skipped, and null or empty
			// values become empty text, e.g. {a=1, b=null} gives "a=1&b=".
			for (String key : keys) {
				if (!TextUtils.isEmpty(key)) {
					String value = paras.get(key);
					query += (key + "=" + (TextUtils.isEmpty(value) ? "" : value) + "&");
				}
			}
		}
		// Drops the trailing "&" left by the last pair; an empty query stays empty.
		if (query.length() > 0) {
			query = query.substring(0, query.length() - 1);
		}
		return query;
	}

	public void addRecord(String url, String method, long startTime, long endTime, int httpCode, String remark, Exception e) {

		// An exception replaces any remark with its class name and message; otherwise a remark is
		// cut to its first 500 characters. Either way a newline is appended, and a null remark
		// with no exception stays null.
		if (null != e) {
			remark = e.getClass().getSimpleName() + " " + e.getMessage() + "\n";
		} else {
			if (null != remark) {
				remark = remark.substring(0, remark.length() > 500 ? 500 : remark.length()) + "\n";
			}
		}
		
		TrackRecord r = new TrackRecord();
		r.setDuration(endTime - startTime);
		r.setRemark(remark);
		r.setMethod(method);
		r.setStartTime(startTime);
		r.setHttpCode(httpCode);
		r.setUrl(url);

		if (TrackerConfig.enabled) LogUtil.log(TAG, "track http:" + r.toString());

        ++count;
		buffer.add(r);
		// With a threshold of 4, the fourth record triggers an upload of all four and resets count
		// and buffer.
		if (count >= bufferSize) {
			LogUtil.info(TAG, "bufferpool=====" + count);
			List<TrackRecord> track = new ArrayList<>();
            count = 0;
			track.addAll(buffer);
			buffer.clear();
			uploadRecords(track);
		}
	}
}

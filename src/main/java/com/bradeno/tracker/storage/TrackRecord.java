/*
 * Plain holder for one tracked event, either an HTTP request from HttpTracker or a finished action
 * from ActionEndTask, passed through buffers, upload and storage.
 */
package com.bradeno.tracker.storage;

/**
 * 用于追踪http请求执行的情况
 *
 */
public class TrackRecord {
	/**
	 * Not included in toString or in the columns buildValues writes.
	 */
	private int rowId;
	//请求开始的时间（以ms为单位）
	private long startTime;
	//请求执行时长（以ms为单位）
	private long duration;
	//请求的url
	private String url;
	//请求时的网络
	private String networkType;
	
	//网络追踪备注
	private String remark;

	//扩展暂存字段
	private String extra;

	//http请求方法
	private String method;

	//网络请求最终的结果状态码，如200,404等
	private int httpCode;

    
    public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
	/**
	 * For action records this is the action's start time, or 0 when the stored start could not be
	 * parsed.
	 */
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getNetworkType() {
		return networkType;
	}
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Action records carry "track_action" here; HttpTracker leaves it unset.
	 */
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public int getHttpCode() {
		return httpCode;
	}
	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}
	/**
	 * Builds a one-line log form of every field except rowId.
	 */
	@Override
	public String toString() {
		return "url=" + url + ";method=" + method + ";startTime=" + startTime
				+ ";duration=" + duration + ";httpCode=" + httpCode + ";remark=" +
				remark + ";networkType=" + networkType + ";extra=" + extra;
	}
}

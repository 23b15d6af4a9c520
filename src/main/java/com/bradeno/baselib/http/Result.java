/*
 * Immutable holder for a single reason text, set in the constructor and read back through
 * getReason.
 */
package com.bradeno.baselib.http;

/**
 * 请求未得到有效应答（网络或解析错误）时的结果，reason 为原因说明。
 */
public class Result {

	private final String reason;

	public Result(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}

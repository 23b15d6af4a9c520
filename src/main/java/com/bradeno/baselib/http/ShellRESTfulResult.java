package com.bradeno.baselib.http;

/**
 * 服务端应答的外壳：result 为 "success" 时 data 为数据，否则 msg 为服务端给出的提示。
 */
public class ShellRESTfulResult<T> {

	private final String result;
	private final String msg;
	private final T data;

	public ShellRESTfulResult(String result, String msg, T data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	public boolean isSuccess() {
		return "success".equals(result);
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}

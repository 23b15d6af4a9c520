/*
 * Immutable carrier for the message text the server supplied, set once in the constructor and read
 * through getMsg.
 */
package com.bradeno.baselib.http;

/**
 * 服务端拒绝请求时的应答外壳，msg 为服务端给出的提示；T 为成功时数据的类型。
 */
public class ShellRESTfulResult<T> {

	private final String msg;

	public ShellRESTfulResult(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}

/*
 * Checked exception that carries only a message, and the type RpcCallback.onTimeOut receives.
 */
package com.bradeno.baselib.rpc.exception;

/**
 * 远程调用异常（超时、网络错误或应答无法解析）。
 */
public class RpcException extends Exception {

	public RpcException(String message) {
		super(message);
	}
}

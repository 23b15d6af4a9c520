/*
 * Checked exception that pairs an int error code with an optional description.
 */
package com.bradeno.logic.common;

/**
 * 业务异常：携带服务端或本地的错误码与错误描述。BackgroundTask 把它转为 MSG_FAILURE
 * （arg1 为错误码，obj 为错误描述）交给 ResultHandler.onFailure。
 */
public class BusinessException extends Exception {

	private final int errorCode;
	private final String errorStr;

	public BusinessException(int errorCode) {
		this(errorCode, null);
	}

	public BusinessException(int errorCode, String errorStr) {
		// The description also becomes the exception message, so getMessage and getErrorStr return
		// the same text. It is null when the one-argument constructor is used.
		super(errorStr);
		this.errorCode = errorCode;
		this.errorStr = errorStr;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorStr() {
		return errorStr;
	}
}

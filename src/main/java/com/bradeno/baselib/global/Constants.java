/*
 * Holds the response key name and the success code as string constants.
 */
package com.bradeno.baselib.global;

/**
 * 服务端应答的公共约定：错误码所在的键与表示成功的错误码。
 */
public class Constants {

	public static final String SERVER_ERROR_CODE = "errorCode";

	public static final String SERVER_SUCCESS_CODE = "000000";
}

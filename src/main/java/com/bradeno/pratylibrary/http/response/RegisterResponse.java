package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 注册（partycs/validateAndRegisterUser）的应答：结果和提示见 BaseResponse
 */
public class RegisterResponse extends BaseResponse {
}

/*
 * Envelope with a typed login payload; the setter lets callers build a response locally, not only
 * receive one.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 登录返回实体
 */
public class LoginResponse extends BaseResponse {
    private LoginEntity data;

    public LoginEntity getData() {
        return data;
    }

    public void setData(LoginEntity data) {
        this.data = data;
    }
}

package com.bradeno.authlib.reponse;

/**
 * Answer of the rights service: result "success" or an error, a message, a code and the rights
 * entity.
 */
public class AuthReponse {

    private String result;
    private String msg;
    private String code;
    private AuthEntity data;

    public boolean isSuccess() {
        return "success".equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AuthEntity getData() {
        return data;
    }

    public void setData(AuthEntity data) {
        this.data = data;
    }
}

/*
 * Holds the status fields that every API response shares, filled from the JSON body, while
 * subclasses add their own data. Success is judged only from result, not from code or httpStatus.
 */
package com.bradeno.lbc.common.base;

/**
 * 接口返回的公共部分：{"result":"success"|"error","code":...,"httpStatus":...,"msg":...,"count":...}。
 * 各接口的返回对象继承它并加上自己的 data。
 */
public class BaseResponse extends com.bradeno.baselib.entity.BaseResponse {
    private String result;
    private String code;
    private int httpStatus;
    private String msg;
    // 列表接口返回的总条数
    private int count;

    public BaseResponse() {
    }

    /**
     * The server marks a handled request with result "success"; anything else is a failure.
     */
    public boolean isSuccess() {
        // The literal comes first, so a missing result (null) counts as a failure instead of
        // throwing.
        return "success".equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Common part of a server reply: result, msg, count and code, all kept as text. It is
 * Serializable, so replies can be passed between components.
 */
package com.bradeno.logic.common;

import java.io.Serializable;

/**
 * 服务端应答的公共部分：result 为 "success" 表示成功，msg 为提示，count 为记录数，code 为业务码。
 * 子类加上各自的 data 字段，由 BeanJsonUtils 按字段名从应答 JSON 填充。
 */
public class BaseMsg implements Serializable {

	private String result;
	private String msg;
	private String count;
	private String code;

	public BaseMsg() {
	}

	/**
	 * Case-sensitive exact match; a null or differently written result counts as failure.
	 */
	public boolean isSuccess() {
		return "success".equals(getResult());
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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCode() {
		return code;
	}
}

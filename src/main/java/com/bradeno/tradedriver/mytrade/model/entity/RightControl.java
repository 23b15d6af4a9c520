/*
 * Pairs a right code with a reason string, both stored and returned unchanged; RightControlList
 * carries these in its data list.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class RightControl implements Serializable {

	private static final long serialVersionUID = 7426967575468874881L;
	
	private String rightcode;
	private String reason;
	
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getRightcode() {
		return rightcode;
	}
	public void setRightcode(String rightcode) {
		this.rightcode = rightcode;
	}

	
}

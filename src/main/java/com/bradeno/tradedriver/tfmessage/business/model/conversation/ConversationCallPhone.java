/*
 * A serializable pair of a PhoneBean and a role string, exposed through plain getters and setters
 * with no checks.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.tradedriver.trade.model.entity.PhoneBean;

import java.io.Serializable;

public class ConversationCallPhone implements Serializable {
	private PhoneBean mPhoneBean;
	private String role;

	public PhoneBean getPhoneBean() {
		return mPhoneBean;
	}

	public void setPhoneBean(PhoneBean phoneBean) {
		mPhoneBean = phoneBean;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}

/*
 * Holds a plain text body in ChatMessage's remote-URL slot and tags it with the prompt content
 * type.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.bradeno.tradedriver.common.constants.AppConstants;

public class TextMessage extends ChatMessage {

	/**
	 * Returned and set through getRemoteUrl and setRemoteUrl, so callers reading the URL get the
	 * text.
	 */
	private String text;

	@Override
	public String getRemoteUrl() {
		return text;
	}

	@Override
	public void setRemoteUrl(String text) {
		this.text = text;
	}

	@Override
	public String getTypeName() {
		return AppConstants.PROMPT_CONTENT_TYPE;
	}
}

/*
 * Stores the returned conversation id in the activity's intent under "conversationId", the same
 * key held in ChatIntentKeys.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.logic.common.ResultHandler;

class ChatIdCallback extends ResultHandler {
	final ChatActivity activity;

	ChatIdCallback(ChatActivity activity, Object object) {
		super(object);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		// A non-numeric result makes Integer.valueOf throw NumberFormatException.
		activity.getIntent().putExtra("conversationId", Integer.valueOf(result.toString()));
	}

	@Override
	public final void onFailure(int status, String msg) {
	}
}

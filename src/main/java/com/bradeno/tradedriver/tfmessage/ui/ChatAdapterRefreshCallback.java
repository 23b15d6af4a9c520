/*
 * Redraws the chat list when a request succeeds, and skips this if the adapter does not exist yet;
 * failures are ignored.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.logic.common.ResultHandler;

class ChatAdapterRefreshCallback extends ResultHandler {
	final ChatActivity activity;

	ChatAdapterRefreshCallback(ChatActivity activity, Object object) {
		super(object);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		if (activity.chatAdapter != null) activity.chatAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(int status, String msg) {
	}
}

/*
 * Fills the chat list with the first page of history and scrolls to the newest row. An empty
 * result or a failure leaves the list unchanged.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import java.util.HashMap;
import java.util.List;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

class ChatHistoryCallback extends ResultHandler {
	final ChatActivity activity;

	ChatHistoryCallback(ChatActivity activity, Object object) {
		super(object);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		List<ChatMessage> rs = (List<ChatMessage>) result;
		if (rs.size() != 0) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("Entry", String.valueOf(rs.size()));
	
			activity.chatAdapter.setItems(rs);
			// Selects the last row, for example index 19 for 20 messages, so the newest message is
			// visible.
			activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
		}
	}

	@Override
	public final void onFailure(int status, String msg) {
	}
}

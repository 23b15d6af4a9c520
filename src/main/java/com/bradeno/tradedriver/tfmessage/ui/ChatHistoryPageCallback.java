/*
 * Handles a pull-to-refresh history page. It ends the refresh, replaces the list with the returned
 * messages and keeps the view near where the user was. A failure ends the refresh without a time
 * and shows a toast.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import java.util.List;

import tf56.tradedriver.test.R;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

class ChatHistoryPageCallback extends ResultHandler {
	final ChatActivity activity;

	ChatHistoryPageCallback(ChatActivity activity, Object object) {
		super(object);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		activity.chatListView.finishRefresh(TimeFormatter.getCurrentTime());
		List<ChatMessage> rs = (List<ChatMessage>) result;
		// This is measured before setItems. Going from 20 rows to 35 gives 15, which is the first
		// old row if the 15 new ones come first.
		int dest = rs.size() - activity.chatAdapter.getCount();
		activity.chatAdapter.setItems(rs);
		activity.chatListView.setSelection(dest);
	}

	@Override
	public final void onFailure(int status, String msg) {
		activity.chatListView.finishRefresh(null);
		activity.showToast(activity.getString(R.string.load_history_failed));
	}
}

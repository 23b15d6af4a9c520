/*
 * Runnable that selects the last row of the chat list, which shows the newest message.
 */
package com.bradeno.tradedriver.tfmessage.ui;

class ScrollToBottomTask implements Runnable {
	final ChatActivity activity;

	ScrollToBottomTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
	}
}

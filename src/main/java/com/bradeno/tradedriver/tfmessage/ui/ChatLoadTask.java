/*
 * Runnable that refreshes the chat's messages whenever it is run or posted.
 */
package com.bradeno.tradedriver.tfmessage.ui;

class ChatLoadTask implements Runnable {

	final ChatActivity activity;

	ChatLoadTask(final ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshMessages();
	}

}

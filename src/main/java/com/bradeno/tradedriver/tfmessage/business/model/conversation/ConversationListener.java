/*
 * Callback contract for conversation changes: one for a whole-list change, one for a single item
 * updated with its MessageExtra.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageExtra;

public interface ConversationListener {

	void onChanged();
	
	void onItemUpdated(MessageExtra msg);
	
}

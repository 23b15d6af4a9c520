/*
 * Implemented by whatever watches a MessageHistory; it is registered through setListener and
 * called after the message is cached.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

public interface MessageListener {
    /**
     * 有一条消息添加到尾部
     * @param message
     */
	void onMessageAdded(ChatMessage message);

}

/*
 * Runnable that stores a pushed chat message in its sender's conversation through the
 * MessageManager singleton. The conversation is looked up by the pushed message's sender name. If
 * none exists, the message is dropped rather than starting a new conversation.
 */
package com.bradeno.tradedriver.common.service;

import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.MessageHistory;

/*package*/ class ConversationSyncTask implements Runnable {
    final PushMessageHandler owner;
    final ChatMessage contact;
    ConversationSyncTask(PushMessageHandler pushMessageHandler, ChatMessage pushResult) {
        this.owner = pushMessageHandler;
        this.contact = pushResult;
    }

    @Override
    public void run() {
        MessageHistory conversation = MessageManager.getInstance().getConversation(contact.getFromName());
        // The message is converted to the messaging model and saved under the conversation's info
        // id.
        if (conversation != null) {
            com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage message = MessageManager.getInstance().toChatMessage(contact);
            MessageManager.getInstance().saveMessage(conversation.getInfo().getId(), message);
        }
    }
}

package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.contact.entity.ConversationItem;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation of the message centre: its row (ConversationItem) and its identity
 * (ConversationInfo: id, peer, name). A chat's messages are its history in the
 * ConversationRegistry, under the chat's id.
 */
public class Conversation {

    private final ConversationItem item;
    private final ConversationInfo info;

    public Conversation(ConversationItem item, ConversationInfo info) {
        this.item = item;
        this.info = info;
    }

    public ConversationItem getItem() {
        return item;
    }

    public ConversationInfo getInfo() {
        return info;
    }

    /**
     * The chat's message history; null for a conversation that is no chat.
     */
    public MessageHistory getHistory() {
        return info == null ? null : ConversationRegistry.getInstance().getHistoryAt(info.getId());
    }

    /**
     * The screen told of each message added to the chat (null to stop).
     */
    public void setConversationListener(MessageListener listener) {
        MessageHistory history = getHistory();
        if (history != null) {
            history.setListener(listener);
        }
    }

    /**
     * Stores the message in the chat and sends it to the peer; the handler hears the outcome
     * (failure code 2: the message's file is not valid).
     */
    public void sendMessage(ChatMessage message, ResultHandler handler) {
        MessageHistory history = getHistory();
        if (history != null) {
            history.saveMessage(message, handler);
        }
    }

    /**
     * The chat's messages loaded so far (empty before the first load, which this call starts; the
     * handler, if any, hears when it is done).
     */
    public List<ChatMessage> getMessages(ResultHandler handler) {
        MessageHistory history = getHistory();
        List<ChatMessage> messages = history == null ? null : history.loadMessages(handler);
        return messages == null ? new ArrayList<ChatMessage>() : new ArrayList<ChatMessage>(messages);
    }
}

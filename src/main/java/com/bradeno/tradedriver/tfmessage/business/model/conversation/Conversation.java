package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.tradedriver.contact.entity.ConversationItem;

/**
 * A conversation of the message centre: its row (ConversationItem) and its identity
 * (ConversationInfo: id, peer, name).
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
}

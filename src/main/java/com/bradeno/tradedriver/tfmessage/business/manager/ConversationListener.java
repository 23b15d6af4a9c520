package com.bradeno.tradedriver.tfmessage.business.manager;

/**
 * Told when a conversation of the message centre changed (by its type).
 */
public interface ConversationListener {

    void refreshConversation(int type);
}

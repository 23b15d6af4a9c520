package com.bradeno.tradedriver.tfmessage.business.manager;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;

/**
 * The conversations of the message centre.
 */
public class ConversationManager {

    private static class InstanceHolder {
        static final ConversationManager instance = new ConversationManager();
    }

    public static ConversationManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Loads the conversations' state; the number of unread messages (Integer) reaches the handler.
     */
    public void loadConversations(ResultHandler handler) {
        MessageManager.getInstance().loadAllConversations(handler);
    }
}

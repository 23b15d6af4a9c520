package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.tradedriver.contact.entity.ContactItem;

/**
 * userId identifies the peer. The registry and the message queries look histories up by it.
 */
public class ConversationInfo extends ContactItem {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getType() {
        return 5;
    }
}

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

    /**
     * The stored conversation row's fields as a contact item: the row id is the priority the
     * registry keys it by, the unread count its count, the time its timestamp, the last message
     * its name and the peer's nick name its label.
     */
    public int getConversationId() {
        return getPriority();
    }

    public String getTargetId() {
        return getUserId();
    }

    public int getId() {
        return getPriority();
    }

    public void setId(Integer id) {
        setPriority(id == null ? 0 : id);
    }

    public void setUnreadCount(Integer unreadCount) {
        setCount(unreadCount == null ? 0 : unreadCount);
    }

    public void setTime(long time) {
        setTimestamp(time);
    }

    public void setContent(String content) {
        setName(content);
    }

    public void setNickName(String nickName) {
        setLabel(nickName);
    }
}

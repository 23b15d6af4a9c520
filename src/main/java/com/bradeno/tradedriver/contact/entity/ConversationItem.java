package com.bradeno.tradedriver.contact.entity;

/**
 * One row of the message centre: a kind of message (type, see ConversationManager) or, for
 * private chats (type 5), the chat with one friend; its name, newest message, time and unread
 * count.
 */
public class ConversationItem {

    private int type;
    private String name;
    private String content;
    private long time;
    private int unreadCount;
    private String targetId;
    private String friendId;
    private String city;
    private String relation;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getCity() {
        return city;
    }

    public String getRelation() {
        return relation;
    }
}

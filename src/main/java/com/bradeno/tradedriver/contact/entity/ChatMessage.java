package com.bradeno.tradedriver.contact.entity;

import com.bradeno.tradedriver.common.constants.AppConstants;

/**
 * 聊天类，包括图片、语音、文字等
 * 
 * 
 */
public class ChatMessage {
    /**
     * 消息Id
     */
    private int messageId;
    /**
     * 消息发送者id
     */
    private String fromId;
    /**
     * 消息发送者用户名
     */
    private String fromName;
    /**
     * 消息接收者id
     */
    private String toId;
    /**
     * 消息接收者用户名
     */
    private String toName;
    /**
     * 消息接收者头像路径
     */
    private String avatarUrl;
    /**
     * 消息接收者昵称
     */
    private String nickname;
    /**
     * 会话id
     */
    private String chatId;
    /**
     * 内容
     */
    private String content;
    /**
     * 内容类型：图片、语音、文字
     */
    private String contentType;
    /**
     * 发送时间
     */
    private String createTime;
    /**
     * 语音路径
     */
    private String voicePath;
    /**
     * 图片路径
     */
    private String imagePath;
    /**
     * 消息状态
     */
    private String status;
    /**
     * 备注
     */
    private String remark;
    /**
     * 新好友标记
     */
    private String tag;

    /**
     * 新好友未读标记
     */
    private int unreadFlag;

    /**
     * 获取消息Id
     * 
     * @return 消息Id
     */
    public int getMessageId() {
        // This int id is the key passed to CacheManager.deleteMessage when a contact row is
        // removed.
        return messageId;
    }

    /**
     * 设置消息Id
     * 
     * @param messageId
     *            消息Id
     */
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * 获取消息发送者Id
     * 
     * @return 消息发送者Id
     */
    public String getFromId() {
        return fromId;
    }

    /**
     * 设置消息发送者id
     * 
     * @param fromId
     *            消息发送者id
     */
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * 获取消息发送者用户名
     * 
     * @return 消息发送者用户名
     */
    public String getFromName() {
        return fromName;
    }

    /**
     * 设置消息发送者用户名
     * 
     * @param fromName
     *            消息发送者用户名
     */
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /**
     * 获取消息接收者id
     * 
     * @return 消息接收者id
     */
    public String getToId() {
        return toId;
    }

    /**
     * 设置消息接收者id
     * 
     * @param toId
     *            消息接收者id
     */
    public void setToId(String toId) {
        this.toId = toId;
    }

    /**
     * 获取消息接收者用户名
     * 
     * @return 消息接收者用户名
     */
    public String getToName() {
        return toName;
    }

    /**
     * 设置消息接收者用户名
     * 
     * @param toName
     *            消息接收者用户名
     */
    public void setToName(String toName) {
        this.toName = toName;
    }

    /**
     * 获取消息接收者头像路径
     * 
     * @return 消息接收者头像路径
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 设置消息接收者头像路径
     * 
     * @param avatarUrl
     *            消息接收者头像路径
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * 获取消息接收者昵称
     * 
     * @return 消息接收者昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 设置消息接收者昵称
     * 
     * @param nickname
     *            消息接收者昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 获取会话id
     * 
     * @return 会话id
     */
    public String getChatId() {
        return chatId;
    }

    /**
     * 设置会话id
     * 
     * @param chatId
     *            会话id
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * 获取内容
     * 
     * @return 内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置内容
     * 
     * @param content
     *            内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取内容类型：图片、语音、文字
     * 
     * @return 内容类型：图片、语音、文字
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 设置内容类型：图片、语音、文字
     * 
     * @param contentType
     *            内容类型：图片、语音、文字
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * 获取发送时间
     * 
     * @return 发送时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置发送时间
     * 
     * @param createTime
     *            发送时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取语音路径
     * 
     * @return 语音路径
     */
    public String getVoicePath() {
        return voicePath;
    }

    /**
     * 设置语音路径
     * 
     * @param voicePath
     *            语音路径
     */
    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    /**
     * 获取图片路径
     * 
     * @return 图片路径
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * 设置图片路径
     * 
     * @param imagePath
     *            图片路径
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * 获取消息状态
     * 
     * @return 消息状态
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置消息状态
     * 
     * @param status
     *            消息状态
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 获取备注
     * 
     * @return 备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     * 
     * @param remark
     *            备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取消息类型对应显示内容
     * 
     * @return 内容
     */
    public String getDisplayContent() {
        // For image and voice types the list shows a fixed placeholder instead of the stored
        // content. Any other type, including a null contentType, returns content unchanged, which
        // may itself be null.
        String displayContent = content;
        // The constant is the receiver of equals, so a null contentType falls through without
        // throwing.
        if (AppConstants.IMAGE_CONTENT_TYPE.equals(contentType)) {
            displayContent = "[图片]";
        } else if (AppConstants.VOICE_CONTENT_TYPE.equals(contentType)) {
            displayContent = "[语音]";
        }
        return displayContent;
    }

    /**
     * Marks a new-friend entry; its values are set by the callers.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Unread flag for new-friend entries; it is an int, so it is 0 until set.
     */
    public int getUnreadFlag() {
        return unreadFlag;
    }

    public void setUnreadFlag(int unreadFlag) {
        this.unreadFlag = unreadFlag;
    }
}

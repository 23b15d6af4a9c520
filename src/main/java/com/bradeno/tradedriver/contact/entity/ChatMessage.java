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
     * 服务端消息id
     */
    private String remoteMessageId;
    /**
     * 发送者操作员id
     */
    private String fromOperId;
    /**
     * 接收者操作员id
     */
    private String toOperId;
    /**
     * 应用类型
     */
    private String appType;
    /**
     * 消息类型
     */
    private String messageType;
    /**
     * 聊天内容类型
     */
    private String chatType;
    /**
     * 发送状态
     */
    private String sendStatus;
    /**
     * 消息所属操作员id
     */
    private String owner;
    /**
     * 金额
     */
    private String amount;
    /**
     * 提示消息的双方
     */
    private String fromTo;
    /**
     * 已读标记
     */
    private String readFlag;
    /**
     * 删除标记
     */
    private String deleteFlag;
    /**
     * 附加信息
     */
    private String extra;
    /**
     * 方向：1 发出
     */
    private String direction;
    /**
     * 消息分类
     */
    private String category;
    /**
     * 原始内容
     */
    private String originalContent;
    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 关注状态
     */
    private String followState;
    /**
     * 推荐好友的操作员编码
     */
    private String operCode;
    /**
     * 推荐详情
     */
    private String recommendDetail;
    /**
     * 推荐理由
     */
    private String recommendReason;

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

    /**
     * The local record id is the message id (see getMessageId).
     */
    public void setRid(Integer rid) {
        this.messageId = rid == null ? 0 : rid;
    }

    public String getFromOperId() {
        return fromOperId;
    }

    public void setFromOperId(String fromOperId) {
        this.fromOperId = fromOperId;
    }

    public String getToOperId() {
        return toOperId;
    }

    public void setToOperId(String toOperId) {
        this.toOperId = toOperId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFromTo() {
        return fromTo;
    }

    public void setFromTo(String fromTo) {
        this.fromTo = fromTo;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFollowState() {
        return followState;
    }

    public void setFollowState(String followState) {
        this.followState = followState;
    }

    public String getOperCode() {
        return operCode;
    }

    public String getRecommendDetail() {
        return recommendDetail;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * The record's send time is the message's create time.
     */
    public String getDateTime() {
        return createTime;
    }

    public void setDateTime(String dateTime) {
        this.createTime = dateTime;
    }

    public void setTimestamp(String timestamp) {
        this.createTime = timestamp;
    }

    /**
     * The sender's nick name is the message's nickname.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public void setSenderName(String senderName) {
        this.nickname = senderName;
    }

    /**
     * The contact a message comes from, or the sender, is the record's fromOperId; the operator
     * it goes to, or the target, its toOperId; the owner id its owner; the send state its
     * sendStatus.
     */
    public void setContactId(String contactId) {
        this.fromOperId = contactId;
    }

    public void setSenderId(String senderId) {
        this.fromOperId = senderId;
    }

    public void setOperatorId(String operatorId) {
        this.toOperId = operatorId;
    }

    public void setTargetId(String targetId) {
        this.toOperId = targetId;
    }

    public void setOwnerId(String ownerId) {
        this.owner = ownerId;
    }

    public void setSendState(String sendState) {
        this.sendStatus = sendState;
    }

    /**
     * The id the server gave the message (text); the int message id stays the local record id.
     */
    public void setMessageId(String messageId) {
        this.remoteMessageId = messageId;
    }
}

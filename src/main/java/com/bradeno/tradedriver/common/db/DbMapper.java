/*
 * Converts database rows held as ContentValues to and from the app's models: chat messages,
 * conversation list items, contact-module messages and province/city/county history addresses.
 * Each read method has a matching write method that uses the same column names. For audio,
 * buildSentMessageValues appends ",duration" to the content and toChatMessage splits on commas to
 * recover it. Every conversion is static and keeps no state, and the list helpers return an empty
 * list for a null input.
 */
package com.bradeno.tradedriver.common.db;

import android.content.ContentValues;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.entity.HistoryAddress;
import com.bradeno.tradedriver.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ContentStatu;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageStatu;
import com.bradeno.tradedriver.tfmessage.business.model.chat.PersonalChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.TextMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.VideoMessage;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class DbMapper {

    /**
     * Rows that are null, or that toChatMessage can't map to a known chat type, are dropped, so
     * the result can be shorter than the input.
     */
    public static List<ChatMessage> toChatMessages(List<ContentValues> contentValues) {
        List<ChatMessage> chatMessages = new ArrayList<>();
        if (contentValues != null) {
            for (ContentValues contentValue : contentValues) {
                if (contentValue != null) {
                    ChatMessage msg = toChatMessage(contentValue);
                    if (msg != null) {
                        chatMessages.add(msg);
                    }
                }
            }
        }
        return chatMessages;
    }

    /**
     * Builds the subclass that matches chatType. If content is null, or chatType matches none of
     * the five content types, the method returns null. When content is present, rid, status,
     * sendStatus and owner must be present too: rid is unboxed to int, and the others are compared
     * with equals.
     */
    public static ChatMessage toChatMessage(ContentValues contentValue) {
        ChatMessage chatMessage = null;
        int rid = contentValue.getAsInteger("rid");
        String status = contentValue.getAsString("status");
        String time = contentValue.getAsString("dateTime");
        String contents = contentValue.getAsString("content");
        String chatType = contentValue.getAsString("chatType");
        String sendStatus = contentValue.getAsString("sendStatus");
        String nickName = contentValue.getAsString("nickName");
        String fromOperId = contentValue.getAsString("fromoperId");
        String fromTo = contentValue.getAsString("from_to");
        if (contents != null) {
            // Only text keeps the whole content with its commas. The other types take the first
            // comma-separated part, and voice also reads its last part as the duration.
            String[] array = contents.split(",");
            if (chatType.equals(AppConstants.TEXT_CONTENT_TYPE)) {//文字
                chatMessage = new PersonalChatMessage();
                chatMessage.setContent(contents);
            } else if (chatType.equals(AppConstants.IMAGE_CONTENT_TYPE)) {//图片
                chatMessage = new ImageMessage();
                chatMessage.setContent(array[0]);
            } else if (chatType.equals(AppConstants.VOICE_CONTENT_TYPE)) {//语音
                chatMessage = new AudioMessage();
                try {
                    // For "a.amr,12", content becomes "a.amr" and the duration becomes 12. For
                    // "a.amr" with no comma, the last part is the path itself, the parse throws,
                    // and the duration keeps its default.
                    int duration = Integer.valueOf(array[array.length - 1]).intValue();
                    ((AudioMessage) chatMessage).setDuration(duration);
                } catch (Exception e) {
                }
                chatMessage.setContent(array[0]);
            } else if (chatType.equals(AppConstants.VIDEO_CONTENT_TYPE)) {//视频
                chatMessage = new VideoMessage();
                chatMessage.setContent(array[0]);
            } else if (chatType.equals(AppConstants.PROMPT_CONTENT_TYPE)) {//提示
                chatMessage = new TextMessage();
                chatMessage.setContent(array[0]);
                chatMessage.setFromTo(fromTo);
            }
            if (chatMessage != null) {
                chatMessage.setRid(rid);
                chatMessage.setTime(AppUtil.toLong(time));
                // "1" means read, and any other value, including null-free unknowns, means unread.
                chatMessage.setContentStatus(status.equals("1") ? ContentStatu.readed : ContentStatu.unRead);
                // "-1" maps to Failed and "0" to Sending. Any other value, such as "1", counts as
                // Success.
                chatMessage.setMessageStatus(sendStatus.equals(AppConstants.SEND_STATUS_FAILED) ? MessageStatu.Failed : (sendStatus.equals(AppConstants.SEND_STATUS_SENDING) ? MessageStatu.Sending : MessageStatu.Success));
                // A message is the user's own when the row's owner is its sender, which is how
                // buildSentMessageValues writes outgoing rows.
                chatMessage.setSentByMe(contentValue.getAsString("owner").equals(fromOperId));
                chatMessage.setNickName(nickName);
            }
        }
        return chatMessage;
    }

    /**
     * Writes an outgoing chat row. Status "1" marks it read, since the user wrote it. The send
     * status starts at "0" (sending). Owner equals fromOperId, so toChatMessage reads the row back
     * as sent by the user. No rid is put, so the row's id does not come from here.
     */
    public static ContentValues buildSentMessageValues(String fromOperId, String toOperId, ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("messageId", message.getMessageId());
        values.put("fromoperId", fromOperId);
        values.put("tooperId", toOperId);
        values.put("status", "1");
        values.put("messageType", AppConstants.CHAT_MESSAGE_TYPE);
        values.put("dateTime", message.getTime());
        String content = message.getContent();
        if (message instanceof AudioMessage) {
            // Stores an audio message as "path,duration", for example "a.amr,12", which
            // toChatMessage splits back apart.
            content = content + "," + ((AudioMessage) message).getDuration();
        }

        values.put("content", content);
        values.put("chatType", message.getChatType());
        values.put("sendStatus", AppConstants.SEND_STATUS_SENDING);
        values.put("nickName", message.getNickName());
        values.put("owner", fromOperId);
        return values;
    }

    /**
     * Unlike toChatMessages, this does not filter rows: each one, null or not, goes straight to
     * toConversation, and one entry is added per row.
     */
    public static List<ConversationInfo> toConversations(List<ContentValues> contentValues) {
        List<ConversationInfo> conversations = new ArrayList<>();
        if (contentValues != null) {
            for (ContentValues contentValue : contentValues) {
                conversations.add(toConversation(contentValue));
            }
        }

        return conversations;
    }

    /**
     * Builds one conversation list item. The preview text becomes "[图片]" for images and "[语音]" for
     * voice, and other chat types keep the stored content. Because the constant is compared
     * against chatType, a null chatType keeps the content. The row must carry owner, since it is
     * compared with equals.
     */
    public static ConversationInfo toConversation(ContentValues contentValue) {
        String toOperId = contentValue.getAsString("tooperId");
        String fromOperId = contentValue.getAsString("fromoperId");
        ConversationInfo conversation = new ConversationInfo();
        conversation.setId(contentValue.getAsInteger("rid"));
        conversation.setUnreadCount(contentValue.getAsInteger("unreadCount"));
        conversation.setTime(AppUtil.toLong(contentValue.getAsString("dateTime")));
        conversation.setNickName(contentValue.getAsString("nickName"));
        String content = contentValue.getAsString("content");
        String chatType = contentValue.getAsString("chatType");
        if (AppConstants.IMAGE_CONTENT_TYPE.equals(chatType)) {
            content = "[图片]";
        } else if (AppConstants.VOICE_CONTENT_TYPE.equals(chatType)) {
            content = "[语音]";
        }
        conversation.setContent(content);
        // The conversation's user is the other party. With owner "A", from "A" and to "B", the
        // user is "B". With owner "A", from "B" and to "A", it is "B" again.
        conversation.setUserId(contentValue.getAsString("owner").equals(fromOperId) ? toOperId : fromOperId);
        return conversation;
    }

    /**
     * A null message gives an empty ContentValues rather than null. The keys match those
     * toContactMessage reads, except rid. This writer also carries appType, amount and from_to,
     * which buildSentMessageValues does not write.
     */
    public static ContentValues toMessageValues(com.bradeno.tradedriver.contact.entity.ChatMessage message) {
        ContentValues value = new ContentValues();
        if (message != null) {
            value.put("content", message.getContent());
            value.put("messageId", message.getMessageId());
            value.put("fromoperId", message.getFromOperId());
            value.put("tooperId", message.getToOperId());
            value.put("status", message.getStatus());
            value.put("appType", message.getAppType());
            value.put("messageType", message.getMessageType());
            value.put("dateTime", message.getDateTime());
            value.put("chatType", message.getChatType());
            value.put("sendStatus", message.getSendStatus());
            value.put("nickName", message.getNickName());
            value.put("owner", message.getOwner());
            value.put("amount",message.getAmount());
            value.put("from_to",message.getFromTo());
        }
        return value;
    }

    //================================================省市区历史====================================

    public static ContentValues toHistoryValues(HistoryAddress bean) {
        // bean must be non-null. The keys mirror toHistoryAddress, so a round trip keeps every
        // field. A history entry keeps the operator in latitude, the address type in longitude,
        // the save time in remark and the tag in tag.
        ContentValues value = new ContentValues();
        value.put("history_province", bean.province);
        value.put("history_province_code", bean.provinceCode);
        value.put("history_city", bean.city);
        value.put("history_city_code", bean.cityCode);
        value.put("history_county", bean.district);
        value.put("history_county_code", bean.districtCode);
        value.put("user_id", bean.latitude);
        value.put("dispatch_address_type",bean.longitude);
        value.put("time_stamp",bean.remark);
        value.put("data1", bean.tag);
        return value;
    }

    /**
     * Reads back the keys toHistoryValues writes, so the same field swaps apply in reverse.
     * ContentValues.getAsString returns null for an absent key, so a missing column leaves that
     * field null.
     */
    public static HistoryAddress toHistoryAddress(ContentValues contentValue) {
        HistoryAddress bean = new HistoryAddress();
        bean.province = contentValue.getAsString("history_province");
        bean.provinceCode = contentValue.getAsString("history_province_code");
        bean.city = contentValue.getAsString("history_city");
        bean.cityCode = contentValue.getAsString("history_city_code");
        bean.district = contentValue.getAsString("history_county");
        bean.districtCode = contentValue.getAsString("history_county_code");
        bean.longitude = contentValue.getAsString("dispatch_address_type");
        bean.remark = contentValue.getAsString("time_stamp");
        bean.latitude = contentValue.getAsString("user_id");
        bean.tag = contentValue.getAsString("data1");
        return bean;
    }

    /**
     * One HistoryAddress is produced per row, in order, with no filtering of null rows.
     */
    public static List<HistoryAddress> toHistoryAddresses(List<ContentValues> contentValues) {
        List<HistoryAddress> dataList = new ArrayList<>();
        if (contentValues != null) {
            for (ContentValues contentValue : contentValues) {
                dataList.add(toHistoryAddress(contentValue));
            }
        }

        return dataList;
    }

    //==============================================联系人===========================================

    public static List<com.bradeno.tradedriver.contact.entity.ChatMessage> toContactMessages(List<ContentValues> contentValues) {
        List<com.bradeno.tradedriver.contact.entity.ChatMessage> contactMessages = new ArrayList<>();
        if (contentValues != null) {
            for (ContentValues contentValue : contentValues) {
                contactMessages.add(toContactMessage(contentValue));
            }
        }

        return contactMessages;
    }

    /**
     * Reads every column toMessageValues writes, plus rid. The row must contain rid, or setRid
     * receives a null value.
     */
    public static com.bradeno.tradedriver.contact.entity.ChatMessage toContactMessage(ContentValues contentValue) {
        com.bradeno.tradedriver.contact.entity.ChatMessage contactMessage = new com.bradeno.tradedriver.contact.entity.ChatMessage();
        contactMessage.setRid(contentValue.getAsInteger("rid"));
        contactMessage.setMessageId(contentValue.getAsString("messageId"));
        contactMessage.setFromOperId(contentValue.getAsString("fromoperId"));
        contactMessage.setToOperId(contentValue.getAsString("tooperId"));
        contactMessage.setStatus(contentValue.getAsString("status"));
        contactMessage.setAppType(contentValue.getAsString("appType"));
        contactMessage.setMessageType(contentValue.getAsString("messageType"));
        contactMessage.setDateTime(contentValue.getAsString("dateTime"));
        contactMessage.setContent(contentValue.getAsString("content"));
        contactMessage.setChatType(contentValue.getAsString("chatType"));
        contactMessage.setSendStatus(contentValue.getAsString("sendStatus"));
        contactMessage.setNickName(contentValue.getAsString("nickName"));
        contactMessage.setAmount(contentValue.getAsString("amount"));
        contactMessage.setFromTo(contentValue.getAsString("from_to"));
        contactMessage.setOwner(contentValue.getAsString("owner"));
        return contactMessage;
    }
}

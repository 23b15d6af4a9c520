package com.bradeno.tradedriver.tfmessage.business.task;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.contact.entity.ContactItem;
import com.bradeno.tradedriver.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ContentStatu;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageParser;
import com.bradeno.tradedriver.tfmessage.business.model.chat.PersonalChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationRegistry;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.MessageHistory;

import java.util.HashMap;
import java.util.Map;

/**
 * The messages of the logged-in operator: the unread count of the message centre, the chat
 * histories by peer, and the avatar urls of chat peers seen so far.
 */
public class MessageManager {

    final MessageService service = new MessageService();

    private final Map<String, String> avatarUrls = new HashMap<>();

    private static class InstanceHolder {
        static final MessageManager instance = new MessageManager();
    }

    public static MessageManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Counts the unread messages of the message centre; the count (Integer) reaches the handler.
     */
    public void loadAllConversations(ResultHandler handler) {
        new UnreadCountTask(this, handler);
    }

    public void removeItemAsync(ContactItem item, ResultHandler handler) {
        new DeleteContactTask(this, handler, item);
    }

    /**
     * The chat history with a peer, null when there is none.
     */
    public MessageHistory getConversation(String userId) {
        return ConversationRegistry.getInstance().findHistory(userId);
    }

    /**
     * Adds a received message to the history of the conversation with the given id (its open
     * chat screen is told). The push handler has already stored the message's row; storing it
     * through the history would store it as sent and send it back to the peer.
     */
    public void saveMessage(int conversationId, ChatMessage message) {
        MessageHistory history = ConversationRegistry.getInstance().getHistoryAt(conversationId);
        if (history != null) {
            history.appendMessage(message);
        }
    }

    /**
     * A pushed chat message as a message of the chat history: picture and voice messages keep
     * their file (url or path), a voice its length, text messages their text; the time is the
     * push time, the sender's nick name comes along, the message is unread and keeps the id of its
     * stored row.
     */
    public ChatMessage toChatMessage(com.bradeno.tradedriver.contact.entity.ChatMessage pushed) {
        ChatMessage message;
        if (AppConstants.IMAGE_CONTENT_TYPE.equals(pushed.getContentType())) {
            message = new ImageMessage(false);
        } else if (AppConstants.VOICE_CONTENT_TYPE.equals(pushed.getContentType())) {
            message = new AudioMessage(false);
        } else {
            message = new PersonalChatMessage(false);
        }
        message.setContent(pushed.getContent());
        if (message instanceof ImageMessage) {
            // A picture comes as "url,Picture,size,width,height,separator" (ImageMessage.sendTo):
            // the url, its thumbnail's size and separator.
            MessageParser.fillFromCsv(message, pushed.getContent());
        }
        if (message instanceof AudioMessage) {
            // A voice comes as "file,Audio,seconds" (AudioMessage.sendTo): the file and its length.
            String[] parts = pushed.getContent().split(",");
            message.setContent(parts[0]);
            if (parts.length > 2 && parts[2].matches("\\d+")) {
                ((AudioMessage) message).setSeconds(Integer.parseInt(parts[2]));
            }
        }
        // The row the push handler stored.
        message.setLocalId(pushed.getMessageId());
        if (!TextUtils.isEmpty(pushed.getChatId()) && TextUtils.isDigitsOnly(pushed.getChatId())) {
            message.setTime(Long.parseLong(pushed.getChatId()));
        }
        message.setNickName(pushed.getNickname());
        message.setContentStatus(ContentStatu.unRead);
        if (!TextUtils.isEmpty(pushed.getAvatarUrl()) && pushed.getAvatarUrl().startsWith("http")) {
            avatarUrls.put(pushed.getFromName(), pushed.getAvatarUrl());
        }
        return message;
    }

    /**
     * The avatar url last seen for an operator, null when none was seen.
     */
    public String getCachedUrl(String operatorId) {
        return avatarUrls.get(operatorId);
    }

    /**
     * Remembers an operator's avatar url (the user's own, read from the certification data).
     */
    public void cacheUrl(String operatorId, String url) {
        if (operatorId != null && url != null) {
            avatarUrls.put(operatorId, url);
        }
    }

    /**
     * Forgets every chat history (at logout).
     */
    public void clearAll() {
        ConversationRegistry.getInstance().clearAll();
        avatarUrls.clear();
    }
}

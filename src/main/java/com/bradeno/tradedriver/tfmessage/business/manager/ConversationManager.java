package com.bradeno.tradedriver.tfmessage.business.manager;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.contact.entity.ConversationItem;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.Conversation;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationInfo;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationRegistry;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.MessageHistory;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import bradeno.com.database.CacheManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of the message centre, read from the local message store: one per kind of
 * message (type 0 system, 2 trade, 6 attention, 7 assistant, 8 notices, 9 activities, 12
 * recommended friends, 13 VIP, 15 scheduling; ContactItem's type codes) and one per friend for
 * private chats (type 5). Chats opened with a peer get a conversation id of their own.
 */
public class ConversationManager {

    static final int TYPE_PRIVATE_CHAT = 5;
    static final int TYPE_ASSISTANT = 7;
    /**
     * Ids of chat conversations start here, above the type codes.
     */
    private static final int FIRST_CHAT_ID = 1000;

    private static final int[] TYPES = {0, 2, 6, 9, 7, 8, 12, 13, 15};
    private static final String[] NAMES = {"系统消息", "交易消息", "关注消息", "活动消息", "小智助手", "公告", "好友推荐",
            "VIP专享", "调度信息"};
    private static final String[][] MESSAGE_TYPES = {
            {AppConstants.MSG_TYPE_FINANCIAL, AppConstants.MSG_TYPE_FINANCIAL_ACCOUNT,
                    AppConstants.MSG_TYPE_FINANCIAL_NOTICE, AppConstants.MSG_TYPE_SYSTEM},
            {AppConstants.MSG_TYPE_FINANCIAL_POINT, AppConstants.MSG_TYPE_FINANCIAL_POINT_EXTRA},
            {AppConstants.MSG_TYPE_COLLECT},
            {AppConstants.MSG_TYPE_ACTIVITY},
            {AppConstants.MSG_TYPE_ASSISTANT},
            {AppConstants.MSG_TYPE_BROADCAST},
            {AppConstants.MSG_TYPE_RECOMMEND},
            {AppConstants.MSG_TYPE_TRANSFER},
            {AppConstants.MSG_TYPE_TRANSFER_CASH}};
    private static final String[] PRIVATE_CHAT_TYPES = {AppConstants.MSG_TYPE_PRIVATE_CHAT};
    private static final int MAX_CHAT_ROWS = 500;

    private final SparseArray<Conversation> conversations = new SparseArray<>();
    private final List<ConversationItem> items = new ArrayList<>();
    private ConversationListener listener;
    private String currentTarget;
    private int nextChatId = FIRST_CHAT_ID;

    private static class InstanceHolder {
        static final ConversationManager instance = new ConversationManager();
    }

    public static ConversationManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reads the conversations from the message store in the background; the number of unread
     * messages over all of them (Integer) reaches the handler.
     */
    public void loadConversations(ResultHandler handler) {
        new LoadTask(handler);
    }

    private class LoadTask extends BackgroundTask {
        LoadTask(ResultHandler handler) {
            super(handler);
        }

        @Override
        public void doInBackground() throws BusinessException {
            sendSuccess(load());
        }
    }

    synchronized int load() {
        String owner = AppSessionUtils.getOperatorId();
        CacheManager cache = CacheManager.getInstance();
        List<ConversationItem> loaded = new ArrayList<>();
        int unread = 0;
        for (int i = 0; i < TYPES.length; i++) {
            List<ContentValues> newest = cache.queryMessages(owner, 0, 1, MESSAGE_TYPES[i]);
            if (newest.isEmpty() && TYPES[i] != TYPE_ASSISTANT) {
                continue;
            }
            ConversationItem item = new ConversationItem();
            item.setType(TYPES[i]);
            item.setName(NAMES[i]);
            if (!newest.isEmpty()) {
                item.setContent(newest.get(0).getAsString("content"));
                item.setTime(AppUtil.toLong(newest.get(0).getAsString("dateTime")));
            }
            item.setUnreadCount(cache.getUnreadCount(owner, MESSAGE_TYPES[i]));
            unread += item.getUnreadCount();
            loaded.add(item);
        }
        // Private chats: one row per peer, from the newest message with that peer (a picture or a
        // voice labelled as the conversation list labels it).
        Map<String, ConversationItem> chats = new LinkedHashMap<>();
        for (ContentValues row : cache.queryMessages(owner, 0, MAX_CHAT_ROWS, PRIVATE_CHAT_TYPES)) {
            String from = row.getAsString("fromoperId");
            String peer = owner != null && owner.equals(from) ? row.getAsString("tooperId") : from;
            if (TextUtils.isEmpty(peer)) {
                continue;
            }
            ConversationItem chat = chats.get(peer);
            if (chat == null) {
                chat = new ConversationItem();
                chat.setType(TYPE_PRIVATE_CHAT);
                chat.setTargetId(peer);
                chat.setFriendId(peer);
                chat.setName(row.getAsString("nickName"));
                chat.setContent(DbMapper.toConversation(row).getName());
                chat.setTime(AppUtil.toLong(row.getAsString("dateTime")));
                chats.put(peer, chat);
            }
            if ("0".equals(row.getAsString("status"))) {
                chat.setUnreadCount(chat.getUnreadCount() + 1);
                unread++;
            }
        }
        loaded.addAll(chats.values());
        items.clear();
        items.addAll(loaded);
        for (ConversationItem item : loaded) {
            if (item.getType() != TYPE_PRIVATE_CHAT) {
                conversations.put(item.getType(), new Conversation(item, null));
            }
        }
        return unread;
    }

    public List<ConversationItem> getConversations() {
        return new ArrayList<>(items);
    }

    public void setConversationListener(ConversationListener listener) {
        this.listener = listener;
    }

    /**
     * The conversation of a message type code or with a chat id; null when there is none.
     */
    public Conversation getConversation(int id) {
        return conversations.get(id);
    }

    /**
     * Deletes the messages of a kind of conversation and drops its row.
     */
    public synchronized void removeConversation(int type) {
        String owner = AppSessionUtils.getOperatorId();
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                for (ContentValues row : CacheManager.getInstance().queryMessages(owner, 0, Integer.MAX_VALUE,
                        MESSAGE_TYPES[i])) {
                    CacheManager.getInstance().deleteMessage(row.getAsInteger("rid"));
                }
            }
        }
        Conversation conversation = conversations.get(type);
        if (conversation != null) {
            items.remove(conversation.getItem());
            conversation.getItem().setContent("");
            conversation.getItem().setUnreadCount(0);
        }
        if (listener != null) {
            listener.refreshConversation(type);
        }
    }

    /**
     * The friend whose private chat is open; pushed messages of that chat need no notice.
     */
    public void setCurrentTarget(String targetId) {
        this.currentTarget = targetId;
    }

    /**
     * The id of the chat with a peer (operator id), made on first use with the peer's name and
     * avatar url.
     */
    public synchronized int getConversationId(String targetId, String name, String avatarUrl) {
        for (int i = 0; i < conversations.size(); i++) {
            Conversation conversation = conversations.valueAt(i);
            if (conversation.getInfo() != null && targetId != null
                    && targetId.equals(conversation.getInfo().getTargetId())) {
                return conversations.keyAt(i);
            }
        }
        int id = nextChatId++;
        ConversationInfo info = new ConversationInfo();
        info.setId(id);
        info.setUserId(targetId);
        info.setNickName(name);
        info.setValue(avatarUrl);
        ConversationItem item = new ConversationItem();
        item.setType(TYPE_PRIVATE_CHAT);
        item.setTargetId(targetId);
        item.setFriendId(targetId);
        item.setName(name);
        conversations.put(id, new Conversation(item, info));
        ConversationRegistry.getInstance().save(info);
        return id;
    }

    /**
     * The chat with a party's operator, named after the party.
     */
    public int createConversation(String partyId, String operatorId, String partyName) {
        return getConversationId(operatorId, partyName, null);
    }

    /**
     * Forgets the loaded rows and the listener when the message centre closes; opened chats stay.
     */
    public synchronized void clear() {
        items.clear();
        for (int i = conversations.size() - 1; i >= 0; i--) {
            if (conversations.keyAt(i) < FIRST_CHAT_ID) {
                conversations.removeAt(i);
            }
        }
        listener = null;
    }

    /**
     * The chat history of a chat id; null when there is no such chat.
     */
    private MessageHistory historyOf(int conversationId) {
        Conversation conversation = conversations.get(conversationId);
        return conversation == null ? null : conversation.getHistory();
    }

    /**
     * The avatar url known for a user (operator id), null when none is known yet.
     */
    public String getCachedUserInfo(String userId) {
        return MessageManager.getInstance().getCachedUrl(userId);
    }

    /**
     * Looks up the avatar of the logged-in user (the picture of the certification data) and keeps
     * it for the chat rows; fails when the user has none or the id is not the user's.
     */
    public void fetchUserInfo(final String userId, ResultHandler handler) {
        new BackgroundTask(handler) {
            @Override
            public void doInBackground() throws BusinessException {
                String url = PartyPrefs.getZstxPath();
                if (userId == null || !userId.equals(PartyPrefs.getOperatorId()) || TextUtils.isEmpty(url)) {
                    throw new BusinessException(1);
                }
                MessageManager.getInstance().cacheUrl(userId, url);
                sendSuccess(url);
            }
        };
    }

    /**
     * The newest page of messages with a peer (operator id), read from the message store; the list
     * reaches the handler.
     */
    public void loadHistory(Object filter, String targetId, ResultHandler handler) {
        MessageHistory history = ConversationRegistry.getInstance().findHistory(targetId);
        if (history != null) {
            history.loadMessages(handler);
        }
    }

    /**
     * Loads the newest page of a chat (first call) or hands back the messages loaded so far.
     */
    public void refreshMessages(int conversationId, ResultHandler handler) {
        MessageHistory history = historyOf(conversationId);
        if (history != null) {
            history.loadMessages(handler);
        }
    }

    /**
     * Loads the page of messages older than the oldest one shown; the whole list reaches the
     * handler, failure code 1 when there are no older messages.
     */
    public void loadMoreMessages(int conversationId, ResultHandler handler) {
        MessageHistory history = historyOf(conversationId);
        if (history != null) {
            history.loadPreviousMessages(handler);
        }
    }

    /**
     * Marks the messages of a chat's peer read.
     */
    public void markAsRead(int conversationId) {
        Conversation conversation = conversations.get(conversationId);
        if (conversation != null && conversation.getInfo() != null) {
            CacheManager.getInstance().markSessionsRead(AppSessionUtils.getOperatorId(),
                    new String[]{conversation.getInfo().getTargetId()});
        }
    }

    /**
     * Takes a message out of a chat (its row in the store; with deleteFile also its file), before
     * it is sent again or when it is deleted; the message reaches the handler.
     */
    public void updateMessageStatus(final int conversationId, final ChatMessage message, final boolean deleteFile,
                                    ResultHandler handler) {
        new BackgroundTask(handler) {
            @Override
            public void doInBackground() throws BusinessException {
                MessageHistory history = historyOf(conversationId);
                if (history == null) {
                    throw new BusinessException(1);
                }
                history.removeMessage(message, deleteFile);
                sendSuccess(message);
            }
        };
    }
}

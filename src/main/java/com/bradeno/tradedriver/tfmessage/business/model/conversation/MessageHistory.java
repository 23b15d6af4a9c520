/*
 * Keeps an in-memory window of one conversation's messages plus the paging cursor shared with the
 * loading tasks. messages stays null until the first load or add. lastId is the local id of the
 * oldest cached message, or -1 before any. Changes to both fields, here and in the tasks, are made
 * under syncToken. The base save and load methods do nothing, so a subclass supplies storage.
 * appendMessage caches a message and notifies the listener, while removeMessage deletes one and
 * refills the window from the next older row.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class MessageHistory {

    /**
     * Number of rows asked for per page query.
     */
    protected static final int PAGE_SIZE = 20;

    protected ConversationInfo conversation;
    protected List<ChatMessage> messages;

    /**
     * A zero-length array used only as the lock object shared with the background tasks.
     */
    protected byte[] syncToken = new byte[0];
    protected int lastId = -1;

    private MessageListener listener;

    public MessageHistory(ConversationInfo info){
        conversation = info;
    }

    public ConversationInfo getConversation(){
        return conversation;
    }

    public ConversationInfo getInfo(){
        return conversation;
    }

    public void saveMessage(final ChatMessage message,final ResultHandler callback){}

    public void setListener(MessageListener listener){
        this.listener = listener;
    }

    public List<ChatMessage> loadMessages(final ResultHandler handler){
        return null;
    }

    /**
     * 加载比第一条消息早的消息，如果尚未加载，则调用loadMessages
     */
    public void loadPreviousMessages(final ResultHandler handler){
    }

    /**
     * An added message goes to the tail; when the window is null or empty it is also the oldest,
     * so lastId moves to it, and otherwise lastId stays.
     */
    protected void addToCache(ChatMessage message) {
        synchronized (syncToken){
            if (messages == null){
                messages = new ArrayList<>();
                lastId = message.getLocalId();
            }else if (messages.isEmpty()){
                lastId = message.getLocalId();
            }
            messages.add(message);
        }
    }

    public ChatMessage removeMessage(ChatMessage msg, boolean deleteFile) {
        ChatMessage next = null;
        if (msg != null) {
            // The database row, and the file if asked, are removed before the cache is touched.
            CacheManager.getInstance().deleteMessage(msg.getLocalId());
            if (deleteFile)
                FileUtil.deleteFile(msg.getPath());
            synchronized (syncToken) {
                // messages must already be loaded here.
                messages.remove(msg);
                // Fetches one row older than lastId and prepends it, keeping the window size. For
                // a window of 31..50 with lastId 31, removing 40 loads 30 and lastId becomes 30.
                List<ChatMessage> temp = DbMapper.toChatMessages( CacheManager.getInstance()
                        .queryMessages(PartyPrefs.getOperatorId(), getConversation().getUserId(), 1, lastId));
                if(temp.size() > 0) {
                    next = temp.get(0);
                    messages.add(0, next);
                    lastId = next.getLocalId();
                }
            }
            ChatMessage last = null;
            // The conversation preview takes the newest remaining message's text and time; if the
            // window is now empty, the preview is left as it was.
            if (messages.size() > 0) {
                last = messages.get(messages.size() - 1);
                conversation.setName(last.getDisplayText());
                conversation.setTimestamp(last.getTime());
            }
        }
        // Returns the older message pulled into the window, or null if there was none or msg was
        // null.
        return next;
    }

    public void appendMessage(ChatMessage message){
        if (message == null) return;
        addToCache(message);
        if (listener != null)
            listener.onMessageAdded(message);
    }

    public void clearMessages(){
        // Only resets the unread count; cached messages and database rows stay.
        conversation.setCount(0);
    }

    public boolean isEmpty(){
        // A null list (never loaded) counts as not empty.
        return messages != null && messages.isEmpty();
    }
}

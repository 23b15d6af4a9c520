/*
 * A MessageHistory that keeps its cache in the local database by creating background tasks. Saving
 * creates a SaveMessageTask, loading the newest page a LoadLatestTask, and loading older pages a
 * LoadOlderTask; results reach the caller through the ResultHandler.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

import java.util.List;

public class CachedMessageHistory extends MessageHistory {

    public CachedMessageHistory(ConversationInfo info) {
        super(info);
    }

    @Override
    public void saveMessage(ChatMessage message, ResultHandler callback) {
        super.saveMessage(message, callback);
        if(message !=null)
            new SaveMessageTask(this,callback,message);
    }

    @Override
    public List<ChatMessage> loadMessages(ResultHandler handler) {
        new LoadLatestTask(this,handler);
        // Returns the list as it stands now, which is null before the first load; the loaded page
        // comes through the handler.
        return messages;
    }

    @Override
    public void loadPreviousMessages(ResultHandler handler) {
        // With nothing loaded yet, the newest page is loaded instead, because LoadOlderTask needs
        // messages and lastId to be set.
        if(messages == null){
            loadMessages(handler);
        }else{
            new LoadOlderTask(this,handler);
        }
    }
}

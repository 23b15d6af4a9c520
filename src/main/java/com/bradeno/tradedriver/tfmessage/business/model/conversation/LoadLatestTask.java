/*
 * Loads the newest page of messages for a CachedMessageHistory in the background. Under the
 * history's syncToken it fills messages only while the list is null, querying up to PAGE_SIZE rows
 * for the operator and peer with -1 as the start. It then reports the list through sendSuccess;
 * later runs find the list set and only report it.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.CacheManager;

import java.util.ArrayList;
import java.util.List;

class LoadLatestTask extends BackgroundTask{
    final CachedMessageHistory history;

    LoadLatestTask(CachedMessageHistory history,ResultHandler handler) {
        super(handler);
        this.history = history;
    }

    @Override
    public void doInBackground() throws BusinessException {
        synchronized(history.syncToken){
            // The empty list is assigned before the query, so a second run never repeats the
            // query.
            if(history.messages == null){
                history.messages = new ArrayList<>();
                    List<ChatMessage> msgList = DbMapper.toChatMessages( CacheManager.getInstance()
                            .queryMessages(PartyPrefs.getOperatorId(), history.getConversation().getUserId(),
                                    MessageHistory.PAGE_SIZE,-1));
                // The code treats rows as newest first: the last row is the oldest and becomes the
                // paging cursor, and the reverse loop stores oldest first. For example, ids 50..31
                // give lastId 31 and a list of 31..50.
                if (!msgList.isEmpty()) {
                    history.lastId = msgList.get(msgList.size() - 1).getLocalId();
                    for (int i = msgList.size() - 1; i >= 0; i--)
                        history.messages.add(msgList.get(i));
                }
            }
            // The shared list itself is handed to the handler, while the lock is still held.
            sendSuccess(history.messages);
        }

    }
}

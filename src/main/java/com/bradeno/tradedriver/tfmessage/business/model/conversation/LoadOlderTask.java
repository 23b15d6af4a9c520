/*
 * Loads the next older page of messages in the background. Under syncToken it queries up to
 * PAGE_SIZE rows past lastId, moves lastId to the last row returned, and prepends those rows so
 * the list stays oldest first. It needs messages to be non-null, which CachedMessageHistory
 * ensures by loading the newest page first.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.CacheManager;

import java.util.List;

class LoadOlderTask extends BackgroundTask {

    final CachedMessageHistory history;

    LoadOlderTask(CachedMessageHistory history, ResultHandler handler) {
        super(handler);
        this.history = history;
    }

    @Override
    public void doInBackground() throws BusinessException {
        synchronized(history.syncToken){
            List<ChatMessage> msgList = DbMapper.toChatMessages( CacheManager.getInstance()
                    .queryMessages(PartyPrefs.getOperatorId(), history.getConversation().getUserId(),
                            MessageHistory.PAGE_SIZE, history.lastId));
            // Running out of older rows ends paging with BusinessException code 1 rather than an
            // empty success.
            if(msgList.isEmpty())
                throw new BusinessException(1);

            history.lastId = msgList.get(msgList.size() - 1).getLocalId();
            // Each row goes to index 0 in turn; rows 30 down to 11 end up as 11..30 ahead of the
            // existing 31..50.
            for(ChatMessage item : msgList)
                history.messages.add(0,item);
            sendSuccess(history.messages);
        }
    }
}

/*
 * Saves and then sends an outgoing message for a CachedMessageHistory in the background. With a
 * valid file it updates the conversation preview, inserts the message row for the operator and
 * peer, and caches the message. It then sends the message with this task as the listener, so the
 * send outcome reaches the same handler. An invalid file fails with BusinessException code 2.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.CacheManager;

class SaveMessageTask extends BackgroundTask {

    final ChatMessage message;
    final CachedMessageHistory history;

    SaveMessageTask(CachedMessageHistory history,ResultHandler handler,ChatMessage message) {
        super(handler);
        this.history = history;
        this.message = message;
    }

    @Override
    public void doInBackground() throws BusinessException {
        if (message.isFileValid()){
            history.conversation.setTimestamp(message.getTime());
            history.conversation.setName(message.getDisplayText());
            int id = CacheManager.getInstance().insertMessage(DbMapper.buildSentMessageValues(PartyPrefs.getOperatorId(),
                    history.conversation.getUserId(), message));
            // The local id must be set before addToCache, which may copy it into lastId.
            message.setLocalId(id);

            history.addToCache(message);
            // Sending comes after caching, so the send callback updates the status of a message
            // already in the window.
            message.sendTo(history.getConversation().getUserId(),this);
        }else{
            throw new BusinessException(2);
        }
    }
}

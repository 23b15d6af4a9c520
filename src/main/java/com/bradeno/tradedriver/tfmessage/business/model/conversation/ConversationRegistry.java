/*
 * A process-wide map from a conversation's priority to its MessageHistory, built on Android's
 * SparseArray. Saving a ConversationInfo creates a new CachedMessageHistory and replaces any
 * earlier entry under the same key. Lookups go either by key, through get or getHistoryAt, or by
 * user id, through a linear scan.
 */
package com.bradeno.tradedriver.tfmessage.business.model.conversation;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ConversationRegistry extends SparseArray{

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once.
     */
    private static class InstanceHolder {
        static ConversationRegistry instance = new ConversationRegistry();
    }

    public static ConversationRegistry getInstance() {
        return InstanceHolder.instance;
    }

    public MessageHistory save(ConversationInfo info){
        MessageHistory ret = null;
        if(info != null) {
            ret = new CachedMessageHistory(info);
            // put overwrites an existing key, so saving the same conversation twice drops the
            // first history and its cached messages.
            put(info.getPriority(),ret);
        }
        return ret;
    }

    public void save(List<ConversationInfo> infos){
        if (infos != null){
            for(ConversationInfo info : infos)
                save(info);
        }
    }

    public List<ConversationInfo> getConversations(){
        List<ConversationInfo> ret = new ArrayList<>();
        for(int i=0,len=size(); i < len; i++) {
            MessageHistory historyItem = (MessageHistory) valueAt(i);
            // isEmpty is false while messages is still null, so unloaded histories are listed;
            // only a history loaded with zero messages is skipped.
            if(historyItem != null && !historyItem.isEmpty()){
                ret.add(historyItem.getConversation());
            }
        }
        return ret;
    }

    @Override
    public Object get(int k) {
        // Routes the untyped SparseArray lookup through the typed cast, so both get paths return
        // the same MessageHistory.
        return getHistoryAt(k);
    }

    public MessageHistory getHistoryAt(int key){
        return (MessageHistory) super.get(key);
    }

    public MessageHistory findHistory(String userId){
        for(int i=0,len=size(); i < len; i++){
            MessageHistory historyItem = (MessageHistory) valueAt(i);
            // Scans in ascending key order and returns the first history whose conversation user
            // id equals userId, or null after a full pass with no match.
            if(historyItem.getConversation().getUserId().equals(userId))
                return historyItem;
        }
        return null;
    }

    public void clearAll(){
        clear();
    }

    @Override
    public void remove(int key) {
        super.remove(key);
    }
}

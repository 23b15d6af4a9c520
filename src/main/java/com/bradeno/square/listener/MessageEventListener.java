package com.bradeno.square.listener;

/**
 * Receives the changes made on a post's detail screen so the list that opened it can show them:
 * new praise/comment counts (a null praise count or a negative comment count leaves that count)
 * and deletion.
 */
public interface MessageEventListener {
    void updateCounts(String dynamicsId, String praiseCount, Integer commentCount);

    void removeMessage(String dynamicsId);
}

/*
 * Remembers the last 100 message ids in arrival order so repeated pushes can be recognised; an
 * empty or null id counts as a duplicate and is never stored.
 */
package com.business.push;

import android.text.TextUtils;

import java.util.concurrent.ArrayBlockingQueue;

public final class RecentMessageCache {
    private static final int MAX_SIZE = 100;
    private static ArrayBlockingQueue<String> recentMessages = new ArrayBlockingQueue<>(MAX_SIZE, true);

    /**
     * 判断指定消息是否已收到过
     * @param msgId
     * @return true 表示已接收过，false反之
     */
    public static boolean isDuplicate(String msgId) {
        return TextUtils.isEmpty(msgId) || recentMessages.contains(msgId);
    }

    /**
     * 记录已收到的消息ID
     * @param msgId
     */
    public static void remember(String msgId) {
        if (TextUtils.isEmpty(msgId))
            return;

        // When full, the oldest id is dropped first; e.g. the 101st id evicts the 1st.
        if (recentMessages.size() == MAX_SIZE)
            recentMessages.poll();
        recentMessages.add(msgId);
    }
}

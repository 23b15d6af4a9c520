package com.bradeno.square.listener;

/**
 * Told when a user's avatar or name is tapped in a post or comment.
 */
public interface DetailActionListener {
    void onUserClick(String partyId, String operatorId, String realName, String partyName, String headUrl);
}

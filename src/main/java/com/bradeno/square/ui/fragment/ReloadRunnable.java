/*
 * Resets the comment fragment's page number to zero and then calls onTopicsLoaded with null. It
 * then resets the topic index to zero and calls requestMessages, both using the fragment's load
 * callback.
 */
package com.bradeno.square.ui.fragment;

class ReloadRunnable implements Runnable {

    @Override
    public void run() {
        owner.fragment.pageNo = 0;
        owner.fragment.onTopicsLoaded(null, false, owner.fragment.loadCallback);
        owner.fragment.topicIndex = 0;
        owner.fragment.requestMessages(owner.fragment.loadCallback);
    }

    ReloadRunnable(SquareRefreshCallback refreshCallback) {
        owner = refreshCallback;
    }

    final SquareRefreshCallback owner;
}

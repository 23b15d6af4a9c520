/*
 * Parses topic list JSON with Gson on a worker thread into the shared static topics list and
 * preselects the first topic's id and name; the class lock serializes concurrent parses.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.Gson;

class TopicListParseRunnable implements Runnable {
    final SquarePublishFragment fragment;
    private final String json;

    TopicListParseRunnable(SquarePublishFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        synchronized (SquarePublishFragment.class) {
            Gson gson = new Gson();
            fragment.topics = gson.fromJson(json, new TopicListTypeToken(this).getType());
            if (fragment.topics != null && fragment.topics.size() > 0) {
                fragment.topicId = fragment.topics.get(0).getTopicid();
                fragment.topicName = fragment.topics.get(0).getTopicname();
            }
        }
    }
}

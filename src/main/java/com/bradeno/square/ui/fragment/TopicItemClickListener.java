/*
 * Handles a tap in the topic picker: closes the dialog, stores the chosen topic's id and name,
 * then posts 8709 to show the sending dialog and starts the sensitive-word check whose response
 * drives publishing.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    private final SquarePublishFragment fragment;

    TopicItemClickListener(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.topicDialog.dismiss();
        fragment.topicId = fragment.topics.get(position).getTopicid();
        fragment.topicName = fragment.topics.get(position).getTopicname();
        fragment.handler.sendEmptyMessage(8709);
        fragment.checkContent();
    }
}

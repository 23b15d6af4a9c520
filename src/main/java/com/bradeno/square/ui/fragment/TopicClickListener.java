/*
 * Opens the topic picker dialog when the title bar's right send text is tapped.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class TopicClickListener implements View.OnClickListener {

    final SquarePublishFragment fragment;

    TopicClickListener(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTopicDialog();
    }
}

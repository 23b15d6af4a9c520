/*
 * When onFinished is called, posts a ReloadRunnable through the comment fragment's postToUi, which
 * resets paging and requests the messages again.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.publish.PublishUtils;

class SquareRefreshCallback implements PublishUtils.Callback2 {

    @Override
    public void onFinished() {
        fragment.postToUi(new ReloadRunnable(this));
    }

    SquareRefreshCallback(SquareCommentFragment commentFragment) {
        fragment = commentFragment;
    }

    final SquareCommentFragment fragment;
}

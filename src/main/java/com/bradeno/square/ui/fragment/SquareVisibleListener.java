/*
 * Publish-finished callback, registered while the home fragment is visible, that posts a
 * ResetRefreshTask to the UI to restart paging and refreshing.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.publish.PublishUtils;

class SquareVisibleListener implements PublishUtils.Callback2 {
    final SquareHomeFragment fragment;

    SquareVisibleListener(SquareHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.postToUi(new ResetRefreshTask(this));
    }
}

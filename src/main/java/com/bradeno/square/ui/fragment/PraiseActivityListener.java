/*
 * When a publish finishes, posts a PraiseRefreshTask through the fragment's postToUi, which sets
 * SquarePraiseFragment back to page 0 and shows the spinner.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.publish.PublishUtils;

class PraiseActivityListener implements PublishUtils.Callback2 {
    final SquarePraiseFragment fragment;

    PraiseActivityListener(SquarePraiseFragment squarePraiseFragment) {
        fragment = squarePraiseFragment;
    }

    @Override
    public void onFinished() {
        fragment.postToUi(new PraiseRefreshTask(this));
    }
}

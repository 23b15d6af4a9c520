/*
 * Adapts ActionCallback to the stranger page, so each onAction call runs the activity's
 * cancelFollow.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.listener.ActionCallback;

class StrangerInfoRefreshListener implements ActionCallback {

    private final StrangerInfoActivity activity;

    StrangerInfoRefreshListener(StrangerInfoActivity activity) { this.activity = activity; }

    @Override
    public void onAction() { this.activity.cancelFollow(); }
}

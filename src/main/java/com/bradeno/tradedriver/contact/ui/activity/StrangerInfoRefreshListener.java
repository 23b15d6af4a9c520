package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.callback.ActionCallback;

/**
 * ActionCallback that calls cancelFocus on the activity when triggered.
 */
class StrangerInfoRefreshListener implements ActionCallback {

    private final StrangerInfoActivity activity;

    StrangerInfoRefreshListener(StrangerInfoActivity activity) { this.activity = activity; }

    @Override
    public void onAction() { this.activity.cancelFocus(); }
}

/*
 * Receives the result of the async contact removal. On success it refreshes the unread count,
 * drops the item from the adapter and notifies the lifecycle dispatcher; on failure the list stays
 * unchanged.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.dispatcher.LifecycleDispatcher;

class DeleteContactCallback extends ResultHandler {

    final DeleteContactClickListener outer;

    DeleteContactCallback(DeleteContactClickListener listener, Object context) {
        super(context);
        this.outer = listener;
    }

    @Override
    public void onSuccess(Object result) {
        outer.activity.refreshUnreadCount();
        outer.activity.adapter.removeItem(outer.entity);
        LifecycleDispatcher.getInstance().notifyResumed();
    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}

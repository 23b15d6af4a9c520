/*
 * Confirm-button handler for deleting one wallet message. It closes the dialog, removes the
 * message whose id is stored on the button's tag, and on success reloads the list for the
 * activity's current type.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import bradeno.com.database.CacheManager;

@NBSInstrumented
class DeleteConfirmClickListener implements View.OnClickListener {

    final MessageLongClickListener2 outer;

    DeleteConfirmClickListener(MessageLongClickListener2 listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        outer.activity.dialog.dismiss();
        // The tag must be the Integer set by MessageLongClickListener2; a null tag or any other
        // type throws here.
        int messageId = (Integer) v.getTag();
        // If removal returns false, no toast is shown and the list is left as it was.
        if (CacheManager.getInstance().removeMessage(messageId)) {
            AppUtil.showToast(outer.activity, "删除成功");
            outer.activity.adapter.setItems(outer.activity.loadMessages(outer.activity.type));
            outer.activity.adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

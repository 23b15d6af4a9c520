/*
 * Closes the confirm dialog and removes the contact item asynchronously, with
 * DeleteContactCallback updating the screen only when removal succeeds.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.ContactItem;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;

@NBSInstrumented
class DeleteContactClickListener implements View.OnClickListener {

    final BradenoCommActivity activity;
    final ContactItem entity;

    DeleteContactClickListener(BradenoCommActivity activity, ContactItem entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((Dialog) v.getTag()).dismiss();
        // The clicked view's tag must hold the dialog, which is closed before removal starts. The
        // activity is passed both as the screen to update and as the handler's context.
        MessageManager.getInstance().removeItemAsync(entity, new DeleteContactCallback(this, activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}

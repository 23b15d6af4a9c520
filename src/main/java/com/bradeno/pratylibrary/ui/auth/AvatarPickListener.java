/*
 * Forwards the dialog's pick action two levels up, from the AvatarClickListener that created it to
 * its IdCardAuthFragment. There, openAvatarPicker chooses between opening the image selector at
 * once and checking status first.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarPickListener implements View.OnClickListener {
    final AvatarClickListener owner;

    AvatarPickListener(AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.owner.openAvatarPicker();

        NBSEventTraceEngine.onClickEventExit();
    }
}

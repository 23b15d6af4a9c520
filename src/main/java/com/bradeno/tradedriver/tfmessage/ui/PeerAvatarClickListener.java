/*
 * Handles clicks on the peer's avatar by calling onIndexChanged(2) on the adapter's
 * contactActionListener, inside event-trace enter and exit calls. The listener is read from the
 * adapter at click time rather than captured when the object is built.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @cname 对方头像点击监听器
 */
@NBSInstrumented
class PeerAvatarClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    PeerAvatarClickListener(ChatMessageAdapter chatMessageAdapter) {
        adapter = chatMessageAdapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.contactActionListener.onIndexChanged(2);
        NBSEventTraceEngine.onClickEventExit();
    }
}

package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.contact.entity.ChatMessage;

@NBSInstrumented
class MessageItemClickListener implements AdapterView.OnItemClickListener {

    private final TfMessageBrocastActivity activity;

    MessageItemClickListener(TfMessageBrocastActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        ChatMessage message = (ChatMessage) parent.getAdapter().getItem(position);
        // Only broadcasts stored with a link (imgUrl, kept in nickName) open the detail page. Other
        // taps do nothing.
        if (message != null && message.getNickName() != null && !"".equals(message.getNickName())) {
            Intent intent = new Intent(this.activity, BroadcastDetailActivity.class);
            // The broadcast id is stored in sendStatus; it goes both in the page URL query and in
            // the "bid" extra.
            intent.putExtra("url", AppConfig.burryPointBaseUrl + "h5/view/tf_broadcast.html?bid=" + message.getSendStatus());
            intent.putExtra("bid", message.getSendStatus());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

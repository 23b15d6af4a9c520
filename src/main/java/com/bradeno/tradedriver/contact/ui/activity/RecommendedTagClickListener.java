/*
 * Reads the row position from the clicked view's tag, so each view bound to this listener must
 * carry an Integer tag. The matching entry in the adapter's dataList then goes to onFollow.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.ChatMessage;

/**
 * Maps a friend's recommendation tag to a source label. It passes the label, the position and the
 * party id (stored in fromTo) to the adapter's listener.
 */
@NBSInstrumented
class RecommendedTagClickListener implements View.OnClickListener {

    private final RecommendedActivity.FriendRecommendAdapter holder;

    RecommendedTagClickListener(RecommendedActivity.FriendRecommendAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int position = (Integer) v.getTag();
        ChatMessage message = (ChatMessage) holder.dataList.get(position);
        String label = null;
        // Tags are tested in a fixed order and the first match wins, so a tag with several
        // keywords gets the earlier label. An empty or unmatched tag leaves the label null.
        if (!TextUtils.isEmpty(message.getTag())) {
            if (message.getTag().contains("老乡")) {
                label = "来自老乡好友";
            } else if (message.getTag().contains("共同关注线路")) {
                label = "来自共同关注线路好友";
            } else if (message.getTag().contains("常跑线路") || message.getTag().contains("常发货源")) {
                label = "来自货运路线相近好友";
            } else if (message.getTag().contains("货运圈活跃用户")) {
                label = "来自货运圈活跃用户";
            }
        }
        holder.listener.onFollow(position, message.getFromTo(), label);
        NBSEventTraceEngine.onClickEventExit();
    }
}

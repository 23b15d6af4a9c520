/*
 * Maps a tapped row of the recommendation list to its entry in the activity's friends list, starts
 * a RecommendedAddFriendTask load for that entry's fromTo, then logs an analytics event.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.ChatMessage;

@NBSInstrumented
class RecommendedItemClickListener implements AdapterView.OnItemClickListener {
    private final RecommendedActivity activity;

    RecommendedItemClickListener(RecommendedActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // List positions count header views, so the header count is subtracted. For example, with
        // one header, position 3 is friends index 2, while position 0 (the header) gives -1 and
        // returns early.
        int index = position - this.activity.listView.getHeaderViewsCount();
        if (index < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        ChatMessage entity = (ChatMessage) this.activity.friends.get(index);
        RecommendedAddFriendTask task = new RecommendedAddFriendTask(this);
        task.load(this.activity, entity.getFromTo(), null);
        this.activity.onEvent("goToUserInfoRecommended", "好友推荐列表点击进入详情");
        NBSEventTraceEngine.onItemClickExit();
    }
}

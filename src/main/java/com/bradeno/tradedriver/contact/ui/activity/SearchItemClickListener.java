/*
 * Maps a tapped search result to its AddFriendEntity in the activity's friendList and starts a
 * SearchAddFriendTask load with that entry's party id and operator id.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.AddFriendEntity;

@NBSInstrumented
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchFriendActivity activity;

    SearchItemClickListener(SearchFriendActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // An empty result list returns early, before any indexing.
        if (activity.friendList.size() <= 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Header views shift positions, so their count is subtracted; with one header, position 1
        // maps to index 0.
        int index = position - activity.listView.getHeaderViewsCount();
        AddFriendEntity person = (AddFriendEntity) activity.friendList.get(index);
        SearchAddFriendTask task = new SearchAddFriendTask(this);
        task.load(activity, person.getPartyid(), person.getOperatorid());
        NBSEventTraceEngine.onItemClickExit();
    }
}

/*
 * Starts a friend search with the trimmed keyword held by the activity, or shows a toast when that
 * keyword is empty or only whitespace.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {

    private final SearchFriendActivity activity;

    SearchClickListener(SearchFriendActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String keyword = activity.keyword;
        if (TextUtils.isEmpty(keyword) || keyword.trim().isEmpty()) {
            activity.showToast("请输入手机号或姓名查询!");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Old results are dropped before searching so the reply does not add to them; the keyword
        // stored in the activity stays untrimmed.
        if (activity.friendList.size() > 0) activity.friendList.clear();
        activity.searchFriends(keyword.trim());
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Shows the square message list for messageType 6 and feeds its results through
 * MessageLoadCallback. Creating the view only refreshes the unread count. The first time the page
 * becomes visible, it loads a page and posts a scroll to the top. The handler adopts cached topic
 * data (4098), redraws or replaces messages (12291) and installs a SquareMessageEventListener as
 * the global apiClient (12290). While shown, a SquareActivityRefreshListener is registered with
 * PublishUtils, so a finished publish reloads page 0.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.publish.PublishUtils;
import com.bradeno.square.ui.activity.SquareActivity;

import java.util.List;

public class SquareMessageFragment2 extends SquareMessageFragment {
    /**
     * Set to false on the first visible call, so the initial load runs only once.
     */
    private boolean firstLoad = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
        bindItemClick(handler, messageAdapter);
        listView.setAdapter(messageAdapter);
        // messageType is set here, after loadData and the adapter setup have already run.
        messageType = 6;
    }

    @Override
    protected void loadData() {
        refreshUnreadCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    com.bradeno.logic.common.ResultHandler loadCallback = new MessageLoadCallback(this, this);

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4098:
                String str = (String) msg.obj;
                // Empty payloads, the text "error" and any payload after detachment are dropped.
                if (isAdded() && !TextUtils.isEmpty(str) && !"error".equals(str)) {
                    hasLocalCache = true;
                    onTopicsLoaded(str, true, loadCallback);
                }
                break;
            case 12291:
                @SuppressWarnings("unchecked")
                List<SquareMessageEntity> msgs = (List<SquareMessageEntity>) msg.obj;
                // A null list keeps the current messages, but the adapter is refreshed
                // either way.
                if (msgs != null) {
                    messages = msgs;
                }
                messageAdapter.setData(messages);
                break;
            case 12290:
                SquareGlobals.apiClient = new SquareMessageEventListener(this);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            PublishUtils.registerCallback(SquareActivity.class.getName(), new SquareActivityRefreshListener(this));
        } else {
            PublishUtils.registerCallback(SquareActivity.class.getName(), null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;
            loadMoreWithCallback(loadCallback);
            // 刷新数据
            postScrollToTop();
        }
    }

}

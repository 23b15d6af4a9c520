/*
 * Shows the comment messages list as a SquareMessageFragment with messageType 5, and its network
 * results go to a SquareFragmentLoadCallback. Loading starts when the view is created. The first
 * time the page becomes visible, it also requests detail with sourceType "5". Its handler adopts
 * cached topic data (4098), installs a SquareFragmentUpdateListener as the global apiClient
 * (12290) and redraws or replaces messages (12291). While shown, it registers a
 * SquareRefreshCallback with PublishUtils under SquareActivity's name.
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

public class SquareCommentFragment extends SquareMessageFragment {
    /**
     * This flag guards the one-time detail request in setUserVisibleHint.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageType = 5;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        bindItemClick(handler, messageAdapter);
        listView.setAdapter(messageAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        loadMoreWithCallback(loadCallback);
        refreshUnreadCount();
    }

    /**
     * The field initialiser builds this callback at construction, so it exists before
     * onViewCreated passes it to loadMoreWithCallback.
     */
    com.bradeno.logic.common.ResultHandler loadCallback = new SquareFragmentLoadCallback(this, this);

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4098:
                String str = (String) msg.obj;
                // An empty or null payload, or the text "error", is ignored. So is any payload
                // that arrives after the fragment is detached.
                if (isAdded() && !TextUtils.isEmpty(str) && !"error".equals(str)) {
                    hasLocalCache = true;
                    onTopicsLoaded(str, true, loadCallback);
                }
                break;
            case 12290:
                SquareGlobals.apiClient = new SquareFragmentUpdateListener(this);
                break;
            case 12291:
                @SuppressWarnings("unchecked")
                List<SquareMessageEntity> msgs = (List<SquareMessageEntity>) msg.obj;
                // A null list keeps the current messages, but the adapter is still
                // refreshed.
                if (msgs != null) {
                    messages = msgs;
                }
                messageAdapter.setData(messages);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            PublishUtils.registerCallback(SquareActivity.class.getName(), new SquareRefreshCallback(this));
        } else {
            PublishUtils.registerCallback(SquareActivity.class.getName(), null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;
            // 刷新数据
            sourceType = "5";
            requestDetail(String.valueOf(0), sourceType, loadCallback);
        }
    }

}

/*
 * Shows the praise list as a SquareMessageFragment with sortType 1 and messageType 4, and its
 * results go through PraiseLoadCallback. Creating the view refreshes the unread count and reloads
 * the list. The first time the page becomes visible, it also requests detail with sourceType "3".
 * The handler adopts cached topic data (4098), installs a PraiseEventListener as the global
 * apiClient (12290) and redraws or replaces messages (12291). While shown, a
 * PraiseActivityListener is registered with PublishUtils, so a finished publish resets paging and
 * starts the spinner.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.publish.PublishUtils;
import com.bradeno.square.ui.activity.SquareActivity;

import java.util.List;

public class SquarePraiseFragment extends SquareMessageFragment {
    /**
     * This flag guards the one-time detail request in setUserVisibleHint.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortType = 1;
        messageType = 4;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;
            // 刷新数据
            sourceType = "3";
            requestDetail(String.valueOf(0), sourceType, loadCallback);
        }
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
        refreshUnreadCount();
        refreshWithCallback(loadCallback);
    }

    /**
     * The callback is initialised at construction, so loadData and setUserVisibleHint find it
     * already set.
     */
    private ResultHandler loadCallback = new PraiseLoadCallback(this, this);

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4098:
                String str = (String) msg.obj;
                // An empty payload, the text "error" or a detached fragment leaves both the cache
                // flag and the list unchanged.
                if (isAdded() && !TextUtils.isEmpty(str) && !"error".equals(str)) {
                    hasLocalCache = true;
                    onTopicsLoaded(str, true, loadCallback);
                }
                break;
            case 12290:
                SquareGlobals.apiClient = new PraiseEventListener(this);
                break;
            case 12291:
                @SuppressWarnings("unchecked")
                List<SquareMessageEntity> msgs = (List<SquareMessageEntity>) msg.obj;
                // A null list keeps the current messages.
                if (msgs != null) {
                    messages = msgs;
                }
                // This is the last case, so it needs no break.
                messageAdapter.setData(messages);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            PublishUtils
                    .registerCallback(SquareActivity.class.getName(), new PraiseActivityListener(this));
        } else {
            PublishUtils.registerCallback(SquareActivity.class.getName(), null);
        }
    }
}

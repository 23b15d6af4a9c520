/*
 * A message-list fragment that loads lazily: the first time it becomes visible, it refreshes
 * through SquareMessageLoadCallback and scrolls to the top. A tap on a row goes through
 * SquareMessageItemClickListener, which stores selectedMessage and calls loadMessageDetail.
 * SquareMessageDetailCallback then opens the detail screen. Handler code 12290 installs a
 * SquareMessageUpdateListener, and code 12291 replaces the list or rebinds it.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.api.SquareService;

import java.util.List;

public class SquareMessageFragment3 extends SquareMessageFragment {
    public SquareMessageFragment3() {
        firstLoad = true;
        loadCallback = new SquareMessageLoadCallback(this, this);
        itemClickListener = new SquareMessageItemClickListener(this);
    }

    /**
     * Only stores the text in endTime; no view is changed here.
     */
    public void setTitle(String string) {
        endTime = string;
    }

    public void setSubtitle(String string) {
        keyword = string;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // messageType is set after super.onViewCreated returns, so any work inside the base method
        // still sees the earlier value.
        messageType = 9;
    }

    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        // firstLoad is cleared before the refresh starts, so showing the page again does not
        // reload it.
        if (firstLoad && flag) {
            firstLoad = false;
            refreshWithCallback(loadCallback);
            postScrollToTop();
        }
    }

    final void loadMessageDetail(String s) {
        SquareService.getInstance().checkDynamicExists(s, new SquareMessageDetailCallback(this, this));
    }

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 12290:
                // register for count updates and deletions made elsewhere
                SquareGlobals.apiClient = new SquareMessageUpdateListener(this);
                break;

            case 12291:
                List<SquareMessageEntity> list = (List<SquareMessageEntity>) message.obj;
                // A null list keeps the current messages. The adapter is rebound either
                // way, so count edits made in place show up.
                if (list != null)
                    messages = list;
                messageAdapter.setItems(messages);
                break;
        }
    }

    private boolean firstLoad;
    private ResultHandler loadCallback;
    private AdapterView.OnItemClickListener itemClickListener;
    SquareMessageEntity selectedMessage;
}

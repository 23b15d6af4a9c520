/*
 * Shows the dynamics list for messageType 7 from its own list messages2, which feeds a
 * SquareDynamicAdapter. Each server reply goes through DynamicLoadCallback to parseMessages. That
 * method clears the list on page 0, appends each page, and moves pageNo on when the page is full.
 * A row tap sends 12290, which installs a DynamicEventListener as the global apiClient. That
 * listener's updates come back as 12291 and either redraw messages2 or replace it.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.resource.R;
import com.bradeno.square.adapter.SquareDynamicAdapter;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.entity.SquareMessageEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SquareDynamicFragment extends SquareMessageFragment {

    List<SquareMessageEntity> messages2 = new ArrayList<>();

    /**
     * The argument is stored in endTime, not in a field of its own.
     */
    public void setKeyword(String str) {
        endTime = str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageType = 7;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int i = (int) getResources().getDimension(R.dimen.ah);
        listView.setDividerHeight(i);
        messageAdapter = new SquareDynamicAdapter(getActivity(), messages2, this);
        listView.setAdapter(messageAdapter);
        postScrollToTop();
        refreshWithCallback(loadCallback);
        listView.setOnItemClickListener(new DynamicItemClickListener(this));
    }

    /**
     * The callback is built at construction, so it is ready when onViewCreated passes it to
     * refreshWithCallback.
     */
    private ResultHandler loadCallback = new DynamicLoadCallback(this, this);

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 12290:
                SquareGlobals.apiClient = new DynamicEventListener(this);
                break;
            case 12291:
                List<SquareMessageEntity> msgs = (List<SquareMessageEntity>) message.obj;
                if (msgs != null) {
                    // A list replaces messages2, and later clear and addAll in
                    // parseMessages act on that new list.
                    messages2 = msgs;
                }
                messageAdapter.setData(messages2);
                break;
        }
    }

    protected void parseMessages(String data) {
        Gson gson = new Gson();
        Type type = new DynamicListTypeToken(this).getType();
        List<SquareMessageEntity> entities = (List<SquareMessageEntity>) (!(gson instanceof Gson)
                ? gson.fromJson(data, type)
                : NBSGsonInstrumentation.fromJson(gson, data, type));
        List<SquareMessageEntity> temp = entities;

        // pageNo 0 means a fresh first load, so the old rows and entries are dropped before the
        // new page is added.
        if (pageNo == 0) { // 第一页，清空已有数据
            listView.removeAllViewsInLayout();
            messages2.clear();
        }

        refreshLayout.setRefreshing(false);
        if (temp != null) {
            // Example with pageSize 10: a page of 10 entries enables load more and raises pageNo
            // by one. A page of 4, or an empty page, disables load more. A null parse leaves both
            // unchanged.
            if (temp.size() >= pageSize) {
                refreshLayout.setLoadMoreEnabled(true);
                pageNo++;
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }
            messages2.addAll(temp);
        }
        messageAdapter.setData(messages2);

        // loadMessages gets true when no entries remain, including after a null parse on page 0.
        if (messages2.size() == 0) {
            loadMessages(true);
        } else {
            loadMessages(false);
        }
    }

}

/*
 * A reply-list fragment that keeps InnerMessageEntity rows in its own replies list and binds them
 * to a SquareListAdapter. The first time it becomes visible, it refreshes through
 * SquareReplyLoadCallback, which passes the JSON to handleReplies. That method parses one page,
 * appends it and updates paging. A tap on a row goes through SquareReplyItemClickListener and
 * loadSourceDetail to SquareReplyDetailCallback.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.resource.AppResources;
import com.bradeno.square.adapter.SquareListAdapter;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;
import com.bradeno.square.api.SquareService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SquareReplyFragment extends SquareMessageFragment {

    public SquareReplyFragment() {
        replies = new ArrayList<InnerMessageEntity>();
        firstLoad = true;
        loadCallback = new SquareReplyLoadCallback(this, this);
        itemClickListener = new SquareReplyItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int dimension = (int) getResources().getDimension(AppResources.DimenIds.listDividerHeight);
        listView.setDividerHeight(dimension);
        // The adapter is built over the same replies list that handleReplies fills, and it
        // replaces whatever messageAdapter held before.
        messageAdapter = new SquareListAdapter(getActivity(), replies, true);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(itemClickListener);
        messageType = 2;
    }

    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        if (firstLoad && flag) {
            firstLoad = false;
            refreshWithCallback(loadCallback);
            postScrollToTop();
        }
    }

    final void loadSourceDetail(String s) {
        SquareService.getInstance().checkDynamicExists(s, new SquareReplyDetailCallback(this, this));
    }

    protected void handleReplies(String jsonStr) {
        Gson gson = new Gson();
        Type type = new SquareReplyListTypeToken(this).getType();
        List<InnerMessageEntity> list;
        if (!(gson instanceof Gson))
            list = (List<InnerMessageEntity>) gson.fromJson(jsonStr, type);
        else
            list = (List<InnerMessageEntity>) NBSGsonInstrumentation.fromJson((Gson) gson, jsonStr, type);
        // Page zero means a fresh load, so old rows are dropped before the new page is added;
        // later pages append.
        if (pageNo == 0) {
            listView.removeAllViewsInLayout();
            replies.clear();
        }
        refreshLayout.setRefreshing(false);
        if (list != null) {
            // A full page of at least pageSize rows enables load-more and advances pageNo. If
            // pageSize were 20, a page of 20 rows moves pageNo from 0 to 1, while 12 rows disable
            // load-more. A null parse result leaves load-more and pageNo unchanged.
            if (list.size() >= pageSize) {
                refreshLayout.setLoadMoreEnabled(true);
                pageNo++;
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }
        }
        if (list != null)
            replies.addAll(list);
        messageAdapter.setItems(replies);
        if (replies.size() == 0)
            loadMessages(true);
        else
            loadMessages(false);
    }

    private boolean firstLoad;
    private ResultHandler loadCallback;
    private AdapterView.OnItemClickListener itemClickListener;
    InnerMessageEntity selectedReply;
    List<InnerMessageEntity> replies;
}

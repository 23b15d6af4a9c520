/*
 * Row click handler for the message list. It drops rapid double clicks and sends header rows to
 * onTagClick. For a message row it records the row as selectedTopic, sends 12290 so the update
 * listener is installed, and opens that message's detail. Every return path calls onItemClickExit,
 * so each enter has a matching exit.
 */
package com.bradeno.square.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.entity.SquareMessageEntity;

@NBSInstrumented
class SquareItemClickListener implements AdapterView.OnItemClickListener {
    final SquareMessageFragment fragment;
    final Adapter adapter;
    final Handler handler;

    SquareItemClickListener(SquareMessageFragment fragment, Adapter adapter, Handler handler) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // Header rows go to onTagClick and are never treated as messages.
        if (position < fragment.listView.getHeaderViewsCount()) {
            fragment.onTagClick(view);
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // Example: with 2 headers, position 5 is adapter item 3. A position at or past the adapter
        // count, such as a footer, is ignored.
        int adjPos = position - fragment.listView.getHeaderViewsCount();
        if (adjPos < 0 || adjPos >= adapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // A selectedTopic above -1 is what lets MessageUpdateListener apply its updates.
        fragment.selectedTopic = adjPos;
        handler.sendEmptyMessage(12290);

        SquareMessageEntity messageEntity;
        messageEntity = (SquareMessageEntity) adapter.getItem(adjPos);
        fragment.openMessageDetail(messageEntity);
        NBSEventTraceEngine.onItemClickExit();
    }
}

/*
 * Routes clicks on a comment row's comment area and praise count to the adapter's action listener,
 * passing the row position stored in the clicked view's tag. While no action listener is set,
 * clicks do nothing.
 */
package com.bradeno.square.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder holder;
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        Integer position;
        int id = v.getId();
        // All rows share one layout, so the holder's view ids tell which of the two views was
        // clicked, and views with any other id are ignored.
        if (holder.commentArea.getId() == id) {
            if (adapter.actionListener != null) {
                position = (Integer) v.getTag();
                adapter.actionListener.onCommentClick(position);
            }
        } else if (holder.praiseView.getId() == id) {
            if (adapter.actionListener != null) {
                position = (Integer) v.getTag();
                adapter.actionListener.onPraiseClick(position);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}

/*
 * Turns a tap on a SquareReplyFragment row into an existence check for the reply's source. It maps
 * the list position to an entity, stores it as selectedReply, and calls loadSourceDetail with its
 * source id. onItemClick wraps this work in trace enter and exit calls.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class SquareReplyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private void handleItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (AppUtil.isFastDoubleClick())
            return;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        // Header views take list positions, so they are removed first. With two headers, position
        // 2 maps to replies index 0, and position 1 gives -1 and returns.
        i -= fragment.listView.getHeaderViewsCount();
        if (i < 0)
            return;
        if (fragment.replies == null || fragment.replies.size() <= 0 || i > fragment.replies.size() - 1)
            return;
        fragment.selectedReply = fragment.replies.get(i);
        if (fragment.selectedReply == null)
            return;
        fragment.loadSourceDetail(fragment.selectedReply.getSourceid());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        handleItemClick(parent, view, position, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    SquareReplyItemClickListener(SquareReplyFragment replyFragment) {
        fragment = replyFragment;
    }

    final SquareReplyFragment fragment;
}

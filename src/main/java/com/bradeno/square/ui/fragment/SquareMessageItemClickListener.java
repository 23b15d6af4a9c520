/*
 * Turns a tap on a SquareMessageFragment3 row into an existence check for that message. It maps
 * the list position to an entity, stores it as the fragment's selectedMessage, and calls
 * loadMessageDetail with its dynamics id. onItemClick wraps this work in trace enter and exit
 * calls.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class SquareMessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private void handleItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (AppUtil.isFastDoubleClick())
            return;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        // Positions include header views, so these are subtracted. With one header, position 3
        // becomes index 2, and a tap on the header gives -1 and returns.
        i -= fragment.listView.getHeaderViewsCount();
        if (i < 0)
            return;
        if (fragment.messages == null || fragment.messages.size() <= 0 || i > fragment.messages.size() - 1)
            return;
        fragment.selectedMessage = fragment.messages.get(i);
        if (fragment.selectedMessage == null)
            return;
        fragment.loadMessageDetail(fragment.selectedMessage.getDynamicsid());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        handleItemClick(parent, view, position, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    SquareMessageItemClickListener(SquareMessageFragment3 messageFragment) {
        fragment = messageFragment;
    }

    final SquareMessageFragment3 fragment;
}

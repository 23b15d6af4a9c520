/*
 * Reports a click by calling the list view's header click listener with the list view and the
 * header view, position and id it holds at click time, plus true. Instrumentation enter and exit
 * hooks bracket the call.
 */
package com.bradeno.lbc.component.stickylistheaders;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StickyItemClickListener implements View.OnClickListener {

    final StickyListHeadersListView listView;

    StickyItemClickListener(final StickyListHeadersListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.listView.headerClickListener.onHeaderClick(this.listView, this.listView.header,
                this.listView.headerPosition,
                this.listView.headerId, true);
        NBSEventTraceEngine.onClickEventExit();

    }

}

/*
 * Forwards a click on the sticky header to the list view's header click listener. It passes the
 * list view and the header view, position and id that the list view holds at click time, plus
 * true, with instrumentation enter and exit hooks around the call.
 */
package com.bradeno.lbc.component.stickylistheaders;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StickyHeaderClickListener implements View.OnClickListener {

    final StickyListHeadersListView listView;

    StickyHeaderClickListener(final StickyListHeadersListView listView) {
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

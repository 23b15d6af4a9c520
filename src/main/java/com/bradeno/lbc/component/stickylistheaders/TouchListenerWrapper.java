/*
 * Wraps a touch listener so it always receives the sticky list view as the touched view, whatever
 * inner view the touch landed on; the event and the consumed result pass through unchanged.
 */
package com.bradeno.lbc.component.stickylistheaders;

import android.view.MotionEvent;
import android.view.View;

class TouchListenerWrapper implements View.OnTouchListener {

    final View.OnTouchListener listener;
    final StickyListHeadersListView listView;

    TouchListenerWrapper(final StickyListHeadersListView listView,
                         final View.OnTouchListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.listener.onTouch(this.listView, motionEvent);
    }
}

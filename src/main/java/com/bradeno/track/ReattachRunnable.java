/*
 * Re-adds the watcher's scroll listener, which the watcher removed on the last scroll event, and
 * queues the child scan 200 ms later on the shared handler.
 */
package com.bradeno.track;

import android.widget.AbsListView;

class ReattachRunnable implements Runnable {
    final ViewVisitor.ScrollWatcher watcher;


    ReattachRunnable(ViewVisitor.ScrollWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (this.watcher.viewRef == null ||
                this.watcher.viewRef.get() == null ||
                this.watcher.visitorRef.get() == null) {
            return;
        }

        final AbsListView listView = this.watcher.viewRef.get();
        listView.getViewTreeObserver().addOnScrollChangedListener(this.watcher);
        final int delay = 200;
        // Cancelling first keeps at most one pending scan for this watcher.
        ViewVisitor.handler.removeCallbacks(this.watcher.scanRunnable);
        ViewVisitor.handler.postDelayed(this.watcher.scanRunnable, delay);
    }
}

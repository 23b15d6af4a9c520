/*
 * Installs click delegates on the rows a watched list view shows once scrolling has settled,
 * skipping ListView header and footer rows. It reads the list and the visitor through the
 * watcher's weak references and does nothing once either has been collected.
 */
package com.bradeno.track;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

class ChildScanRunnable implements Runnable {
    final ViewVisitor.ScrollWatcher watcher;

    ChildScanRunnable(ViewVisitor.ScrollWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (this.watcher.viewRef == null ||
                this.watcher.viewRef.get() == null ||
                this.watcher.visitorRef.get() == null) {
            return;
        }
        Log.w("track.ViewVisitor", "in runnable");
        final AbsListView listView = this.watcher.viewRef.get();
        final ViewVisitor visitor = this.watcher.visitorRef.get();
        // Only attached children are walked, so i is a child index; adding
        // getFirstVisiblePosition() turns it into an adapter position, and getCount() includes
        // header and footer rows.
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView instanceof ListView) {
                int count = listView.getCount();
                int position = listView.getFirstVisiblePosition() + i;
                final ListView list = (ListView) listView;
                int headers = list.getHeaderViewsCount();
                int footers = list.getFooterViewsCount();
                // ListView header and footer rows are skipped by adapter position. With 10 items,
                // 1 header and 2 footers, positions 1 to 7 get delegates.
                if (position < headers || position >= count - footers) {
                    continue;
                }
                visitor.installDelegate(listView.getChildAt(i));
            } else {
                visitor.installDelegate(listView.getChildAt(i));
            }
        }

    }
}

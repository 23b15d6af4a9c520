package com.bradeno.lbc.component.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a StickyListHeadersListView: rows with the same header id share one header, shown
 * above the first of them.
 */
public interface StickyHeadersAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}

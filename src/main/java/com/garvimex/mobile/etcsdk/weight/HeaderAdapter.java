package com.garvimex.mobile.etcsdk.weight;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a StickyListHeadersListView: items with the same header id share one header.
 */
public interface HeaderAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}

/*
 * Wraps a ListView in a FrameLayout and overlays one pinned header view on top of it. setAdapter
 * wraps the caller's adapter in SectionAdapter, which puts each item's header above it but hides
 * it except at group starts, and registers an observer that forces the pinned header to rebuild on
 * data changes. Every scroll event goes to the caller's listener first and then to
 * updateStickyHeader, which swaps the pinned header when the first visible item's header id
 * changes and shifts it up as the next group nears the top. stickyHeaderId holds Long.MIN_VALUE
 * whenever the pinned header must be rebuilt on the next update.
 */
package com.garvimex.mobile.etcsdk.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose items are grouped under headers (the adapter is a HeaderAdapter): each group's first
 * item shows its header, and the header of the group at the top stays pinned over the list while
 * the group scrolls, pushed up by the next group's header.
 */
public class StickyListHeadersListView extends FrameLayout {

    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    public interface OnStickyHeaderOffsetChangedListener {
        void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
    }

    private final ListView list;
    private ListAdapter adapter;
    private HeaderAdapter headerAdapter;
    private View stickyHeader;
    private long stickyHeaderId = Long.MIN_VALUE;
    /**
     * Current translationY of the pinned header, zero or negative; kept so the offset listener
     * hears only of changes.
     */
    private int stickyOffset;
    private boolean headersSticky = true;
    private boolean drawingListUnderStickyHeader = true;
    private AbsListView.OnScrollListener scrollListener;
    private OnStickyHeaderChangedListener headerChangedListener;
    private OnStickyHeaderOffsetChangedListener offsetChangedListener;
    private DataSetObserver dataSetObserver;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Runs after the caller's listener on every scroll callback, so the pinned header
                // follows each scroll step.
                updateStickyHeader(firstVisibleItem);
            }
        });
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null && dataSetObserver != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
            dataSetObserver = null;
        }
        adapter = listAdapter;
        // The adapter must also implement HeaderAdapter; any other adapter fails this cast.
        headerAdapter = (HeaderAdapter) listAdapter;
        stickyHeaderId = Long.MIN_VALUE;
        if (listAdapter == null) {
            list.setAdapter(null);
            updateStickyHeader(0);
            return;
        }
        list.setAdapter(new SectionAdapter());
        // The wrapper does not watch the caller's adapter itself, so this observer refreshes it
        // and resets stickyHeaderId to rebuild the pinned header even when its id is unchanged.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
                stickyHeaderId = Long.MIN_VALUE;
                updateStickyHeader(list.getFirstVisiblePosition());
            }
        };
        adapter.registerDataSetObserver(dataSetObserver);
        updateStickyHeader(0);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setEmptyView(View emptyView) {
        list.setEmptyView(emptyView);
    }

    public void setAreHeadersSticky(boolean sticky) {
        headersSticky = sticky;
        updateStickyHeader(list.getFirstVisiblePosition());
    }

    /** false: the list starts below the pinned header instead of under it */
    public void setDrawingListUnderStickyHeader(boolean drawUnder) {
        drawingListUnderStickyHeader = drawUnder;
        updateStickyHeader(list.getFirstVisiblePosition());
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        headerChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        offsetChangedListener = listener;
    }

    private boolean isGroupStart(int position) {
        // Position 0 always starts a group; any other position starts one when its header id
        // differs from the previous item's, so equal ids that are not adjacent form separate
        // groups.
        return position == 0 || headerAdapter.getHeaderId(position) != headerAdapter.getHeaderId(position - 1);
    }

    private void updateStickyHeader(int firstVisible) {
        // With no adapter, no items or sticky headers turned off, the pinned header is removed and
        // the top padding dropped.
        if (adapter == null || adapter.getCount() == 0 || !headersSticky) {
            if (stickyHeader != null) {
                removeView(stickyHeader);
                stickyHeader = null;
                stickyHeaderId = Long.MIN_VALUE;
            }
            list.setPadding(0, 0, 0, 0);
            return;
        }
        // Clamped to the item range so a first position past the end still names a real item.
        int position = Math.max(0, Math.min(firstVisible, adapter.getCount() - 1));
        long headerId = headerAdapter.getHeaderId(position);
        if (headerId != stickyHeaderId) {
            View old = stickyHeader;
            // The old pinned view is offered as convertView; if the adapter returns that same view
            // it stays attached and only its content changes.
            stickyHeader = headerAdapter.getHeaderView(position, old, this);
            if (old != stickyHeader) {
                if (old != null) {
                    removeView(old);
                }
                addView(stickyHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            stickyHeaderId = headerId;
            if (headerChangedListener != null) {
                headerChangedListener.onStickyHeaderChanged(this, stickyHeader, position, headerId);
            }
        }
        int offset = 0;
        int next = position + 1;
        // Child 1 of the list is the item after the first visible one; it is measured only when
        // that item starts a new group.
        if (next < adapter.getCount() && isGroupStart(next) && list.getChildCount() > 1) {
            int nextTop = list.getChildAt(1).getTop();
            int height = stickyHeader.getMeasuredHeight();
            // Example: header height 40 and next item top 25 give offset -15, moving the header up
            // 15 pixels; a top of 40 or more means no push. The listener gets the positive
            // distance, 15.
            if (nextTop < height) {
                offset = nextTop - height;
            }
        }
        if (offset != stickyOffset) {
            stickyOffset = offset;
            stickyHeader.setTranslationY(offset);
            if (offsetChangedListener != null) {
                offsetChangedListener.onStickyHeaderOffsetChanged(this, stickyHeader, -offset);
            }
        }
        // With drawing under turned off, the list is padded by the header height so its first row
        // starts below the pinned header.
        list.setPadding(0, drawingListUnderStickyHeader ? 0 : stickyHeader.getMeasuredHeight(), 0, 0);
    }

    /** each group's first item with its header above it */
    private class SectionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is reused only if this adapter built it, known by its tag; its old header and
            // item views go back to the adapters as convertViews.
            LinearLayout row = convertView instanceof LinearLayout && convertView.getTag() == SectionAdapter.this
                    ? (LinearLayout) convertView : null;
            View header = null;
            View item = null;
            if (row != null) {
                header = row.getChildAt(0);
                item = row.getChildAt(1);
                // Children are removed before re-adding because the adapters may return other view
                // objects than the ones they were given.
                row.removeAllViews();
            } else {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setTag(SectionAdapter.this);
            }
            header = headerAdapter.getHeaderView(position, header, row);
            item = adapter.getView(position, item, row);
            row.addView(header);
            row.addView(item);
            // Every row carries its header view, but it shows only at a group start, so each group
            // has one visible header.
            header.setVisibility(isGroupStart(position) ? View.VISIBLE : View.GONE);
            return row;
        }
    }
}

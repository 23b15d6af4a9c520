/*
 * ListView that, given an adapter which also implements StickyHeadersAdapter, wraps it in
 * HeaderWrapper so each section's first row carries its header. It also keeps one floating header
 * view for the section of the first visible row. The scroll listener passes that row's position to
 * updateHeader, which rebuilds the floating header only when the header id changes. dispatchDraw
 * paints it over the rows at the top. setAdapter resets this state and detaches any previous
 * wrapper from its delegate.
 */
package com.bradeno.lbc.component.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with section headers: with a StickyHeadersAdapter, each row whose header id differs from
 * the row before it is shown under its header (in a StickyHeaderLayout), and the header of the
 * first visible row stays drawn at the top while the list scrolls.
 */
public class StickyListHeadersListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView listView, View header, int itemPosition,
                long headerId, boolean currentlySticky);
    }

    OnHeaderClickListener headerClickListener;
    /** The header drawn at the top, its row position and its id. */
    View header;
    /**
     * -1 means no header is shown; updateHeader sets both fields from the first visible row.
     */
    int headerPosition = -1;
    long headerId = -1;

    /**
     * The adapter given to setAdapter when it implements StickyHeadersAdapter, otherwise null;
     * while it is null no header is looked up or drawn.
     */
    private StickyHeadersAdapter stickyAdapter;
    private HeaderWrapper headerWrapper;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The floating header is updated only through this listener, and ListView keeps a single
        // scroll listener.
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the ListView's own header views, so they are subtracted
                // to get an adapter position; while one of them is on top the result is negative
                // and updateHeader clears the floating header.
                updateHeader(firstVisibleItem - getHeaderViewsCount());
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old wrapper is unregistered from its delegate first, so the old adapter's change
        // notices no longer reach this list.
        if (headerWrapper != null) {
            headerWrapper.release();
            headerWrapper = null;
        }
        if (adapter instanceof StickyHeadersAdapter) {
            stickyAdapter = (StickyHeadersAdapter) adapter;
            headerWrapper = new HeaderWrapper(adapter);
            // The list sees only the wrapper, while counts, items and ids pass straight through to
            // the delegate.
            super.setAdapter(headerWrapper);
        } else {
            stickyAdapter = null;
            super.setAdapter(adapter);
        }
        // Cleared so no header from the previous adapter is drawn; the next scroll callback
        // rebuilds it.
        header = null;
        headerPosition = -1;
        headerId = -1;
    }

    /**
     * True when the row starts a new section: the first row, or a row whose header id differs from
     * the row before it.
     */
    boolean startsSection(int position) {
        // Position 0 is checked first, so getHeaderId is never called with -1. With header ids 1,
        // 1, 2, positions 0 and 2 start sections.
        return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
    }

    private void updateHeader(int position) {
        // Out-of-range positions and non-sticky adapters hide the header; headerId is kept, but a
        // null header forces a rebuild next time.
        if (stickyAdapter == null || position < 0 || position >= ((ListAdapter) stickyAdapter).getCount()) {
            header = null;
            headerPosition = -1;
            return;
        }
        long id = stickyAdapter.getHeaderId(position);
        // Within one section only the position changes and the view is kept; on a new section the
        // old view goes back to the adapter as convertView.
        if (header == null || id != headerId) {
            header = stickyAdapter.getHeaderView(position, header, this);
            // Measured to the list's inner width with free height, then laid out at its own
            // origin, because it is drawn by hand and never added as a child.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            header.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        headerPosition = position;
        headerId = id;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Not drawn while a ListView header view is at the top, so the floating header does not
        // cover it.
        if (header != null && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            canvas.save();
            // Drawn at the top padding edge, over whatever rows have scrolled there.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Wraps each row of the sticky adapter in a StickyHeaderLayout that also holds the section
     * header where a section starts.
     */
    private class HeaderWrapper extends BaseAdapter {
        private final ListAdapter delegate;
        private final DataSetObserver observer;

        HeaderWrapper(ListAdapter delegate) {
            this.delegate = delegate;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forwarding both notices keeps the list in step when the wrapped adapter's
                    // data changes.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            delegate.registerDataSetObserver(observer);
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused only when they are a StickyHeaderLayout, so their earlier
            // item and header views can go back to the adapters.
            StickyHeaderLayout layout = convertView instanceof StickyHeaderLayout
                    ? (StickyHeaderLayout) convertView : new StickyHeaderLayout(getContext());
            View item = delegate.getView(position, layout.listItem, layout);
            View sectionHeader = null;
            // Rows that continue a section pass a null header to the layout.
            if (startsSection(position)) {
                sectionHeader = stickyAdapter.getHeaderView(position, layout.stickyHeader, layout);
            }
            layout.setHeaders(item, sectionHeader, null, 0);
            return layout;
        }
    }
}

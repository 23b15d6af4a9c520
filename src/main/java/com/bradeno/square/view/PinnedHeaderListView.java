/*
 * A ListView whose nested SectionedBaseAdapter flattens sections into one row sequence. Each
 * section takes one header row followed by its items, and every flat position is mapped back to a
 * section and index by a linear walk. Subclasses supply only per-section counts, items and views.
 * getCount, getItem, getItemId and getView are final, so the mapping cannot be bypassed.
 */
package com.bradeno.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A list whose rows are grouped in sections, each section led by its header row
 * (SectionedBaseAdapter).
 */
public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lays the sections out as one list: each section's header row, then its items. Subclasses
     * give the sections and their items.
     */
    public static abstract class SectionedBaseAdapter extends BaseAdapter {

        /**
         * Both types stay below getViewTypeCount's 2, as ListView requires for recycling.
         */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_HEADER = 1;

        public abstract Object getItem(int section, int position);

        public abstract long getItemId(int section, int position);

        public abstract int getSectionCount();

        public abstract int getCountForSection(int section);

        public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

        public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        @Override
        public final int getCount() {
            // Every section adds a header even with no items, e.g. sections of 2 and 0 items give
            // 3 + 1 = 4 rows.
            int count = 0;
            for (int section = 0; section < getSectionCount(); section++) {
                count += 1 + getCountForSection(section);
            }
            return count;
        }

        /** The row's section and its place in the section; -1 for the header row. */
        private int[] locate(int position) {
            // Example: sections of 2 and 3 items. Position 4: section 0 spans 3 rows, and 4 < 3
            // fails, so start becomes 3. Section 1 spans 4, and 4 < 7 holds, giving {1, 4-3-1 =
            // 0}. Position 3 gives {1, -1}, a header.
            int start = 0;
            for (int section = 0; section < getSectionCount(); section++) {
                int size = 1 + getCountForSection(section);
                if (position < start + size) {
                    return new int[]{section, position - start - 1};
                }
                start += size;
            }
            // A position at or past the total throws. A negative position lands in section 0 with
            // a negative index and so counts as a header.
            throw new IndexOutOfBoundsException("position " + position + " of " + start);
        }

        public boolean isSectionHeader(int position) {
            return locate(position)[1] < 0;
        }

        @Override
        public final Object getItem(int position) {
            int[] at = locate(position);
            // Header rows carry no item: null here and id -1 below.
            return at[1] < 0 ? null : getItem(at[0], at[1]);
        }

        @Override
        public final long getItemId(int position) {
            int[] at = locate(position);
            return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Each call walks the sections again, so the cost per row grows with the number of
            // sections.
            return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int[] at = locate(position);
            // convertView is passed straight through; the view types make ListView hand a recycled
            // header only to header rows.
            if (at[1] < 0) {
                return getSectionHeaderView(at[0], convertView, parent);
            }
            return getItemView(at[0], at[1], convertView, parent);
        }
    }
}

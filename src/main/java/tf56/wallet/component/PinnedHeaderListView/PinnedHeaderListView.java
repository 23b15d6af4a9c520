/*
 * Draws a separate header view over the top of a ListView after its rows are drawn, so the current
 * section's header stays visible while its items scroll beneath it. The nested adapter flattens
 * sections into one position space, each section's header first, and both the drawing code and the
 * click listener map a flat position back to a section and an in-section index through it. The
 * cached header is dropped when the adapter is replaced or reports a data change, so the next draw
 * rebuilds it.
 */
package tf56.wallet.component.PinnedHeaderListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list in sections (the bills by month) that keeps the header of the section at its top pinned
 * while scrolling; with its sectioned adapter (SectionedBaseAdapter) and its click listener that tells a section
 * header from an item.
 */
public class PinnedHeaderListView extends ListView {


    /** Tells a tap on a section header from a tap on an item. */
    public static abstract class PinnedHeaderClickListener implements AdapterView.OnItemClickListener {

        /**
         * Receives item taps with the item's index inside its section, counted from 0 after the
         * header row.
         */
        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int item, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only a sectioned adapter can map positions to sections; with any other adapter the
            // tap is dropped.
            ListAdapter adapter = ((ListView) parent).getAdapter();
            if (!(adapter instanceof SectionedBaseAdapter)) {
                return;
            }
            SectionedBaseAdapter sections = (SectionedBaseAdapter) adapter;
            int section = sections.getSectionForPosition(position);
            int item = sections.getPositionInSection(position);
            // getPositionInSection gives -1 for a header row: with sections of 2 and 3 items,
            // position 3 is section 1's header and goes to onSectionClick, while position 4 is its
            // item 0.
            if (item < 0) {
                onSectionClick(parent, view, section, id);
            } else {
                onItemClick(parent, view, section, item, id);
            }
        }
    }

    /**
     * Not a child of the list; it is measured, laid out and drawn by hand in dispatchDraw and kept
     * while the first visible row stays in the same section.
     */
    private View pinnedHeader;
    /**
     * Section that pinnedHeader shows; -1 means none, which forces the next draw to build a fresh
     * header.
     */
    private int pinnedSection = -1;
    /**
     * Kept so the observer can be unregistered from the previous adapter when another one is set.
     */
    private ListAdapter observedAdapter;
    /**
     * Resetting pinnedSection on any data change makes dispatchDraw rebuild the header, since its
     * content or the sections may have changed.
     */
    private final DataSetObserver pinnedObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedSection = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedSection = -1;
        }
    };

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPinnedItemClickListener(PinnedHeaderClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first matters because Android's DataSetObservable throws when the same
        // observer is registered twice, e.g. when the same adapter is set again.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pinnedObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(pinnedObserver);
        }
        // Cleared so the first draw with the new adapter builds its own header; any real section
        // index differs from -1.
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the header lands on top of them.
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof SectionedBaseAdapter) || getAdapter().getCount() == 0) {
            return;
        }
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
        // The header follows the section of the first visible row even when that row is an item,
        // e.g. with the first visible row at position 5 in the example above, section 1 is pinned.
        int section = adapter.getSectionForPosition(getFirstVisiblePosition());
        if (section != pinnedSection || pinnedHeader == null) {
            // Inside this branch the convert view passed is always null, since either the section
            // changed or pinnedHeader was null, so the adapter builds a new header view.
            pinnedHeader = adapter.getSectionHeaderView(section, pinnedSection == section ? pinnedHeader : null, this);
            pinnedSection = section;
            // Full list width exactly, natural height, placed at the top-left corner of the list.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        pinnedHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Adapter of a sectioned list. Its flat positions are, per section, the header and then the
     * section's items.
     */
    public static abstract class SectionedBaseAdapter extends BaseAdapter {

        /** Number of sections. */
        public abstract int getSectionCount();

        /** Number of items of a section. */
        public abstract int getCountForSection(int section);

        /** An item of a section. */
        public abstract Object getItem(int section, int item);

        public abstract long getItemId(int section, int item);

        /** The view of an item. */
        public abstract View getItemView(int section, int item, View convertView, ViewGroup parent);

        /** The view of a section's header. */
        public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        /** View type of a section's header. */
        public int getSectionHeaderViewType(int section) {
            // Headers use type 0 and items type 1, matching getViewTypeCount's 2; ListView needs
            // every type in 0 to count minus 1 for recycling.
            return 0;
        }

        /** View type of a section's items. */
        public int getSectionItemViewType(int section) {
            return 1;
        }

        @Override
        public int getCount() {
            // Each section adds its header row plus its items, so sections of 2 and 3 items give 7
            // rows, and an empty section still adds a header.
            int count = 0;
            for (int section = 0; section < getSectionCount(); section++) {
                count += 1 + getCountForSection(section);
            }
            return count;
        }

        /** The section of a flat position. */
        public int getSectionForPosition(int position) {
            // Walks the sections summing row counts, so each lookup costs one pass over the
            // sections and runs for every row that is drawn or typed.
            int start = 0;
            for (int section = 0; section < getSectionCount(); section++) {
                int end = start + 1 + getCountForSection(section);
                if (position < end) {
                    return section;
                }
                start = end;
            }
            // Positions past the end fall into the last section; with no sections the result is
            // -1.
            return getSectionCount() - 1;
        }

        /** The item index within its section, or -1 for the section's header. */
        public int getPositionInSection(int position) {
            int start = 0;
            for (int section = 0; section < getSectionCount(); section++) {
                int end = start + 1 + getCountForSection(section);
                if (position < end) {
                    return position - start - 1;
                }
                start = end;
            }
            // Positions past the end count as a header.
            return -1;
        }

        public boolean isSectionHeader(int position) {
            return getPositionInSection(position) < 0;
        }

        @Override
        public Object getItem(int position) {
            int section = getSectionForPosition(position);
            int item = getPositionInSection(position);
            return item < 0 ? null : getItem(section, item);
        }

        @Override
        public long getItemId(int position) {
            int section = getSectionForPosition(position);
            int item = getPositionInSection(position);
            // Header rows have no item, so they get id -1 instead of a call to the section lookup.
            return item < 0 ? -1 : getItemId(section, item);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int section = getSectionForPosition(position);
            return isSectionHeader(position) ? getSectionHeaderViewType(section) : getSectionItemViewType(section);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int section = getSectionForPosition(position);
            int item = getPositionInSection(position);
            // ListView recycles views only within one view type, so a header's convertView is
            // never handed to getItemView.
            return item < 0 ? getSectionHeaderView(section, convertView, parent) : getItemView(section, item, convertView, parent);
        }
    }
}

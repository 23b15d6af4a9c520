/*
 * Vertical picker built as a LinearLayout whose children are exactly visibleItems rows.
 * invalidateWheel rebuilds the rows whenever the adapter, row count, cyclic flag or current item
 * changes. setCurrentItem wraps or clamps the index, rebuilds, then notifies change listeners, and
 * touch drags call it in whole-row steps. Rows with no item become blank spacer Views, and only
 * the middle row is fully opaque.
 */
package com.bradeno.lbc.component.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bradeno.lbc.component.calendar.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems rows of its adapter with the current item in the middle.
 * Dragging up or down moves the current item one row per row height dragged; listeners hear each
 * change and the start and end of a drag. Cyclic wheels wrap around at both ends.
 */
public class WheelView extends LinearLayout {

    private WheelTextAdapter adapter;
    private int visibleItems = 5;
    /**
     * Index into the adapter, kept within 0..count-1 by setCurrentItem and reset to 0 when a new
     * adapter is set.
     */
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    /**
     * Y where the last whole-row step was counted; movement of less than one row carries over to
     * later move events.
     */
    private float lastY;
    /**
     * True from a down event until its up or cancel, so finish listeners run at most once per
     * drag.
     */
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item, and passing true makes its rows be created
        // afresh instead of refilling views made by the old adapter.
        currentItem = 0;
        invalidateWheel(true);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel(false);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one the call is ignored and no listener runs.
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo also maps negative values: with count 12, -1 gives ((-1 % 12) +
            // 12) % 12 = 11, and 13 gives 1.
            index = ((index % count) + count) % count;
        } else {
            // Non-cyclic wheels clamp instead: with count 12, -3 becomes 0 and 20 becomes 11.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners hear only real changes, and by then the rows already show the new item.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidateWheel(false);
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Rebuilds the shown rows from the adapter; clearCaches drops the row views so the adapter
     * creates them anew.
     */
    public void invalidateWheel(boolean clearCaches) {
        // Current children are kept by row so the adapter can refill them instead of inflating new
        // ones.
        List<View> cached = new ArrayList<View>();
        if (!clearCaches) {
            for (int i = 0; i < getChildCount(); i++) {
                cached.add(getChildAt(i));
            }
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Rows above the middle: with visibleItems 5, half is 2 and the rows show currentItem-2 to
        // currentItem+2; an even count such as 4 shows two rows above the current item and one
        // below.
        int half = visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem - half + row;
            // Only cyclic wheels wrap; on a plain wheel, indices outside 0..count-1 stay out of
            // range and become blank rows.
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            View view = null;
            if (index >= 0 && index < count) {
                // An empty row (a plain View) is no item view for the adapter to fill.
                View old = row < cached.size() && cached.get(row).getClass() != View.class ? cached.get(row) : null;
                view = adapter.getItemView(index, old, this);
            }
            if (view == null) {
                // An empty row keeps the current item in the middle at the ends of the list.
                view = new View(getContext());
                // Blank rows take rowHeight, which falls back to 40dp while the first child has no
                // laid-out height.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight()));
            }
            view.setAlpha(row == half ? 1f : 0.5f);
            addView(view);
        }
    }

    private int rowHeight() {
        // The first row's laid-out height is the step for every row, so all rows are taken to be
        // the same height.
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = true;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                // Returning true on down claims the gesture, so the move and up events keep coming
                // to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward drag gives positive rows and moves to later items. With 40px rows, a
                // 95px upward move gives 2 rows, lastY drops by 80, and the remaining 15px waits
                // for the next event.
                int rows = (int) ((lastY - event.getY()) / rowHeight());
                if (rows != 0) {
                    lastY -= rows * rowHeight();
                    setCurrentItem(currentItem + rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag keeps finish listeners from running for an up or cancel that had no
                // matching down here.
                if (dragging) {
                    dragging = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

/*
 * Draws a vertical picker wheel from a BaseAdapter. buildViewsForMeasure places the current item
 * and its neighbours in an off-screen LinearLayout, and onDraw shifts that layout by
 * scrollingOffset so the current item sits between two lines at the centre. applyScroll turns
 * accumulated pixel movement into changes of currentItem. Touch events go to FlingScroller, built
 * with a WheelTouchCallback on this view; value listeners run from setCurrentItem and scrolling
 * listeners from notifyScrollStarted and notifyScrollFinished. Built item views are cached in
 * ViewRecycler, so replacing the adapter clears those caches.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel that shows visibleItems items of its adapter around the current one, scrolls
 * them by drag or fling (FlingScroller) and snaps to an item when the scroll ends. Listeners hear
 * of every change of the current item and of scroll start and end.
 */
public class InsuranceWheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Pixel height of one item, 0 until getItemHeight first works it out; once it is non-zero it
     * is kept.
     */
    private int itemHeight = 0;
    private boolean cyclic;
    private BaseAdapter viewAdapter;

    /** Set while the user or a fling moves the wheel. */
    boolean isScrollingPerformed;
    /** Pixels the items are moved off their rest position. */
    int scrollingOffset;
    final FlingScroller scroller;

    private LinearLayout itemsLayout;
    /**
     * Item index of the first child of itemsLayout; it is passed with the layout to the recycler.
     */
    private int firstItem;
    private final ViewRecycler recycler = new ViewRecycler(this);
    private final DataSetObserver dataObserver = new WheelDataObserver(this);
    private final List<OnWheelValueChangedListener> changingListeners = new ArrayList<OnWheelValueChangedListener>();
    private final List<OnWheelScrollingListener> scrollingListeners = new ArrayList<OnWheelScrollingListener>();
    private final Paint linePaint = new Paint();

    public InsuranceWheelView(Context context) {
        this(context, null);
    }

    public InsuranceWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsuranceWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new FlingScroller(context, new WheelTouchCallback(this));
        linePaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(BaseAdapter adapter) {
        // Unregisters from the old adapter first so its changes stop reaching this wheel, then
        // clears the caches because the old views came from that adapter.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public BaseAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // The measured height is the item height times this count, hence the new layout pass.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is ignored on a plain wheel and wrapped on a cyclic one; e.g. with
        // count 5, -7 becomes 3 and 12 becomes 2.
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        if (index != currentItem) {
            // A new current item starts exactly centred. Setting the same index does nothing, not
            // even a listener call.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelValueChangedListener listener : changingListeners) {
                listener.onValueChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addValueChangedListener(OnWheelValueChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollingListener listener) {
        scrollingListeners.add(listener);
    }

    /** Drops the built item views (and, with clearCaches, the recycled ones) and redraws. */
    public void invalidateWheel(boolean clearCaches) {
        // Full reset: recycled views are dropped too and the scroll offset returns to 0, as needed
        // when the adapter changes.
        if (clearCaches) {
            recycler.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            // ItemRange(0, 0) has last index -1 and contains nothing, so every built view goes to
            // the recycler while the caches stay.
            recycler.recycleViews(itemsLayout, firstItem, new ItemRange(0, 0));
        }
        invalidate();
    }

    void notifyScrollStarted() {
        for (OnWheelScrollingListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollFinished() {
        for (OnWheelScrollingListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /** Moves the items by delta pixels; whole items passed change the current item. */
    void applyScroll(int delta) {
        // A positive offset moves items down, bringing lower indexes to the centre, so count whole
        // items are subtracted from currentItem.
        scrollingOffset += delta;
        int height = getItemHeight();
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = itemCount();
        int fix = scrollingOffset % height;
        // A remainder of half an item or less is ignored; more than half rounds one further item
        // in the scroll direction.
        if (Math.abs(fix) <= height / 2) {
            fix = 0;
        }
        if (cyclic && itemCount > 0) {
            if (fix > 0) {
                pos--;
                count++;
            } else if (fix < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fix > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fix < 0) {
            pos++;
            count--;
        }
        // setCurrentItem resets scrollingOffset, so the offset is saved and the passed whole items
        // are removed afterwards. Example: height 40, current 3, offset 65 gives count 1 and pos
        // 2; the remainder 25 > 20 gives pos 1 and count 2; the new offset is 65 - 80 = -15.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        // An offset larger than the view height is folded back, e.g. a view height of 200 and an
        // offset of 450 give 450 % 200 + 200 = 250.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getCount();
    }

    private int getItemHeight() {
        // The first non-zero value found is cached: either the measured height of the first built
        // item or a 40 dp fallback.
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        if (itemHeight == 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    /** Builds the views of the items in sight (current item in the middle) into itemsLayout. */
    private void buildViewsForMeasure(int width) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // half is one more than the items in sight on each side, so items partly scrolled in are
        // also built. With 5 visible, half is 3 and the range holds current-3 to current+3, which
        // is 7 views.
        int half = visibleItems / 2 + 1;
        ItemRange range = new ItemRange(currentItem - half, half * 2 + 1);
        // Views outside the new range go to the recycler before the layout is emptied and refilled
        // from the range's first index onward.
        firstItem = recycler.recycleViews(itemsLayout, firstItem, range);
        itemsLayout.removeAllViews();
        firstItem = range.getFirst();
        int count = itemCount();
        for (int i = range.getFirst(); i <= range.getLast(); i++) {
            int index = i;
            if (cyclic && count > 0) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            }
            View view;
            // Indexes past either end of a plain wheel, or every index when there are no items,
            // get blank spacer views of item height so the real items keep their places.
            if (index >= 0 && index < count) {
                view = viewAdapter.getView(index, recycler.getCachedView(), itemsLayout);
            } else {
                view = recycler.getTempView();
                if (view == null) {
                    view = new View(getContext());
                }
                view.setMinimumHeight(getItemHeight());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Exact width with unbounded height lets each child take its natural height, which
        // getItemHeight then reads.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildViewsForMeasure(width);
        int height = getItemHeight() * visibleItems;
        // Without a constraint the wheel asks for visibleItems rows, e.g. 5 × 40 = 200 px; EXACTLY
        // overrides this and AT_MOST caps it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount() == 0) {
            return;
        }
        // Views are rebuilt on each draw, so a current item changed by scrolling shows at once.
        buildViewsForMeasure(getWidth());
        int height = getItemHeight();
        int half = visibleItems / 2 + 1;
        canvas.save();
        // Moves the layout so its child at index half, the current item, is centred. A view of
        // 200, item of 40 and half of 3 give a top of -40 + offset, placing that child at 80 to
        // 120.
        int top = getHeight() / 2 - height / 2 - half * height + scrollingOffset;
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        // The two lines frame the centre slot, one item high.
        canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
        canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch is consumed but ignored when the wheel is disabled or has no adapter.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // During a drag the parent may not take the gesture, so an enclosing scroll container
            // does not steal vertical moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}

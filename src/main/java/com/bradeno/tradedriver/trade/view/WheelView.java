/*
 * Draws a vertical picker wheel. offsetItems is the item at rest in the middle and totalScrollY
 * the pixel drag from it, and every index, clamp and draw step is derived from these two values
 * and itemHeight. A finger drag changes totalScrollY directly. On release, scrollTo puts a
 * WheelScrollTask on a shared timer to cover the rest of the distance to a whole-item position.
 * That task talks back through the main-thread handler, where the settle message folds the scroll
 * into offsetItems and reports the new index.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Timer;

import com.bradeno.tradedriver.trade.callback.IndexCallback;

/**
 * A vertical wheel of the adapter's items: the item at the middle is the current one. A drag moves
 * the items; when it ends (or a fling or a tap on another item) a WheelScrollTask scrolls them until
 * an item sits in the middle, then the selected item is reported.
 */
public class WheelView extends View implements Handler.Callback {
    /** WheelScrollTask sends 1000 after each step (redraw) and MSG_SETTLED when the scroll ends. */
    static final int MSG_SETTLED = 3000;
    /**
     * Sets the measured height to five rows; onDraw paints seven (i from -3 to 3, since -5/2 is -2
     * in integer division) so rows sliding in at the edges are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Turns release speed in px/s into extra scroll pixels: a fling of 2000 px/s upward (velocity
     * -2000) adds 500 px, about 7.7 rows at a 65 px row height.
     */
    private static final float FLING_FACTOR = 0.25f;
    /**
     * One daemon timer thread runs the scroll steps of every wheel; its work reaches the view only
     * through the main-looper handler below.
     */
    private static final Timer TIMER = new Timer("wheel-scroll", true);

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /** Pixels scrolled from the rest position, where item offsetItems is in the middle. */
    float totalScrollY;
    boolean isLoop;
    /**
     * Row height in pixels, ceil(textSize * 1.8): 18sp at a scaled density of 2 gives 36 px text
     * and a 65 px row.
     */
    float itemHeight;
    int offsetItems;

    private WheelAdapter adapter;
    private IndexCallback onItemSelectedListener;
    private String label;
    private WheelScrollTask scrollTask;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private VelocityTracker velocityTracker;
    private float lastY, downY;
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        linePaint.setStrokeWidth(2);
        // Sets itemHeight before any index or scroll computation divides or multiplies by it.
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item with any running scroll stopped.
        setCurrentItem(0);
    }

    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        itemHeight = (float) Math.ceil(paint.getTextSize() * 1.8f);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(IndexCallback listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        // Rounds the drag to whole rows. With offsetItems 4, totalScrollY 100 and a 65 px row,
        // 100/65 ≈ 1.54 rounds to 2 and gives item 6. An out-of-range -1 comes back as 0.
        return Math.max(0, indexAt(Math.round(totalScrollY / itemHeight)));
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        // Clamped to the item range; with no items min(index, -1) is -1 and max makes it 0.
        offsetItems = Math.max(0, Math.min(index, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /** Stops the scroll task, if one runs. */
    public void cancelFuture() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /** The index of the item `steps` places from offsetItems (wrapped on a cyclic wheel, else -1 outside). */
    private int indexAt(int steps) {
        int count = getItemsCount(), index = offsetItems + steps;
        if (isLoop && count > 0) {
            // Wraps negative indexes too: -1 with 12 items gives ((-1 % 12) + 12) % 12 = 11.
            return ((index % count) + count) % count;
        }
        return index < 0 || index >= count ? -1 : index;
    }

    /** Keeps a scroll of a wheel that is not cyclic between its first and its last item. */
    private float clamp(float scrollY) {
        // With offsetItems 2, 10 items and 65 px rows, the scroll stays within [-130, 455], i.e.
        // between item 0 and item 9 in the middle.
        return isLoop ? scrollY : Math.max(-offsetItems * itemHeight, Math.min(scrollY, (getItemsCount() - 1 - offsetItems) * itemHeight));
    }

    private void scrollTo(float target) {
        cancelFuture();
        // The task gets the remaining distance in whole pixels to a clamped target; it runs at
        // once and then every 10 ms.
        scrollTask = new WheelScrollTask(this, Math.round(clamp(target) - totalScrollY));
        TIMER.schedule(scrollTask, 0, 10);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SETTLED) {
            // On settle the scroll is folded into offsetItems and reset to zero, so later indexAt
            // and clamp calls count from the new rest item. Other messages only redraw.
            offsetItems = getCurrentItem();
            totalScrollY = 0;
            if (onItemSelectedListener != null && getItemsCount() > 0) {
                onItemSelectedListener.onSelected(offsetItems);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is five rows unless the parent's measure spec asks for less or an exact size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getItemsCount() == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // floor rather than a cast keeps shift in [0, itemHeight). totalScrollY 100 with 65 px
        // rows gives base 1 and shift 35. -100 gives base -2 and shift 30.
        int base = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - base * itemHeight;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Half the glyph height, added to a row's y so the text is centred vertically on it.
        float textOffset = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = indexAt(base + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // Only the row within half a row of the centre is dark; the rest are light grey.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y + textOffset, paint);
        }
        // Resets the text colour so the label is drawn dark; the two separator lines use
        // linePaint.
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (label != null) {
            String text = String.valueOf(adapter.getItem(getCurrentItem()));
            // The label goes to the right of the centre by half the width of the current item text
            // plus label, plus a quarter of the text size.
            canvas.drawText(label, centerX + paint.measureText(text + label) / 2 + paint.getTextSize() / 4, centerY + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // With no items the touch is not consumed and passes to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downY = lastY = event.getY();
                dragged = false;
                // Stops parent containers from taking over a vertical drag on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Becomes true once the finger is beyond the touch slop from where it went down,
                // and then stays true for this gesture.
                dragged |= Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Moving the finger up lowers event.getY(), which raises totalScrollY and brings
                // later items to the middle.
                totalScrollY = clamp(totalScrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, the scale FLING_FACTOR expects.
                velocityTracker.computeCurrentVelocity(1000);
                // A drag carries on by its speed; a tap brings the tapped item to the middle.
                float extra = dragged ? -velocityTracker.getYVelocity() * FLING_FACTOR : event.getY() - getHeight() / 2f;
                velocityTracker.recycle();
                // Cleared so the next gesture obtains a fresh tracker after this one is recycled.
                velocityTracker = null;
                // Snaps to a whole row. With a 325 px view, a tap at y 240 adds 77.5 px, 77.5/65
                // rounds to 1, and the wheel scrolls 65 px to the next item.
                scrollTo(Math.round((totalScrollY + extra) / itemHeight) * itemHeight);
                break;
            default:
                break;
        }
        return true;
    }
}

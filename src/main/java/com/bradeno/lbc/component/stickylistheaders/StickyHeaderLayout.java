/*
 * Lays out one list row with an optional sticky header stacked above it; when there is no header
 * view, a background drawable strip of fixed height can take that space instead. setHeaders
 * installs the views and drawable, onMeasure adds the header or strip height to the row height,
 * and onLayout stacks them from the top and records where the row starts in stickyOffset.
 * dispatchDraw then paints the strip after the children. The list item must be set before
 * measuring, because measure and layout read it with no null check.
 */
package com.bradeno.lbc.component.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class StickyHeaderLayout extends ViewGroup {

    View listItem;
    View stickyHeader;
    /**
     * Used only when there is no sticky header; backgroundHeight is the pixel height reserved for
     * it above the row.
     */
    Drawable background;
    int backgroundHeight;
    /**
     * Distance from the top to where the list item starts, set in onLayout: the header height, the
     * strip height, or 0.
     */
    int stickyOffset;

    StickyHeaderLayout(final Context context) {
        super(context);
    }

    public boolean hasStickyHeader() {
        return this.stickyHeader != null;
    }

    public View getListItem() {
        return listItem;
    }

    public View getStickyHeader() {
        return stickyHeader;
    }

    void setHeaders(final View listItem, final View stickyHeader,
                    final Drawable background, final int backgroundHeight) {
        // A null row is rejected up front because onMeasure and onLayout use it unconditionally.
        if (listItem == null) {
            throw new NullPointerException("List view item must not be null.");
        }

        // The row view is swapped only when a different instance arrives. The new one is first
        // detached from any other parent, because addView rejects a child that already has a
        // parent.
        if (this.listItem != listItem) {
            removeView(this.listItem);
            this.listItem = listItem;
            final ViewParent parent = listItem.getParent();
            if (parent != null && parent != this && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(listItem);
            }
            addView(listItem);
        }

        // A null header is allowed and just leaves no header child; the old header is removed only
        // if there was one.
        if (this.stickyHeader != stickyHeader) {
            if (this.stickyHeader != null) {
                removeView(this.stickyHeader);
            }
            this.stickyHeader = stickyHeader;
            if (stickyHeader != null) {
                addView(stickyHeader);
            }
        }

        // backgroundHeight is taken only when the drawable instance changes, so passing the same
        // drawable with a new height keeps the old height.
        if (this.background != background) {
            this.background = background;
            this.backgroundHeight = backgroundHeight;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);
        final int childMaxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int height = 0;
        // A header with a positive layout height is measured at exactly that height. Zero,
        // match-parent or wrap-content fall back to unspecified, so the header takes its natural
        // height.
        if (this.stickyHeader != null) {
            ViewGroup.LayoutParams params = this.stickyHeader.getLayoutParams();
            if (params != null && params.height > 0) {
                this.stickyHeader.measure(childWidthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(params.height,
                                MeasureSpec.EXACTLY));
            } else {
                this.stickyHeader.measure(childWidthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            height += this.stickyHeader.getMeasuredHeight();
        } else if (this.background != null && listItem.getVisibility() != View.GONE) {
            height += backgroundHeight;
        }
        final ViewGroup.LayoutParams params = listItem.getLayoutParams();
        // A gone row is measured at zero and adds nothing. Unlike the header check, a row layout
        // height of exactly 0 is honored as an exact 0.
        if (listItem.getVisibility() == View.GONE) {
            listItem.measure(childWidthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else
            if (params != null && params.height >= 0) {
                listItem.measure(childWidthMeasureSpec, MeasureSpec
                        .makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
                height += listItem.getMeasuredHeight();
            } else {
                listItem.measure(childWidthMeasureSpec, childMaxHeightMeasureSpec);
                height += listItem.getMeasuredHeight();
            }
        // Example: width 320, a header measuring 40 and a row with layout height 100 give a
        // measured size of 320 by 140.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        final int height = getHeight();
        // The row fills everything below the header or strip. With height 140 and a 40px header,
        // the row spans 40 to 140 and stickyOffset becomes 40.
        if (stickyHeader != null) {
            final int headerHeight = stickyHeader.getMeasuredHeight();
            stickyHeader.layout(0, 0, width, headerHeight);
            stickyOffset = headerHeight;
            listItem.layout(0, headerHeight, width, height);
        } else if (background != null) {
            // The drawable's bounds are set only here, so drawing the strip relies on a layout
            // pass having run first.
            background.setBounds(0, 0, width, backgroundHeight);
            stickyOffset = backgroundHeight;
            listItem.layout(0, backgroundHeight, width, height);
        } else {
            stickyOffset = 0;
            listItem.layout(0, 0, width, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The strip is drawn after the children, and only under the same conditions that reserved
        // its height in onMeasure.
        if (this.stickyHeader == null && background != null
                && this.listItem.getVisibility() != View.GONE) {
            // Below API 11 the canvas is clipped to the strip so the drawable cannot paint past
            // it.
            if (Build.VERSION.SDK_INT < 11) {
                canvas.clipRect(0, 0, getWidth(), backgroundHeight);
            }
            background.draw(canvas);
        }
    }

}

/*
 * Wraps ViewPager so that a flag can switch off its swipe handling. While the flag is set, both
 * touch hooks return false; otherwise they defer to ViewPager.
 */
package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages can be switched off from swiping (setNoScroll(true)); pages then change
 * only through setCurrentItem.
 */
public class NoScrollerViewPager extends ViewPager {

    /**
     * Starts false, so the pager swipes as usual until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public NoScrollerViewPager(Context context) {
        super(context);
    }

    public NoScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips ViewPager's drag tracking entirely while the flag is set, and
        // returning false lets the gesture go on to other views.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }
}

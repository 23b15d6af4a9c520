/*
 * Connects a FlingScroller's callbacks to an InsuranceWheelView's shared scroll state. A start
 * sets isScrollingPerformed and calls notifyScrollStarted, and each step goes through applyScroll.
 * An end notifies once, resets scrollingOffset to 0 and redraws, and a finished fling hands any
 * leftover offset back to the scroller.
 */
package com.bradeno.lujinginsurance.ui.view;

/**
 * 滚动回调；滚动偏移超过控件高度时截断并停止滚动
 */
class WheelTouchCallback implements FlingScroller.ScrollListener {
    final InsuranceWheelView wheelView;

    WheelTouchCallback(InsuranceWheelView enclosingInstance){
        wheelView = enclosingInstance;
    }

    @Override
    public void onScrollStart() {
        wheelView.isScrollingPerformed = true;
        wheelView.notifyScrollStarted();
    }

    @Override
    public void onScrolled(int dist) {
        wheelView.applyScroll(dist);
        int height = wheelView.getHeight();
        if (wheelView.scrollingOffset > height) {
            wheelView.scrollingOffset = height;
            wheelView.scroller.stopScroll();
        } else if (wheelView.scrollingOffset < -height) {
            wheelView.scrollingOffset = -height;
            wheelView.scroller.stopScroll();
        }
    }

    @Override
    public void onScrollEnd() {
        if (wheelView.isScrollingPerformed) {
            wheelView.notifyScrollFinished();
            wheelView.isScrollingPerformed = false;
        }
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public void onFlingFinish() {
        // Offsets of 1 px or less are left as they are; e.g. an offset of -5 calls startScroll(-5,
        // 0).
        if (Math.abs(wheelView.scrollingOffset) > 1) {
            wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
        }
    }
}

/*
 * Connects gesture detector callbacks to a FlingScroller. Scroll callbacks are only consumed,
 * because drag deltas come from FlingScroller's own move handling. A fling restarts the shared
 * Scroller from 0 and posts a fling message so that ScrollHandler starts polling.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final FlingScroller owner;

  ScrollGestureListener(FlingScroller owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    return true;
  }

  @Override
  public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
  {
    this.owner.lastScrollY = 0;
    // The velocity is negated because ScrollHandler reports last minus current position, so a
    // downward fling yields positive deltas, the same sign as a downward drag.
    this.owner.scroller.fling(0, this.owner.lastScrollY, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
    this.owner.postMessage(0);

    return true;
  }
}

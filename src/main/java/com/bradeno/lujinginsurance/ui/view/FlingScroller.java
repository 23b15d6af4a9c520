/*
 * Turns touch drags and animated scrolls into vertical pixel deltas for a ScrollListener. Drag
 * moves are reported straight from touch positions. Flings and startScroll runs use a Scroller
 * that ScrollHandler polls one message at a time, reporting the change since lastScrollY each
 * time. When a fling ends, or when a finger lifts without a fling, onFlingFinish is called and a
 * settle message keeps polling until the scroller finishes, and then onScrollEnd fires.
 * isScrolling pairs each onScrollStart with a single onScrollEnd.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FlingScroller
{
  public static final int MSG_FINISH = 1;
  /**
   * Used by startScroll when it is given a duration of 0.
   */
  private static final int DEFAULT_DURATION = 400;
  private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
  
  private Context context;
  Scroller scroller;
  /**
   * When a run finishes, a fling message (0) leads to finishScroll and a settle message (1) leads
   * to endScroll.
   */
  private final int MSG_FLING = 0;
  private final int MSG_SETTLE = 1;
  /**
   * The Scroller position at the last report; deltas are measured from it, so every new run resets
   * it to 0.
   */
  int lastScrollY;
  private float lastTouchY;
  private boolean isScrolling;
  Handler handler = new ScrollHandler(this);
  private GestureDetector gestureDetector;
  ScrollListener listener;

  public FlingScroller(Context context, ScrollListener listener)
  {
    this.gestureDetector = new GestureDetector(context, this.gestureListener);
    this.gestureDetector.setIsLongpressEnabled(false);

    this.scroller = new Scroller(context);
    this.listener = listener;
    this.context = context;
  }

  /**
   * Any running scroll is stopped first because its Scroller is replaced.
   */
  public void setInterpolator(Interpolator interpolator)
  {
    this.scroller.forceFinished(true);
    this.scroller = new Scroller(this.context, interpolator);
  }

  /**
   * startScroll(-50, 0) runs for 400 ms and reports deltas that add up to +50, because
   * ScrollHandler reports last minus current position.
   */
  public void startScroll(int distance, int duration)
  {
    this.scroller.forceFinished(true);
    this.lastScrollY = 0;

    int scrollDuration = duration != 0 ? duration : DEFAULT_DURATION;
    this.scroller.startScroll(0, 0, 0, distance, scrollDuration);

    postMessage(MSG_FLING);
    beginScroll();
  }

  public void stopScroll() {
    this.scroller.forceFinished(true);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.lastTouchY = event.getY();
      // A new touch stops any fling or settle in progress and drops its queued messages.
      this.scroller.forceFinished(true);
      removePendingMessages();
      break;
    case MotionEvent.ACTION_MOVE:
      // With y going from 100 to 112 this reports 12. lastTouchY moves only after a whole pixel
      // has been reported, so sub-pixel moves add up.
      int deltaY = (int)(event.getY() - this.lastTouchY);
      if (deltaY != 0) {
        beginScroll();
        this.listener.onScrolled(deltaY);
        this.lastTouchY = event.getY();
      }
      break;
    }

    // The detector sees every event; an up event it does not consume as a fling ends the drag
    // through finishScroll. The method always returns true.
    if ((!this.gestureDetector.onTouchEvent(event)) &&
      (event.getAction() == MotionEvent.ACTION_UP)) {
      finishScroll();
    }

    return true;
  }

  /**
   * Clearing first keeps at most one scroll message queued.
   */
  void postMessage(int what) {
    removePendingMessages();
    this.handler.sendEmptyMessage(what);
  }

  private void removePendingMessages() {
    this.handler.removeMessages(MSG_FLING);
    this.handler.removeMessages(MSG_SETTLE);
  }

  final void finishScroll() {
    this.listener.onFlingFinish();
    postMessage(MSG_SETTLE);
  }

  private void beginScroll()
  {
    if (!this.isScrolling) {
      this.isScrolling = true;
      this.listener.onScrollStart();
    }
  }

  void endScroll() {
    if (this.isScrolling) {
      this.listener.onScrollEnd();
      this.isScrolling = false;
    }
  }
  
  public static abstract interface ScrollListener
  {
    public abstract void onScrollStart();

    public abstract void onScrolled(int distance);

    public abstract void onScrollEnd();

    public abstract void onFlingFinish();
  }
}

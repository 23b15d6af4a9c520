/*
 * Runs one step of an animated scroll for each message. It advances the owner's Scroller and
 * reports the y change since the last step. It re-sends the same message until the scroller
 * finishes, after which message 0 calls finishScroll and any other message calls endScroll.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
  final FlingScroller owner;

  ScrollHandler(FlingScroller owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message message)
  {
    this.owner.scroller.computeScrollOffset();
    int currY = this.owner.scroller.getCurrY();
    // A step from -20 to -35 reports 15.
    int delta = this.owner.lastScrollY - currY;
    this.owner.lastScrollY = currY;
    if (delta != 0) {
      this.owner.listener.onScrolled(delta);
    }

    // Within a pixel of the end, the run is forced to finish rather than waiting out its duration.
    if (Math.abs(currY - this.owner.scroller.getFinalY()) < 1) {
      this.owner.scroller.getFinalY();
      this.owner.scroller.forceFinished(true);
    }
    if (!this.owner.scroller.isFinished()) {
      this.owner.handler.sendEmptyMessage(message.what);
    } else if (message.what == 0)
      this.owner.finishScroll();
    else
      this.owner.endScroll();
  }
}

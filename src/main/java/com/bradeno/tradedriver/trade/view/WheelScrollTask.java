/*
 * A TimerTask that scrolls a WheelView toward a target offset in shrinking steps. On each run it
 * moves the view's totalScrollY by a tenth of the remaining distance, with at least one pixel per
 * step, and posts a message to the view's handler. It stops by cancelling the future and posting
 * message 3000, either once the distance is used up or when a non-looping wheel would pass its end
 * items.
 */
package com.bradeno.tradedriver.trade.view;

import java.util.TimerTask;

public class WheelScrollTask extends TimerTask {
    final WheelView wheelView;
    /**
     * Integer.MAX_VALUE marks "not started", so the first run loads initialDistance.
     */
    int remainingDistance = Integer.MAX_VALUE;
    int step;
    int initialDistance;

    public WheelScrollTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.initialDistance = distance;
    }

    @Override
    public final void run() {
        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = initialDistance;
        }
        // Each step is a tenth of what is left, rounded toward zero. For example, 50 gives 5, then
        // 45 gives 4, then 41 gives 4. Near the end a 0 becomes ±1 so the scroll still finishes.
        step = (int) ((float) remainingDistance * 0.1f);
        if (step == 0) {
            if (remainingDistance < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        // The check runs after the step is computed but before anything moves, so a remaining
        // distance of -1 to 1 ends the scroll without a last step.
        if (Math.abs(remainingDistance) <= 1) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        wheelView.totalScrollY = wheelView.totalScrollY + step;

        // 这里如果不是循环模式，则点击空白位置需要回滚，不然就会停在空白处
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            // The limits allow scrolling from offsetItems rows above the first item to the last
            // item less offsetItems. For example, with itemHeight 40, offset 2 and 10 items, the
            // limits are -80 and 280.
            float topLimitY = (float) (-wheelView.offsetItems) * itemHeight;
            float bottomLimitY = (float) (wheelView.getItemsCount() - 1 - wheelView.offsetItems) * itemHeight;
            // Undoes the step that crossed a limit and stops, so the wheel rests on the limit
            // instead of on blank rows.
            if (wheelView.totalScrollY <= topLimitY || wheelView.totalScrollY >= bottomLimitY) {
                wheelView.totalScrollY = wheelView.totalScrollY - step;
                wheelView.cancelFuture();
                wheelView.handler.sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.handler.sendEmptyMessage(1000);
        // Counts the step as used only after it is applied and announced. The next run then
        // divides a smaller remainder.
        remainingDistance = remainingDistance - step;
    }
}

/*
 * Runnable posted by OrderDetailPayClickListener that makes the detail activity's action button
 * clickable again after the 1500 ms delay.
 */
package com.bradeno.lbc.app.order;

class PayButtonEnableTask implements Runnable {
    final OrderDetailPayClickListener listener;

    PayButtonEnableTask(OrderDetailPayClickListener orderDetailPayClickListener) {
        this.listener = orderDetailPayClickListener;
    }

    @Override
    public void run() {
        this.listener.activity.actionButton.setClickable(true);
    }
}

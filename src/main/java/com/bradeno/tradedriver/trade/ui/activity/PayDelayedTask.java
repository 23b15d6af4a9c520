/*
 * Runnable that PayCallback posts 1.5 seconds after a successful payment. It queries the trade
 * status for the activity's trade id and number and hands the reply to ElectronicProofCallback.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.tradedriver.trade.service2.TradeService;

class PayDelayedTask implements Runnable {

    final PayCallback owner;

    PayDelayedTask(PayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The task passes itself to the callback, which reaches the activity through owner.
        TradeService.getInstance().loadTradeStatus(this.owner.activity.tradeId,
            this.owner.activity.tradeNumber,
            new ElectronicProofCallback(this, this.owner.activity));
    }

}

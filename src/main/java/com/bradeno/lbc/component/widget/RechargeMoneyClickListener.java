/*
 * Handles a tap on one preset amount of a RechargeMoneySelectView. The tapped button is marked by
 * disabling it, the free-entry field is cleared, and the amount listener gets the chosen option's
 * amount.
 */
package com.bradeno.lbc.component.widget;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class RechargeMoneyClickListener implements View.OnClickListener {
    final RechargeMoneySelectView view;
    final int index;
    final List list;

    /**
     * index must be valid in both the view's amountViews array and list, and every entry of list
     * must be an AmountOption.
     */
    RechargeMoneyClickListener(RechargeMoneySelectView view, int index, List list) {
        this.view = view;
        this.index = index;
        this.list = list;
    }

    @Override
    public void onClick(View clicked) {
        NBSEventTraceEngine.onClickEventEnter(clicked, this);
        TextView[] amountViews = this.view.amountViews;
        int count = amountViews.length;

        int position;
        TextView amountView;
        // Every button is re-enabled first, so exactly one stays disabled. With three buttons and
        // index 1, buttons 0 and 2 end up enabled and button 1 disabled.
        for(position = 0; position < count; ++position) {
            amountView = amountViews[position];
            amountView.setEnabled(true);
        }

        this.view.amountViews[this.index].setEnabled(false);
        this.view.amountViews[this.index].requestFocus();
        // The typed amount is emptied and loses focus, so after a tap only the preset supplies the
        // value.
        this.view.amountInput.setText("");
        this.view.amountInput.clearFocus();
        if (this.view.amountListener != null) {
            this.view.amountListener.onAmountSelected(((RechargeMoneySelectView.AmountOption) this.list.get(this.index)).getAmount());
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
